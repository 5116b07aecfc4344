/*
 * Follows the launch path from the application's setup through the splash activity
 * ZombieStartActivity, which starts the game activity and finishes itself. The game activity's
 * startup then sends its setup values to native through invokeCommandToC. The native log is polled
 * until the announcement result arrives, and only then are the other startup calls checked.
 */
package com.talmezo.bomberfriends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.WindowManager;

import com.talmezo.stubserver.GameServers;
import com.tendcloud.tenddata.TCAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsSplashThenGameTellsNativeItsSetup() throws Exception {
        // MainApplication.onCreate has run: TalkingData got the config's channel.
        assertEquals("zy088", TCAgent.channelId);

        GameServers.start();
        Activity splash = Robolectric.buildActivity(ZombieStartActivity.class).setup().get();
        assertTrue((splash.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertNotNull(splash.findViewById(splash.getResources().getIdentifier("imageView1", "id", splash.getPackageName())));
        Intent[] next = new Intent[1];
        // getNextStartedActivity consumes the intent, so the array keeps the one found inside the
        // lambda. The splash gets up to 6 seconds of looper time.
        TestGame.idleUntil(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null, 6000);
        assertEquals(BomberFriends.class.getName(), next[0].getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Starting the game with the splash's own intent keeps any extras the splash put on it.
        Robolectric.buildActivity(BomberFriends.class, next[0]).setup();
        TestGame.idleUntil(() -> TestGame.nativeCalls().stream()
                .anyMatch(c -> c.startsWith("invokeCommandToC(returnInitAnnouncementRes")), 6000);
        List<String> calls = TestGame.nativeCalls();
        // Passing calls.toString() as the message prints the whole native log when a check fails.
        assertTrue(calls.toString(), calls.contains("invokeCommandToC(getChannelId, zy088)"));
        assertTrue(calls.toString(), calls.contains("invokeCommandToC(getVersionId, 1.0.0)"));
        assertTrue(calls.toString(), calls.stream().anyMatch(c -> c.startsWith("invokeCommandToC(GetDeviceInfo, ")));
        assertTrue(calls.toString(), calls.contains("invokeCommandToC(IsGalrovelLogin, 0)"));
    }
}

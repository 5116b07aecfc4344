/*
 * Drives the game activity through pause, stop, restart and resume, then an activity result, a
 * back press and destroy. It checks that none of these steps throws, and that the system bar flags
 * and the finish state end as expected.
 */
package com.talmezo.bomberfriends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.talmezo.stubserver.GameServers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LifecycleTest {

    @Test
    public void lifecycleRunsThroughCommonDbAndroidAndChannel() throws Exception {
        GameServers.start();
        ActivityController<BomberFriends> controller = Robolectric.buildActivity(BomberFriends.class).setup();
        BomberFriends game = controller.get();
        View screen = game.getWindow().getDecorView().getRootView();
        // Clearing the flags first means the low-profile value seen later can only come from the
        // resume.
        screen.setSystemUiVisibility(0);

        controller.pause().stop().restart().start().resume();
        // Common.onResume dims the system bars again.
        assertEquals(View.SYSTEM_UI_FLAG_LOW_PROFILE, screen.getSystemUiVisibility());

        game.onActivityResult(1, Activity.RESULT_OK, new Intent());
        game.onBackPressed();
        // The back press must finish the activity before destroy is driven.
        assertTrue(game.isFinishing());
        controller.pause().stop().destroy();
        assertTrue(game.isDestroyed());
    }
}

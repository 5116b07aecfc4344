/*
 * Starts GameServers, builds the splash activity, and polls the main looper for up to ten seconds
 * until the splash starts its next activity. That intent builds BomberFriends, and the looper is
 * polled for up to ten more seconds until a cocos2dcpp log line begins with the init-announcement
 * command. It saves decor-view pictures of both screens and prints every cocos2dcpp log line.
 */
package com.talmezo.bomberfriends;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.talmezo.stubserver.GameServers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start command (see README): runs the manifest's launcher in Robolectric, the way Android
 * starts the app, with the stand-in servers up. It prints what reached the engine's native side
 * and writes a picture of the splash and of the game screen under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        GameServers.start();
        Activity splash = Robolectric.buildActivity(ZombieStartActivity.class).setup().get();
        picture(splash, "splash.png");
        Intent next = null;
        // Robolectric runs posted work only when the main looper is idled, so each pass sleeps 100
        // ms to let background threads work and then idles it. If no activity starts within ten
        // seconds, next stays null and is passed on as is.
        for (long end = System.currentTimeMillis() + 10000; next == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
        }
        System.out.println("splash finished: " + splash.isFinishing() + ", next: " + next);
        Activity game = Robolectric.buildActivity(BomberFriends.class, next).setup().get();
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end
                && ShadowLog.getLogsForTag("cocos2dcpp").stream().noneMatch(l -> l.msg.startsWith("invokeCommandToC(returnInitAnnouncementRes"));) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        picture(game, "game.png");
        System.out.println("native calls:");
        for (ShadowLog.LogItem call : ShadowLog.getLogsForTag("cocos2dcpp")) {
            System.out.println("  " + call.msg);
        }
    }

    private static void picture(Activity activity, String name) throws Exception {
        View screen = activity.getWindow().getDecorView();
        // A view that has not been laid out has width or height 0, and createBitmap rejects zero
        // sizes, so each size is at least 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(screen.getWidth(), 1), Math.max(screen.getHeight(), 1), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        String path = System.getProperty("buildDir", "target") + "/" + name;
        try (OutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + path);
    }
}

package com.talmezo.bomberfriends;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.talmezo.stubserver.GameServers;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Starts the game as its launcher does, and reads what reached the native stand-in. */
public final class TestGame {

    private TestGame() {
    }

    /** The stand-in servers, then the game screen, created, started and resumed. */
    public static BomberFriends startGame() throws Exception {
        GameServers.start();
        BomberFriends game = Robolectric.buildActivity(BomberFriends.class).setup().get();
        // Runs the main-thread work that setup() queued, so tests read finished state.
        shadowOf(Looper.getMainLooper()).idle();
        return game;
    }

    /** Each native call so far, as "name(arg1, arg2)". */
    public static List<String> nativeCalls() {
        List<String> calls = new ArrayList<>();
        // Native calls are read back from the Android log under the tag "cocos2dcpp". ShadowLog
        // keeps them for the whole test.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("cocos2dcpp")) {
            calls.add(item.msg);
        }
        return calls;
    }

    /** Runs the main looper until the condition holds; fails after the timeout. */
    public static void idleUntil(BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        // This uses wall-clock time, because the condition may wait on other threads, such as a
        // local HTTP server.
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out after " + timeoutMs + " ms");
            }
            shadowOf(Looper.getMainLooper()).idle();
            // Sleeping lets other threads post to the looper between idles.
            Thread.sleep(20);
        }
    }
}

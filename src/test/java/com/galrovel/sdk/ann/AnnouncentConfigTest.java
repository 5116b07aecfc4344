/*
 * Checks the announcement module from a started game. It covers the init result native gets at
 * start, and the notice dialog that the announcement command opens. It also covers how
 * AnnouncentConfig.initSDK's answer changes with the server's on/off switch, node and daily count,
 * chosen per device id. startedGame() waits for the start-up init answer first, so later native
 * calls are not mixed with it. The dialog test saves a composite screenshot for viewing.
 */
package com.galrovel.sdk.ann;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;

import com.galrovel.ymx.sdk.GalrovelNativeCode;
import com.talmezo.bomberfriends.BomberFriends;
import com.talmezo.bomberfriends.TestGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import galrovel.announcement.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AnnouncentConfigTest {

    /**
     * The init answer that the notice server's data gives at game start, passed to native as code
     * 2.
     */
    private static final String INIT_RESULT = "invokeCommandToC(returnInitAnnouncementRes, 2)";

    /**
     * Blocks for up to six seconds for any init answer, whatever its code, so each test starts
     * after the start-up init has finished.
     */
    private static BomberFriends startedGame() throws Exception {
        BomberFriends game = TestGame.startGame();
        TestGame.idleUntil(() -> TestGame.nativeCalls().stream()
                .anyMatch(c -> c.startsWith("invokeCommandToC(returnInitAnnouncementRes")), 6000);
        return game;
    }

    @Test
    public void initAtGameStartSendsTheNoticeServersAnswerToNative() throws Exception {
        startedGame();
        // Failing prints every recorded native call, which shows what init sent instead.
        assertTrue(TestGame.nativeCalls().toString(), TestGame.nativeCalls().contains(INIT_RESULT));
    }

    @Test
    public void announcementTwoShowsTheNoticeDialogAndQuitClosesIt() throws Exception {
        BomberFriends game = startedGame();

        // Argument 1 shows no dialog; the pause and looper idle give a late dialog time to appear
        // before checking that none exists.
        GalrovelNativeCode.invokeCommandFromC("announcement", "1");
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());

        GalrovelNativeCode.invokeCommandFromC("announcement", "2");
        TestGame.idleUntil(() -> ShadowDialog.getLatestDialog() != null, 3000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's web view must have loaded the notice page, with the game and channel ids as
        // query parameters.
        WebView page = dialog.findViewById(R.id.galrovel_announcement_webView);
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl()
                .startsWith("https://notice.example/in/noticein.php?gameID=2001&channelID=zy088"));
        screenshot(game, dialog, new File(System.getProperty("buildDir", "target"), "announcement.png"));

        dialog.findViewById(R.id.galrovel_announcement_quitBtn).performClick();
        // The quit button dismisses the dialog directly, with no looper idle needed.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void initAnswerFollowsSwitchNodeAndDailyCount() throws Exception {
        BomberFriends game = startedGame();
        List<Integer> codes = new ArrayList<>();
        AnnouncentConfig.InitCallBack record = new AnnouncentConfig.InitCallBack() {
            @Override
            public void initCallback(int flag) {
                codes.add(flag);
            }

            @Override
            public void closeShow() {
            }
        };
        // The device ids pick lines of the stand-in's data/notices.txt: onoff/node/num.
        String[] devices = {"notice-off", "notice-node1", "notice-node1", "notice-num0",
                "notice-num3", "notice-num3", "notice-num3"};
        // Each device id is written to ANDROID_ID before initSDK so the server picks that id's
        // line, and each call waits for its own new code.
        for (String device : devices) {
            Settings.Secure.putString(game.getContentResolver(), Settings.Secure.ANDROID_ID, device);
            int before = codes.size();
            AnnouncentConfig.initSDK(game, record);
            TestGame.idleUntil(() -> codes.size() > before, 6000);
        }
        // With no active network, the answer 0 comes during the call itself, since the assert
        // follows without any wait.
        shadowOf(game.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        AnnouncentConfig.initSDK(game, record);
        // off → 0; node 1 → once (1) then never (3); node 2 num 0 → 3; num 3 → twice a day, then 3;
        // no network → 0.
        assertEquals(List.of(0, 1, 3, 3, 2, 2, 3, 0), codes);
    }

    /**
     * Draws the game screen, darkens it with translucent black, then draws the dialog panel
     * centred on top; e.g. a 400-wide panel on an 800-wide screen is shifted 200 pixels right.
     */
    private static void screenshot(BomberFriends game, Dialog dialog, File file) throws Exception {
        View screen = game.getWindow().getDecorView();
        View panel = dialog.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        canvas.drawColor(0x99000000);
        canvas.translate((screen.getWidth() - panel.getWidth()) / 2f, (screen.getHeight() - panel.getHeight()) / 2f);
        panel.draw(canvas);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

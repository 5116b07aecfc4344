/*
 * Exercises the static helpers of Common while a game activity from TestGame.startGame is running.
 * The areas covered are HTTP fetch and post against a local server, the text input dialog with its
 * word filter, and the mail, browser and share intents. Device and property queries, screen flags,
 * text encoding and the game-state JSON are covered too. Results are seen through the native call
 * log and Robolectric's shadows of started activities and dialogs. They are also seen through
 * window flags. Work that Common posts to the main thread runs only when the main looper is idled,
 * which is why most calls are followed by idle or idleUntil.
 */
package com.talmezo.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.app.UiModeManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.view.WindowManager;
import android.widget.EditText;

import com.sun.net.httpserver.HttpServer;
import com.talmezo.bomberfriends.BomberFriends;
import com.talmezo.bomberfriends.TestGame;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class CommonTest {

    private BomberFriends game;

    @Before
    public void startGame() throws Exception {
        game = TestGame.startGame();
    }

    /** A local server: "/page" answers a two-line page, "/post" keeps the request body. */
    private static HttpServer server(AtomicReference<String> posted) throws Exception {
        // Port 0 asks the system for a free port, which is read back later through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The request body is kept on every path, so posted stays null until a request
            // arrives, and the post test waits on that.
            posted.set(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] body = "hello\nworld".getBytes(StandardCharsets.UTF_8);
            // Only /missing gets 404, and every other path, /page included, answers 200 with the
            // same body.
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/missing") ? 404 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    private static void idle() {
        // Runs everything queued on the main looper, where Common's UI work lands.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void getHtmlPageHandsTheBodyOrTheFailureToNative() throws Exception {
        HttpServer server = server(new AtomicReference<>());
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            // The int is a request id that comes back to native. The page's line break is dropped,
            // so "hello\nworld" arrives as helloworld.
            Common.getHtmlPage(base + "/page", 7, 0f);
            Common.getHtmlPage(base + "/missing", 8, 0f);
            // The two requests may finish in either order, so containsAll checks both without
            // regard to order, waiting up to 5 seconds.
            TestGame.idleUntil(() -> TestGame.nativeCalls().containsAll(
                    Arrays.asList("htmlPageReceived(helloworld, 7)", "failedToGetHtmlPage(8)")), 5000);
        } finally {
            // Stopping in finally frees the port even when the wait times out.
            server.stop(0);
        }
    }

    @Test
    public void postUserDataToHtmlPagePostsTheGameState() throws Exception {
        Cocos2dxHelper.getSharedPreferences().edit().putInt("PD5", 42).commit();
        AtomicReference<String> posted = new AtomicReference<>();
        HttpServer server = server(posted);
        try {
            Common.postUserDataToHtmlPage("http://127.0.0.1:" + server.getAddress().getPort() + "/post");
            TestGame.idleUntil(() -> posted.get() != null, 5000);
        } finally {
            server.stop(0);
        }
        // The body is form-style: the prefix userdata= followed by the game-state JSON, which
        // substring(9) skips.
        assertTrue(posted.get(), posted.get().startsWith("userdata="));
        assertEquals(42, new JSONObject(posted.get().substring(9)).getJSONObject("values").getInt("PD5"));
    }

    private static AlertDialog askAndType(String text) {
        // Each call opens a new dialog, which getLatestAlertDialog then returns for typing into.
        Common.askForUserInput("Your name", "", 12, true);
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(text);
        return dialog;
    }

    @Test
    public void askForUserInputGivesNativeTheNameOrWarns() throws Exception {
        // Three dialogs in turn: confirm, cancel, and confirm with a name the word filter rejects.
        askAndType("Bomber").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        askAndType("Bomber").getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AlertDialog asked = askAndType("我是管理员");
        asked.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        // Cancelling and a rejected name both send false with empty text.
        assertEquals(Arrays.asList("inputChanged(true, Bomber)", "inputChanged(false, )", "inputChanged(false, )"),
                TestGame.nativeCalls().stream().filter(c -> c.startsWith("inputChanged")).toList());
        AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
        // A rejected name opens a second dialog for the warning instead of reusing the input
        // dialog.
        assertTrue(warning != asked);
        assertEquals("名称中含有敏感字，请重试！", shadowOf(warning).getMessage().toString());
    }

    @Test
    public void mailBrowserAndShareCallsStartTheirIntents() throws Exception {
        ShadowActivity activity = shadowOf(game);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);

        Common.launchEmail("help@example.com", "Help");
        idle();
        // The started intent carries the real mail intent under EXTRA_INTENT, so the action and
        // extras are read from that inner intent.
        Intent mail = activity.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("help@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // The body holds the ad id "#0" and the version code 1 that getProperty reports.
        assertEquals("(#Issue id: #0, version: 1 )\n\n", mail.getStringExtra(Intent.EXTRA_TEXT));

        Common.launchEmailContent("help@example.com", "Help", ", it broke");
        idle();
        mail = activity.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // With launchEmailContent the given text takes the place of the issue id part and follows
        // the version.
        assertEquals("( version: 1, it broke )\n\n", mail.getStringExtra(Intent.EXTRA_TEXT));

        Common.openURL("http://example.com/news");
        idle();
        Intent view = activity.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://example.com/news", view.getDataString());

        // No Facebook app here, so the plain URL opens.
        Common.openURL_Fb("http://example.com/page", "fb://page/1");
        idle();
        assertEquals("http://example.com/page", activity.getNextStartedActivity().getDataString());

        Common.shareImage("Look", jpeg.toByteArray());
        idle();
        Intent share = activity.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/jpeg", share.getType());
        assertEquals("Look", share.getStringExtra(Intent.EXTRA_TEXT));
        // The JPEG bytes are offered as a content Uri, not as a file path.
        assertEquals("content", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());

        Common.shareImageWithTopic("Look", "My game", jpeg.toByteArray());
        idle();
        share = activity.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("My game", share.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void staticCallsAnswerAsTheirCodeSays() throws Exception {
        assertEquals("1.0.0", Common.getProperty("version"));
        assertEquals("1", Common.getProperty("versioncode"));
        assertEquals(Build.MODEL, Common.getProperty("model"));
        // isdebugversion answers an empty string, and any unknown key answers "-1".
        assertEquals("", Common.getProperty("isdebugversion"));
        assertEquals("-1", Common.getProperty("other"));

        Settings.Secure.putString(game.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        assertEquals("a1b2c3", Common.getDeviceId());
        assertEquals("#0", Common.getAdId());
        assertTrue(Common.isNetworkAvailable());
        assertTrue(Common.hasTouchscreen(game));
        assertNull(Common.getMogaControllerInstance());
        shadowOf((UiModeManager) game.getSystemService(Context.UI_MODE_SERVICE))
                .setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION);
        assertTrue(Common.isTV());
        // Television mode makes hasTouchscreen false for the same activity.
        assertFalse(Common.hasTouchscreen(game));

        // The AnyThread calls post the flag change, so it is visible only after idle.
        Common.keepScreenOnAnyThread();
        idle();
        assertTrue((game.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        Common.stopKeepingScreenAnyThread();
        idle();
        assertFalse((game.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

        Common.alertInUIThread("Server is down");
        idle();
        assertEquals("Server is down", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // Form encoding: a space becomes +, & and = are escaped, and ä is written as its two UTF-8
        // bytes.
        assertEquals("a+b%26c%3D%C3%A4", Common.htmlEncode("a b&c=ä"));
        assertEquals("a b&c=ä", Common.htmlDecode("a+b%26c%3D%C3%A4"));
        Common.mMaxLength = 5;
        // Each non-alphanumeric character becomes x and the result is cut to mMaxLength:
        // "ab-cd!ef" gives abxcdxef, which is cut to abxcd.
        assertEquals("abxcd", Common.gCommonInstance.processInputStringAcceptOnlyAlphaNumericCharacters("ab-cd!ef"));
        // processInputString returns the text whole, even though it is longer than mMaxLength.
        assertEquals("ab-cd!ef", Common.gCommonInstance.processInputString("ab-cd!ef"));

        Cocos2dxHelper.getSharedPreferences().edit().putInt("PD5", 3).putInt("tmpScore", 9).commit();
        JSONObject state = Common.getGameStateAsJsonObject();
        assertEquals(1, state.getInt("version"));
        assertEquals(3, state.getJSONObject("values").getInt("PD5"));
        assertFalse(state.getJSONObject("values").has("tmpScore"));
    }

    @Test
    public void sensitiveWordFilterFindsListedWords() {
        SensitivewordFilter filter = new SensitivewordFilter(game);
        // Matching ignores case, so Admin is found as admin, and the matches come back as a set.
        assertEquals(new HashSet<>(Arrays.asList("傻逼", "admin")), filter.getSensitiveWord("傻逼Admin们", 1));
        assertEquals(Collections.singleton("他妈"), filter.getSensitiveWord("你他妈的", 1));
        // The second argument picks the match length: 1 reports the shorter listed word, and 2
        // reports the longer one starting at the same place.
        assertEquals(Collections.singleton("他妈的"), filter.getSensitiveWord("你他妈的", 2));
        assertTrue(filter.getSensitiveWord("炸弹小王子", 1).isEmpty());
    }
}

/*
 * Drives the UC channel through the game's native command bridge and checks what goes back to
 * native: login answers, pay callbacks, logout and exit. login() and logins() read the recorded
 * native calls from TestGame. The PassportServer session table ties a returned token to its uid.
 * UCGameSdk's static paid flag decides whether a pay succeeds, so the pay test resets it in a
 * finally block.
 */
package com.galrovel.android.sdk.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galrovel.android.sdk.online.utils.TimeFormatter;
import com.galrovel.ymx.sdk.GalrovelNativeCode;
import com.talmezo.bomberfriends.TestGame;
import com.talmezo.stubserver.PassportServer;

import java.util.Calendar;
import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.uc.gamesdk.UCGameSdk;

/** From a started game: UC login, pay, logout and exit. */
@RunWith(RobolectricTestRunner.class)
public class UCChannelTest {

    /**
     * Prefix of the recorded native call that carries a login answer; the user's JSON follows it,
     * and a closing parenthesis ends the call.
     */
    static final String LOGIN = "invokeCommandToC(CallbackLoginUser, ";
    /** The game's product id of 5000 coins, which the Andgame table knows, and the game's order. */
    static final String PAY = "galrovel_Bomberfriends_shop_coin_2@ORDER1";

    /** Asks for a UC login as native does, and gives the user that native got. */
    static JSONObject login() throws Exception {
        // Counting the answers first lets a later login in the same game pick out its own answer,
        // which sits at index before once the list has grown.
        int before = logins().size();
        GalrovelNativeCode.invokeCommandFromC("userLogin", "5");
        TestGame.idleUntil(() -> logins().size() > before, 10000);
        String call = logins().get(before);
        // Strips the prefix and the trailing parenthesis, e.g. a call ending in {"uid":"9"})
        // leaves just the JSON object.
        return new JSONObject(call.substring(LOGIN.length(), call.length() - 1));
    }

    static List<String> logins() {
        return TestGame.nativeCalls().stream().filter(c -> c.startsWith(LOGIN)).collect(Collectors.toList());
    }

    @Test
    public void loginGivesNativeTheServersUser() throws Exception {
        // A re-created game screen keeps the one UC adapter: one login, one answer.
        TestGame.startGame();
        TestGame.startGame();
        JSONObject user = login();
        // The pause and the extra looper idle give a duplicate answer from a second adapter time
        // to arrive, so the count of one below is meaningful.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, logins().size());
        assertEquals("5", user.getString("loginType"));
        // The token must name a live server session whose uid matches the one native was given.
        assertNotNull(PassportServer.sessionUid(user.getString("token")));
        assertEquals(PassportServer.sessionUid(user.getString("token")), user.getString("uid"));
    }

    @Test
    public void payCallsNativeOnlyWhenUCPaid() throws Exception {
        TestGame.startGame();
        login();
        GalrovelNativeCode.invokeCommandFromC("galrovelUserPay", PAY);
        // With the paid flag off, the pay ends in the pay-failure toast and native gets no pay
        // callback.
        TestGame.idleUntil(() -> ShadowToast.showedToast("支付失败"), 10000);
        assertFalse(TestGame.nativeCalls().toString().contains("GalrovelPayCallback"));

        // The order id after the @ in PAY comes back as galrovelOderId; the finally resets the
        // static flag so later tests start unpaid.
        UCGameSdk.setPaid(true);
        try {
            GalrovelNativeCode.invokeCommandFromC("galrovelUserPay", PAY);
            TestGame.idleUntil(() -> TestGame.nativeCalls()
                    .contains("invokeCommandToC(GalrovelPayCallback, {\"galrovelOderId\":\"ORDER1\"})"), 10000);
        } finally {
            UCGameSdk.setPaid(false);
        }
    }

    @Test
    public void logoutClosesTheServerSession() throws Exception {
        TestGame.startGame();
        String token = login().getString("token");
        GalrovelNativeCode.invokeCommandFromC("Logout", "");
        // Logout is done once the server no longer knows the token's session.
        TestGame.idleUntil(() -> PassportServer.sessionUid(token) == null, 10000);
    }

    @Test
    public void format3KeepsTheAfternoonHour() {
        Calendar time = Calendar.getInstance();
        time.set(2024, Calendar.MARCH, 5, 13, 7, 9);
        // format3 writes year, month, day, hour, minute and second as fourteen digits, and the
        // expected text keeps the hour as 13 rather than a 12-hour 01.
        assertEquals("20240305130709", TimeFormatter.format3(time.getTimeInMillis()));
    }

    @Test
    public void thirdExitEndsInNativeExitgame() throws Exception {
        TestGame.startGame();
        // Native first asks whether the third-party exit is handled and gets "1", then issues it
        // and expects the exitgame command back.
        assertEquals("1", GalrovelNativeCode.invokeCommandFromC("isCallbackThirdExit", ""));
        GalrovelNativeCode.invokeCommandFromC("CallbackThirdExit", "");
        assertTrue(TestGame.nativeCalls().contains("invokeCommandToC(exitgame, )"));
    }
}

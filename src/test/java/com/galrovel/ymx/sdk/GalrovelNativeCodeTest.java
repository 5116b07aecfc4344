/*
 * Checks what GalrovelNativeCode.invokeCommandFromC answers for commands sent by name with a
 * string argument. Before each test, TestGame.startGame builds and resumes the game activity.
 * Results are read back from the returned string, the PlatformSDK singleton, TCAgent's event list
 * and the native call log that TestGame.nativeCalls collects from the cocos2dcpp log tag.
 */
package com.galrovel.ymx.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.talmezo.bomberfriends.BomberFriends;
import com.talmezo.bomberfriends.TestGame;
import com.tendcloud.tenddata.TCAgent;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GalrovelNativeCodeTest {

    private BomberFriends game;

    @Before
    public void startGame() throws Exception {
        game = TestGame.startGame();
    }

    @Test
    public void enterMainAnswersTheDeviceJson() throws Exception {
        // enterMain returns the device description as a JSON string, and the same id must also
        // have gone to native as GetDeviceInfo, so both paths must agree.
        JSONObject device = new JSONObject(GalrovelNativeCode.invokeCommandFromC("enterMain", ""));
        String deviceId = device.getString("deviceId");
        assertFalse(deviceId.isEmpty());
        assertTrue(TestGame.nativeCalls().contains("invokeCommandToC(GetDeviceInfo, " + deviceId + ")"));
        assertTrue(device.getBoolean("android"));
        assertFalse(device.getBoolean("ios"));
        assertTrue(device.has("mac"));
        assertEquals("1.0.0", device.getString("version"));
        assertEquals("No Card", device.getString("DeviceMNO"));

        // Without the phone permission (Android 10 and later) the next id source answers.
        shadowOf((TelephonyManager) game.getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
        device = new JSONObject(GalrovelNativeCode.invokeCommandFromC("enterMain", ""));
        // Equality with the first id checks that losing the phone permission does not change the
        // reported id.
        assertEquals(deviceId, device.getString("deviceId"));
    }

    @Test
    public void talkingDataReachesTalkingData() {
        // talkingData passes its argument on as an event name and answers an empty string.
        assertEquals("", GalrovelNativeCode.invokeCommandFromC("talkingData", "level_3_won"));
        assertTrue(TCAgent.events.contains("level_3_won"));
    }

    @Test
    public void roleAndAdCommandsAnswerAsTheirCodeSays() {
        PlatformSDK sdk = PlatformSDK.getInstance();
        // Arguments arrive as text, and "false" must end up as the boolean that getCanReturnMain
        // returns.
        GalrovelNativeCode.invokeCommandFromC("ifCanReturnMain", "false");
        assertFalse(sdk.getCanReturnMain());
        GalrovelNativeCode.invokeCommandFromC("rolename", "Bomber");
        GalrovelNativeCode.invokeCommandFromC("rolelvl", "12");
        assertEquals("Bomber", sdk.getrolename());
        // rolelvl is kept as the string "12", not parsed into a number.
        assertEquals("12", sdk.getrolelvl());
        // This channel has no ads.
        assertEquals("false", GalrovelNativeCode.invokeCommandFromC("isMediaPrepared", ""));
        // This is the log size before the ad calls, and the same size afterwards shows that none
        // of the three commands reached native.
        int calls = TestGame.nativeCalls().size();
        assertEquals("", GalrovelNativeCode.invokeCommandFromC("showInstertitial", ""));
        assertEquals("", GalrovelNativeCode.invokeCommandFromC("showMidea", ""));
        assertEquals("", GalrovelNativeCode.invokeCommandFromC("SubmitExtendData", ""));
        assertEquals(calls, TestGame.nativeCalls().size());
    }
}

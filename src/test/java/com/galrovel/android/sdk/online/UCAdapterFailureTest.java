package com.galrovel.android.sdk.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.galrovel.ymx.sdk.GalrovelNativeCode;
import com.talmezo.bomberfriends.TestGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The refusals of the UC pay and login path: no user, a rejected request, an unknown item. */
@RunWith(RobolectricTestRunner.class)
public class UCAdapterFailureTest {

    @Test
    public void payAndLoginFailWithoutUserKeyOrKnownItem() throws Exception {
        TestGame.startGame();
        // No user yet: the adapter sends no order request.
        GalrovelNativeCode.invokeCommandFromC("galrovelUserPay", UCChannelTest.PAY);

        // The server refuses a login without the SDK key: native gets uid 0.
        GalrovelAgentOnline.setGalrovelSdkKey("");
        assertEquals("0", UCChannelTest.login().getString("uid"));
        assertFalse(ShadowToast.showedToast("支付失败"));

        GalrovelAgentOnline.setGalrovelSdkKey("YOUR_GALROVEL_SDK_KEY");
        assertNotEquals("0", UCChannelTest.login().getString("uid"));
        GalrovelNativeCode.invokeCommandFromC("galrovelUserPay", "coin_none@ORDER1");
        assertTrue(ShadowToast.showedToast("找不到计费点"));

        // The server refuses the order: the data-error and pay-failure toasts, no pay callback.
        GalrovelAgentOnline.setGalrovelSdkKey("");
        GalrovelNativeCode.invokeCommandFromC("galrovelUserPay", UCChannelTest.PAY);
        TestGame.idleUntil(() -> ShadowToast.showedToast("数据错误") && ShadowToast.showedToast("支付失败"), 10000);
        assertFalse(TestGame.nativeCalls().toString().contains("GalrovelPayCallback"));
    }
}

package com.galrovel.android.sdk.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.galrovel.android.sdk.online.adapter.uc.UCAdapter;
import com.galrovel.android.sdk.online.bean.ResultCode;
import com.galrovel.ymx.sdk.GalrovelNativeCode;
import com.talmezo.bomberfriends.TestGame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The refusals of the UC pay and login path: no user, a rejected request, an unknown item, no init. */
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
        // The pay without a user sent nothing, so no pay-failure toast has shown.
        assertFalse(ShadowToast.showedToast("支付失败"));

        // With the key back, the login gets a real uid and the pay reaches the item lookup.
        GalrovelAgentOnline.setGalrovelSdkKey("YOUR_GALROVEL_SDK_KEY");
        assertNotEquals("0", UCChannelTest.login().getString("uid"));
        // "coin_none" is in no table, so the pay stops at the lookup with its own toast.
        GalrovelNativeCode.invokeCommandFromC("galrovelUserPay", "coin_none@ORDER1");
        assertTrue(ShadowToast.showedToast("找不到计费点"));

        // The server refuses the order: the data-error and pay-failure toasts, no pay callback.
        GalrovelAgentOnline.setGalrovelSdkKey("");
        GalrovelNativeCode.invokeCommandFromC("galrovelUserPay", UCChannelTest.PAY);
        // Both toasts follow the server's answer, so the test waits for them, up to 10 s.
        TestGame.idleUntil(() -> ShadowToast.showedToast("数据错误") && ShadowToast.showedToast("支付失败"), 10000);
        assertFalse(TestGame.nativeCalls().toString().contains("GalrovelPayCallback"));
    }

    @Test
    public void loginBeforeUCInitFails() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<ResultCode> results = new ArrayList<>();
        UCAdapter adapter = new UCAdapter();
        // set up off the UI thread: UC's init waits there, the login comes first
        Thread setup = new Thread(() -> adapter.initAdapter(activity, (ok, user, code, message) -> results.add(code),
                null, null, null, null, null));
        setup.start();
        // join makes initAdapter return before the login starts.
        setup.join();
        adapter.login(activity);
        // The list holds exactly the login failure; nothing else reported a code by then.
        assertEquals(Arrays.asList(ResultCode.LOGIN_FAIL), results);
    }
}

/*
 * Drives SDKCore's init, pay and exit paths under Robolectric and checks the error code each one
 * ends in. The shared listener queues every error callback, and any success callback fails the
 * test by throwing. nextCode waits up to ten seconds for the next queued error, so each call's
 * error must be read before the next call, or codes would be matched to the wrong call.
 */
package cn.uc.paysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;

import cn.uc.paysdk.face.commons.Response;
import cn.uc.paysdk.face.commons.SDKCallbackListener;
import cn.uc.paysdk.face.commons.SDKError;
import cn.uc.paysdk.service.SDKService;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class SDKCoreTest {

    private final BlockingQueue<SDKError> errors = new LinkedBlockingQueue<SDKError>();

    private final SDKCallbackListener listener = new SDKCallbackListener() {
        @Override
        public void onSuccessful(int resultState, Response response) {
            throw new AssertionError("billing answered " + resultState);
        }

        @Override
        public void onErrorResponse(SDKError error) {
            errors.add(error);
        }
    };

    private static Intent initIntent() {
        return new Intent().putExtra("channel_id", "2").putExtra("game_id", "100").putExtra("user_id", "u1")
                .putExtra("game_sdk_ver", "1.0");
    }

    /**
     * Integer.MIN_VALUE marks a timeout, so a missing callback fails the equality check instead of
     * causing a NullPointerException.
     */
    private int nextCode() throws InterruptedException {
        SDKError error = errors.poll(10, TimeUnit.SECONDS);
        return error == null ? Integer.MIN_VALUE : error.getCode();
    }

    @Test
    public void initSdkEndsInTheErrorOfItsPath() throws Exception {
        SDKCore.registerEnvironment(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // no secure library: the key load fails
        SDKCore.initSDK(activity, initIntent(), listener);
        assertEquals(4109, nextCode());

        // missing parameter, missing intent
        SDKCore.initSDK(activity, initIntent().putExtra("game_id", ""), listener);
        // This error is polled directly rather than through nextCode because its message is
        // checked as well as its code.
        SDKError error = errors.poll(10, TimeUnit.SECONDS);
        assertEquals("init.param_game_id_empty", error.getMessage());
        assertEquals(4096, error.getCode());
        SDKCore.initSDK(activity, null, listener);
        assertEquals(4096, nextCode());

        // missing callback: the call fails, nothing is answered
        assertThrows(Exception.class, () -> SDKCore.initSDK(activity, initIntent(), null));
        assertTrue(errors.isEmpty());

        // the upgrade check ends and no plugin has an init dispatcher: the init fails
        new SDKCore.UpgradeCheckListener(activity, initIntent().getExtras(), false, listener).onErrorResponse(null);
        assertEquals(0, nextCode());
    }

    @Test
    public void payRefusesAndExitStopsTheService() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // This test calls pay without calling initSDK first.
        SDKCore.pay(activity, new Intent().putExtra("product_name", "gems").putExtra("order_amount", "6.00")
                .putExtra("app_name", "game"), listener);
        assertEquals(4097, nextCode());

        ServiceController<SDKService> service = Robolectric.buildService(SDKService.class).create();
        // onStartCommand is called directly to check its return value. startService then only
        // records the intent in the shadow, and exitSDK must stop the service by class name, which
        // the shadow reports as the next stopped service.
        assertEquals(Service.START_NOT_STICKY, service.get().onStartCommand(new Intent(), 0, 1));
        activity.startService(new Intent(activity, SDKService.class));
        SDKCore.exitSDK(activity);
        assertEquals(SDKService.class.getName(), shadowOf(activity).getNextStoppedService().getComponent().getClassName());
        service.destroy();
    }
}

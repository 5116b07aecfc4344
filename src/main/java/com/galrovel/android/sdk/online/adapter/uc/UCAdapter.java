/*
 * Connects the game's common online-SDK interface to the UC game SDK (UCGameSdk) and to the game's
 * own account and order server. initAdapter starts the SDK on the UI thread with an event
 * receiver, and it keeps the game's listeners only when a network is available. Full login has two
 * steps: SDK login gives a sid, and requestLogin trades it with the server for a uid and token;
 * visitorLogin gets the same pair from a hashed device ID. doPay needs a uid, asks the server for
 * an order id and then calls UCGameSdk.pay, whose results come back as receiver events. The fields
 * uid, galrovelToken, ucOrder and orderId are shared between these calls and the async callbacks,
 * so init must come before login, and login before pay or feedback.
 */
package com.galrovel.android.sdk.online.adapter.uc;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.uc.gamesdk.UCGameSdk;
import cn.uc.gamesdk.even.SDKEventReceiver;
import cn.uc.gamesdk.even.Subscribe;
import cn.uc.gamesdk.exception.AliLackActivityException;
import cn.uc.gamesdk.exception.AliNotInitException;
import cn.uc.gamesdk.open.GameParamInfo;
import cn.uc.gamesdk.open.UCOrientation;
import cn.uc.gamesdk.param.SDKParams;

import com.galrovel.android.sdk.online.GalrovelAgentOnline;
import com.galrovel.android.sdk.online.bean.ResultCode;
import com.galrovel.android.sdk.online.bean.GalrovelBaseInitParams;
import com.galrovel.android.sdk.online.bean.GalrovelBaseOrder;
import com.galrovel.android.sdk.online.bean.GalrovelBaseUserInfo;
import com.galrovel.android.sdk.online.constants.ConstantsHolder;
import com.galrovel.android.sdk.online.listener.GalrovelBaseOnlineAdapter;
import com.galrovel.android.sdk.online.listener.GalrovelOnlineExitListener;
import com.galrovel.android.sdk.online.listener.GalrovelOnlineLoginListener;
import com.galrovel.android.sdk.online.listener.GalrovelOnlineLogoutListener;
import com.galrovel.android.sdk.online.listener.GalrovelOnlinePayResultListener;
import com.galrovel.android.sdk.online.listener.GalrovelOnlineSwitchListener;
import com.galrovel.android.sdk.online.utils.ConfigValueHandler;
import com.galrovel.android.sdk.online.utils.Encrypter;
import com.galrovel.android.sdk.online.utils.IdentifierGetter;
import com.galrovel.android.sdk.online.utils.JsonResolveUtils;
import com.galrovel.android.sdk.online.utils.LogUtils;
import com.galrovel.android.sdk.online.utils.PackageInfoGetter;
import com.galrovel.android.sdk.online.utils.ParamsMapBuilder;
import com.galrovel.android.sdk.online.utils.PhoneInfoGetter;
import com.galrovel.android.sdk.online.utils.SPValueHandler;
import com.galrovel.android.sdk.online.utils.Task;
import com.galrovel.android.sdk.online.utils.TaskHandler;
import com.galrovel.android.sdk.online.utils.TimeFormatter;

import org.json.JSONObject;

public class UCAdapter implements GalrovelBaseOnlineAdapter {

    private final static String TAG = "UCAdapter";
    /**
     * The four listeners are assigned only in initAdapter's network-available branch; every later
     * callback, including the SDK event handlers, reads them from these fields.
     */
    private GalrovelOnlineLoginListener logListener;
    private GalrovelOnlineLogoutListener logoutListener;
    private GalrovelOnlinePayResultListener payListener;
    private GalrovelOnlineExitListener exitListener;

    /**
     * Order id issued by the server in requestOrderId; it is sent to the SDK and reported back
     * next to the game's own order id in the pay callbacks.
     */
    private String orderId;
    /**
     * Order of the pay in progress, set by doPay; the pay event handlers read it, so a second
     * doPay before the first result arrives changes which order they report.
     */
    private UCOrder ucOrder;
    /**
     * Set to true only by the init-success event; until that event arrives, login reports failure
     * at once instead of calling the SDK.
     */
    private boolean isInitSuccess = false;
    /**
     * Filled by either login path and cleared by a successful galrovelLogout; doPay does nothing
     * while it is null.
     */
    private String uid = null;
    private String sid = null;
    /**
     * Server session token from either login; feedback needs it and logout sends it.
     */
    private String galrovelToken = null;
    /**
     * Static, so other code can read it without this instance; only the full (sid) login sets it,
     * from the server's register_time field, and it stays null when that field is absent.
     */
    public static String register_time = null;

    /**
     * Each guarded pay-failure report fires only while this is true; requestOrderId sets it back
     * to true at the start of every pay.
     */
    private boolean payFailCallback = true;

    @Override
    public void initAdapter(final Activity activity, GalrovelOnlineLoginListener logListener,
                            GalrovelOnlinePayResultListener payListener, GalrovelBaseInitParams baseInitParams,
                            GalrovelOnlineExitListener exitListener, GalrovelOnlineLogoutListener logoutListener,
                            GalrovelOnlineSwitchListener swListener) {
        // Runs before the network check, so the SDK is initialised even when the no-network dialog
        // is shown.
        initSDK(activity);
        // With no network the listeners are not stored, and both dialog buttons end the process.
        if (!APNUtil.isNetworkAvailable(activity)) {
            //当前无网络
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(IdentifierGetter.getStringIdentifier(activity, "galrovel_network_available"));
            builder.setPositiveButton(IdentifierGetter.getStringIdentifier(activity, "galrovel_button_setting"),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Settings.ACTION_SETTINGS);
                            // System.exit follows right after the settings screen is started, so
                            // the activity result for request code 0 never comes back and the game
                            // has to be started again.
                            activity.startActivityForResult(intent, 0);//进入系统设置界面
                            System.exit(0);
                        }
                    });

            builder.setNegativeButton(IdentifierGetter.getStringIdentifier(activity, "galrovel_button_exit"),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            System.exit(0);
                        }
                    });
            builder.show();
        } else {
            // Stored only here, so callbacks have listeners only after an init that found a
            // network.
            this.logListener = logListener;
            this.logoutListener = logoutListener;
            this.payListener = payListener;
            this.exitListener = exitListener;
        }
    }

    private void initSDK(final Activity activity) {
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try {
                    Log.e("uc", "----init sdk ");
                    // The receiver's private methods are picked by the event number in each
                    // @Subscribe; registering comes before initSdk so the receiver is in place
                    // when init results are reported.
                    UCGameSdk.defaultSdk().registerSDKEventReceiver(
                            new SDKEventReceiver() {
                                @Subscribe(event = 15)
                                private void onExit(String message) {
                                    // Passes the SDK's exit message to the game, which then ends
                                    // play; event 16 below sends the cancel case to continuePlay.
                                    exitListener.exitPlay(message);

                                }

                                @Subscribe(event = 16)
                                private void onExitCanceled(String message) {
                                    exitListener.continuePlay(message);
                                }

                                @Subscribe(event = 4)
                                private void onLoginSucc(String sid) {
                                    // The sid from SDK login is not final yet; requestLogin trades
                                    // it with the server for uid and token.
                                    requestLogin(activity, sid);
                                }

                                @Subscribe(event = 5)
                                private void onLoginFailed(String arg1) {
                                    // The SDK's failure text is dropped and a fixed message is
                                    // reported.
                                    logListener.loginResult(false, null, ResultCode.LOGIN_FAIL, "登录失败");
                                }

                                //初始化回调
                                @Subscribe(event = 1)
                                private void onInitSucc() {
                                    Log.e("uc", "----init onInitSucc ");
                                    // Init failure below only logs, so after a failed init every
                                    // login call fails at once.
                                    isInitSuccess = true;
                                }

                                @Subscribe(event = 2)
                                private void onInitFailed(String errorMsg) {
                                    Log.e("uc", "----init failed " + errorMsg);
                                }

                                //pay
                                @Subscribe(event = 7)
                                private void onPaySucc(Bundle data) {
                                    //支付成功后状态的回调
                                    data.putString("result", "00");
                                    // The amount goes out in hundredths as a float string: an
                                    // amount of 6.0 gives 6.0 * 100.0F = 600.0, reported as
                                    // "600.0".
                                    payListener.onPaySuccess(ucOrder.getOrderId(), orderId, String.valueOf(ucOrder
                                            .getAmount() * 100.0F));
                                    Log.i("alisdk", "---pay onPaySucc");
                                }

                                @Subscribe(event = 8)
                                private void onPayFail(String errorMsg) {
                                    // Same hundredths amount as on success; the report is sent
                                    // only while payFailCallback is true.
                                    if (payFailCallback) {
                                        payListener.onPayFailed(ucOrder.getOrderId(), orderId, String.valueOf
                                                (ucOrder.getAmount() * 100.0F), ResultCode.PAY_FAIL, errorMsg);
                                    }
                                    Log.i("alisdk", "---pay onPayFail = " + errorMsg);
                                }

                                @Subscribe(event = 20)
                                private void onExecutePrivilegeSucc(String data) {
                                    Log.d(TAG, "data=" + data);
                                }

                                @Subscribe(event = 21)
                                private void onExecutePrivilegeFailed(String arg1) {

                                }
                            }
                    );
                    GameParamInfo gpInfo = new GameParamInfo();
                    // The configured app ID must parse as an int; Integer.valueOf throws
                    // NumberFormatException otherwise, and the catch below handles only
                    // AliLackActivityException.
                    gpInfo.setGameId(Integer.valueOf(ConfigValueHandler.getAppID(activity)));
                    // A true orientation flag picks PORTRAIT; anything else picks LANDSCAPE.
                    gpInfo.setOrientation(ConfigValueHandler.orientation(activity) ? UCOrientation
                            .PORTRAIT : UCOrientation.LANDSCAPE);
                    SDKParams params = new SDKParams();
                    // The SDK reads the game ID and orientation from the "gameParams" entry.
                    params.put("gameParams", gpInfo);
                    Log.e("uc", "----init sdk1 ");
                    UCGameSdk.defaultSdk().initSdk(activity, params);
                } catch (AliLackActivityException e) {
                    // A missing activity is only printed, so no listener learns that init did not
                    // start.
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Login result does not return here; it comes back later through the receiver's login-success
     * or login-failure event.
     */
    @Override
    public void login(final Activity activity) {
        if (isInitSuccess) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Log.i("login", "---login");
                        SDKParams params = new SDKParams();
                        // offline_login false asks the SDK for an online login.
                        params.put("offline_login", false);
                        UCGameSdk.defaultSdk().login(activity, params);
                    } catch (AliLackActivityException e) {
                        // In both catch branches the error is only logged, so the game gets no
                        // loginResult for these cases.
                        e.printStackTrace();
                        Log.i("login", "---login0");
                    } catch (AliNotInitException e) {
                        e.printStackTrace();
                        Log.i("login", "---login1");
                    }
                }
            });

        } else {
            // Called before the init-success event, login fails with the same message as an SDK
            // login failure.
            logListener.loginResult(false, null, ResultCode.LOGIN_FAIL, "登录失败");
        }

    }

    @Override
    public void userCenter(final Activity activity) {
    }

    @Override
    public void switchUser(final Activity activity) {

    }

    /**
     * Sends the SDK sid to the server and turns the reply into the game's loginResult; an empty or
     * null sid fails at once with its own message.
     */
    private void requestLogin(final Activity activity, String sid) {
        if (!TextUtils.isEmpty(sid)) {
            TaskHandler handler = new TaskHandler(activity, true, IdentifierGetter.getStringIdentifier(activity,
                    "galrovel_login"),
                    new Task() {
                        @Override
                        public void doTask(String data, String error) {
                            Log.v("--", "--data=" + data);
                            // A null data string means the request itself failed; the player also
                            // sees a toast.
                            if (data == null) {
                                logListener.loginResult(false, null, ResultCode.LOGIN_FAIL, "登录失败");
                                Toast.makeText(activity, IdentifierGetter.getStringIdentifier(activity,
                                        "galrovel_request_data_null"
                                ), Toast.LENGTH_SHORT).show();
                            } else {
                                try {
                                    JSONObject jsonObject = JsonResolveUtils.buildJSON(data);

                                    // errno 0 means success; a missing or non-integer errno
                                    // throws, and the catch below turns any exception in this
                                    // block into a login failure.
                                    if (jsonObject.getInt("errno") == 0) {
                                        LogUtils.d(TAG, "登陆成功");
                                        JSONObject object = JsonResolveUtils.getJsonObjectFromJson(jsonObject, "data");
                                        // Absent fields come back as null, so a success reply
                                        // without uid still reports success with a null uid.
                                        uid = JsonResolveUtils.getStringFromJson(object, "uid", null);
                                        galrovelToken = JsonResolveUtils.getStringFromJson(object, "galrovel_token", null);
                                        register_time = JsonResolveUtils.getStringFromJson(object, "register_time",
                                                null);
                                        LogUtils.d(TAG, "uid:" + uid);
                                        // The uid is saved together with login type "user", which
                                        // tells this login apart from the "visitor" type written
                                        // by requestVisitorLogin.
                                        SPValueHandler.setLoginUserID(activity, uid);
                                        SPValueHandler.setLoginType(activity, "user");
                                        // On success the message passed on is the task's error
                                        // string, not a fixed text.
                                        logListener.loginResult(true, new GalrovelLoginBean(galrovelToken, uid), ResultCode
                                                .LOGIN_SUCCESS,
                                                error);
                                        // The float-button helpers run only after a successful
                                        // full login, never after a visitor login.
                                        ucSdkCreateFloatButton(activity);
                                        ucSdkShowFloatButton(activity);
                                    } else {
                                        logListener.loginResult(false, null, ResultCode.LOGIN_FAIL, "登录失败");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    logListener.loginResult(false, null, ResultCode.LOGIN_FAIL, "登录失败");
                                }

                            }
                        }
                    });
            // Keys and values pair by position: code carries the SDK sid, uid is sent empty,
            // galrovel_uid carries the visitor uid saved by requestVisitorLogin, and the device ID
            // comes from the value visitorLogin stored.
            handler.execute(ParamsMapBuilder.buildParams("https://g.passport.example/visitor/becomeBindUser", new String[]
                            {
                                    "galrovel_key", "platform", "code",
                                    "uid", "user_imei", "android_id", "game_channel_id",
                                    "game_version", "galrovel_uid",
                                    ConstantsHolder.UINFO_DEVICE_ID
                            }, new
                            String[]{GalrovelAgentOnline.getGalrovelSdkKey(), "uc", sid, "", PhoneInfoGetter
                            .getIMEI(activity),
                            PhoneInfoGetter.getAndroidID(activity), ConfigValueHandler.getChannel(activity),
                            PhoneInfoGetter.getAppVersionName
                                    (activity), SPValueHandler.getVisitorLoginUserID(activity), SPValueHandler
                            .getDeviceID(activity)
                    }
            ));

        } else {
            // The sid check comes before any request, so no network call is made for an empty sid.
            logListener.loginResult(false, null, ResultCode.LOGIN_FAIL, "获取sid失败");
        }
    }


    /**
     * Ends the server session for the current token; only a reply with errno 0 clears uid and
     * galrovelToken, and no listener is told either way.
     */
    private void galrovelLogout(final Activity activity) {
        TaskHandler taskHandler = new TaskHandler(activity, false, 0, new Task() {
            @Override
            public void doTask(String result, String error) {
                if (result == null) {
                    Toast.makeText(activity, "服务器请求失败，请重试", Toast.LENGTH_SHORT).show();
                } else {
                    JSONObject json = JsonResolveUtils.buildJSON(result);
                    // Default 3 is non-zero, so a reply without errno counts as a failed logout
                    // and keeps the session fields.
                    int errno = JsonResolveUtils.getIntFromJson(json, "errno", 3);
                    if (errno == 0) {
                        LogUtils.d(TAG, "注销成功");
                        uid = null;
                        galrovelToken = null;
                    } else {
                        LogUtils.d(TAG, "注销失败");
                    }
                }
            }
        });
        taskHandler.execute(ParamsMapBuilder.buildParams("https://g.passport.example/user/logout", new String[]{
                "token"}, new String[]{galrovelToken}));
    }

    @Override
    public void logout(Activity activity) {
        // Only the server session is ended here; the UC SDK is not called.
        galrovelLogout(activity);
    }

    /**
     * When uid is null or the order has no game order id, this returns with no callback; the order
     * is cast to UCOrder, so other order types throw ClassCastException.
     */
    @Override
    public void doPay(final Activity activity, GalrovelBaseOrder order) {
        if (uid != null) {
            ucOrder = (UCOrder) order;
            if (ucOrder.getOrderId() != null) {
                requestOrderId(activity, ucOrder);
            }
        }
    }

    /**
     * Two steps: a signed request gets a server order id, and then the SDK pay screen opens;
     * failures up to and including the pay call are reported here, while the SDK's own result
     * arrives through the receiver's pay events.
     */
    private void requestOrderId(final Activity activity, final UCOrder ucOrder) {
        payFailCallback = true;
        TaskHandler handler = new TaskHandler(activity, true, IdentifierGetter.getStringIdentifier(activity,
                "galrovel_request_order"),
                new Task() {
                    @Override
                    public void doTask(String data, String extra) {
                        Log.i("UC", "----data = " + data);
                        if (data == null) {
                            // No server order id exists yet, so an empty string is reported in its
                            // place.
                            payListener.onPayFailed(ucOrder.getOrderId(), "", String.valueOf(ucOrder.getAmount() *
                                    100.0F), ResultCode.PAY_FAIL, "PAY_FAIL");
                            Toast.makeText(activity, IdentifierGetter.getStringIdentifier(activity,
                                    "galrovel_request_data_null"
                            ), Toast.LENGTH_SHORT).show();
                        } else {
                            JSONObject object = JsonResolveUtils.buildJSON(data);
                            // Default 3 makes a reply without errno follow the failure path.
                            int errno = JsonResolveUtils.getIntFromJson(object, "errno", 3);
                            if (errno == 0) {
                                JSONObject jsonObject = JsonResolveUtils.getJsonObjectFromJson(object, "data");
                                orderId = JsonResolveUtils.getStringFromJson(jsonObject, "orderId", null);
                                // An errno of 0 without a usable orderId is still a failure,
                                // reported with an empty server order id.
                                if (!TextUtils.isEmpty(orderId)) {
                                    LogUtils.d(TAG, "galrovelSDK获取订单号为:" + orderId);
                                    SDKParams params = new SDKParams();
                                    params.put("app_name", ConfigValueHandler.getAppName(activity));
                                    params.put("product_name", ucOrder.getProductName());
                                    // order_amount is the raw amount, while every listener
                                    // callback reports it times 100.
                                    params.put("order_amount", ucOrder.getAmount());
                                    params.put("notify_url", ucOrder.getNotifyUrl());
                                    // The server order id goes into both attach_info and
                                    // cp_order_id.
                                    params.put("attach_info", orderId);
                                    params.put("cp_order_id", orderId);
                                    try {
                                        // Each exception maps to a failure report with its own
                                        // message; the two init and activity cases share one
                                        // message.
                                        UCGameSdk.defaultSdk().pay(activity, params);
                                    } catch (IllegalArgumentException e) {
                                        if (payFailCallback) {
                                            payListener.onPayFailed(ucOrder.getOrderId(), orderId, String.valueOf
                                                    (ucOrder
                                                            .getAmount() * 100.0F), ResultCode.PAY_FAIL, "参数错误");
                                        }
                                    } catch (AliNotInitException e) {
                                        if (payFailCallback) {
                                            payListener.onPayFailed(ucOrder.getOrderId(), orderId, String.valueOf
                                                    (ucOrder
                                                            .getAmount() * 100.0F), ResultCode.PAY_FAIL, "未初始化或正在初始化");
                                        }
                                    } catch (AliLackActivityException e) {
                                        e.printStackTrace();
                                        if (payFailCallback) {
                                            payListener.onPayFailed(ucOrder.getOrderId(), orderId, String.valueOf
                                                    (ucOrder
                                                            .getAmount() * 100.0F), ResultCode.PAY_FAIL, "未初始化或正在初始化");
                                        }
                                    }
                                } else {
                                    LogUtils.d(TAG, "galrovelSDK服务器获取订单号为null");
                                    payListener.onPayFailed(ucOrder.getOrderId(), "", String.valueOf(ucOrder.getAmount
                                            () * 100.0F), ResultCode.PAY_FAIL, "PAY_FAIL");
                                    Toast.makeText(activity, IdentifierGetter.getStringIdentifier(activity,
                                            "galrovel_data_erro"), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                LogUtils.d(TAG, "获取订单号失败");
                                payListener.onPayFailed(ucOrder.getOrderId(), "", String.valueOf(ucOrder.getAmount() *
                                        100.0F), ResultCode.PAY_FAIL, "PAY_FAIL");
                                Toast.makeText(activity, IdentifierGetter.getStringIdentifier(activity,
                                        "galrovel_data_erro"), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });

        //签名：key+订单号+uid+盐值
        String str = GalrovelAgentOnline.getGalrovelSdkKey() + ucOrder.getOrderId() + uid + "SIGN_SALT_PLACEHOLDER";
        // Sign is the uppercase MD5 hex of SDK key, game order id, uid and the fixed salt string
        // joined with no separators; key "k", order "42" and uid "7" give an input starting
        // "k427".
        String sign = Encrypter.doMD5EncodeWithUppercase(str);
        // Values pair with keys by position: quantity is the product number, totalfee the raw
        // amount, feeway and idfa are empty, cpDefineInfo and gameOrderId both carry the game
        // order id, and ver is read from the package manager.
        handler.execute(ParamsMapBuilder.buildParams("https://g.account.example/juhezhifu/getOrderId", new String[]
                        {
                                "galrovel_key", "ChannelID", "quantity",
                                "totalfee", "feeway", "imei", "idfa", "platform",
                                "gameUserId", "cpDefineInfo", "gameOrderId", "name",
                                "sign", "ver",
                                "sitename"
                        },
                        new String[]{GalrovelAgentOnline.getGalrovelSdkKey(), ConfigValueHandler.getChannel(activity),
                                ucOrder.getProductNumber(), String.valueOf(ucOrder.getAmount()), "",
                                PhoneInfoGetter.getIMEI(activity), "", "android", uid, ucOrder.getOrderId()
                                , ucOrder.getOrderId(), ucOrder.getProductName(), sign, PackageInfoGetter
                                .getAppVersionName(activity
                                        .getPackageManager(), activity.getPackageName()), "uc"
                        }));

    }

    @Override
    public void onGalrovelPause(Activity activity) {

    }

    @Override
    public void onGalrovelResume(Activity activity) {

    }

    @Override
    public void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {

    }

    /**
     * The exit choice comes back through the receiver's exit events to exitListener; with null
     * params any exception is only printed.
     */
    @Override
    public void onQuit(Activity activity) {
        try {
            UCGameSdk.defaultSdk().exit(activity, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void releaseAdapter(Activity activity) {

    }

    /**
     * Posts an empty runnable to the UI thread; requestLogin calls this helper and the show helper
     * after a full login.
     */
    private void ucSdkCreateFloatButton(final Activity activity) {
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
            }
        });
    }

    private void ucSdkShowFloatButton(final Activity activity) {
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
            }
        });
    }

    private void ucSdkDestoryFloatButton(final Activity activity) {
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
            }
        });
    }

    /**
     * Builds a role JSON object from the user info, which is cast to GalrovelUserInfo; null input
     * does nothing, and a failing put or parse is printed only.
     */
    @Override
    public void sdkSubmitExtendData(GalrovelBaseUserInfo userInfo) {
        if (userInfo != null) {
            GalrovelUserInfo info = (GalrovelUserInfo) userInfo;
            try {
                JSONObject json = new JSONObject();
                json.put("roleId", info.getRoleId());
                json.put("roleName", info.getRoleName());
                json.put("roleLevel", info.getRoleLevel());
                json.put("zoneId", info.getZoneId());
                json.put("zoneName", info.getZoneName());
                json.put("os", "android");
                // roleCTime 以秒为单位
                if (info.getCTime() == null) {
                    // With no creation time it uses the current time in seconds; integer division
                    // truncates, so 12,345 ms becomes 12.
                    json.put("roleCTime", System.currentTimeMillis() / 1000);
                } else {
                    // The formatted time must be all digits; otherwise Long.valueOf throws and the
                    // catch below prints it.
                    json.put("roleCTime", Long.valueOf(TimeFormatter.format6(info.getCTime())).longValue());
                }
                LogUtils.d("UCGameSDK", "提交游戏扩展数据功能调用成功");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Sends feedback with the current token; without a token it only logs, and the outcome is
     * shown only as a toast, never through a listener.
     */
    @Override
    public void onGalrovelUserFeedback(final Activity activity, String title, String content) {
        if (galrovelToken != null) {
            TaskHandler handler = new TaskHandler(activity, true, IdentifierGetter.getStringIdentifier(activity,
                    "galrovel_feedback"), new Task() {
                @Override
                public void doTask(String data, String extra) {
                    if (data == null) {
                        Toast.makeText(activity, "网络不给力,请稍候重试", Toast.LENGTH_SHORT).show();
                    } else {
                        try {
                            JSONObject jsonObject = JsonResolveUtils.buildJSON(data);
                            // Any parse error or missing errno goes to the catch below, which
                            // shows no toast at all.
                            if (jsonObject.getInt("errno") == 0) {
                                Toast.makeText(activity, IdentifierGetter.getStringIdentifier(activity,
                                        "galrovel_feedback_success"), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(activity, IdentifierGetter.getStringIdentifier(activity,
                                        "galrovel_data_erro"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            handler.execute(ParamsMapBuilder.buildParams("https://g.passport.example/feedback/add", new String[]{
                    "token", "title", "content"
            }, new String[]{galrovelToken, title, content}));
        } else {
            LogUtils.d(TAG, "galrovelToken为null");
        }
    }

    /**
     * Device ID is the uppercase MD5 of IMEI and Android ID joined; it is saved before the request
     * so a later requestLogin can send it as the device ID.
     */
    @Override
    public void visitorLogin(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String deviceId = Encrypter.doMD5EncodeWithUppercase(PhoneInfoGetter.getIMEI(activity) +
                        PhoneInfoGetter.getAndroidID(activity));
                SPValueHandler.setDeviceID(activity, deviceId);
                requestVisitorLogin(activity, deviceId);
            }
        });
    }

    private void requestVisitorLogin(final Activity activity, String deviceId) {
        // An empty device ID reports a login failure and sends no request.
        if (!TextUtils.isEmpty(deviceId)) {
            TaskHandler handler = new TaskHandler(activity, false, IdentifierGetter.getStringIdentifier(activity,
                    "galrovel_login"), new Task() {
                @Override
                public void doTask(String data, String extra) {
                    LogUtils.d(TAG, "游客登陆结果　data:" + data);
                    if (data == null) {
                        Toast.makeText(activity, IdentifierGetter.getStringIdentifier(activity,
                                "galrovel_request_data_null"), Toast.LENGTH_SHORT).show();
                    } else {
                        JSONObject jsonObject = JsonResolveUtils.buildJSON(data);
                        // Default 3 means a reply without errno counts as a login failure.
                        int errno = JsonResolveUtils.getIntFromJson(jsonObject, "errno", 3);
                        if (errno == 0) {
                            LogUtils.d(TAG, "登陆成功");
                            JSONObject json = JsonResolveUtils.getJsonObjectFromJson(jsonObject, "data");
                            uid = JsonResolveUtils.getStringFromJson(json, "uid", null);
                            galrovelToken = JsonResolveUtils.getStringFromJson(json, "galrovel_token", null);
                            LogUtils.d(TAG, "uid:" + uid);
                            // The uid is saved both as the login uid and as the visitor uid that
                            // requestLogin later sends as galrovel_uid, with login type "visitor".
                            SPValueHandler.setLoginUserID(activity, uid);
                            SPValueHandler.setVisitorLoginUserID(activity, uid);
                            SPValueHandler.setLoginType(activity, "visitor");
                            // Visitor login leaves register_time unchanged and does not run the
                            // float-button helpers.
                            logListener.loginResult(true, new GalrovelLoginBean(galrovelToken, uid), ResultCode
                                    .LOGIN_SUCCESS, "登陆成功");
                        } else {
                            LogUtils.d(TAG, "登录失败");
                            // A null data string shows only a toast and sends no loginResult; only
                            // a non-zero errno reaches this failure call.
                            logListener.loginResult(false, null, ResultCode.LOGIN_FAIL, "登录失败");
                        }
                    }
                }
            });
            // Values pair with keys by position; the first four keys come from ConstantsHolder,
            // and deviceId is the hash built in visitorLogin.
            handler.execute(ParamsMapBuilder.buildParams("https://g.passport.example/visitor/login", new
                            String[]{
                            "galrovel_key", ConstantsHolder.UINFO_DEVICE_ID, ConstantsHolder
                            .GALROVEL_KEY_IMEI, ConstantsHolder
                            .GALROVEL_ANDROID_ID, "game_channel_id", "game_version"
                    }, new
                            String[]{
                            GalrovelAgentOnline.getGalrovelSdkKey(), deviceId, PhoneInfoGetter.getIMEI(activity),
                            PhoneInfoGetter.getAndroidID(activity), ConfigValueHandler.getChannel
                            (activity), PhoneInfoGetter.getAppVersionName(activity)
                    }
            ));
        } else {
            logListener.loginResult(false, null, ResultCode.LOGIN_FAIL, "获取token失败");
        }

    }

}

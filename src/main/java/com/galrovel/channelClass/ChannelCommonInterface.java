/*
 * Bridges the game's PlatformSDK to two SDKs: the Galrovel online agent, which handles login,
 * payment, exit and logout, and the Galrovel share SDK, which handles share links, QR codes and
 * scanning. InitSDK must run first. It stores the main activity in a static field that most other
 * methods use, creates every listener and callback object, and registers the agent listeners.
 * initShare later hands the share callbacks to GalrovelShareSDK, so calling it before InitSDK
 * passes fields that are still null. Results arrive asynchronously through these callbacks, which
 * write shared static fields such as coin or share_link and report back to PlatformSDK, some of
 * them on the UI thread.
 */
package com.galrovel.channelClass;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import com.galrovel.android.sdk.online.GalrovelAgentOnline;
import com.galrovel.android.sdk.online.GalrovelOnlinePayApplication;
import com.galrovel.android.sdk.online.adapter.uc.GalrovelLoginBean;
import com.galrovel.android.sdk.online.bean.Providers;
import com.galrovel.android.sdk.online.bean.ResultCode;
import com.galrovel.android.sdk.online.bean.GalrovelBaseLoginBean;
import com.galrovel.android.sdk.online.listener.GalrovelOnlineExitListener;
import com.galrovel.android.sdk.online.listener.GalrovelOnlineLoginListener;
import com.galrovel.android.sdk.online.listener.GalrovelOnlineLogoutListener;
import com.galrovel.android.sdk.online.listener.GalrovelOnlinePayResultListener;
import com.galrovel.android.sdk.online.listener.GalrovelOnlineSwitchListener;
import com.galrovel.android.sdk.online.utils.LogUtils;
import com.galrovel.android.sdk.share.GalrovelShareSDK;
import com.galrovel.android.sdk.share.callback.GalrovelCreatQRCodeCallBack;
import com.galrovel.android.sdk.share.callback.GalrovelInitCallback;
import com.galrovel.android.sdk.share.callback.GalrovelScanCallBack;
import com.galrovel.android.sdk.share.callback.GalrovelShareCallback;
import com.galrovel.android.sdk.share.callback.GalrovelShareLinkCallback;
import com.galrovel.sdk.ann.AnnouncentConfig;
import com.galrovel.ymx.billing.BillingManager;
import com.galrovel.ymx.billing.BillingType;
import com.galrovel.ymx.billing.PayInfo;
import com.galrovel.ymx.sdk.PlatformSDK;

import org.json.JSONObject;

/**
 * A single shared instance comes from getInstance. Its state is split between instance fields and
 * public static fields that other code may read or assign directly, such as qrCodeImg.
 */
public class ChannelCommonInterface {
	private static ChannelCommonInterface mInstance;
	private static final Object mlock = new Object();
	public String TAG = "galrovel";
	/**
	 * Set by InitSDK; the SDK calls and toasts below use it, so it must be non-null before any of
	 * them run.
	 */
	public static Activity mMainActivity;
	public static Context mcontext;
	public String userId = "";
	public String login_type = "";
	public static ImageView qrCodeImg;
	public static String coin, daylimit, weeklimit;
	public static String total_reward, share_link, day_reward;
	public static ImageView showImage;

	/**
	 * Must be given the Application object, because it is cast to Application for the agent's
	 * application-level setup; any other Context type throws ClassCastException.
	 */
	public static void onApplicationOnCreate(Context context) {
		mcontext = context;
		GalrovelOnlinePayApplication
				.executeGalrovelApplicationOnCreate((Application) context);
	}

	/**
	 * Lazily creates the instance while holding mlock, so concurrent first calls still share one
	 * object.
	 */
	public static ChannelCommonInterface getInstance() {
		synchronized (mlock) {
			if (null == mInstance) {
				mInstance = new ChannelCommonInterface();
			}
			return mInstance;
		}
	}

	/**
	 * Checked by Channelpay before starting a payment; both pay callbacks reset it to false.
	 */
	public boolean isPaying = false;

	/**
	 * Set to true before a share-link response is parsed, so it stays true even when parsing
	 * fails; onFail resets it to false.
	 */
	private boolean getShareLinkState = false;// 获取分享链接成功的状态

	public String InitSDK(Activity act) {
		mMainActivity = act;
		PlatformSDK.getInstance().IsGalrovelLogin(false);
		// The announcement SDK's init result code is forwarded unchanged to PlatformSDK; closeShow
		// does nothing here.
		AnnouncentConfig.initSDK(mMainActivity, new AnnouncentConfig.InitCallBack() {

			@Override
			public void initCallback(int resCode) {
				Log.d("zplaybomber", "initCallback: " + resCode);
				PlatformSDK.getInstance().returnInitAnnouncementRes(resCode);
			}

			@Override
			public void closeShow() {
			}
		});
		// All listeners must exist before GalrovelAgentOnline.initSDK is called, since they are
		// passed to it by value at that moment.
		logListener = new GalrovelOnlineLoginListener() { // 登录回调
			@Override
			public void loginResult(boolean isSuccess,
					GalrovelBaseLoginBean loginBean, ResultCode resultCode,
					String errorMsg) {

				// Failure and cancellation are reported to the game as a login with uid "0" and an
				// empty token and head URL, so each of these three result codes produces one
				// CallbackLoginUser; any other code is only logged.
				if (ResultCode.LOGIN_SUCCESS == resultCode) {
					final GalrovelLoginBean user = (GalrovelLoginBean) loginBean;
					// Kept on the instance because payByAlipays later sends it with each payment.
					userId = user.getLoginUid();
					Log.d(TAG, "uid:" + user.getLoginUid());
					String headUrl = "http://avatar.example/head/100";
					// PlatformSDK is called on the UI thread rather than on whichever thread
					// delivers the login callback.
					mMainActivity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							PlatformSDK.getInstance().CallbackLoginUser(
									getLoginType(), userId,
									user.getGalrovelToken(), userId, headUrl);
						}
					});

				} else if (ResultCode.LOGIN_FAIL == resultCode) {

					Log.e(TAG, "登录失败:" + ",errorCode:" + resultCode
							+ "errorMsg:" + errorMsg);
					mMainActivity.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							PlatformSDK.getInstance().CallbackLoginUser(
									getLoginType(), "0", "", "", "");

						}
					});// 登录失败也给游戏逻辑包回调登录接口

				} else if (ResultCode.LOGIN_CANCEL == resultCode) {
					Log.e(TAG, "取消登录:" + ",errorCode:" + resultCode
							+ "errorMsg:" + errorMsg);

					mMainActivity.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							PlatformSDK.getInstance().CallbackLoginUser(
									getLoginType(), "0", "", "", "");

						}
					});
				}
				LogUtils.d(TAG, resultCode + "," + errorMsg);
			}
		};

		payListener = new GalrovelOnlinePayResultListener() { // 支付回调
			@Override
			public void onPaySuccess(String orderId, String extras,
					String amount) {
				LogUtils.d(TAG, "支付成功" + orderId + ",金钱" + amount);
				Log.i(TAG, "支付成功" + orderId + ",金钱" + amount);
				myToast(mMainActivity, "支付成功");

				// Only the order id goes back to the game; extras and amount are just logged.
				PlatformSDK.getInstance().GalrovelPayCallback(orderId);// 支付成功

				isPaying = false;

			}

			@Override
			public void onPayFailed(String orderId, String extras,
					String amount, ResultCode resultCode, String errorMsg) {
				LogUtils.d(TAG, "支付失败" + orderId + ",金钱" + amount + "状态码:"
						+ resultCode + "错误消息:" + errorMsg);
				Log.i(TAG, "支付失败" + orderId + ",金钱" + amount + "状态码:"
						+ resultCode + "错误消息:" + errorMsg);
				// No result reaches PlatformSDK on failure; the game sees only the toast, and
				// isPaying is cleared so another payment can start.
				myToast(mMainActivity, "支付失败");

				isPaying = false;

			}

		};

		exitListener = new GalrovelOnlineExitListener() {
			@Override
			public void exitPlay(String extras) {
				// Only the exit choice reaches the game; continuePlay does nothing.
				PlatformSDK.getInstance().ExitGame();
			}

			@Override
			public void continuePlay(String extras) {
			}
		};

		switchListener = new GalrovelOnlineSwitchListener() {
			@Override
			public void onSwitchFail(String errorMsg) {
				// 切换失败

			}

			@Override
			public void onSwitchSuccess(
					GalrovelBaseLoginBean galrovelOnlineLoginBean, String extras) {
				// 切换成功

			}
		};

		logoutListener = new GalrovelOnlineLogoutListener() {
			@Override
			public void onLogoutSuccess() {

				Toast.makeText(mMainActivity, "注销登录", Toast.LENGTH_LONG).show();

			}

			@Override
			public void onLogoutError(String errorMsg) {

			}
		};

		// After this call, login, pay, exit, logout and switch results arrive through the
		// listeners assigned above.
		GalrovelAgentOnline.initSDK(Providers.UC, mMainActivity, logListener,
				payListener, exitListener, logoutListener, switchListener);
		GalrovelAgentOnline.setGalrovelSdkKey("YOUR_GALROVEL_SDK_KEY");

		// 分享初始化回调
		initcallback = new GalrovelInitCallback() {
			@Override
			public void initSuccess(String data) {
				Log.e(TAG, "----initSuccess=" + data);
				// A missing key throws and is caught, leaving earlier fields updated. For example,
				// if the data lacks weeklimit, coin and daylimit take new values while weeklimit
				// keeps its previous one.
				try {
					JSONObject object = new JSONObject(data);
					coin = object.getString("coin");
					daylimit = object.getString("daylimit");
					weeklimit = object.getString("weeklimit");
				} catch (Exception e) {
					Log.e(TAG, "----initSuccess -- Exception====" + e.getMessage());
				}

			}

			@Override
			public void initFail(String errorCode, String errmsg) {
				Log.e(TAG, "initFail;errorCode = " + errorCode
						+ ",errmsg = " + errmsg);

			}
		};
		/**
		 * 获得分享链接和积分的回调
		 */
		shareLinkcallback = new GalrovelShareLinkCallback() {

			@Override
			public void onSuccess(String data) {
				getShareLinkState = true;
				Log.e("galrovel", "----shareLinkcallback.onSuccess=" + data);
				// createNewQRCode runs only when all three keys parse, so a successful link fetch
				// chains into QR creation, whose file path then reaches PlatformSDK through
				// creatQRCodeCallBack.
				try {
					JSONObject object = new JSONObject(data);
					total_reward = object.getString("total_reward");
					day_reward = object.getString("day_reward");
					share_link = object.getString("share_link");
					Log.e(TAG, "shareLinkcallback=success;data=" + data);
					createNewQRCode();
				} catch (Exception e) {
					Log.e(TAG,
							"----shareLinkcallback Exception -----;data=" + data);
				}
			}

			@Override
			public void onFail(String errorcode, String errmsg) {
				getShareLinkState = false;
				Log.e(TAG, "shareLinkFail;errorcode = " + errorcode
						+ ",errmsg = " + errmsg);

			}
		};
		/**
		 * 分享回调
		 */
		shareCallback = new GalrovelShareCallback() {

			@Override
			public void onError(String data) {
				Log.e(TAG, "----shareCallbackonError");
			}

			@Override
			public void onCancel() {
				Log.e(TAG, "----shareCallbackonCancel");
			}

			@Override
			public void onSuccess(String data) {
				Log.e(TAG, "----shareCallbackshareonSuccess");
			}
		};

		// 扫描
		scanCallback = new GalrovelScanCallBack() {
			// The scanned friend id is passed straight to PlatformSDK; a cancel is only logged.
			public void onSuccess(String friendZuid) {
				Log.e(TAG, "scanCallback friendZuid:" + friendZuid);
				PlatformSDK.getInstance().scanQRCallBack(friendZuid);
			}

			@Override
			public void onCancel() {
				Log.e(TAG, "scanCallback onCancel");
			};
		};

		creatQRCodeCallBack = new GalrovelCreatQRCodeCallBack() {

			@Override
			public void onSuccess(String QRCodePath) {
				Log.e(TAG, "二维码路径:" + QRCodePath);
				PlatformSDK.getInstance().returnQrCodePath(QRCodePath);
			}

			@Override
			public void onFailed(String error) {
				Log.e(TAG, "----creatQRCodeCallBack--- onFailed ---"
						+ error);
			}
		};

		// Always returns an empty string; results come through the callbacks, not the return
		// value.
		return "";
	}

	public String productId;
	public GalrovelInitCallback initcallback;
	public GalrovelShareLinkCallback shareLinkcallback;
	public GalrovelShareCallback shareCallback;
	public GalrovelScanCallBack scanCallback;
	public GalrovelCreatQRCodeCallBack creatQRCodeCallBack;

	/**
	 * Always reports type "5", the value senduserLogin routes to the agent's login; types 2 and 3
	 * go to doWechatLogin and doQQLogin instead.
	 */
	public String getLoginType() {

		String logtype = "5";
		Log.e(TAG, logtype); // 2：微信登录、3：QQ登录、5：uc登陆
		return logtype;
	}

	/**
	 * Any type other than 2, 3 or 5 is ignored, with no callback to the game.
	 */
	public void senduserLogin(int type) {
		if (type == 2) {
			doWechatLogin();
		} else if (type == 3) {
			doQQLogin();
		} else if (type == 5) {

			GalrovelAgentOnline.login(mMainActivity);
		}
	}

	public void senduserBind(int type) {

	}

	// QQ登陆
	public void doQQLogin() {
		Log.e(TAG, "QQ登录");

	}
	
	public void sendSubmitExtendData() {
		
	}

	// 微信登陆
	public void doWechatLogin() {

	}

	// 注销
	public void sendLogout() {
		Log.e(TAG, "-----logout------");
		GalrovelAgentOnline.logout(mMainActivity);

	}

	/**
	 * Starts the agent's quit flow; its outcome comes back through exitListener.
	 */
	public void onQuit() {

		GalrovelAgentOnline.onQuit(mMainActivity);
	}

	// 渠道计费
	public void Channelpay(String _billingCode, String _orderId) {
		Log.e(TAG, "-------Channelpay-----" + _billingCode + ",_orderId==="
				+ _orderId);
		// A call made while isPaying is set is dropped silently, with no toast and no callback.
		if (isPaying)
			return;
		productId = _billingCode;
		String channel_paycode = productId;
		// The game's billing code is used directly as the channel pay code for the PayInfo lookup;
		// an unknown code shows a short toast (duration 0 is Toast.LENGTH_SHORT) and stops.
		PayInfo app = BillingManager.getInstance().GetPayInfo(
				BillingType.Andgame, channel_paycode);
		if (null == app) {
			Toast.makeText(mMainActivity, "找不到计费点", 0).show();
			return;
		}
		payByAlipays(app, _orderId);
	}

	public void payByAlipays(PayInfo vApp, String orderId) {
		String name = vApp.get_name();
		// For an integer get_price() of 100, priceStr is "100" and price is "1.0". The yuan value
		// is a double product, so it follows Java's double-to-string formatting.
		String price = String.valueOf(vApp.get_price() * 0.01); // 以元为单位
		String priceStr = String.valueOf(vApp.get_price()); // 以分为单位
		String buyType = "1"; // 购买方式
		String itemTitle = vApp.get_name(); // 商品包标题
		String itemType = vApp.get_billingCode(); // 计费点代码
		String itemDesc = "购买" + vApp.get_name(); // 商品描述
		String passBack = ""; // 透传参数
		String ext1 = ""; // 扩展字段1
		String ext2 = ""; // 扩展字段2
		String ext3 = ""; // 扩展字段3
		String ext4 = ""; // 扩展字段4
		// userId comes from the last successful login; role name and level are read from
		// PlatformSDK at the moment of the call.
		GalrovelAgentOnline.doPay(mMainActivity, orderId, "金币", "1", name,
				priceStr, price, buyType, userId,
				PlatformSDK.getInstance().getrolename(), PlatformSDK
						.getInstance().getrolelvl(), itemTitle, itemType,
				itemDesc, passBack, ext1, ext2, ext3, ext4, "zdren1");
	}

	public void onStart() {

	}

	public void onStop() {

	}

	/**
	 * The host activity must forward pause, resume and destroy here for the agent to see them;
	 * onStart, onStop and onRestart forward nothing.
	 */
	public void onGamePause() {
		GalrovelAgentOnline.onGalrovelPause(mMainActivity);

	}

	public void onResume() {
		GalrovelAgentOnline.onGalrovelResume(mMainActivity);

	}

	public void onDestroy() {
		GalrovelAgentOnline.onGalrovelDestroy(mMainActivity);

	}

	public void onRestart() {

	}

	/**
	 * The share SDK and the agent each receive activity results only through their own forwarding
	 * method below.
	 */
	public void onShareSDKActivityResult(int requestCode, int resultCode,
			Intent data) {
		GalrovelShareSDK.onActivityResult(requestCode, resultCode, data);
	}

	public void onAgentOnlineActivityResult(Activity act, int requestCode,
			int resultCode, Intent data) {
		GalrovelAgentOnline.onActivityResult(act, requestCode, resultCode, data);
	}

	public void onNewIntent(Intent intent) {

	}

	private GalrovelOnlineLoginListener logListener;

	private GalrovelOnlinePayResultListener payListener;

	private GalrovelOnlineExitListener exitListener;

	private GalrovelOnlineSwitchListener switchListener;
	// 监听登出
	private GalrovelOnlineLogoutListener logoutListener;

	// ------------分享-----------------

	public void shareServicePhoto() {
		GalrovelShareSDK.shareServicePhoto(mMainActivity);
	}

	public void sharePhoto(String sharePhotoPath) {
		Log.e(TAG, "-------分享图片------" + sharePhotoPath);
		GalrovelShareSDK.sharePhoto(mMainActivity, sharePhotoPath);
	}

	public void scanQRCode() {
		Log.e(TAG, "扫一扫");
		GalrovelShareSDK.startScanQRCode(mMainActivity);
	}

	public void createNewQRCode() {
		GalrovelShareSDK.creatUserQRCode(mMainActivity);
	}

	/**
	 * qrCodeImg must already have been assigned by other code; an empty or null path shows a toast
	 * instead of decoding a file.
	 */
	public void showQRCodeImg(String qrCodePath) {
		if (!TextUtils.isEmpty(qrCodePath)) {
			qrCodeImg.setImageBitmap(BitmapFactory.decodeFile(qrCodePath));
		} else
			Toast.makeText(mMainActivity, "二维码图片不存在", Toast.LENGTH_LONG).show();
	}

	public void shareLink() {
		Log.e(TAG, "------点击分享链接----");
		GalrovelShareSDK.shareLink(mMainActivity);
	}

	/**
	 * Must follow InitSDK, which creates the five callbacks handed over here; a successful init
	 * then fills coin, daylimit and weeklimit.
	 */
	public void initShare(String appid) {
		Log.e(TAG, "------分享初始化----" + appid);
		GalrovelShareSDK.init(mMainActivity,// Context
				appid, // 分享的appId
				initcallback, shareLinkcallback, shareCallback, scanCallback,
				creatQRCodeCallBack);
	}

	public boolean isMediaPrepared() {
		return false;
	}

	public void copyShareLink() {
		GalrovelShareSDK.copyShareLink(mMainActivity);
	}

	public void showInstertitial() {

	}

	public void showMidea() {

	}

	/**
	 * Posts the toast to the UI thread, so SDK callbacks can call it from any thread.
	 */
	public void myToast(final Activity activity, final String msg) {
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();

			}
		});

	}
	
	/**
	 * Requests the share link with shareLinkcallback, whose success path stores the reward and
	 * link fields and then creates the user QR code.
	 */
	public void getzplayshareLink() {
		GalrovelShareSDK.getShareLink(mMainActivity, shareLinkcallback);
	}

}

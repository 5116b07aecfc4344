/*
 * Static entry point that checks host-supplied Intents and drives SDK initialisation, JS-triggered
 * payment, payment and shutdown through plugin dispatchers looked up in DispatcherRegistry.
 * initSDK and jsPay validate required extras, run ExtraProcessor and SdkConfig.initSdk, then start
 * a background thread that removes invalid modules and asks the CheckAndDownload dispatcher for an
 * upgrade. UpgradeCheckListener then reloads dispatchers if needed and calls initPlugin, which
 * invokes the InitSdk or JsPay dispatcher and starts SDKService on success. pay depends on the
 * sIntegrationMode left by an earlier initSDK or jsPay call and on a registered Pay dispatcher.
 * sIntegrationMode and sUpgradeCtrl are static state shared by every call, and failures on the
 * upgrade path are reported from that worker thread.
 */
package cn.uc.paysdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.uc.paysdk.common.ServiceMemory;
import cn.uc.paysdk.common.SdkConfig;
import cn.uc.paysdk.common.utils.DeviceIdUtils;
import cn.uc.paysdk.upgrade.UpgradeController;
import cn.uc.paysdk.support.DebugLog;
import cn.uc.paysdk.support.ExtraProcessor;
import cn.uc.paysdk.support.ParamChecker;
import cn.uc.paysdk.support.SdkInitializer;
import cn.uc.paysdk.plugin.DispatcherRegistry;
import cn.uc.paysdk.face.Commands;
import cn.uc.paysdk.face.IDispatcher;
import cn.uc.paysdk.face.commons.Response;
import cn.uc.paysdk.face.commons.SDKCallbackListener;
import cn.uc.paysdk.face.commons.SDKError;
import cn.uc.paysdk.log.StatLog;
import cn.uc.paysdk.service.SDKService;

import java.util.Arrays;

public class SDKCore {

	/**
	 * 日志前缀
	 */
	private static final String TAG = "";

	/**
	 * 集成模式
	 */
	private static int sIntegrationMode = 0;

	/**
	 * Created lazily by the first upgrade check and reused afterwards; UpgradeCheckListener
	 * dereferences it, which works because a listener is only built after this field has been set.
	 */
	private static UpgradeController sUpgradeCtrl = null;

	/**
	 * Not instantiable; every member is static.
	 */
	private SDKCore() {
	}

	/**
	 * Stores the integration_mode extra into sIntegrationMode and returns it; a missing, empty or
	 * non-numeric value resets the mode to 0, so "1" gives 1 and "abc" gives 0. Callers ignore the
	 * return value and read the field.
	 */
	private static int readIntegrationMode(Intent intent) {
		String mode = intent.getStringExtra("integration_mode");
		if (!TextUtils.isEmpty(mode)) {
			try {
				sIntegrationMode = Integer.parseInt(mode);
			} catch (NumberFormatException e) {
				// 无法解析时使用默认模式
				sIntegrationMode = 0;
			}
		} else {
			sIntegrationMode = 0;
		}
		return sIntegrationMode;
	}

	/**
	 * 
	 * 注册运行环境<BR>
	 * 
	 * @param context Application的context信息
	 */
	public static void registerEnvironment(Application context) {
		DebugLog.info(TAG, "registerEnvironment start ...");
		long timestamp = System.currentTimeMillis();

		// SdkInitializer runs only when a non-empty device id maps to model 1; otherwise only the
		// timing is logged.
		String deviceId = DeviceIdUtils.getDeviceId(context);
		if (!TextUtils.isEmpty(deviceId)) {
			int model = DeviceIdUtils.getModel(deviceId);
			if (model == 1) {
				SdkInitializer.prepare();
				SdkInitializer.install(context);
			}
		}

		DebugLog.info(TAG, "registerEnvironment end ...");
		// Reports elapsed milliseconds, e.g. a start of 1000 and an end of 1250 logs time
		// consume=250.
		StatLog.event("", "", "registerEnvironment", "registerEnvironment time consume=" + (System.currentTimeMillis() - timestamp), false, "");
	}

	/**
	 * Unlike notifyError, neither checks the callback for null nor catches what it throws, so an
	 * exception from the listener reaches the caller.
	 */
	private static void reportError(SDKCallbackListener callback, SDKError error) {
		callback.onErrorResponse(error);
	}

	/**
	 * 
	 * 初始化SDK<BR>
	 * 
	 * @param activity Activity的context信息
	 * @param param Intent参数
	 * @param callback SDKCallbackListener参数
	 * @throws SDKError SDK运行异常
	 */
	public static void initSDK(final Activity activity, Intent param, final SDKCallbackListener callback) throws SDKError {
		// errorMsg and errorMark feed the finally block, which logs an init failure only when
		// errorMark is above 0 and errorMsg is non-empty; marks are 1 no callback, 2 no activity,
		// 3 no intent, 6 bad params and 5 processing errors.
		String errorMsg = "";
		int errorMark = 0;
		try {
			ParamChecker.attach(activity);
			if (callback == null) {
				errorMark = 1;
				// A missing callback cannot be notified, so the error is thrown; the catch
				// rethrows it, and the finally block logs no failure because errorMsg is still
				// empty.
				throw new SDKError(errorMsg);
			}
			if (activity == null) {
				errorMark = 2;
				errorMsg = "context is null";
				callback.onErrorResponse(new SDKError("初始化上下文对象为空!"));
				return;
			}
			if (param == null) {
				errorMark = 3;
				errorMsg = "intent is null";
				callback.onErrorResponse(new SDKError("初始化Intent对象为空!", 4096));
				return;
			}

			// Must run before the check below, which picks its required-key list from
			// sIntegrationMode.
			readIntegrationMode(param);

			// 检查参数
			if (sIntegrationMode == 1) {
				// The list is laid out in triples of extra key, a label string and a message key;
				// mode 1 requires gui_style where other modes require user_id.
				errorMsg = ParamChecker.check(param, "init",
						Arrays.asList("gui_style", "", "init.param_gui_style_empty", "channel_id", "", "init.param_channel_id_empty", "game_id",
								"", "init.param_game_id_empty", "game_sdk_ver", "游戏SDK版本名称", "init.param_game_sdk_ver_empty"));
			} else {
				errorMsg = ParamChecker.check(param, "init",
						Arrays.asList("channel_id", "", "init.param_channel_id_empty", "game_id", "", "init.param_game_id_empty", "user_id", "",
								"init.param_user_id_empty", "game_sdk_ver", "游戏SDK版本名称", "init.param_game_sdk_ver_empty"));
			}

			// A non-null result is the error message; errorMsg is then replaced with a fixed text
			// so the finally block logs that text instead.
			if (errorMsg != null) {
				DebugLog.warn(TAG, 5009, errorMsg + "");
				errorMark = 6;
				callback.onErrorResponse(new SDKError(errorMsg + "", 4096));
				errorMsg = "param is null";
				return;
			} else {
				final Bundle bundle = param.getExtras();
				// outer_debug_mode overrides SdkConfig.initialized only when present; otherwise
				// the current value is kept as the default.
				SdkConfig.initialized = bundle.getBoolean("outer_debug_mode", SdkConfig.initialized);

				// 提取参数中键值信息
				int code = ExtraProcessor.process(activity, bundle);
				// A non-zero code becomes the error message text, e.g. code 3 is reported as "3".
				if (code != 0) {
					errorMsg = code + "";
					errorMark = 5;
					callback.onErrorResponse(new SDKError(errorMsg, 4114));
					return;
				}

				// 初始化sdk设置参数
				SDKError error = SdkConfig.initSdk(activity, bundle);
				if (error != null) {
					errorMsg = "key is error";
					errorMark = 5;
					callback.onErrorResponse(error);
					return;
				} else {
					// On success initSDK returns before the callback fires, since the upgrade
					// check and plugin initialisation continue on a new thread.
					StatLog.begin("shell_logs");

					// 单开线程做升级检查
					new Thread(new Runnable() {
						@Override
						public void run() {
							startUpgradeCheck(activity, bundle, false, callback);
						}
					}).start();
				}

			}
		} catch (SDKError e) {
			// SDKError passes straight to the caller; any other exception is reported to the
			// callback with code -258.
			throw e;
		} catch (Exception e) {
			errorMark = 5;
			if (!TextUtils.isEmpty(e.getMessage())) {
				errorMsg = "" + e.getMessage();
			} else {
				errorMsg = "";
			}
			callback.onErrorResponse(new SDKError(errorMsg, -258));
			return;
		} finally {
			// Runs on every exit, early returns included: records game_id, logs an init start, and
			// then logs a failure if both a mark and a message were set.
			if (param != null) {
				SdkConfig.gameId = param.getStringExtra("game_id");
			}
			InitLog.start(ServiceMemory.getValue(activity, SdkConfig.sdkVersion));
			if (errorMark > 0 && !TextUtils.isEmpty(errorMsg)) {
				InitLog.fail(ServiceMemory.getValue(activity, SdkConfig.sdkVersion), errorMark, errorMsg);
			}
		}
	}

	/**
	 * Runs on the worker thread. With no core dispatcher, init fails and is reported; with no
	 * CheckAndDownload dispatcher, init continues without upgrading; otherwise
	 * UpgradeCheckListener handles the result.
	 */
	static void startUpgradeCheck(Activity activity, Bundle bundle, boolean jsPay, SDKCallbackListener callback) {
		if (sUpgradeCtrl == null) {
			sUpgradeCtrl = new UpgradeController(activity);
		}

		// 删除无效模块
		sUpgradeCtrl.cleanInvalidModules();

		if (DispatcherRegistry.getInstance().getCoreDispatcher() != null) {
			// 核心模块已存在，进行升级检查
			IDispatcher dispatcher = DispatcherRegistry.getInstance().getDispatcher(Commands.CheckAndDownload);
			if (dispatcher == null) {
				DebugLog.warn(TAG, 5007, "");
				StatLog.error("upgrade", "upgrade.load_module_error", SdkConfig.gameId);
				// 加载模块失败走正常流程
				initPlugin(activity, bundle, jsPay, callback);
			} else {
				DebugLog.info(TAG, "开始调用检查升级接口：CheckAndDownload");
				dispatcher.invoke(Commands.CheckAndDownload, bundle, activity, new UpgradeCheckListener(activity, bundle, jsPay, callback));
			}
		} else {
			DebugLog.warn(TAG, 5008, "");
			reportError(callback, new SDKError(""));
			InitLog.fail(ServiceMemory.getValue(activity, SdkConfig.sdkVersion), 6, "核心插件加载失败");
		}
	}

	/**
	 * 
	 * 设置debug mode<BR>
	 * 
	 * @param isDebug boolean 参数
	 */
	public static void setDebugMode(boolean isDebug) {
		SdkConfig.debugMode = isDebug;
	}

	/**
	 * 
	 * JS支付入口<BR>
	 * 
	 * @param activity Activity的context信息
	 * @param payInfo String支付信息
	 * @param intent Intent参数
	 * @param callback SDKCallbackListener参数
	 * @throws Exception 运行异常
	 */
	public static void jsPay(final Activity activity, String payInfo, Intent intent, final SDKCallbackListener callback) throws Exception {
		// Same validation order as initSDK, but a missing callback throws directly and no init
		// failure is logged for these early exits.
		ParamChecker.attach(activity);
		if (callback == null) {
			throw new SDKError("");
		} else if (activity == null) {
			callback.onErrorResponse(new SDKError("初始化上下文对象为空!"));
			return;
		} else if (intent == null) {
			callback.onErrorResponse(new SDKError("初始化Intent对象为空!", 4096));
			return;
		} else if (TextUtils.isEmpty(payInfo)) {
			callback.onErrorResponse(new SDKError("", 4096));
			return;
		} else {
			// 检查参数
			ParamChecker.parsePayInfo(payInfo, intent);

			// Read here only for later pay calls; the required-key list below is the same whatever
			// the mode.
			readIntegrationMode(intent);

			// 检查参数
			String errorMsg = ParamChecker.check(intent, "init",
					Arrays.asList("product_name", "", "pay.param_product_name_empty", "order_amount", "", "pay.param_amount_empty",
							"app_name", "", "pay.param_app_name_empty", "channel_id", "", "init.param_channel_id_empty", "game_id", "",
							"init.param_game_id_empty", "user_id", "", "init.param_user_id_empty", "game_sdk_ver", "游戏SDK版本名称",
							"init.param_game_sdk_ver_empty"));

			if (errorMsg != null) {
				DebugLog.warn(TAG, 5009, errorMsg + "");
				callback.onErrorResponse(new SDKError(errorMsg + "", 4096));
				return;
			} else {
				final Bundle bundle = intent.getExtras();
				// The raw payInfo string travels in the bundle so the dispatchers invoked later
				// receive it.
				bundle.putString("pay_info", payInfo);
				// 提取参数中键值信息
				int code = ExtraProcessor.process(activity, bundle);
				if (code != 0) {
					callback.onErrorResponse(new SDKError(code + "", 4114));
					return;
				}
				// 初始化sdk设置参数
				SDKError error = SdkConfig.initSdk(activity, bundle);
				if (error != null) {
					StatLog.error("init", "init.pay_png_error", SdkConfig.gameId);
					callback.onErrorResponse(error);
					return;
				} else {
					StatLog.begin("shell_logs");
					// Same sequence as startUpgradeCheck with jsPay fixed to true, except that a
					// missing core dispatcher is also recorded in StatLog before the failure is
					// reported.
					new Thread(new Runnable() {
						@Override
						public void run() {
							if (sUpgradeCtrl == null) {
								sUpgradeCtrl = new UpgradeController(activity);
							}

							// 删除无效模块
							sUpgradeCtrl.cleanInvalidModules();

							if (DispatcherRegistry.getInstance().getCoreDispatcher() != null) {
								// 核心模块已存在，进行升级检查
								IDispatcher dispatcher = DispatcherRegistry.getInstance().getDispatcher(Commands.CheckAndDownload);
								if (dispatcher == null) {
									DebugLog.warn(TAG, 5007, "");
									StatLog.error("upgrade", "upgrade.load_module_error", SdkConfig.gameId);
									// 加载模块失败走正常流程
									initPlugin(activity, bundle, true, callback);
								} else {
									DebugLog.info(TAG, "开始调用检查升级接口：CheckAndDownload");
									dispatcher.invoke(Commands.CheckAndDownload, bundle, activity, new UpgradeCheckListener(activity, bundle, true, callback));
								}
							} else {
								StatLog.error("init", "init.load_module_error", SdkConfig.gameId);
								DebugLog.warn(TAG, 5008, "");
								InitLog.fail(ServiceMemory.getValue(activity, SdkConfig.sdkVersion), 6, "jspay 加载核心模块失败1!");
								reportError(callback, new SDKError(""));
							}
						}
					}).start();
				}

			}
		}
	}

	/**
	 * 
	 * 启动支付<BR>
	 * 
	 * @param activity Activity的context信息
	 * @param param Intent参数
	 * @param callback SDKCallbackListener参数
	 * @throws Exception 运行异常
	 */
	public static void pay(final Activity activity, Intent param, final SDKCallbackListener callback) throws Exception {
		try {
			if (callback == null) {
				PayLog.openFail(1, "callBack is null");
				throw new SDKError("callBack is null", 4100);
			} else if (activity == null) {
				PayLog.openFail(2, "context is null");
				notifyError(new SDKError("context is null", 4101), callback);
				return;
			} else if (param == null) {
				PayLog.openFail(3, "intent is null");
				notifyError(new SDKError("intent is null", 4102), callback);
				return;
			} else if (param.getExtras() == null) {
				PayLog.openFail(4, "params is null");
				notifyError(new SDKError("params is null", 4103), callback);
				return;
			} else {
				// 检查参数
				String[] paramStrings;
				String errorMsg;
				// sIntegrationMode comes from the last initSDK or jsPay call, or stays 0 if
				// neither ran; mode 1 additionally requires game_id.
				if (sIntegrationMode == 1) {
					paramStrings = new String[] { "product_name", "", "pay.param_product_name_empty", "game_id", "", "init.param_game_id_empty",
							"order_amount", "", "pay.param_amount_empty", "app_name", "", "pay.param_app_name_empty" };
				} else {
					paramStrings = new String[] { "product_name", "", "pay.param_product_name_empty", "order_amount", "",
							"pay.param_amount_empty", "app_name", "", "pay.param_app_name_empty" };
				}
				errorMsg = ParamChecker.check(param, "pay.start", Arrays.asList(paramStrings));

				if (errorMsg != null) {
					PayLog.openFail(7, "params is invalid");
					DebugLog.warn(TAG, 5005, errorMsg + "");
					notifyError(new SDKError(errorMsg + "", 4096), callback);
					return;
				} else {
					// exitSDK returns early while SdkConfig.appContext is null, so this assignment
					// lets it stop SDKService later.
					SdkConfig.appContext = activity;
					Bundle bundle = param.getExtras();
					IDispatcher dispatcher = DispatcherRegistry.getInstance().getDispatcher(Commands.Pay);
					if (dispatcher == null) {
						PayLog.openFail(6, "plugin load error");
						DebugLog.error(TAG, 5011, "");
						notifyError(new SDKError("", 4097), callback);
						return;
					} else {
						// Result 4111 and error code 4112 are only logged as open events and not
						// forwarded; every other result or error is logged as a pay outcome and
						// passed to the caller's callback.
						dispatcher.invoke(Commands.Pay, bundle, activity, new SDKCallbackListener() {
							@Override
							public void onSuccessful(int resultState, Response response) {
								if (resultState == 4111) {
									PayLog.openSuc();
								} else {
									PayLog.paySuc(response);
									callback.onSuccessful(resultState, response);
								}
							}

							@Override
							public void onErrorResponse(SDKError error) {
								if (error != null && error.getCode() == 4112) {
									PayLog.openFail(error.getCode(), error.getMessage());
								} else {
									PayLog.payFail(error);
									callback.onErrorResponse(error);
								}
							}
						});
					}
				}
			}
		} finally {
			// PayLog.start runs on every exit, including after an open failure and when the
			// missing-callback error is thrown.
			PayLog.start();
		}
	}

	/**
	 * 
	 * 退出SDK<BR>
	 * 
	 * @param activity Activity的context信息
	 */
	public static void exitSDK(final Activity activity) {
		// Nothing to stop without an app context. When an ExitSdk dispatcher exists it is invoked
		// with null arguments first, and an exception from it skips stopping SDKService;
		// exceptions are printed, never rethrown.
		if (SdkConfig.appContext == null) {
			return;
		}
		IDispatcher exitDispatcher = DispatcherRegistry.getInstance().getDispatcher(Commands.ExitSdk);
		if (exitDispatcher != null) {
			try {
				exitDispatcher.invoke(Commands.ExitSdk, null, null, null);
				Intent intent = new Intent(SdkConfig.appContext, SDKService.class);
				SdkConfig.appContext.stopService(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			try {
				Intent intent = new Intent(SdkConfig.appContext, SDKService.class);
				SdkConfig.appContext.stopService(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/** 初始化插件 */
	private static void initPlugin(final Activity activity, final Bundle bundle, boolean jsPay, final SDKCallbackListener callback) {
		try {
			// 设置全局监听器通知SDK初始化状态
			SdkListener.getSdkListener().init(activity);
			Commands commands = Commands.InitSdk;
			if (jsPay) {
				commands = Commands.JsPay;
			}
			IDispatcher dispatcher = DispatcherRegistry.getInstance().getDispatcher(commands);
			if (dispatcher == null) {
				DebugLog.error(TAG, 5012, "获取不到初始化函数!");
				InitLog.fail(ServiceMemory.getValue(activity, SdkConfig.sdkVersion), 6, "dispatcher is null");
				reportError(callback, new SDKError("获取不到初始化函数!"));
				return;
			}
			dispatcher.invoke(commands, bundle, activity, new SDKCallbackListener() {

				@Override
				public void onSuccessful(int resultState, Response response) {// 插件初始化之后会调到这里

					// State 4113 is not forwarded and does not start SDKService, yet still records
					// init success and overwrites the value stored under sdkVersion.
					if (resultState != 4113) {
						DebugLog.info(TAG, "初始化成功，启动SDKService!");
						Intent intent = new Intent(activity, SDKService.class);
						activity.startService(intent);
						callback.onSuccessful(resultState, response);
					}
					InitLog.suc(ServiceMemory.getValue(activity, SdkConfig.sdkVersion));
					ServiceMemory.saveValue(activity, SdkConfig.sdkVersion, "");
				}

				@Override
				public void onErrorResponse(SDKError error) {
					DebugLog.error(TAG, 5013, "初始化SDK过程失败!");
					callback.onErrorResponse(error);
					// The plugin-run failure is logged with mark 8 after the caller has been
					// notified.
					InitLog.fail(ServiceMemory.getValue(activity, SdkConfig.sdkVersion), 8, "plugin run error");
				}
			});
		} catch (Exception e) {
			// Exceptions while dispatching are logged with mark 9 and reported through
			// reportError, which uses the exception's message as the error text.
			DebugLog.error(TAG, 5013, e.getMessage());
			InitLog.fail(ServiceMemory.getValue(activity, SdkConfig.sdkVersion), 9, e.getMessage());
			reportError(callback, new SDKError(e.getMessage()));
		}
	}

	/**
	 * Null-safe and swallows anything the listener throws, logging only its message, so a failing
	 * host callback cannot break pay.
	 */
	private static void notifyError(SDKError error, SDKCallbackListener callback) {
		if (callback != null) {
			try {
				callback.onErrorResponse(error);
			} catch (Throwable e) {
				DebugLog.info(TAG, e.getMessage());
			}
		}
	}

	/**
	 * Carries the init arguments across the asynchronous upgrade check so initPlugin can run with
	 * them once the check answers.
	 */
	static class UpgradeCheckListener implements SDKCallbackListener {

		private final Activity activity;
		private final Bundle bundle;
		private final boolean jsPay;
		private final SDKCallbackListener callback;

		public UpgradeCheckListener(Activity activity, Bundle bundle, boolean jsPay, SDKCallbackListener callback) {
			super();
			this.activity = activity;
			this.bundle = bundle;
			this.callback = callback;
			this.jsPay = jsPay;
		}

		@Override
		public void onSuccessful(int resultState, Response response) {
			DebugLog.info(TAG, "检查升级成功!");
			StatLog.success("upgrade", SdkConfig.gameId);

			// Result 1 is the upgrade case: invalid modules are removed, the registry is reloaded,
			// and init proceeds only if the reload produced a loaded registry with a core
			// dispatcher.
			if (resultState == 1) { // 执行升级
				// 删除无效模块
				sUpgradeCtrl.cleanInvalidModules();

				// 重新加载调度器的dispatcher
				DispatcherRegistry.reload();
				if (DispatcherRegistry.getInstance().isLoaded() && DispatcherRegistry.getInstance().getCoreDispatcher() != null) {
					initPlugin(activity, bundle, jsPay, callback);
				} else {
					// 加载模块失败
					InitLog.fail(ServiceMemory.getValue(activity, SdkConfig.sdkVersion), 6, "升级后加载核心模块失败!");
					reportError(callback, new SDKError("加载核心模块失败!"));
				}
			} else { // 未升级，走正常流程
				initPlugin(activity, bundle, jsPay, callback);
			}
		}

		/**
		 * The error itself is dropped and never reaches the caller; initialisation continues with
		 * the modules already loaded.
		 */
		@Override
		public void onErrorResponse(SDKError error) {
			// 升级检查失败时继续初始化插件
			initPlugin(activity, bundle, jsPay, callback);
		}

	}

}

/*
 * Runs one WebMethodHandler request on a background thread through AsyncTask, optionally behind a
 * ProgressDialog, and hands the result to a WebTask callback on the UI thread. onPreExecute shows
 * the dialog when enabled and the context is an Activity. doInBackground reads the request map,
 * picks GET, form POST or string POST, and flattens the ResultObject into a map that onPostExecute
 * uses to dismiss the dialog and call webTask.doTask. The short constructor takes its settings
 * from APPConfig, the long one from its arguments. If the dialog cancels the task, AsyncTask skips
 * onPostExecute, so doTask is not called.
 */
package com.elralix.android.e7appsdk.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;

import com.elralix.android.e7appsdk.utils.others.APPConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 网络访问使用的子线程类，预设了显示等待框，而且提供了在loading对话框取消时，是否取消网络请求的功能。
 */
public class WebTaskHandler extends
		AsyncTask<Map<String, Object>, Integer, Map<String, Object>> {
	private static final String TAG = "WebTaskHandler";

	private Context context;
	/**
	 * True sends the request as POST in doInBackground, false as GET.
	 */
	private boolean isByPost;
	private boolean isLoadingDialogShow;
	/**
	 * When non-null this name takes precedence over loadingTipsID for the dialog text.
	 */
	private String loadingTipsResName;
	/**
	 * Created in onPreExecute only, and cleared again in onPostExecute after dismissal.
	 */
	private ProgressDialog loadingDialog;
	private boolean isLoadingDialogCancelable;
	private boolean isTaskCancelWhenDialogCancel;
	private int loadingTipsID;
	/**
	 * May be null, in which case the result is dropped.
	 */
	private WebTask webTask;

	/**
	 * 以默认方式展示等待框并请求网络，默认方式见APPConfig中相关配置
	 */
	public WebTaskHandler(Context context, WebTask webTask) {
		isByPost = APPConfig.getWebAccessMethodInDefaultState();
		isLoadingDialogShow = APPConfig.isLoadingTipsShouldShowInDefaultState();
		loadingTipsResName = APPConfig.getDefaultLoadingTipsResName();
		loadingDialog = null;
		isLoadingDialogCancelable = APPConfig.isLoadingDialogCancelable();
		isTaskCancelWhenDialogCancel = APPConfig
				.isExecuteCancelWhenLoadingDialogCanceled();
		// With this constructor loadingTipsID is used only if APPConfig's default resource name is
		// null.
		loadingTipsID = -1;
		this.context = context;
		this.webTask = webTask;
	}

	/**
	 * 可设定请求方式及等待框各种方式
	 * 
	 * @param isByPost
	 *            请求方式为post
	 * @param isLoadingDialogShow
	 *            是否显示等待loading框
	 * @param loadingTipsResName
	 *            loading框显示文字(R.string.string_name对应String资源)
	 *            ，当loadingTipsResName为null时，可以用loadingTipsID来指定等待文字
	 * @param loadingTipsID
	 *            R.string.xxx对应的资源id，当loadingTipsResName为null时才生效
	 * @param isLoadingDialogCancelable
	 *            loading对话框是否可以取消（点击返回键取消）
	 * @param isTaskCancelWhenDialogCancel
	 *            loading对话框取消时是否停止网络请求
	 */
	public WebTaskHandler(Context context, WebTask webTask, boolean isByPost,
			boolean isLoadingDialogShow, String loadingTipsResName,
			int loadingTipsID, boolean isLoadingDialogCancelable,
			boolean isTaskCancelWhenDialogCancel) {
		// Reads nothing from APPConfig; every option comes from the arguments.
		super();
		this.context = context;
		this.webTask = webTask;
		this.isByPost = isByPost;
		this.isLoadingDialogShow = isLoadingDialogShow;
		this.isLoadingDialogCancelable = isLoadingDialogCancelable;
		this.loadingTipsResName = loadingTipsResName;
		this.isTaskCancelWhenDialogCancel = isTaskCancelWhenDialogCancel;
		this.loadingTipsID = loadingTipsID;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		E7Log.v(
				TAG,
				"task信息：[post方式请求:" + isByPost + ",是否展示loading:"
						+ this.isLoadingDialogShow + ",loading是否可以取消："
						+ this.isLoadingDialogCancelable + ",loading取消之后是否停止execute："
						+ this.isTaskCancelWhenDialogCancel + ",loadingTipsResName:"
						+ this.loadingTipsResName + "]");
		// A ProgressDialog needs an Activity context; with any other Context the request runs with
		// no dialog.
		if (isLoadingDialogShow && context instanceof Activity) {
			loadingDialog = new ProgressDialog(context);

			// The name is resolved to a string id at runtime through IdentifierGetter; otherwise
			// loadingTipsID is used as the id directly.
			String tipsText = loadingTipsResName != null ? ResourceHandler
					.getString(context, IdentifierGetter.getStringIdentifier(
							context, loadingTipsResName)) : ResourceHandler
					.getString(context, loadingTipsID);
			// Touches outside never cancel; the back key cancels only when
			// isLoadingDialogCancelable is set.
			loadingDialog.setCanceledOnTouchOutside(false);
			loadingDialog.setCancelable(isLoadingDialogCancelable);
			loadingDialog.setMessage(tipsText);

			if (isTaskCancelWhenDialogCancel) {
				loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

					@Override
					public void onCancel(DialogInterface dialog) {
						// cancel(true) may interrupt the background thread; whatever the request
						// returns, onPostExecute is then skipped.
						cancel(true);
					}
				});
			}

			loadingDialog.show();
		}
	}

	/**
	 * 子线程中执行网络请求 params[0]的map中存有访问网络所需的参数 url：请求路径（必需） keys：键值队的键数组
	 * values:键值对的值数组，注意，键和值的数组长度必须相同 value：字符串流形式的请求参数
	 * type：post请求参数的类型，0为字符串流，1为键值对
	 */
	@SuppressWarnings("unchecked")
	@Override
	protected Map<String, Object> doInBackground(Map<String, Object>... params) {
		// Only the first map is read; any further maps are ignored.
		Map<String, Object> kw = params[0];
		String url = (String) kw.get("url");
		String[] keys = (String[]) kw.get("keys");
		String[] values = (String[]) kw.get("values");
		String value = (String) kw.get("value");
		// type is read only in POST mode, so a GET map may leave it out.
		Integer type = (Integer) kw.get("type");

		WebMethodHandler.ResultObject o = null;
		if (isByPost) {
			// In POST mode type must be present and be 0 (value sent as the raw body) or 1 (keys
			// and values sent as a form), because o is read below without a check.
			if (type == 0) {
				o = WebMethodHandler.accessWebByPost(context, url, value);

			}
			if (type == 1) {
				o = WebMethodHandler.accessWebByPost(context, url, keys, values);
			}
		} else {
			o = WebMethodHandler.accessWebByGet(context, url, keys, values);
		}

		int status = o.getStatus();
		String data = o.getData();
		String msg = o.getErrorMsg();

		// The ResultObject is flattened into the keys status, data and msg.
		Map<String, Object> results = new HashMap<String, Object>();
		results.put("status", status);
		// On ERROR the data key is left out, so a reader's get returns null.
		if (data != null) {
			results.put("data", data);
		}
		results.put("msg", msg);

		return results;
	}

	/**
	 * 网络请求得到返回结果之后执行
	 * 
	 * @param result
	 *            返回结果的集合，请求状态status（OK,ERROR），返回数据data（字符串），错误信息msg
	 */
	@Override
	protected void onPostExecute(Map<String, Object> result) {
		super.onPostExecute(result);
		// Dismissed only if it was created and is still showing.
		if (isLoadingDialogShow && loadingDialog != null
				&& loadingDialog.isShowing()) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}

		// status is not passed on; doTask gets only data, which is null on ERROR, and msg, which
		// is null on OK.
		String data = (String) result.get("data");
		String msg = (String) result.get("msg");
		if (webTask != null) {
			webTask.doTask(data, msg);
		}

	}

}

package com.galrovel.android.sdk.share.utils;

/**
 * Called on the background request thread, not the caller's thread.
 */
public interface IHttpHelperListener {

	/**
	 * <p>服务器有返回结果时，会回调该方法
	 * <p>返回结果状态码是200
	 * <p>Callback with data byte array when request complete
	 */
	public void onSuccess(byte[] data);

	/**
	 * <p>服务器返回结果时，如果返回状态码不是200，或者获取数据失败<p/>
	 * <p>Callback when request need to fail.
	 */
	public void onFail(byte[] data);

}

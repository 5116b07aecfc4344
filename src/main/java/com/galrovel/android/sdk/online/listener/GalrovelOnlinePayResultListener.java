package com.galrovel.android.sdk.online.listener;

import com.galrovel.android.sdk.online.bean.ResultCode;

/**
 * @Description 支付结果回调
 */

public interface GalrovelOnlinePayResultListener {

	/**
	 * 支付成功
	 * 
	 * @param orderId
	 *            支付订单号
	 * @param productId
	 *            产品信息id
	 * @param amounts
	 *            金额
	 */
	void onPaySuccess(String orderId, String productId, String amounts);

	/**
	 * 支付失败
	 * 
	 * @param orderId
	 *            订单号
	 * @param errorCode
	 *            错误码
	 * @param errorMsg
	 *            错误信息
	 */
	void onPayFailed(String orderId, String productId, String amounts, ResultCode errorCode, String errorMsg);
}

package com.galrovel.android.sdk.online.adapter.uc;

import com.galrovel.android.sdk.online.bean.GalrovelBaseOrder;

/**
 * An order paid through UC: the game's order id, the product, how many, and the amount in yuan.
 * doPay gives no notify url, so UC notifies the one configured for the game.
 */
public class UCOrder extends GalrovelBaseOrder {
	private final String orderId;
	private final String productName;
	private final String productNumber;
	/**
	 * The amount in yuan as a float: 600 fen gives 6.0. A float cannot hold every two-digit
	 * fraction exactly, so 0.1 yuan is stored approximately.
	 */
	private final float amount;
	/**
	 * Never set in this class, so getNotifyUrl returns null for every order this constructor
	 * builds.
	 */
	private String notifyUrl;

	public UCOrder(String orderId, String productName, String productNumber, float amount) {
		this.orderId = orderId;
		this.productName = productName;
		this.productNumber = productNumber;
		this.amount = amount;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getProductName() {
		return productName;
	}

	public String getProductNumber() {
		return productNumber;
	}

	public float getAmount() {
		return amount;
	}

	public String getNotifyUrl() {
		return notifyUrl;
	}
}

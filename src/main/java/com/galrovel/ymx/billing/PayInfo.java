/*
 * Holds one purchasable item as five fields set by the constructor. Each field has a getter and a
 * setter, so a row can still be changed after it has been added to a list.
 */
package com.galrovel.ymx.billing;

public class PayInfo {
	private String _billingCode;
	private String _name;
	/**
	 * Every row in the channel classes passes an empty string here.
	 */
	private String _type;
	/**
	 * Holds whole fen. A float stores integers exactly up to 16777216, so the largest price used,
	 * 32800, has no rounding.
	 */
	private float _price;// 分
	private String _productId;

	public PayInfo(String billingCode, String name, String type, float price, String productId) {
		_billingCode = billingCode;
		_name = name;
		_type = type;
		_price = price;
		_productId = productId;
	}

	public String get_productId() {
		return _productId;
	}

	public void set_productId(String productId) {
		_productId = productId;
	}

	public String get_billingCode() {
		return _billingCode;
	}

	public void set_billingCode(String billingCode) {
		_billingCode = billingCode;
	}

	public String get_name() {
		return _name;
	}

	public void set_name(String name) {
		_name = name;
	}

	public String get_type() {
		return _type;
	}

	public void set_type(String type) {
		_type = type;
	}

	public float get_price() {
		return _price;
	}

	public void set_price(float price) {
		_price = price;
	}

}

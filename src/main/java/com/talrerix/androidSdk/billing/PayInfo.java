/*
 * Mutable record for one billing entry. The constructor sets product id, billing code, name, type
 * and price. Description, amount and the attached object stay null or 0 until their setters are
 * called. BillingManager fills it from JSON.
 */
package com.talrerix.androidSdk.billing;

public class PayInfo {    
    private String _productId ;
    private String _billingCode;
    private String _name;
    private String _type;
    /**
     * Kept as a float, although BillingManager passes an int parsed from JSON.
     */
    private float _price;
    private String _desc;    
    /**
     * The constructor does not set this, so it stays 0 until set_amount is called.
     */
    private int _amount;
    /**
     * Untyped slot, so callers must cast whatever they stored.
     */
    private Object _object;

    public PayInfo(String billingCode, String name, String type,  float price,String prodId) {
        _billingCode = billingCode;
        _name = name;
        _type = type;
        _price = price;
        _productId = prodId;
    }


	public Object get_Object() {
		return _object;
	}
	public void set_Object(Object _object) {
		this._object = _object;
	}

	public String get_productId() {
		return _productId;
	}
	public void set_productId(String _productId) {
		this._productId = _productId;
	}

	public String get_billingCode() {
		return _billingCode;
	}
	public void set_billingCode(String _billingCode) {
		this._billingCode = _billingCode;
	}

	public String get_name() {
		return _name;
	}
	public void set_name(String _name) {
		this._name = _name;
	}

	public String get_type() {
		return _type;
	}
	public void set_type(String _type) {
		this._type = _type;
	}

	public float get_price() {
		return _price;
	}
	public void set_price(float _price) {
		this._price = _price;
	}


	public void set_desc(String _desc) {
		this._desc = _desc;
	}


	public String get_desc() {
		return _desc;
	}


	public void set_amount(int _amount) {
		this._amount = _amount;
	}


	public int get_amount() {
		return _amount;
	} 
}

/*
 * Bundles a string argument and a callback for the plugin manager. The int type starts at 0, and
 * DbAndroid.pay stores its count there.
 */
package com.talrerix.androidSdk.billing;

import com.talrerix.androidSdk.core.IDbAndroidCallback;

public class ParameInfo {
    private String _productId;
    private IDbAndroidCallback _callback;
    private int _type; 
    /*参数包*/
    public ParameInfo(String productId,IDbAndroidCallback callback) {
        _productId = productId;
        _callback = callback;
        _type = 0;
    }
    public String GetParmeStr() {
        return _productId;
    }
    public IDbAndroidCallback GetCallback() {
        return _callback;
    }
	public int get_type() {
		return _type;
	}
	public void set_type(int _type) {
		this._type = _type;
	}
}

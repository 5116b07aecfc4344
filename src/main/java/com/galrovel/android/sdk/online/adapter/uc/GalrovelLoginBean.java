package com.galrovel.android.sdk.online.adapter.uc;

import com.galrovel.android.sdk.online.bean.GalrovelBaseLoginBean;

/**
 * The user signed in through UC: the passport server's token and uid.
 */
public class GalrovelLoginBean extends GalrovelBaseLoginBean {
	private final String galrovelToken;
	private final String loginUid;

	/**
	 * Both values are kept as given, and nothing here checks them for null or empty.
	 */
	public GalrovelLoginBean(String galrovelToken, String loginUid) {
		this.galrovelToken = galrovelToken;
		this.loginUid = loginUid;
	}

	public String getGalrovelToken() {
		return galrovelToken;
	}

	public String getLoginUid() {
		return loginUid;
	}
}

/*
 * Passes the launching intent, and each later one, to GalrovelShareWXEntry with itself as the
 * event handler, so WeChat's requests and responses come back to onReq and onResp. Both callbacks
 * finish the activity, and onResp hands the response on first.
 */
package com.galrovel.bombercn.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.galrovel.android.sdk.share.wechat.GalrovelShareWXEntry;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * The activity the WeChat app answers to; it hands each answer on to GalrovelShareWXEntry.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GalrovelShareWXEntry.onCreate(this, getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes getIntent return the newest intent after a relaunch instead of the first
		// one.
		setIntent(intent);
		GalrovelShareWXEntry.onNewIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		finish();
	}

	@Override
	public void onResp(BaseResp resp) {
		GalrovelShareWXEntry.onResp(resp, this);
		finish();
	}
}

/*
 * Runs a QR scanner screen: the preview surface and finder overlay from the layout are handed to a
 * QRCodeHolder, which follows this activity's lifecycle and calls back into handleDecode. A
 * decoded string is reduced by QRCodeUtil.getZuidByString, stripped of a leading "z", and passed
 * to the static GalrovelShareSDK.captureCallback, while pressing back reports onCancel instead.
 * That callback must be set before the screen opens. If it is not, no outcome is reported, though
 * the screen still closes.
 */
package com.galrovel.sharesdk;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.SurfaceView;

import com.galrovel.android.sdk.share.GalrovelShareSDK;
import com.galrovel.android.sdk.share.qrcode.QRCodeHolder;
import com.galrovel.android.sdk.share.qrcode.QRCodeResultCallBack;
import com.galrovel.android.sdk.share.qrcode.QRCodeUtil;
import com.galrovel.android.sdk.share.qrcode.view.ViewFinderView;
import com.galrovel.android.sdk.share.utils.IdentifierGetter;
import com.galrovel.android.sdk.share.utils.LogUtils;

/**
 * Scanner screen that reports a decoded QR result to GalrovelShareSDK.captureCallback and then closes
 * itself.
 */
public class CaptureActivity extends FragmentActivity implements QRCodeResultCallBack {
	private String TAG = "CaptureActivity";
	private ViewFinderView finderView;
	private SurfaceView surfaceView;
	private QRCodeHolder qrCodeHolder;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Layout and view ids are looked up by resource name at runtime, so these names must match
		// the resources exactly.
		setContentView(IdentifierGetter.getLayoutIndentifier(this, "activity_capture"));

		finderView = (ViewFinderView) findViewById(IdentifierGetter.getIDIndentifier(this, "capture_finderview"));
		surfaceView = (SurfaceView) findViewById(IdentifierGetter.getIDIndentifier(this, "capture_view"));
		// The activity is passed twice: once as the context and once as the QRCodeResultCallBack
		// that receives handleDecode.
		qrCodeHolder = new QRCodeHolder(this, this);
		qrCodeHolder.onCreate(surfaceView, finderView);
	}

	@Override
	public void handleDecode(String result, Bitmap bitmap) {
		Log.i(TAG, "handleDecode:" + result);
		if (GalrovelShareSDK.captureCallback != null) {
			String str = QRCodeUtil.getZuidByString(result);
			// For example "z1024" is reported as "1024", and text without the prefix is passed on
			// unchanged.
			if (str.startsWith("z")) {
				LogUtils.i(TAG, "--zuid 存在 str:" + str);
				str = str.substring(1);
			} else {
				LogUtils.i(TAG, "--zuid 不存在 str:" + str);
			}
			GalrovelShareSDK.captureCallback.onSuccess(str);
		}
		// Closes even when no callback is set.
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		qrCodeHolder.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		qrCodeHolder.onPause();
	}

	@Override
	public void onBackPressed() {
        if (GalrovelShareSDK.captureCallback != null) 
        	GalrovelShareSDK.captureCallback.onCancel();		
		super.onBackPressed();
		finish();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		qrCodeHolder.onDestroy();
	}
}

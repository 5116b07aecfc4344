/*
 * The host activity drives the scanner: onCreate hooks the surface, onResume and surfaceCreated
 * each try to open the camera, and onPause releases it. The camera opens through whichever of the
 * two comes when the surface is ready and no camera is open. Preview frames arrive through the
 * camera callback, and a volatile flag lets only one frame at a time reach the single decoder
 * thread. A frame without a code clears the flag so the next frame is tried; a decoded frame
 * leaves it set, so no later frame is decoded.
 */
package com.galrovel.android.sdk.share.qrcode;

import android.app.Activity;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.galrovel.android.sdk.share.qrcode.view.ViewFinderView;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows the camera preview on the scanner's surface and decodes its frames with zxing, one at a
 * time off the UI thread, until one holds a QR code; that result goes to the callback on the UI
 * thread.
 */
public class QRCodeHolder implements SurfaceHolder.Callback, Camera.PreviewCallback {
	private static final String TAG = "QRCodeHolder";
	private Activity activity;
	private QRCodeResultCallBack callBack;
	private SurfaceView surfaceView;
	private Camera camera;
	private boolean hasSurface;
	/**
	 * Volatile because the camera callback sets it and the decoder thread clears it.
	 */
	private volatile boolean decoding;
	private final ExecutorService decoder = Executors.newSingleThreadExecutor();

	public QRCodeHolder(Activity activity, QRCodeResultCallBack callBack) {
		this.activity = activity;
		this.callBack = callBack;
	}

	public void onCreate(SurfaceView surfaceView, ViewFinderView finderView) {
		this.surfaceView = surfaceView;
		surfaceView.getHolder().addCallback(this);
	}

	public void onResume() {
		if (hasSurface) {
			// On first start the surface is not ready yet, so surfaceCreated opens the camera
			// instead.
			openCamera(surfaceView.getHolder());
		}
	}

	public void onPause() {
		if (camera != null) {
			// The preview callback is cleared before release, so no frame is delivered for a
			// released camera.
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	public void onDestroy() {
		surfaceView.getHolder().removeCallback(this);
		// shutdownNow interrupts a running decode and drops queued ones; the holder cannot decode
		// after this.
		decoder.shutdownNow();
	}

	private void openCamera(SurfaceHolder holder) {
		// Stops a second open when both onResume and surfaceCreated reach here.
		if (camera != null) {
			return;
		}
		try {
			camera = Camera.open();
			camera.setPreviewDisplay(holder);
			camera.setPreviewCallback(this);
			camera.startPreview();
		} catch (Exception e) {
			Log.i(TAG, "--camera open fail:" + e.getMessage());
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (!hasSurface) {
			hasSurface = true;
			openCamera(holder);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Cleared so that onResume waits for the next surfaceCreated instead of opening on a
		// destroyed surface.
		hasSurface = false;
	}

	@Override
	public void onPreviewFrame(final byte[] data, Camera camera) {
		if (decoding) {
			return;
		}
		// Set before queueing, so frames that arrive while this one decodes are skipped, not
		// queued.
		decoding = true;
		final Camera.Size size = camera.getParameters().getPreviewSize();
		decoder.execute(new Runnable() {

			@Override
			public void run() {
				// Reads the frame as planar YUV whose first width*height bytes are luminance; for
				// a 640x480 preview that is the first 307200 bytes, over the whole frame,
				// unreversed.
				PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0,
						size.width, size.height, false);
				final Result result = QRCodeUtil.decode(source);
				if (result == null) {
					decoding = false;
					return;
				}
				// The thumbnail is a reduced grey rendering of the frame, sent to the callback
				// with the decoded text.
				final Bitmap bitmap = Bitmap.createBitmap(source.renderThumbnail(), source.getThumbnailWidth(),
						source.getThumbnailHeight(), Bitmap.Config.ARGB_8888);
				activity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						callBack.handleDecode(result.getText(), bitmap);
					}
				});
			}
		});
	}
}

package com.galrovel.android.sdk.share.qrcode;

import android.graphics.Bitmap;
import android.os.Environment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.EncodeHintType;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

public class QRCodeUtil {
	private static final int QR_SIZE = 400;

	/**
	 * Draws the QR code of the share link and saves it as a PNG; returns its path, or null when
	 * that fails.
	 */
	public static String creatUserQRCode(String shareLink) {
		try {
			Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
			hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
			// Keeps the white border around the code one module wide.
			hints.put(EncodeHintType.MARGIN, 1);
			BitMatrix matrix = new QRCodeWriter().encode(shareLink, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE, hints);
			// Read back from the matrix, which can be larger than QR_SIZE when the code needs more
			// modules.
			int width = matrix.getWidth();
			int height = matrix.getHeight();
			int[] pixels = new int[width * height];
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					// Row-major, index y * width + x, as createBitmap expects. Dark modules are
					// opaque black and the rest opaque white.
					pixels[y * width + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
				}
			}
			Bitmap bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
			File file = new File(Environment.getExternalStorageDirectory(), "galrovel/userQRCode.png");
			// The mkdirs result is ignored. If the directory cannot be made, opening the stream
			// throws and the method returns null.
			file.getParentFile().mkdirs();
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			return file.getAbsolutePath();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * The last path segment of a share link: "z" and the user's id, or the share uid for a user
	 * without one.
	 */
	public static String getZuidByString(String result) {
		// With no slash, lastIndexOf gives -1 and the whole string comes back. A trailing slash
		// gives an empty string.
		return result.substring(result.lastIndexOf('/') + 1);
	}

	/**
	 * Reads a QR code from a camera preview frame (NV21, its grey plane first); null when there
	 * is none.
	 */
	static Result decode(PlanarYUVLuminanceSource source) {
		try {
			// Any decode exception becomes null: no code found, a checksum error or a format
			// error.
			return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)));
		} catch (Exception e) {
			return null;
		}
	}
}

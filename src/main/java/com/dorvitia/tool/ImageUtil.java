/*
 * Static bitmap helpers: loading from assets, scaling with a Matrix, overlaying a watermark,
 * cropping, recycling, and drawing an integer from a strip of digit glyphs. Each scaler passes the
 * whole source through Bitmap.createBitmap with filtering on.
 */
package com.dorvitia.tool;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.io.IOException;
import java.io.InputStream;

public class ImageUtil {

	/**
	 * Converts a target size into per-axis factors. For example, 400x300 to 800x600 gives 2.0 and
	 * 2.0, and unequal factors distort the image.
	 */
	public static Bitmap imgMatix(Bitmap bitmap, float width, float height) {
		int wid = bitmap.getWidth();
		int hei = bitmap.getHeight();
		float scaleWidth = width / wid;
		float scaleHeight = height / hei;
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		return Bitmap.createBitmap(bitmap, 0, 0, wid, hei, matrix,
				true);
	}

	/**
	 * Per-axis factors are used as given; the result is the same as imgMatixScale.
	 */
	public static Bitmap imgMatixBili(Bitmap bitmap, float scaleWidth, float scaleHeight) {
		int wid = bitmap.getWidth();
		int hei = bitmap.getHeight();
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		return Bitmap.createBitmap(bitmap, 0, 0, wid, hei, matrix,
				true);
	}
	/**
	 * One factor for both axes keeps the aspect ratio; a 300x200 image at 0.5 becomes 150x100.
	 */
	public static Bitmap imgMatixBili(Bitmap bitmap, float scale) {
		int wid = bitmap.getWidth();
		int hei = bitmap.getHeight();
		Matrix matrix = new Matrix();
		matrix.postScale(scale, scale);
		return Bitmap.createBitmap(bitmap, 0, 0, wid, hei, matrix,
				true);
	}

	public static Bitmap imgMatixScale(Bitmap bitmap, float scaleWidth,
			float scaleHeight) {
		int wid = bitmap.getWidth();
		int hei = bitmap.getHeight();
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		return Bitmap.createBitmap(bitmap, 0, 0, wid, hei, matrix,
				true);
	}

	public static Bitmap createBitmap(Bitmap src, Bitmap watermark) {

		Bitmap newb = null;
		// A null source yields null. A null watermark is not checked and is passed straight to
		// drawBitmap.
		if (src == null) {
			return null;
		} else {
			int w = src.getWidth();
			int h = src.getHeight();
			// 创建一个新的和SRC长度宽度一样的位图
			newb = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			Canvas cv = new Canvas(newb);
			// 在 0，0坐标开始画入src
			cv.drawBitmap(src, 0, 0, null);
			// 在 0，0坐标画入水印
			cv.drawBitmap(watermark, 0, 0, null);
			// 保存
			cv.save(Canvas.ALL_SAVE_FLAG);
			// 恢复
			cv.restore();
		}

		return newb;
	}

	public static Bitmap drawPartBitmap(Bitmap bitmap, int x, int y, int w, int h) {
		// The region must lie inside the bitmap, or Bitmap.createBitmap throws
		// IllegalArgumentException.
		return Bitmap.createBitmap(bitmap, x, y, w, h);
	}

	/**
	 * Expects a strip of ten equal-width glyphs, 0 to 9, left to right. Digit d is cut from x =
	 * width*d/10 and drawn at the i-th slot. For 42 with 20 px slices, glyph 4 is drawn at x and
	 * glyph 2 at x+20. A leading '-' matches no digit, so its slot stays empty.
	 */
	public static void splitNum(Bitmap bitmap, int num, int x, int y,
			Canvas canvas) {
		String number = String.valueOf(num);
		for (int i = 0; i < number.length(); i++) {
			String index = number.substring(i, i + 1);
			for (int j = 0; j < 10; j++) {
				if (index.equals(String.valueOf(j))) {
					Bitmap spBitmap = Bitmap.createBitmap(bitmap, bitmap
							.getWidth()
							* j / 10, 0, bitmap.getWidth() / 10,
							bitmap.getHeight());
					canvas.drawBitmap(spBitmap, spBitmap.getWidth() * i + x, y,
							new Paint());
				}
			}
		}
	}

	public static void OnReleaseImage(Bitmap m_bitmap) {

		if (m_bitmap != null) {
			// Null is ignored, and the recycled bitmap must not be drawn afterwards.
			m_bitmap.recycle();
		}
	}

	/**
	 * The name is a path relative to the assets root. If the asset cannot be opened, the
	 * IOException is printed and null is returned.
	 */
	public static Bitmap getImageFromAssetsFile(Context context, String name) {
		Bitmap image = null;
		AssetManager am = context.getResources().getAssets();
		try {
			InputStream is = am.open(name);

			image = BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return image;
	}

}

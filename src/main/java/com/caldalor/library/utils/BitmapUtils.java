/*
 * Decodes images from a file path or content URI into bitmaps of bounded size, and writes a bitmap
 * out as a JPEG. Decoding runs in two passes: a bounds-only pass reads the pixel size, a sample
 * size is derived from it, then a second stream is opened and decoded at that size.
 * loadScaledBitmapFromPath feeds decodeSampledBitmap, while loadCompressedBitmap passes its result
 * through compressBitmapToLimit, which re-encodes as JPEG at falling quality until the data is
 * about 100 KB. Failures are logged and come back as null results or thrown exceptions, depending
 * on the method.
 */
package com.caldalor.library.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils {

	/**
	 * Wraps the path in a file URI so it can be opened through the content resolver in
	 * decodeSampledBitmap; if the file cannot be opened, the exception is only logged and null is
	 * returned.
	 */
	public static Bitmap loadScaledBitmapFromPath(Activity activity, String path) {
		float DISPLAY_HEIGHT = activity.getResources().getDisplayMetrics().heightPixels;
		float DISPLAY_WIDTH = activity.getResources().getDisplayMetrics().widthPixels;
		Bitmap bmp = null;
		try {
			File f = new File(path);
			Uri uri = Uri.fromFile(f);
			int maxSize = 640;
			if (DISPLAY_WIDTH > maxSize) {
				// Scales the screen height by the same factor that brings its width down to 640:
				// for a 1080 x 1920 screen the ratio is about 0.593 and the target height about
				// 1138.
				float ratio = maxSize / DISPLAY_WIDTH;
				float targetHeight = DISPLAY_HEIGHT * ratio;
				bmp = decodeSampledBitmap(activity, uri, maxSize, targetHeight);
			} else {
				bmp = decodeSampledBitmap(activity, uri, (int) DISPLAY_WIDTH, (int) DISPLAY_HEIGHT);
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		return bmp;
	}

	/**
	 * Throws FileNotFoundException if the URI cannot be opened for either pass, and returns null
	 * if the data does not decode as an image.
	 */
	public static Bitmap decodeSampledBitmap(Activity activity , Uri uri, float maxWidth, float maxHeight)
			throws FileNotFoundException {
		// First decode with inJustDecodeBounds=true to check dimensions
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// The bounds pass reads through this stream, which is why a fresh stream is opened for the
		// pixel decode below.
		InputStream boundsStream = activity.getContentResolver().openInputStream(uri);
		BitmapFactory.decodeStream(boundsStream, null, options);
		closeQuietly(boundsStream);
		// Without this reset the second decode would again fill only outWidth and outHeight and
		// return no bitmap.
		options.inJustDecodeBounds = false;

		// Calculate inSampleSize; the height limit follows the image's own aspect ratio
		float boundBoxInDp = 640f;
		float pWidth = options.outWidth;
		float pHeight = options.outHeight;
		// This is the height the image would have if its width were scaled to 640: a 1200 x 1600
		// image gives 640 / 1200 * 1600 ≈ 853.3.
		float scaleHeight = boundBoxInDp / pWidth * pHeight;
		int sampleRatio = 1;
		// A landscape image wider than 640 is sampled by its width over 640, truncated: 2000 x
		// 1000 gives 3.125, so 3.
		if (pWidth > pHeight && pWidth > boundBoxInDp) {
			sampleRatio = (int) (options.outWidth / boundBoxInDp);
		} else if (pWidth < pHeight && pHeight > scaleHeight) {
			// In the portrait case pHeight > scaleHeight holds only when the width exceeds 640,
			// and the quotient equals width / 640, truncated and then raised by one: 1200 x 1600
			// gives 1.875, so 1, then 2. Square images and images inside the box keep 1.
			sampleRatio = (int) (options.outHeight / scaleHeight);
			sampleRatio++;
		}
		if (sampleRatio <= 0) {
			sampleRatio = 1;
		}
		options.inSampleSize = sampleRatio;

		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		options.inPurgeable = true;
		options.inInputShareable = true;

		InputStream is = activity.getContentResolver().openInputStream(uri);
		try {
			return BitmapFactory.decodeStream(is, null, options);
		} finally {
			closeQuietly(is);
		}
	}

	/**
	 * Tolerates a null stream and only logs an IOException, so callers can close after a decode
	 * without another try block.
	 */
	private static void closeQuietly(InputStream is) {
		if (is == null) {
			return;
		}
		try {
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes the bitmap as a quality-100 JPEG into a fixed folder under external storage and
	 * returns the full path; an existing file of the same name is overwritten.
	 */
	public static String saveBitmapToTempFile(Bitmap bmp, String filename) {
		String path = Environment.getExternalStorageDirectory().getPath() + "/bpm/tempUploadPic";
		File dirFile = new File(path);
		if (!dirFile.exists()) {
			// mkdirs also creates missing parent folders; if the folder still cannot be made,
			// opening the stream below throws and the catch block handles it.
			dirFile.mkdirs();
		}
		String wholePath = null;
		try {
			wholePath = path + "/" + filename;
			FileOutputStream out = new FileOutputStream(wholePath);
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
			new File(wholePath).delete();
		}
		// A failed write leaves no file at the path, so an upload of it fails instead of sending a
		// partial picture.
		return wholePath.trim();
	}


	/**
	 *
	 * @param activity 上下文
	 * @param uri 文件路径
	 * @return
	 * @throws FileNotFoundException
	 * @throws IOException
	 */
	public static Bitmap loadCompressedBitmap(Activity activity, Uri uri) throws FileNotFoundException, IOException {
		// The first pass only reads the header into opts; the stream is closed and reopened
		// because decoding consumes it.
		InputStream is = activity.getContentResolver().openInputStream(uri);
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		opts.inDither = true;
		opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
		BitmapFactory.decodeStream(is, null, opts);
		is.close();

		int width = opts.outWidth;
		int height = opts.outHeight;
		// outWidth and outHeight stay -1 when the header cannot be decoded, so non-image data
		// returns null before any pixel decode.
		if (width == -1 || height == -1) {
			return null;
		}

		float w = 480f; // 最大宽度
		float h = 800f; // 最大高度
		// 简单的缩放算法，如果图片的宽度或者高度大于所设定的最大宽度和高度的话，同比例将图片缩小。
		int outH = height;
		int outW = width;
		int inSampleSize = 1;
		// Sample size compares the long side with a 480 x 800 limit, truncated: 1920 x 1080 gives
		// 1920 / 480 = 4, and 1080 x 1920 gives 1920 / 800 = 2.4, so 2.
		if (outW > outH && outW > w) {
			inSampleSize = (int) (outW / w);
		} else if (outW <= outH && outH > h) {
			inSampleSize = (int) (outH / h);
		}
		if (inSampleSize <= 0) {
			inSampleSize = 1;
		}
		// A new Options object drops inJustDecodeBounds, so this decode returns pixels.
		opts = new BitmapFactory.Options();
		opts.inSampleSize = inSampleSize;

		opts.inDither = true;
		opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
		is = activity.getContentResolver().openInputStream(uri);
		Bitmap bitmap = BitmapFactory.decodeStream(is, null, opts);
		is.close();

		bitmap = compressBitmapToLimit(bitmap);

		return bitmap;
	}

	/**
	 * 将压缩过后的图片限制在自定义的大小之下
	 * @param bitmap
	 * @return
	 */
	public static Bitmap compressBitmapToLimit(Bitmap bitmap){
		//最后将bitmap压缩为足够小
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		int options = 100;
		int BITMAP_SIZE = 100;
		// Integer division by 1024 keeps the loop going only while the data is at least 103,424
		// bytes. Quality steps through 100, 90, … 0; after the quality-0 pass options is -10 and
		// the loop stops whatever the size.
		while (out.toByteArray().length / 1024 > BITMAP_SIZE && options >= 0) {
			// 重置out即清空out
			out.reset();
			// 每次都减少10
			bitmap.compress(Bitmap.CompressFormat.JPEG, options, out);
			options -= 10;
		}
		ByteArrayInputStream isBm = new ByteArrayInputStream(out.toByteArray());
		// Decoding the final bytes gives a new bitmap of the same dimensions that carries the
		// lossy quality of the last encoding.
		return BitmapFactory.decodeStream(isBm, null, null);
	}
}

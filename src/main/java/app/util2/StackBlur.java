/*
 * Blurs a bitmap with a stack blur, a triangle-weighted moving average of each RGB channel run
 * first along rows and then along columns, keeping the source alpha. The pixels are read into an
 * int array. The horizontal pass fills separate red, green and blue arrays, and the vertical pass
 * writes combined pixels back before setPixels. Each pass keeps a running weighted sum plus the
 * sums of the incoming and outgoing halves of the window in a circular stack, so each step costs
 * the same whatever the radius.
 */
package app.util2;

import android.graphics.Bitmap;

public class StackBlur
{
	public static Bitmap blur(Bitmap bitmap, int radius, boolean canReuseInBitmap) {
		Bitmap target;
		// With canReuseInBitmap the input is blurred in place; otherwise a mutable copy with the
		// same config is blurred and the input is left as it was.
		if (canReuseInBitmap) {
			target = bitmap;
		} else {
			target = bitmap.copy(bitmap.getConfig(), true);
		}
		if (radius < 1) {
			return null;
		}

		int width = target.getWidth();
		int height = target.getHeight();
		int numPixels = width * height;
		int[] pixel = new int[numPixels];
		target.getPixels(pixel, 0, width, 0, 0, width, height);
		int widthMinus1 = width - 1;
		int heightMinus1 = height - 1;
		// The window covers 2*radius+1 samples, so radius 2 gives 5.
		int blurSize = radius + radius + 1;
		int[] red = new int[numPixels];
		int[] green = new int[numPixels];
		int[] blue = new int[numPixels];
		int[] min = new int[Math.max(width, height)];
		// divsum is the total of the triangle weights, ((blurSize+1)/2) squared: radius 2 gives
		// weights 1,2,3,2,1, which sum to 9.
		int divsum = blurSize + 1 >> 1;
		divsum *= divsum;
		int[] dv = new int[256 * divsum];

		// lookup table: weighted sum -> averaged channel value
		for (int i = 0; i < 256 * divsum; i++) {
			// dv turns a weighted sum into an average. A sum is at most 255*divsum, so 256*divsum
			// entries cover every index.
			dv[i] = i / divsum;
		}

		int[][] stack = new int[blurSize][3];
		int radiusPlus = radius + 1;

		int yi = 0;
		int yw = 0;

		// horizontal pass: writes the blurred channels into red/green/blue
		for (int y = 0; y < height; y++) {
			int rsum = 0;
			int gsum = 0;
			int bsum = 0;
			int routsum = 0;
			int goutsum = 0;
			int boutsum = 0;
			int rinsum = 0;
			int ginsum = 0;
			int binsum = 0;

			for (int i = -radius; i <= radius; i++) {
				// Samples outside the row are clamped, so every i from -radius to 0 reads the
				// first pixel of the row.
				int p = pixel[yi + Math.min(widthMinus1, Math.max(i, 0))];
				int[] sir = stack[i + radius];
				sir[0] = (p & 0xff0000) >> 16;
				sir[1] = (p & 0xff00) >> 8;
				sir[2] = p & 0xff;
				// The weight falls from radius+1 at the centre to 1 at the window ends. Samples at
				// i <= 0 go to the out sums and later samples to the in sums.
				int rbs = radiusPlus - Math.abs(i);
				rsum += sir[0] * rbs;
				gsum += sir[1] * rbs;
				bsum += sir[2] * rbs;
				if (i > 0) {
					rinsum += sir[0];
					ginsum += sir[1];
					binsum += sir[2];
				} else {
					routsum += sir[0];
					goutsum += sir[1];
					boutsum += sir[2];
				}
			}

			int stackpointer = radius;

			for (int x = 0; x < width; x++) {
				red[yi] = dv[rsum];
				green[yi] = dv[gsum];
				blue[yi] = dv[bsum];
				// Sliding one step removes the outgoing half, evicts the oldest stack slot and
				// refills it with the next pixel on the right, clamped to the last column. The
				// centre slot then moves from the in sums to the out sums.
				rsum -= routsum;
				gsum -= goutsum;
				bsum -= boutsum;
				int[] sir = stack[(stackpointer - radius + blurSize) % blurSize];
				routsum -= sir[0];
				goutsum -= sir[1];
				boutsum -= sir[2];
				if (y == 0) {
					// min caches the clamped index of the next sample. It is filled on the first
					// row and reused for every later row because it depends only on x.
					min[x] = Math.min(x + radius + 1, widthMinus1);
				}

				int p = pixel[yw + min[x]];
				sir[0] = (p & 0xff0000) >> 16;
				sir[1] = (p & 0xff00) >> 8;
				sir[2] = p & 0xff;
				rinsum += sir[0];
				ginsum += sir[1];
				binsum += sir[2];
				rsum += rinsum;
				gsum += ginsum;
				bsum += binsum;
				stackpointer++;
				stackpointer %= blurSize;
				sir = stack[stackpointer % blurSize];
				routsum += sir[0];
				goutsum += sir[1];
				boutsum += sir[2];
				rinsum -= sir[0];
				ginsum -= sir[1];
				binsum -= sir[2];
				yi++;
			}

			yw += width;
		}

		// vertical pass: combines the channels back into the pixels, keeping alpha
		for (int x = 0; x < width; x++) {
			int rsum = 0;
			int gsum = 0;
			int bsum = 0;
			int routsum = 0;
			int goutsum = 0;
			int boutsum = 0;
			int rinsum = 0;
			int ginsum = 0;
			int binsum = 0;
			// yp starts radius rows above the first row, and Math.max(0, yp) clamps those samples
			// to row 0, as the row pass clamps to column 0.
			int yp = -radius * width;

			for (int i = -radius; i <= radius; i++) {
				int index = Math.max(0, yp) + x;
				int[] sir = stack[i + radius];
				sir[0] = red[index];
				sir[1] = green[index];
				sir[2] = blue[index];
				int rbs = radiusPlus - Math.abs(i);
				rsum += red[index] * rbs;
				gsum += green[index] * rbs;
				bsum += blue[index] * rbs;
				if (i > 0) {
					rinsum += sir[0];
					ginsum += sir[1];
					binsum += sir[2];
				} else {
					routsum += sir[0];
					goutsum += sir[1];
					boutsum += sir[2];
				}
				// yp stops advancing once i reaches heightMinus1, so in a short image every later
				// sample repeats the last row.
				if (i < heightMinus1) {
					yp += width;
				}
			}

			int stackpointer = radius;
			int index = x;

			for (int y = 0; y < height; y++) {
				// Alpha comes from the original pixel, and the averaged channels replace RGB.
				pixel[index] = pixel[index] & 0xff000000 | dv[rsum] << 16 | dv[gsum] << 8 | dv[bsum];
				rsum -= routsum;
				gsum -= goutsum;
				bsum -= boutsum;
				int[] sir = stack[(stackpointer - radius + blurSize) % blurSize];
				routsum -= sir[0];
				goutsum -= sir[1];
				boutsum -= sir[2];
				if (x == 0) {
					// For columns, min stores the clamped row offset already multiplied by width;
					// it is filled while the first column is processed.
					min[y] = Math.min(y + radiusPlus, heightMinus1) * width;
				}

				int p = min[y] + x;
				sir[0] = red[p];
				sir[1] = green[p];
				sir[2] = blue[p];
				rinsum += sir[0];
				ginsum += sir[1];
				binsum += sir[2];
				rsum += rinsum;
				gsum += ginsum;
				bsum += binsum;
				stackpointer++;
				stackpointer %= blurSize;
				sir = stack[stackpointer];
				routsum += sir[0];
				goutsum += sir[1];
				boutsum += sir[2];
				rinsum -= sir[0];
				ginsum -= sir[1];
				binsum -= sir[2];
				index += width;
			}
		}

		// The result goes into target, and that same instance is returned; when reuse was allowed,
		// it is the input bitmap itself.
		target.setPixels(pixel, 0, width, 0, 0, width, height);
		return target;
	}
}

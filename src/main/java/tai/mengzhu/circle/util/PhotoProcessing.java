/*
 * Reads the whole bitmap into one ARGB int array, runs smoothing and then whitening on it, and
 * writes it back once. boxBlur and mix serve only the smoothing step. Each pixel's alpha is
 * carried through every step unchanged.
 */
package tai.mengzhu.circle.util;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Beauty filter: skin smoothing (a box blur blended in by the level) and whitening (a
 * logarithmic brightening curve). A level of 0 leaves that part unchanged.
 */
public class PhotoProcessing {

    /**
     * Works on the bitmap in place, so it must be mutable. smoothLevel runs 0..100, whiteningLevel
     * 0..10.
     */
    public static void handleSmoothAndWhiteSkin(Bitmap bitmap, float smoothLevel, float whiteningLevel) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Uses four bytes per pixel: a 4000x3000 photo needs 48 MB here, and the two blur passes
        // allocate two more arrays of the same size.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // The blur is separable: a horizontal 5-tap pass followed by a vertical one gives a 5x5
        // box average with 10 reads per pixel instead of 25.
        if (smoothLevel > 0) {
            // Level 50 gives weight 0.5, so each channel moves halfway toward its blurred value.
            // Levels above 100 are capped at full blur.
            float weight = Math.min(smoothLevel / 100f, 1f);
            int[] blurred = boxBlur(boxBlur(pixels, width, height, true), width, height, false);
            for (int i = 0; i < pixels.length; i++) {
                pixels[i] = mix(pixels[i], blurred[i], weight);
            }
        }
        if (whiteningLevel > 0) {
            // beta = level + 1 keeps log(beta) above zero. For level 9 (beta 10), 0 stays 0 and
            // 255 stays 255, while mid-grey 128 maps to round(255 * log10(5.52)) = 189.
            double beta = whiteningLevel + 1;
            // The curve is a lookup table, computed 256 times instead of three times for every
            // pixel.
            int[] curve = new int[256];
            for (int v = 0; v < 256; v++) {
                curve[v] = (int) Math.round(255 * Math.log(v / 255.0 * (beta - 1) + 1) / Math.log(beta));
            }
            for (int i = 0; i < pixels.length; i++) {
                int c = pixels[i];
                pixels[i] = Color.argb(Color.alpha(c), curve[Color.red(c)], curve[Color.green(c)], curve[Color.blue(c)]);
            }
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    // 一维均值模糊，半径 2
    private static int[] boxBlur(int[] src, int width, int height, boolean horizontal) {
        int radius = 2;
        int[] out = new int[src.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int r = 0, g = 0, b = 0, n = 0;
                for (int k = -radius; k <= radius; k++) {
                    int sx = horizontal ? x + k : x;
                    int sy = horizontal ? y : y + k;
                    // Samples outside the image are skipped, so n counts only in-range ones. It
                    // always includes the pixel itself, so it is never zero; at x = 0 in a wide
                    // row it is 3.
                    if (sx < 0 || sy < 0 || sx >= width || sy >= height) {
                        continue;
                    }
                    int c = src[sy * width + sx];
                    r += Color.red(c);
                    g += Color.green(c);
                    b += Color.blue(c);
                    n++;
                }
                // Alpha comes from the centre pixel, not from the average.
                out[y * width + x] = Color.argb(Color.alpha(src[y * width + x]), r / n, g / n, b / n);
            }
        }
        return out;
    }

    private static int mix(int from, int to, float weight) {
        // Each colour channel moves linearly from from toward to, and the cast truncates. For
        // example, 100 toward 201 at weight 0.5 gives 150.
        return Color.argb(Color.alpha(from),
                (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * weight),
                (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * weight),
                (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * weight));
    }
}

// Stand-in for the unserved quexin media picker library: saves bitmaps as PNG files and merges a drawing layer onto an image.
package com.quexin.pickmedialib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import java.io.File;
import java.io.FileOutputStream;

public final class ImageUtils {
    /** Writes bitmap as a new uniquely named PNG into dir (created if missing); its path, or null on failure. */
    public static String saveBitmap(Context context, Bitmap bitmap, String dir) {
        File folder = new File(dir);
        folder.mkdirs();
        long stamp = System.currentTimeMillis();
        File out = new File(folder, stamp + ".png");
        while (out.exists()) out = new File(folder, ++stamp + ".png");
        try (FileOutputStream os = new FileOutputStream(out)) {
            if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, os)) return out.getAbsolutePath();
        } catch (Exception ignored) {
        }
        out.delete();
        return null;
    }

    /** New ARGB_8888 bitmap of image's size: image, with layer scaled to that size drawn over it. */
    public static Bitmap mergeBitmap(Bitmap image, Bitmap layer) {
        Bitmap out = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawBitmap(image, 0, 0, null);
        if (layer != null) canvas.drawBitmap(layer, null, new Rect(0, 0, out.getWidth(), out.getHeight()), new Paint(Paint.FILTER_BITMAP_FLAG));
        return out;
    }
}

// Stand-in for the unserved quexin media picker library: saves bitmaps as PNG files.
package com.quexin.pickmedialib;

import android.content.Context;
import android.graphics.Bitmap;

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
}

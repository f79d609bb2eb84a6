// Stand-in for the unserved quexin media picker library: merges a drawing layer onto an image.
package com.quexin.pickmedialib;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public final class b_2 {
    /** New ARGB_8888 bitmap of image's size: image, with layer scaled to that size drawn over it. */
    public static Bitmap a(Bitmap image, Bitmap layer) {
        Bitmap out = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawBitmap(image, 0, 0, null);
        if (layer != null) canvas.drawBitmap(layer, null, new Rect(0, 0, out.getWidth(), out.getHeight()), new Paint(Paint.FILTER_BITMAP_FLAG));
        return out;
    }
}

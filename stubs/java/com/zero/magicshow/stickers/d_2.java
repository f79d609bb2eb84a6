// Stand-in for the unserved com.zero.magicshow.stickers library: helper adding a text sticker.
package com.zero.magicshow.stickers;

import android.graphics.Typeface;
import android.util.TypedValue;

public class d_2 {
    // Text size is 28 sp.
    public static void a(StickerView view, String text, int colour, Typeface typeface, int alpha) {
        e_2 s = new e_2(text, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 28, view.getResources().getDisplayMetrics()));
        s.A(colour);
        s.B(typeface);
        s.x(alpha);
        s.w();
        view.a(s);
    }
}

// Stand-in for the unserved com.zero.magicshow.stickers library: helper adding a text sticker.
package com.zero.magicshow.stickers;

import android.graphics.Typeface;
import android.util.TypedValue;

public class StickerUtils {
    // Text size is 28 sp.
    public static void addTextSticker(StickerView view, String text, int colour, Typeface typeface, int alpha) {
        TextSticker s = new TextSticker(text, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 28, view.getResources().getDisplayMetrics()));
        s.setTextColor(colour);
        s.setTypeface(typeface);
        s.setAlpha(alpha);
        s.resizeText();
        view.addSticker(s);
    }
}

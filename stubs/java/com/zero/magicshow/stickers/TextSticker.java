// Stand-in for the unserved com.zero.magicshow.stickers library: text sticker.
package com.zero.magicshow.stickers;

import android.graphics.*;
import android.text.TextPaint;

public class TextSticker extends Sticker {
    private final String[] lines;
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private int color = 0xFF000000, w, h;

    public TextSticker(String text, float textSizePx) {
        lines = (text == null ? "" : text).split("\n");
        paint.setTextSize(textSizePx);
        resizeText();
    }

    public void setTextColor(int c) { color = c; }
    public void setTypeface(Typeface t) { paint.setTypeface(t); }

    // Re-measures the size after a text/typeface change.
    public void resizeText() {
        float m = 0;
        for (String l : lines) m = Math.max(m, paint.measureText(l));
        float pad = paint.getTextSize() / 4;
        w = Math.max(1, Math.round(m + 2 * pad));
        h = Math.max(1, Math.round(lines.length * paint.getFontSpacing() + 2 * pad));
    }

    @Override
    public int getWidth() { return w; }

    @Override
    public int getHeight() { return h; }

    @Override
    protected void onDraw(Canvas c) {
        paint.setColor(color);
        paint.setAlpha(Math.round(Color.alpha(color) * alpha / 255f));
        float pad = paint.getTextSize() / 4, y = pad - paint.ascent();
        for (String l : lines) {
            c.drawText(l, pad, y, paint);
            y += paint.getFontSpacing();
        }
    }
}

// Stand-in for the unserved com.zero.magicshow.stickers library: drawable (picture) sticker.
package com.zero.magicshow.stickers;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public class DrawableSticker extends Sticker {
    private final Drawable d;
    public DrawableSticker(Drawable d) { this.d = d; }

    // Drawables without an intrinsic size count as 200 px.
    @Override
    public int getWidth() { return d.getIntrinsicWidth() > 0 ? d.getIntrinsicWidth() : 200; }

    @Override
    public int getHeight() { return d.getIntrinsicHeight() > 0 ? d.getIntrinsicHeight() : 200; }

    @Override
    protected void onDraw(Canvas c) {
        d.setBounds(0, 0, getWidth(), getHeight());
        d.setAlpha(alpha);
        d.draw(c);
    }
}

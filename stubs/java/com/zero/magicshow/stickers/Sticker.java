// Stand-in for the unserved com.zero.magicshow library: base sticker (position, scale, alpha).
package com.zero.magicshow.stickers;

import android.graphics.Canvas;
import android.graphics.RectF;

public abstract class Sticker {
    protected float left, top, scale = 1;
    protected int alpha = 255;
    public abstract int getWidth();
    public abstract int getHeight();

    // Draws at (0, 0) in unscaled sticker coordinates.
    protected abstract void onDraw(Canvas c);

    public void draw(Canvas c) {
        c.save();
        c.translate(left, top);
        c.scale(scale, scale);
        onDraw(c);
        c.restore();
    }

    public RectF getBounds() { return new RectF(left, top, left + getWidth() * scale, top + getHeight() * scale); }
    public boolean contains(float x, float y) { return getBounds().contains(x, y); }
    public void setPosition(float x, float y) { left = x; top = y; }
    public void offset(float dx, float dy) { left += dx; top += dy; }
    public void setScale(float s) { scale = s; }
    public int getAlpha() { return alpha; }
    public void setAlpha(int a) { alpha = Math.max(0, Math.min(255, a)); }
}

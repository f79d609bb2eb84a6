// Stand-in for the unserved com.zero.magicshow library: image with a draggable crop frame.
package com.zero.magicshow.core.widget;

import android.content.Context;
import android.graphics.*;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CropImageView extends View {
    private Bitmap bmp;
    private final RectF frame = new RectF(); // in bitmap pixels
    private boolean fixed;
    private int rx = 1, ry = 1, corner = -1; // corner: 0 TL, 1 TR, 2 BL, 3 BR, 4 move, -1 none
    private float lx, ly;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public CropImageView(Context c) { this(c, null); }
    public CropImageView(Context c, AttributeSet a) { super(c, a); }

    // Frame starts as the whole image (or the largest centred frame of the ratio when fixed).
    public void setImageBitmap(Bitmap b) {
        bmp = b;
        if (b != null) frame.set(0, 0, b.getWidth(), b.getHeight());
        if (fixed) fit();
        invalidate();
    }

    public void setFixedAspectRatio(boolean f) {
        fixed = f;
        if (f) fit();
        invalidate();
    }

    public void setAspectRatio(int x, int y) {
        if (x <= 0 || y <= 0) return;
        rx = x;
        ry = y;
        fit();
        invalidate();
    }

    private void fit() {
        if (bmp == null) return;
        float W = bmp.getWidth(), H = bmp.getHeight(), w = Math.min(W, H * rx / ry), h = w * ry / rx;
        frame.set((W - w) / 2, (H - h) / 2, (W + w) / 2, (H + h) / 2);
    }

    public Bitmap getCroppedImage() {
        if (bmp == null) return null;
        int l = Math.min(Math.round(frame.left), bmp.getWidth() - 1), t = Math.min(Math.round(frame.top), bmp.getHeight() - 1);
        return Bitmap.createBitmap(bmp, l, t, Math.max(1, Math.min(bmp.getWidth() - l, Math.round(frame.width()))),
                Math.max(1, Math.min(bmp.getHeight() - t, Math.round(frame.height()))));
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (bmp == null || getWidth() == 0) return false;
        RectF d = MagicImageView.fit(bmp, this);
        float s = d.width() / bmp.getWidth(), px = (e.getX() - d.left) / s, py = (e.getY() - d.top) / s;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float tol = 24 * getResources().getDisplayMetrics().density / s;
                corner = -1;
                for (int i = 0; i < 4; i++) {
                    float cx = (i & 1) == 0 ? frame.left : frame.right, cy = i < 2 ? frame.top : frame.bottom;
                    if (Math.abs(px - cx) < tol && Math.abs(py - cy) < tol) corner = i;
                }
                if (corner < 0 && frame.contains(px, py)) corner = 4;
                break;
            case MotionEvent.ACTION_MOVE:
                if (corner == 4) {
                    float dx = Math.max(-frame.left, Math.min(bmp.getWidth() - frame.right, px - lx));
                    float dy = Math.max(-frame.top, Math.min(bmp.getHeight() - frame.bottom, py - ly));
                    frame.offset(dx, dy);
                } else if (corner >= 0) resize(px, py);
                invalidate();
                break;
            default:
                corner = -1;
        }
        lx = px;
        ly = py;
        return true;
    }

    // Drags one corner; the opposite corner stays put.
    private void resize(float px, float py) {
        float W = bmp.getWidth(), H = bmp.getHeight(), min = Math.min(W, H) / 10;
        boolean left = (corner & 1) == 0, top = corner < 2;
        float ax = left ? frame.right : frame.left, ay = top ? frame.bottom : frame.top;
        float mw = left ? ax : W - ax, mh = top ? ay : H - ay;
        float w = Math.min(mw, Math.max(min, Math.abs(px - ax))), h = Math.min(mh, Math.max(min, Math.abs(py - ay)));
        if (fixed) {
            h = w * ry / rx;
            if (h > mh) { h = mh; w = h * rx / ry; }
        }
        frame.set(left ? ax - w : ax, top ? ay - h : ay, left ? ax : ax + w, top ? ay : ay + h);
    }

    @Override
    protected void onDraw(Canvas c) {
        if (bmp == null) return;
        RectF d = MagicImageView.fit(bmp, this);
        float s = d.width() / bmp.getWidth();
        RectF f = new RectF(d.left + frame.left * s, d.top + frame.top * s, d.left + frame.right * s, d.top + frame.bottom * s);
        paint.setStyle(Paint.Style.FILL);
        c.drawBitmap(bmp, null, d, paint);
        paint.setColor(0x99000000);
        c.drawRect(d.left, d.top, d.right, f.top, paint);
        c.drawRect(d.left, f.bottom, d.right, d.bottom, paint);
        c.drawRect(d.left, f.top, f.left, f.bottom, paint);
        c.drawRect(f.right, f.top, d.right, f.bottom, paint);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        c.drawRect(f, paint);
    }
}

// Stand-in for the unserved com.zero.magicshow.stickers library: view holding movable stickers.
package com.zero.magicshow.stickers;

import android.content.Context;
import android.graphics.*;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class StickerView extends View {
    public interface OnStickerListener {
        void onSticker(Sticker sticker);
    }

    private final List<Sticker> stickers = new ArrayList<>();
    private Sticker current;
    private boolean locked;
    private OnStickerListener onDelete, onCheck;
    private float lx, ly;
    private final float r;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public StickerView(Context c) { this(c, null); }

    public StickerView(Context c, AttributeSet a) {
        super(c, a);
        r = 10 * getResources().getDisplayMetrics().density;
        paint.setStrokeWidth(r / 5);
    }

    public void setOnDeleteStickerListener(OnStickerListener l) { onDelete = l; }
    public void setOnCheckStickerListener(OnStickerListener l) { onCheck = l; }

    // Centres the sticker (scaled down to half the view if larger), makes it current and reports it to the check listener.
    public void addSticker(Sticker s) {
        int w = getWidth(), h = getHeight();
        if (w > 0 && h > 0) s.setScale(Math.min(1f, Math.min(w / 2f / s.getWidth(), h / 2f / s.getHeight())));
        RectF b = s.getBounds();
        s.setPosition((w - b.width()) / 2, (h - b.height()) / 2);
        stickers.add(s);
        current = s;
        if (onCheck != null) onCheck.onSticker(s);
        invalidate();
    }

    public Sticker getCurrentSticker() { return current; }
    public void setCurrentSticker(Sticker s) { current = s; invalidate(); }
    public boolean isEmpty() { return stickers.isEmpty(); }
    public void removeAllStickers() { stickers.clear(); current = null; invalidate(); }
    public void setLocked(boolean l) { locked = l; invalidate(); }

    // The stickers alone on a transparent bitmap of the view's size.
    public Bitmap getStickersBitmap() {
        Bitmap b = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        for (Sticker s : stickers) s.draw(c);
        return b;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (locked) return false;
        float x = e.getX(), y = e.getY();
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            if (current != null && stickers.contains(current)) {
                RectF b = current.getBounds();
                if (Math.hypot(x - b.left, y - b.top) <= 2 * r) {
                    Sticker s = current;
                    stickers.remove(s);
                    current = null;
                    if (onDelete != null) onDelete.onSticker(s);
                    invalidate();
                    return true;
                }
            }
            current = null;
            for (int i = stickers.size() - 1; i >= 0 && current == null; i--)
                if (stickers.get(i).contains(x, y)) current = stickers.get(i);
            if (onCheck != null) onCheck.onSticker(current);
            invalidate();
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && current != null) {
            current.offset(x - lx, y - ly);
            invalidate();
        }
        lx = x;
        ly = y;
        return true;
    }

    @Override
    protected void onDraw(Canvas c) {
        for (Sticker s : stickers) s.draw(c);
        if (locked || current == null || !stickers.contains(current)) return;
        RectF b = current.getBounds();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        c.drawRect(b, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.RED);
        c.drawCircle(b.left, b.top, r, paint);
        paint.setColor(Color.WHITE);
        c.drawLine(b.left - r / 2, b.top - r / 2, b.left + r / 2, b.top + r / 2, paint);
        c.drawLine(b.left + r / 2, b.top - r / 2, b.left - r / 2, b.top + r / 2, paint);
    }
}

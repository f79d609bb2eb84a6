// Stand-in for the unserved com.zero.magicshow library: finger strokes pixelate the image.
package com.zero.magicshow.core.widget;

import android.content.Context;
import android.graphics.*;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.*;

public class MosaicView extends View {
    private Bitmap src, out;
    private final List<Set<Integer>> strokes = new ArrayList<>(); // cells packed as cx << 16 | cy
    private float lx, ly;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public MosaicView(Context c) { this(c, null); }
    public MosaicView(Context c, AttributeSet a) { super(c, a); }
    public void setImageBitmap(Bitmap b) { src = b; strokes.clear(); out = null; invalidate(); }

    public void undo() {
        if (!strokes.isEmpty()) strokes.remove(strokes.size() - 1);
        out = null;
        invalidate();
    }

    public void reset() { strokes.clear(); out = null; invalidate(); }
    public boolean hasMosaic() { return !strokes.isEmpty(); }

    // The image with all strokes applied (the original bitmap itself when there are none).
    public Bitmap getImageBitmap() { return strokes.isEmpty() ? src : result(); }

    // Cell edge in bitmap pixels: 16, larger for images over 960 px.
    private int cell() { return Math.max(16, Math.max(src.getWidth(), src.getHeight()) / 60); }

    private Bitmap result() {
        if (out == null && src != null) {
            out = src.copy(Bitmap.Config.ARGB_8888, true);
            for (Set<Integer> st : strokes) for (int k : st) pixelate(k);
        }
        return out;
    }

    // Fills one cell with its average colour, read from the original.
    private void pixelate(int k) {
        int n = cell(), l = (k >> 16) * n, t = (k & 0xFFFF) * n;
        int w = Math.min(n, src.getWidth() - l), h = Math.min(n, src.getHeight() - t);
        if (w <= 0 || h <= 0) return;
        int[] px = new int[w * h];
        src.getPixels(px, 0, w, l, t, w, h);
        long[] sum = new long[4];
        for (int p : px) for (int i = 0; i < 4; i++) sum[i] += p >>> (24 - 8 * i) & 255;
        int avg = 0;
        for (int i = 0; i < 4; i++) avg |= (int) (sum[i] / px.length) << (24 - 8 * i);
        Arrays.fill(px, avg);
        out.setPixels(px, 0, w, l, t, w, h);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (src == null || getWidth() == 0) return false;
        RectF d = MagicImageView.fit(src, this);
        float s = d.width() / src.getWidth(), x = (e.getX() - d.left) / s, y = (e.getY() - d.top) / s;
        int act = e.getActionMasked();
        if (act == MotionEvent.ACTION_DOWN || strokes.isEmpty()) {
            strokes.add(new LinkedHashSet<Integer>());
            lx = x;
            ly = y;
        }
        if (act == MotionEvent.ACTION_UP && strokes.get(strokes.size() - 1).isEmpty()) strokes.remove(strokes.size() - 1);
        if (act == MotionEvent.ACTION_DOWN || act == MotionEvent.ACTION_MOVE) {
            result();
            int n = cell(), steps = (int) (Math.hypot(x - lx, y - ly) / n) + 1;
            float half = Math.max(n, 10 * getResources().getDisplayMetrics().density / s);
            for (int i = 1; i <= steps; i++) brush(lx + (x - lx) * i / steps, ly + (y - ly) * i / steps, half, n);
            lx = x;
            ly = y;
            invalidate();
        }
        return true;
    }

    private void brush(float x, float y, float half, int n) {
        Set<Integer> st = strokes.get(strokes.size() - 1);
        int maxX = (src.getWidth() - 1) / n, maxY = (src.getHeight() - 1) / n;
        for (int cx = Math.max(0, (int) ((x - half) / n)); cx <= Math.min(maxX, (int) Math.floor((x + half) / n)); cx++)
            for (int cy = Math.max(0, (int) ((y - half) / n)); cy <= Math.min(maxY, (int) Math.floor((y + half) / n)); cy++)
                if (st.add(cx << 16 | cy)) pixelate(cx << 16 | cy);
    }

    @Override
    protected void onDraw(Canvas c) {
        Bitmap b = out != null ? out : src;
        if (b != null) c.drawBitmap(b, null, MagicImageView.fit(b, this), paint);
    }
}

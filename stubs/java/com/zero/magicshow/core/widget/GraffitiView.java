// Stand-in for the unserved com.zero.magicshow library: finger-drawing layer with an eraser.
package com.zero.magicshow.core.widget;

import android.content.Context;
import android.graphics.*;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class GraffitiView extends View {
    private int color = Color.RED;
    private float graffitiWidth = 15, eraserWidth = 30;
    private boolean eraser;
    private final List<Path> paths = new ArrayList<>();
    private final List<Paint> paints = new ArrayList<>();
    private Bitmap layer;
    public GraffitiView(Context c) { this(c, null); }
    public GraffitiView(Context c, AttributeSet a) { super(c, a); }
    public int getColor() { return color; }
    public void setColor(int c) { color = c; }
    public float getGraffitiWidth() { return graffitiWidth; }
    public void setGraffitiWidth(float w) { graffitiWidth = w; }
    public float getEraserWidth() { return eraserWidth; }
    public void setEraserWidth(float w) { eraserWidth = w; }
    public void setEraser(boolean e) { eraser = e; }
    public boolean isEraser() { return eraser; }
    public boolean hasGraffiti() { return !paths.isEmpty(); }
    public void clear() { paths.clear(); paints.clear(); invalidate(); }

    public Bitmap getPaintBit() {
        Bitmap b = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        render(new Canvas(b));
        return b;
    }

    private void render(Canvas c) {
        for (int i = 0; i < paths.size(); i++) c.drawPath(paths.get(i), paints.get(i));
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float x = e.getX(), y = e.getY();
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
            p.setStyle(Paint.Style.STROKE);
            p.setStrokeCap(Paint.Cap.ROUND);
            p.setStrokeJoin(Paint.Join.ROUND);
            p.setStrokeWidth(eraser ? eraserWidth : graffitiWidth);
            p.setColor(color);
            if (eraser) p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            Path path = new Path();
            path.moveTo(x, y);
            path.lineTo(x, y);
            paths.add(path);
            paints.add(p);
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && !paths.isEmpty()) {
            paths.get(paths.size() - 1).lineTo(x, y);
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas c) {
        if (getWidth() <= 0 || getHeight() <= 0) return;
        if (layer == null || layer.getWidth() != getWidth() || layer.getHeight() != getHeight())
            layer = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        layer.eraseColor(Color.TRANSPARENT);
        render(new Canvas(layer));
        c.drawBitmap(layer, 0, 0, null);
    }
}

// Stand-in for the unserved com.zero.magicshow library: horizontal seek bar with a default mark.
package com.zero.magicshow.core.widget;

import android.content.Context;
import android.graphics.*;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class TwoLineSeekBar extends View {
    // onSeekChanged(): value changed (value, fraction 0..1 of the range); onSeekStopped(): finger released.
    public interface OnSeekChangeListener {
        void onSeekChanged(float progress, float arc);
        void onSeekStopped(float value, float arc);
    }

    private int min = -100, max = 100;
    private float def, step = 1, value;
    private OnSeekChangeListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float r;
    public TwoLineSeekBar(Context c) { this(c, null); }

    public TwoLineSeekBar(Context c, AttributeSet a) {
        super(c, a);
        r = 8 * getResources().getDisplayMetrics().density;
        paint.setStrokeWidth(r / 3);
    }

    public void setSeekRange(int min, int max, int defaultValue, float step) {
        this.min = min;
        this.max = Math.max(max, min + 1);
        this.step = step > 0 ? step : 1;
        def = value = defaultValue;
        invalidate();
    }

    // Back to the default value, without calling the listener.
    public void reset() { value = def; invalidate(); }

    public void setValue(float v) {
        value = snap(v);
        invalidate();
        if (listener != null) listener.onSeekChanged(value, frac(value));
    }

    public void setOnSeekChangeListener(OnSeekChangeListener l) { listener = l; }
    private float snap(float v) { return Math.max(min, Math.min(max, min + Math.round((v - min) / step) * step)); }
    private float frac(float v) { return (v - min) / (max - min); }
    private float xOf(float v) { return r + frac(v) * (getWidth() - 2 * r); }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!isEnabled() || getWidth() <= 2 * r) return false;
        int act = e.getActionMasked();
        if (act == MotionEvent.ACTION_UP || act == MotionEvent.ACTION_CANCEL) {
            if (listener != null) listener.onSeekStopped(value, frac(value));
        } else {
            float v = snap(min + (e.getX() - r) / (getWidth() - 2 * r) * (max - min));
            if (v != value) setValue(v);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas c) {
        float y = getHeight() / 2f;
        paint.setColor(Color.LTGRAY);
        c.drawLine(r, y, getWidth() - r, y, paint);
        paint.setColor(Color.WHITE);
        c.drawLine(xOf(def), y, xOf(value), y, paint);
        c.drawCircle(xOf(def), y, r / 3, paint);
        c.drawCircle(xOf(value), y, r, paint);
    }
}

/*
 * Draws one horizontal LinearGradient over colors. colorAt maps a touch x back to a colour by
 * interpolating between the two neighbouring stops, so the picked colour matches the drawn one.
 * The shader is built lazily in onDraw and dropped whenever the size or the stops change, so it
 * always spans the current width. One listener receives a start on down, a colour on every event
 * and a stop on up.
 */
package tai.mengzhu.circle.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal bar of colours (the full hue range unless setColors is given). Touching it picks
 * the colour under the finger.
 */
public class ColorPickerView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Seven stops with red at both ends go once round the hue circle. The null positions given to
     * LinearGradient spread the stops evenly, which colorAt relies on.
     */
    private int[] colors = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED};
    private OnColorPickerChangeListener listener;

    public ColorPickerView(Context context) {
        super(context);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Needs at least two colours, because colorAt reads a pair of neighbouring stops.
     */
    public void setColors(int... colors) {
        this.colors = colors;
        // Clearing the shader makes the next onDraw rebuild it with the new stops.
        paint.setShader(null);
        invalidate();
    }

    public void setOnColorPickerChangeListener(OnColorPickerChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (paint.getShader() == null) {
            paint.setShader(new LinearGradient(0, 0, getWidth(), 0, colors, null, Shader.TileMode.CLAMP));
        }
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The gradient's end point is the old width, so the shader is dropped and rebuilt on the
        // next draw.
        paint.setShader(null);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a listener the touch is still consumed, but nothing is reported.
        if (listener == null) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            listener.onStartTrackingTouch(this);
        }
        // Down, move and up events each report a colour. An x outside the view is clamped in
        // colorAt to the end colours.
        listener.onColorChanged(this, colorAt(event.getX() / getWidth()));
        if (event.getAction() == MotionEvent.ACTION_UP) {
            listener.onStopTrackingTouch(this);
        }
        return true;
    }

    // 取渐变上 fraction 处的颜色
    private int colorAt(float fraction) {
        // The fraction is clamped to 0..1 and scaled to the stop range. With the default seven
        // stops, 0.5 gives position 3.0, index 3 and t 0, which is exactly CYAN.
        float position = Math.max(0, Math.min(1, fraction)) * (colors.length - 1);
        // At fraction 1, position equals length - 1. Capping index at length - 2 keeps index + 1
        // in range and makes t equal 1, which gives the last colour.
        int index = Math.min((int) position, colors.length - 2);
        float t = position - index;
        int from = colors[index];
        int to = colors[index + 1];
        // Every channel, alpha included, is interpolated and rounded. Between RED and YELLOW at t
        // 0.25, green is round(63.75) = 64.
        return Color.argb(Math.round(Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * t),
                Math.round(Color.red(from) + (Color.red(to) - Color.red(from)) * t),
                Math.round(Color.green(from) + (Color.green(to) - Color.green(from)) * t),
                Math.round(Color.blue(from) + (Color.blue(to) - Color.blue(from)) * t));
    }

    public interface OnColorPickerChangeListener {
        void onColorChanged(ColorPickerView picker, int color);

        void onStartTrackingTouch(ColorPickerView picker);

        void onStopTrackingTouch(ColorPickerView picker);
    }
}

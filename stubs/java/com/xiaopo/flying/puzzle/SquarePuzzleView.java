// Stand-in for the unserved com.xiaopo.flying.puzzle library: square preview of a puzzle layout's lines.
package com.xiaopo.flying.puzzle;

import android.content.Context;
import android.graphics.*;
import android.util.AttributeSet;
import android.view.View;

public class SquarePuzzleView extends View {
    private PuzzleLayout layout;
    private boolean line, outer;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public SquarePuzzleView(Context c) { this(c, null); }

    public SquarePuzzleView(Context c, AttributeSet a) {
        super(c, a);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setNeedDrawLine(boolean b) { line = b; invalidate(); }
    public void setNeedDrawOuterLine(boolean b) { outer = b; invalidate(); }

    // The stand-in has no touch handling.
    public void setTouchEnable(boolean b) { }
    public void setPuzzleLayout(PuzzleLayout l) { layout = l; invalidate(); }
    public void setLineColor(int c) { paint.setColor(c); invalidate(); }

    @Override
    protected void onMeasure(int wSpec, int hSpec) {
        super.onMeasure(wSpec, hSpec);
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }

    @Override
    protected void onDraw(Canvas c) {
        // Only the cells' inner borders and the outer frame are drawn here; the library's puzzle
        // view also draws the photos placed in its pieces, which this stub has no way to hold.
        float w = getWidth(), h = getHeight(), sw = paint.getStrokeWidth() / 2;
        if (line && layout != null)
            for (RectF r : layout.getCells()) {
                float l = r.left * w, t = r.top * h, rt = r.right * w, b = r.bottom * h;
                if (r.left > 0) c.drawLine(l, t, l, b, paint);
                if (r.top > 0) c.drawLine(l, t, rt, t, paint);
                if (r.right < 1) c.drawLine(rt, t, rt, b, paint);
                if (r.bottom < 1) c.drawLine(l, b, rt, b, paint);
            }
        if (outer) c.drawRect(sw, sw, w - sw, h - sw, paint);
    }
}

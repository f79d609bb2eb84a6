/*
 * Keeps two layers. Finished strokes are painted onto bitmap through bitmapCanvas, while the
 * stroke in progress lives in path and is drawn on top in onDraw. The mode, colour and width
 * setters all end in updatePaint, so alpha and blur always match the current mode and width. The
 * bitmap exists only after the first layout, so drawing and getBitmap need the view to have been
 * sized.
 */
package tai.mengzhu.circle.view.writingpen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A drawing board: finger strokes are drawn onto its own white bitmap. Canvas code 1 is a solid
 * pencil line, 2 a wide, soft, translucent watercolour line.
 */
public class NewDrawPenView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private Bitmap bitmap;
    private Canvas bitmapCanvas;
    /**
     * Any value other than 2 draws the same as 1.
     */
    private int canvasCode = 1;
    private float lastX;
    private float lastY;

    public NewDrawPenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setCanvasCode(int canvasCode) {
        this.canvasCode = canvasCode;
        updatePaint();
    }

    public void setPenColor(int color) {
        // setColor also takes the alpha from the colour, so updatePaint runs afterwards to restore
        // the mode's alpha.
        paint.setColor(color);
        updatePaint();
    }

    public void setPenWidth(int width) {
        paint.setStrokeWidth(width);
        updatePaint();
    }

    private void updatePaint() {
        if (canvasCode == 2) {
            // Half opacity. The blur radius follows the pen width, so a 20 px pen gets radius 20/4
            // + 1 = 6; this is why setPenWidth also calls updatePaint.
            paint.setAlpha(0x80);
            paint.setMaskFilter(new BlurMaskFilter(paint.getStrokeWidth() / 4 + 1, BlurMaskFilter.Blur.NORMAL));
        } else {
            paint.setAlpha(0xFF);
            paint.setMaskFilter(null);
        }
    }

    // 白底上的画作
    public Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // A resize replaces the bitmap with a blank white one, so anything drawn earlier is lost.
        // The white fill keeps the saved drawing from being transparent.
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        bitmapCanvas = new Canvas(bitmap);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, 0, 0, null);
        canvas.drawPath(path, paint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                path.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                // The previous point is the control point and the midpoint to the new point is the
                // end, which smooths the line through the samples. For example, last (0,0) and now
                // (10,20) end the curve at (5,10).
                path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                break;
            case MotionEvent.ACTION_UP:
                // When the finger lifts, the stroke is finished at that point, copied into the
                // bitmap and cleared, so onDraw shows it from the bitmap afterwards.
                path.lineTo(x, y);
                bitmapCanvas.drawPath(path, paint);
                path.reset();
                break;
        }
        // Stored after every event, because the next move's curve starts from this point.
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }
}

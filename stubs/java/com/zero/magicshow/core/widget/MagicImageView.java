// Stand-in for the unserved com.zero.magicshow library: image view (a GPU renderer in the original; here a plain View previewing through a ColorMatrix).
package com.zero.magicshow.core.widget;

import android.content.Context;
import android.graphics.*;
import android.util.AttributeSet;
import android.view.View;

import com.zero.magicshow.core.filter.MagicFilterType;

public class MagicImageView extends View {
    // RGB rows (3 x 5) of the colour filters WARM..FRESH.
    private static final float[][] F = {
            {1.1f, 0, 0, 0, 10, 0, 1, 0, 0, 5, 0, 0, .85f, 0, -10},
            {.9f, 0, 0, 0, -10, 0, 1, 0, 0, 0, 0, 0, 1.15f, 0, 15},
            {.299f, .587f, .114f, 0, 0, .299f, .587f, .114f, 0, 0, .299f, .587f, .114f, 0, 0},
            {.393f, .769f, .189f, 0, 0, .349f, .686f, .168f, 0, 0, .272f, .534f, .131f, 0, 0},
            {.8f, .1f, .1f, 0, 20, .1f, .75f, .1f, 0, 15, .1f, .1f, .55f, 0, 25},
            {1, 0, 0, 0, 0, 0, 1.1f, 0, 0, 10, 0, 0, 1.05f, 0, 5}};
    private static final float[] NEUTRAL = {0, 1, 0, 0, 1, 0};
    private Bitmap bmp;
    private MagicFilterType filter = MagicFilterType.NONE;
    private final float[] adj = NEUTRAL.clone(); // BRIGHTNESS, CONTRAST, EXPOSURE, HUE, SATURATION, SHARPEN
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public MagicImageView(Context c) { this(c, null); }
    public MagicImageView(Context c, AttributeSet a) { super(c, a); }
    public void setImageBitmap(Bitmap b) { bmp = b; invalidate(); }
    public Bitmap getBitmap() { return bmp; }

    // Any type other than IMAGE_ADJUST drops the adjustments.
    public void setFilter(MagicFilterType t) {
        if (t != MagicFilterType.IMAGE_ADJUST) System.arraycopy(NEUTRAL, 0, adj, 0, 6);
        filter = t == null ? MagicFilterType.NONE : t;
        invalidate();
    }

    public MagicFilterType getFilterType() { return filter; }
    private static int idx(MagicFilterType t) { int i = t == null ? -1 : t.ordinal() - MagicFilterType.BRIGHTNESS.ordinal(); return i < 6 ? i : -1; }

    public void adjustFilter(float v, MagicFilterType t) {
        int i = idx(t);
        if (i < 0) return;
        adj[i] = v;
        if (filter == MagicFilterType.NONE) filter = MagicFilterType.IMAGE_ADJUST;
        invalidate();
    }

    // Bakes the preview into a new bitmap of the same size (per pixel, so it also works off-screen), then resets.
    public void applyFilter() {
        if (bmp != null && !neutral()) {
            float[] m = matrix().getArray();
            int w = bmp.getWidth(), h = bmp.getHeight();
            Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            int[] row = new int[w];
            for (int y = 0; y < h; y++) {
                bmp.getPixels(row, 0, w, 0, y, w, 1);
                for (int x = 0; x < w; x++) {
                    int p = row[x];
                    float r = p >> 16 & 255, g = p >> 8 & 255, b = p & 255, a = p >>> 24;
                    row[x] = ch(m, 15, r, g, b, a) << 24 | ch(m, 0, r, g, b, a) << 16 | ch(m, 5, r, g, b, a) << 8 | ch(m, 10, r, g, b, a);
                }
                out.setPixels(row, 0, w, 0, y, w, 1);
            }
            bmp = out;
        }
        cancelFilter();
    }

    private static int ch(float[] m, int i, float r, float g, float b, float a) {
        return Math.max(0, Math.min(255, Math.round(m[i] * r + m[i + 1] * g + m[i + 2] * b + m[i + 3] * a + m[i + 4])));
    }

    public void cancelFilter() { setFilter(MagicFilterType.NONE); }
    public void refresh() { invalidate(); }
    /**
     * Does nothing in this stub, since a plain View has no separate surface to reorder; on a
     * SurfaceView such as the GL view this class imitates, passing true places the view's surface
     * above its window, so it draws over other views.
     */
    public void setZOrderOnTop(boolean onTop) { }

    private boolean neutral() {
        int i = filter.ordinal() - MagicFilterType.WARM.ordinal();
        return i < 0 && java.util.Arrays.equals(adj, NEUTRAL);
    }

    // Colour filter, then saturation, hue, exposure/contrast/brightness; sharpen is approximated as extra contrast.
    private ColorMatrix matrix() {
        ColorMatrix m = new ColorMatrix();
        int f = filter.ordinal() - MagicFilterType.WARM.ordinal();
        if (f >= 0) {
            float[] a = new float[20];
            System.arraycopy(F[f], 0, a, 0, 15);
            a[18] = 1;
            m.set(a);
        }
        ColorMatrix s = new ColorMatrix();
        s.setSaturation(adj[4]);
        m.postConcat(s);
        double rad = Math.toRadians(adj[3]);
        float c = (float) Math.cos(rad), n = (float) Math.sin(rad), lr = .213f, lg = .715f, lb = .072f;
        m.postConcat(new ColorMatrix(new float[]{
                lr + c * (1 - lr) - n * lr, lg - c * lg - n * lg, lb - c * lb + n * (1 - lb), 0, 0,
                lr - c * lr + n * .143f, lg + c * (1 - lg) + n * .140f, lb - c * lb - n * .283f, 0, 0,
                lr - c * lr - n * (1 - lr), lg - c * lg + n * lg, lb + c * (1 - lb) + n * lb, 0, 0,
                0, 0, 0, 1, 0}));
        float k = adj[1] * (1 + adj[5] / 20), e = k * (float) Math.pow(2, adj[2]), o = adj[0] * 255 + 128 * (1 - k);
        m.postConcat(new ColorMatrix(new float[]{e, 0, 0, 0, o, 0, e, 0, 0, o, 0, 0, e, 0, o, 0, 0, 0, 1, 0}));
        return m;
    }

    // Fit-centre rectangle of the bitmap inside the view.
    static RectF fit(Bitmap b, View v) {
        float s = Math.min(v.getWidth() / (float) b.getWidth(), v.getHeight() / (float) b.getHeight());
        float w = b.getWidth() * s, h = b.getHeight() * s, l = (v.getWidth() - w) / 2, t = (v.getHeight() - h) / 2;
        return new RectF(l, t, l + w, t + h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bmp == null) return;
        paint.setColorFilter(neutral() ? null : new ColorMatrixColorFilter(matrix()));
        canvas.drawBitmap(bmp, null, fit(bmp, this), paint);
    }
}

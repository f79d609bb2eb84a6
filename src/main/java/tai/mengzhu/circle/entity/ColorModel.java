package tai.mengzhu.circle.entity;

/**
 * One colour int shown as a swatch.
 */
public class ColorModel {
    public int mColor;

    public ColorModel(int color) {
        this.mColor = color;
    }
}

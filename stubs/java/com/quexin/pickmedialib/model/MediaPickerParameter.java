// Stand-in for the unserved quexin media picker library: what to pick and how many.
package com.quexin.pickmedialib.model;

public class MediaPickerParameter {
    private boolean image;
    private int min = 1, max = 1;

    public MediaPickerParameter image() { image = true; return this; }
    public MediaPickerParameter min(int min) { this.min = min; return this; }
    public MediaPickerParameter max(int max) { this.max = max; return this; }
    public boolean isImage() { return image; }
    public int getMin() { return min; }
    public int getMax() { return max; }
}

// Stand-in for the unserved quexin media picker library: what to pick and how many.
package com.quexin.pickmedialib.model;

public class MediaPickerParameter {
    private int max = 1;

    // The system picker is asked for images alone, and it has no lower bound.
    public MediaPickerParameter image() { return this; }
    public MediaPickerParameter min(int min) { return this; }
    public MediaPickerParameter max(int max) { this.max = max; return this; }
    public int getMax() { return max; }
}

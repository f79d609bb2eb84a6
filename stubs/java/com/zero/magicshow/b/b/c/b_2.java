// Stand-in for the unserved com.zero.magicshow library: filter types.
package com.zero.magicshow.b.b.c;

public enum b_2 { NONE, IMAGE_ADJUST, BRIGHTNESS, CONTRAST, EXPOSURE, HUE, SATURATION, SHARPEN, WARM, COOL, GRAY, SEPIA, VINTAGE, FRESH }

// Stand-in for the unserved com.zero.magicshow library: filter types.
package com.zero.magicshow.core.filter;

public enum MagicFilterType { NONE, IMAGE_ADJUST, BRIGHTNESS, CONTRAST, EXPOSURE, HUE, SATURATION, SHARPEN, WARM, COOL, GRAY, SEPIA, VINTAGE, FRESH }

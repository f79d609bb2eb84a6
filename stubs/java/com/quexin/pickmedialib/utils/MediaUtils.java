// Stand-in for the unserved quexin media picker library: tells the media scanner about a file.
package com.quexin.pickmedialib.utils;

import android.content.Context;
import android.media.MediaScannerConnection;

public final class MediaUtils {
    public static void notifyMediaScanner(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}

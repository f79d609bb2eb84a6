// Stand-in for the unserved quexin media picker library: picks images through the system picker.
package com.quexin.pickmedialib.result.contract;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import androidx.activity.result.contract.ActivityResultContract;

import com.quexin.pickmedialib.data.MediaPickerResult;
import com.quexin.pickmedialib.model.MediaModel;
import com.quexin.pickmedialib.model.MediaPickerParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class MediaPickerContract extends ActivityResultContract<MediaPickerParameter, MediaPickerResult> {
    private Context context; // application context, kept for copying content: uris
    private int max = Integer.MAX_VALUE;

    @Override
    public Intent createIntent(Context ctx, MediaPickerParameter param) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        max = param != null ? Math.max(1, param.getMax()) : 1;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        return max > 1 ? intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true) : intent;
    }

    @Override
    public MediaPickerResult parseResult(int resultCode, Intent intent) {
        List<MediaModel> picked = new ArrayList<>();
        if (resultCode != Activity.RESULT_OK || intent == null) return new MediaPickerResult(picked);
        List<Uri> uris = new ArrayList<>();
        ClipData clip = intent.getClipData();
        for (int i = 0; clip != null && i < clip.getItemCount() && uris.size() < max; i++) {
            if (clip.getItemAt(i).getUri() != null) uris.add(clip.getItemAt(i).getUri());
        }
        if (clip == null && intent.getData() != null) uris.add(intent.getData());
        for (Uri uri : uris) {
            String path = toPath(uri);
            if (path != null) picked.add(new MediaModel(path));
        }
        return new MediaPickerResult(picked);
    }

    // file: (or scheme-less) uris give their path; content: uris are copied into the cache dir.
    private String toPath(Uri uri) {
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) return uri.getPath();
        if (!"content".equals(uri.getScheme()) || context == null) return null;
        String name = null;
        try (Cursor c = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (c != null && c.moveToFirst()) name = c.getString(0);
        } catch (Exception ignored) {
        }
        if (name == null) name = uri.getLastPathSegment();
        File out = new File(context.getCacheDir(), name != null ? name.replace('/', '_') : "picked_" + System.currentTimeMillis());
        InputStream in = null;
        try (OutputStream os = new FileOutputStream(out)) {
            in = context.getContentResolver().openInputStream(uri);
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) os.write(buf, 0, n);
        } catch (Exception e) {
            out.delete();
            return null;
        } finally {
            try {
                if (in != null) in.close();
            } catch (Exception ignored) { // after a full copy a failing close does not matter
            }
        }
        return out.getAbsolutePath();
    }
}

/*
 * A LitePal entity for one app. The constructor turns the icon Bitmap into PNG bytes so it can be
 * stored as a column. getIcon decodes those bytes back into a new Bitmap on each call.
 */
package tai.mengzhu.circle.entity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

import org.litepal.crud.LitePalSupport;

/**
 * An app: its package, launcher activity name, label as title, and icon kept as PNG bytes.
 */
public class IconModel extends LitePalSupport {
    private String packageName;
    private String name;
    private String title;
    private byte[] icon;

    /**
     * LitePal builds rows read from the database through this no-argument constructor.
     */
    public IconModel() {
    }

    public IconModel(String packageName, String name, String title, Bitmap icon) {
        this.packageName = packageName;
        this.name = name;
        this.title = title;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality 100 is ignored and the icon keeps every pixel.
        icon.compress(Bitmap.CompressFormat.PNG, 100, out);
        this.icon = out.toByteArray();
    }

    public String getPackage() {
        return packageName;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public Bitmap getIcon() {
        // Returns null when no bytes were stored. Otherwise it decodes afresh on every call, so
        // callers should keep the result instead of calling again.
        return icon == null ? null : BitmapFactory.decodeByteArray(icon, 0, icon.length);
    }
}

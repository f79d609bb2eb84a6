/*
 * Immutable pairing of a sticker with a picture string. The constructor rejects a null for either
 * argument with a NullPointerException naming that argument, so neither getter can return null.
 */
package tai.mengzhu.circle.entity;

import com.zero.magicshow.stickers.DrawableSticker;

import java.util.Objects;

public final class PictureOverlingModel {
    private final String picture;
    private final DrawableSticker sticker;

    public PictureOverlingModel(DrawableSticker sticker, String picture) {
        Objects.requireNonNull(sticker, "sticker");
        Objects.requireNonNull(picture, "picture");
        this.sticker = sticker;
        this.picture = picture;
    }

    public final String getPicture() {
        return this.picture;
    }

    public final DrawableSticker getSticker() {
        return this.sticker;
    }
}

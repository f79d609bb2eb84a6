package tai.mengzhu.circle.entity;

import com.zero.magicshow.stickers.DrawableSticker;

import kotlin.jvm.internal.Intrinsics;

/**
 * Immutable pair of a sticker and a picture string. The constructor throws if either argument is
 * null.
 */
public final class PictureOverlingModel {
    private final String picture;
    private final DrawableSticker sticker;

    public PictureOverlingModel(DrawableSticker sticker, String picture) {
        Intrinsics.checkNotNullParameter(sticker, "sticker");
        Intrinsics.checkNotNullParameter(picture, "picture");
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

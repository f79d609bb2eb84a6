package tai.mengzhu.circle.entity;

import com.zero.magicshow.stickers.b_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Immutable pair of a sticker and a picture string. The constructor throws if either argument is
 * null.
 */
public final class PictureOverlingModel {
    private final String picture;
    private final b_2 sticker;

    public PictureOverlingModel(b_2 sticker, String picture) {
        Intrinsics.checkNotNullParameter(sticker, "sticker");
        Intrinsics.checkNotNullParameter(picture, "picture");
        this.sticker = sticker;
        this.picture = picture;
    }

    public final String getPicture() {
        return this.picture;
    }

    public final b_2 getSticker() {
        return this.sticker;
    }
}

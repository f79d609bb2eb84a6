/*
 * Parcelable value holding a path string and a long flag, so it can be carried inside Android
 * Intents and Bundles. writeToParcel writes the path and then the flag, and the Parcel constructor
 * reads them back in that same order, so both sides must change together. Android locates the
 * static CREATOR field to rebuild instances, and that field hands each Parcel to the Parcel
 * constructor. A null path throws in the String constructor, while a parcel whose string is
 * missing yields an empty path instead.
 */
package tai.mengzhu.circle.entity;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PictureSortModel implements Parcelable {
    /**
     * Android's Parcelable mechanism requires a public static field with exactly this name.
     */
    public static final CREATOR CREATOR = new CREATOR(null);
    private final long flag;
    private final String path;

    public static final class CREATOR implements Parcelable.Creator<PictureSortModel> {
        private CREATOR() {
        }

        /**
         * Ignores its marker argument and delegates to the private constructor; it is used only to
         * create the CREATOR field.
         */
        public CREATOR(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public PictureSortModel createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new PictureSortModel(parcel);
        }

        @Override
        public PictureSortModel[] newArray(int i) {
            return new PictureSortModel[i];
        }
    }

    public PictureSortModel(Parcel parcel) {
        // Java evaluates arguments left to right, so readPath consumes the string before readLong
        // takes the flag, matching the write order.
        this(readPath(parcel), parcel.readLong());
    }

    // Reads the path first; a missing string becomes empty
    private static String readPath(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        String string = parcel.readString();
        if (string == null) {
            string = "";
        }
        return string;
    }

    public PictureSortModel(String path, long flag) {
        Intrinsics.checkNotNullParameter(path, "path");
        this.path = path;
        this.flag = flag;
    }

    public final String getPath() {
        return this.path;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here is the wire format that the Parcel constructor reads back.
     */
    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.path);
        parcel.writeLong(this.flag);
    }
}

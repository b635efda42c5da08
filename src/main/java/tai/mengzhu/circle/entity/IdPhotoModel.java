/*
 * Describes an ID photo template: a title, electronic and printing widths and heights, and a type
 * code. It extends LitePalSupport so LitePal can store it, and it implements Parcelable so Android
 * can pass it between components. The Parcel constructor and writeToParcel must handle the same
 * fields in the same order. CREATOR rebuilds instances from a Parcel by calling that constructor.
 */
package tai.mengzhu.circle.entity;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.litepal.crud.LitePalSupport;

/**
 * @Description: 证件照模板对象
 */
public final class IdPhotoModel extends LitePalSupport implements Parcelable {

    private long id;

    /**
     * Starts as an empty string rather than null, and the setter rejects null, so getTitle does
     * not return null.
     */
    private String title = "";

    private int electronicWidth;

    private int electronicHeight;

    private int printingWidth;

    private int printingHeight;

    private int type;

    public final long getId() {
        return id;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        // A null argument throws NullPointerException before the assignment, so a null title is
        // never stored.
        Intrinsics.checkNotNullParameter(title, "<set-?>");
        this.title = title;
    }

    public final int getElectronicWidth() {
        return electronicWidth;
    }

    public final void setElectronicWidth(int electronicWidth) {
        this.electronicWidth = electronicWidth;
    }

    public final int getElectronicHeight() {
        return electronicHeight;
    }

    public final void setElectronicHeight(int electronicHeight) {
        this.electronicHeight = electronicHeight;
    }

    public final int getPrintingWidth() {
        return printingWidth;
    }

    public final void setPrintingWidth(int printingWidth) {
        this.printingWidth = printingWidth;
    }

    public final int getPrintingHeight() {
        return printingHeight;
    }

    public final void setPrintingHeight(int printingHeight) {
        this.printingHeight = printingHeight;
    }

    public final int getType() {
        return type;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public IdPhotoModel() {
    }

    /**
     * Reads a long, a string and then five ints, matching writeToParcel exactly. If either method
     * changes order without the other, values shift: electronicWidth would receive the electronic
     * height, for example.
     */
    public IdPhotoModel(Parcel parcel) {
        this();
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        this.id = parcel.readLong();
        String readTitle = parcel.readString();
        // readString returns null if null was written, so the title falls back to an empty string.
        this.title = readTitle != null ? readTitle : "";
        this.electronicWidth = parcel.readInt();
        this.electronicHeight = parcel.readInt();
        this.printingWidth = parcel.readInt();
        this.printingHeight = parcel.readInt();
        this.type = parcel.readInt();
    }

    /**
     * The write order here defines the layout that the Parcel constructor expects.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeLong(this.id);
        parcel.writeString(this.title);
        parcel.writeInt(this.electronicWidth);
        parcel.writeInt(this.electronicHeight);
        parcel.writeInt(this.printingWidth);
        parcel.writeInt(this.printingHeight);
        parcel.writeInt(this.type);
    }

    /**
     * Zero signals that the parcel holds no special objects such as file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild parcelled
     * instances.
     */
    public static final IdPhotoModel.CREATOR CREATOR = new IdPhotoModel.CREATOR((DefaultConstructorMarker) null);

    public static final class CREATOR implements Parcelable.Creator<IdPhotoModel> {
        private CREATOR() {
        }

        public CREATOR(DefaultConstructorMarker marker) {
            this();
        }

        public IdPhotoModel createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new IdPhotoModel(parcel);
        }

        /**
         * Returns an array of the requested size with every slot null; Android fills it when
         * unparcelling arrays.
         */
        public IdPhotoModel[] newArray(int size) {
            return new IdPhotoModel[size];
        }
    }
}

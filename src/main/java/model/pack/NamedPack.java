/*
 * Represents a pack known only by its name: the superclass gets blank paths and an OK check
 * result, and this class keeps the name in its own field. Parceling writes just that name, and the
 * creator rebuilds the pack from it.
 */
package model.pack;

import android.os.Parcel;
import android.os.Parcelable;

import app.check.CheckResult;

import kotlin.jvm.internal.Intrinsics;

public final class NamedPack extends ResourcePack {
    public static final Parcelable.Creator<NamedPack> CREATOR = new NamedPackCreator();
    public String packName;

    public NamedPack(String name) {
        super("", "", "", "", "", "", CheckResult.OK);
        Intrinsics.checkNotNullParameter(name, "name");
        this.packName = name;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.packName);
    }

    /**
     * Returns this class's field, not the superclass's display name, which stays empty.
     */
    @Override
    public final String getPackName() {
        return this.packName;
    }

    @Override
    public final void setPackName(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.packName = value;
    }

    public static final class NamedPackCreator implements Parcelable.Creator {
        @Override
        public final NamedPack createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads the one string written by writeToParcel; a null string fails the constructor's
            // null check.
            return new NamedPack(parcel.readString());
        }

        @Override
        public final NamedPack[] newArray(int size) {
            return new NamedPack[size];
        }
    }
}

/*
 * Describes a pack by its base path, four file names, display name and check result, and passes
 * them on to WorkspaceItem as well. Base path and display name can be changed later, while the
 * rest are fixed. writeToParcel and PackCreator carry all seven values through a Parcel in
 * constructor order.
 */
package model.pack;

import android.os.Parcel;
import android.os.Parcelable;

import app.check.CheckResult;

import workspace.WorkspaceItem;

import kotlin.jvm.internal.Intrinsics;

public class ResourcePack extends WorkspaceItem {
    public static final Parcelable.Creator<ResourcePack> CREATOR = new PackCreator();
    public String displayName;
    public String basePath;
    public final String circuitFile;
    public final String miscFile;
    public final String scopesFile;
    public final String thumbnailFile;
    public final CheckResult validatorStatus;

    public ResourcePack(String basePath, String circuitFile, String miscFile, String scopesFile, String thumbnailFile,
                        String name, CheckResult checkResult) {
        // Hands the same values to the superclass, with an empty second argument and a fixed
        // "webp" string.
        super(basePath, "", circuitFile, miscFile, scopesFile, thumbnailFile, "webp", name);
        this.displayName = name;
        // The base path is also kept in this class's own field, and the getter and setter below
        // use only this field.
        this.basePath = basePath;
        this.circuitFile = circuitFile;
        this.miscFile = miscFile;
        this.scopesFile = scopesFile;
        this.thumbnailFile = thumbnailFile;
        this.validatorStatus = checkResult;
    }

    @Override
    public String getPackName() {
        return displayName;
    }

    @Override
    public final void setBasePath(String value) {
        basePath = value;
    }

    @Override
    public void setPackName(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        displayName = value;
    }

    @Override
    public final String getBasePath() {
        return basePath;
    }

    @Override
    public final String getCircuitFile() {
        return circuitFile;
    }

    @Override
    public final String getMiscFile() {
        return miscFile;
    }

    @Override
    public final String getScopesFile() {
        return scopesFile;
    }

    @Override
    public final String getThumbnailFile() {
        return thumbnailFile;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The write order must match the reads in createFromParcel, which pass strings in
        // constructor order; moving one line swaps fields on the way back.
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(basePath);
        out.writeString(circuitFile);
        out.writeString(miscFile);
        out.writeString(scopesFile);

        out.writeString(thumbnailFile);
        out.writeString(displayName);
        // The status travels as its enum constant name; a null status throws here.
        out.writeString(validatorStatus.name());
    }

    public static final class PackCreator implements Parcelable.Creator<ResourcePack> {
        @Override
        public final ResourcePack createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // valueOf throws IllegalArgumentException when the name read back matches no
            // CheckResult constant.
            return new ResourcePack(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), CheckResult.valueOf(parcel.readString()));
        }

        @Override
        public final ResourcePack[] newArray(int size) {
            return new ResourcePack[size];
        }
    }
}

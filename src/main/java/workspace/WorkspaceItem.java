/*
 * Carries the folder and file names of one circuit between screens as a Parcelable and builds full
 * paths from them. The folder path and the name can change, and each has two pairs of accessors
 * over one field; the file names are fixed at construction. The path methods join the folder with
 * a file name on every call, so a changed path shows in every later result. Equality and hashing
 * go by the folder path alone.
 */
package workspace;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

/**
 * One circuit of the workspace: a folder (path) that holds the circuit, misc, scopes and thumbnail
 * files. Two items are equal when they point at the same folder.
 */
public class WorkspaceItem implements Parcelable {
    /**
     * Android reads this static field to rebuild an item. The eight reads must follow the order in
     * which writeToParcel writes, which is the order of the constructor's parameters.
     */
    public static final Parcelable.Creator<WorkspaceItem> CREATOR = new Parcelable.Creator<WorkspaceItem>() {
        @Override
        public WorkspaceItem createFromParcel(Parcel parcel) {
            return new WorkspaceItem(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public WorkspaceItem[] newArray(int size) {
            return new WorkspaceItem[size];
        }
    };

    /**
     * Must be non-null for equals and hashCode, which call methods on it. Changing it while the
     * item is in a hash set, or is a map key, leaves the entry under the old hash.
     */
    private String path;
    private final String dataPath;
    private final String circuitFile;
    private final String miscFile;
    private final String scopesFile;
    private final String thumbnailFile;
    private final String thumbnailExtension;
    private String name;

    public WorkspaceItem(String path, String dataPath, String circuitFile, String miscFile, String scopesFile,
                         String thumbnailFile, String thumbnailExtension, String name) {
        this.path = path;
        this.dataPath = dataPath;
        this.circuitFile = circuitFile;
        this.miscFile = miscFile;
        this.scopesFile = scopesFile;
        this.thumbnailFile = thumbnailFile;
        this.thumbnailExtension = thumbnailExtension;
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getBasePath() {
        return path;
    }

    public void setBasePath(String value) {
        this.path = value;
    }

    public String getDataPath() {
        return dataPath;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackName() {
        return name;
    }

    public void setPackName(String value) {
        this.name = value;
    }

    public String getTitle() {
        return getPackName();
    }

    public String getDisplayName() {
        return getPackName();
    }

    public String getKey() {
        return getPackName();
    }

    public String getCircuitFile() {
        return circuitFile;
    }

    public String getMiscFile() {
        return miscFile;
    }

    public String getScopesFile() {
        return scopesFile;
    }

    public String getThumbnailFile() {
        return thumbnailFile;
    }

    public String getThumbnailExtension() {
        return thumbnailExtension;
    }

    public String getCircuitPath() {
        return getBasePath() + File.separator + getCircuitFile();
    }

    public String getMiscPath() {
        return getBasePath() + File.separator + getMiscFile();
    }

    public String getScopesPath() {
        return getBasePath() + File.separator + getScopesFile();
    }

    /**
     * Puts the extension after a dot: path /w/c1, file thumb and extension png give
     * /w/c1/thumb.png with Android's / separator.
     */
    public String getThumbnailPath() {
        return getBasePath() + File.separator + getThumbnailFile() + "." + thumbnailExtension;
    }

    /** The thumbnail as an image address, for examples under file:///android_asset. */
    public String getImageUri() {
        return getThumbnailPath();
    }

    public File getFile() {
        return new File(getBasePath());
    }

    /**
     * The last segment of the folder path, such as c1 for /w/c1.
     */
    public String getFileName() {
        return getFile().getName();
    }

    /** Last change of the folder, in milliseconds. */
    public long getDate() {
        // File.lastModified gives 0 when the folder is missing or cannot be read.
        return getFile().lastModified();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof WorkspaceItem && getBasePath().equals(((WorkspaceItem) other).getBasePath());
    }

    @Override
    public int hashCode() {
        return getBasePath().hashCode();
    }

    @Override
    public String toString() {
        return "WorkspaceItem(name=" + getPackName() + ", path=" + getBasePath() + ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the eight fields in constructor order. A new field needs a write here and a read at
     * the matching place in CREATOR.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(path);
        out.writeString(dataPath);
        out.writeString(circuitFile);
        out.writeString(miscFile);
        out.writeString(scopesFile);
        out.writeString(thumbnailFile);
        out.writeString(thumbnailExtension);
        out.writeString(name);
    }
}

/*
 * A Parcelable record of one media item for a picker: its store id, paths, size, dimensions, crop
 * and compress results, selection state and timestamps. The constructors each fill a different
 * subset of fields and leave the rest at their defaults, where sortIndex, position and addedTime
 * start at -1. The Parcel constructor and writeToParcel move every field in the same fixed order,
 * so the two must be changed together. getUri picks a content URI or a file URI depending on
 * whether a store id is set. MediaDiffCallback lets a RecyclerView list adapter diff lists of
 * these items.
 */
package com.pridelor.libbase.ui;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import java.io.File;
import java.util.Objects;

public class LocalMedia implements Parcelable {
    /**
     * 媒体id
     */
    private long mediaId;

    /**
     * 媒体路径
     */
    private String path;

    /**
     * 显示名称
     */
    private String displayName;

    /**
     * 文件名
     */
    private String fileName;

    /**
     * 文件夹名称
     */
    private String folderName;

    /**
     * 缩略图路径
     */
    private String thumbnailPath;

    /**
     * Free-form text that this class only stores and carries through the parcel.
     */
    private String extra;

    /**
     * 文件大小
     */
    private long size;

    /**
     * 是否被选中
     */
    private boolean selected;

    /**
     * 是否裁剪过
     */
    private boolean cropped;

    /**
     * Public, unlike height, so callers can write it directly as well as through setWidth; it is
     * parcelled like every other field.
     */
    public int width;
    /**
     * 高度
     */
    private int height;

    /**
     * 媒体资源 MIME
     */
    private String mimeType;

    /**
     * 资源类型
     */
    private int mediaType;

    /**
     * 是否被压缩
     */
    private boolean compressed;

    /**
     * 裁剪后宽
     */
    private int cropWidth;

    /**
     * 裁剪后高度
     */
    private int cropHeight;

    /**
     * 媒体时长
     */
    private long duration;

    /**
     * 是否来自于拍照
     */
    private boolean fromCamera;

    /**
     * 原始图片路径
     */
    private String originalPath;

    /**
     * 压缩后图片路径
     */
    private String compressPath;

    /**
     * 排序字段
     */
    private int sortIndex = -1;


    /**
     * Public and -1 until a caller assigns it; this class never sets it apart from the parcel
     * round trip.
     */
    public int position = -1;

    /**
     * Kept apart from selected: the two flags are stored and parcelled independently, and no
     * method here keeps them in step.
     */
    public boolean selectedFlag;

    /**
     * 图片被添加的时间
     */
    private long addedTime = -1;

    /**
     * 媒体文件是否有效
     */
    private boolean valid;

    /**
     * 最后修改时间
     */
    private long lastModified;

    /**
     * All fields keep their defaults: zero, null or false, except sortIndex, position and
     * addedTime, which stay -1.
     */
    public LocalMedia() {
    }

    /**
     * Leaves displayName null and addedTime at -1, since neither is a parameter here.
     */
    public LocalMedia(long mediaId, String path, String originalPath, String compressPath,
                      long size, int mediaType, String mimeType, int cropWidth, int cropHeight, long duration) {
        this.mediaId = mediaId;
        this.path = path;
        this.originalPath = originalPath;
        this.compressPath = compressPath;
        this.size = size;
        this.mediaType = mediaType;
        this.mimeType = mimeType;
        this.cropWidth = cropWidth;
        this.cropHeight = cropHeight;
        this.duration = duration;
    }

    /**
     * Same as the previous constructor but also takes displayName and addedTime; lastModified
     * stays 0.
     */
    public LocalMedia(long mediaId, String path, String displayName, String originalPath, String compressPath,
                      long size, int mediaType, String mimeType, int cropWidth, int cropHeight, long duration, long addedTime) {
        this.mediaId = mediaId;
        this.path = path;
        this.displayName = displayName;
        this.originalPath = originalPath;
        this.compressPath = compressPath;
        this.size = size;
        this.mediaType = mediaType;
        this.mimeType = mimeType;
        this.cropWidth = cropWidth;
        this.cropHeight = cropHeight;
        this.duration = duration;
        this.addedTime = addedTime;
    }

    /**
     * The fullest constructor; width, height and the flags still keep their defaults and must be
     * set afterwards.
     */
    public LocalMedia(long mediaId, String path, String displayName, String originalPath, String compressPath,
                      long size, int mediaType, String mimeType, int cropWidth, int cropHeight, long duration, long addedTime, long lastModified) {
        this.mediaId = mediaId;
        this.path = path;
        this.displayName = displayName;
        this.originalPath = originalPath;
        this.compressPath = compressPath;
        this.size = size;
        this.mediaType = mediaType;
        this.mimeType = mimeType;
        this.cropWidth = cropWidth;
        this.cropHeight = cropHeight;
        this.duration = duration;
        this.addedTime = addedTime;
        this.lastModified = lastModified;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Reading a long where an int was
     * written, or swapping two reads, shifts every later field and corrupts the whole object.
     */
    protected LocalMedia(Parcel in) {
        mediaId = in.readLong();
        path = in.readString();
        displayName = in.readString();
        fileName = in.readString();
        folderName = in.readString();
        thumbnailPath = in.readString();
        extra = in.readString();
        size = in.readLong();
        // Booleans travel as single bytes; any non-zero byte reads back as true.
        selected = in.readByte() != 0;
        cropped = in.readByte() != 0;
        width = in.readInt();
        height = in.readInt();
        mimeType = in.readString();
        mediaType = in.readInt();
        compressed = in.readByte() != 0;
        cropWidth = in.readInt();
        cropHeight = in.readInt();
        duration = in.readLong();
        fromCamera = in.readByte() != 0;
        originalPath = in.readString();
        compressPath = in.readString();
        sortIndex = in.readInt();
        position = in.readInt();
        selectedFlag = in.readByte() != 0;
        addedTime = in.readLong();
        valid = in.readByte() != 0;
        lastModified = in.readLong();
    }

    /**
     * mediaId stays 0 here, so getUri will build a file URI from path.
     */
    public LocalMedia(String path, long size, int mediaType, String mimeType) {
        this.path = path;
        this.size = size;
        this.mediaType = mediaType;
        this.mimeType = mimeType;
    }

    /**
     * Sets width and height but not mimeType, so getMimeType reports "image/jpeg" for items built
     * this way.
     */
    public LocalMedia(String path, long size, boolean selected, int width, int height, int mediaType) {
        this.path = path;
        this.size = size;
        this.selected = selected;
        this.width = width;
        this.height = height;
        this.mediaType = mediaType;
    }

    public String getPath() {
        return path;
    }

    /** Where the image is read from: its MediaStore entry, or the file of a captured one. */
    public Uri getUri() {
        // A positive mediaId selects the content URI from LocalMediaLoader.contentUri. An id of 0
        // or below, as left by the path-only constructors, uses the file at path instead, so path
        // must be non-null in that case or new File throws.
        return mediaId > 0 ? LocalMediaLoader.contentUri(mediaId) : Uri.fromFile(new File(path));
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isCropped() {
        return cropped;
    }

    public void setCropped(boolean cropped) {
        this.cropped = cropped;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getMimeType() {
        // Null and empty are both reported as "image/jpeg"; the stored field itself is left
        // unchanged.
        return TextUtils.isEmpty(mimeType) ? "image/jpeg" : mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }

    public int getCropWidth() {
        return cropWidth;
    }

    public void setCropWidth(int cropWidth) {
        this.cropWidth = cropWidth;
    }

    public int getCropHeight() {
        return cropHeight;
    }

    public void setCropHeight(int cropHeight) {
        this.cropHeight = cropHeight;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public boolean isFromCamera() {
        return fromCamera;
    }

    public void setFromCamera(boolean fromCamera) {
        this.fromCamera = fromCamera;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    public long getMediaId() {
        return mediaId;
    }

    public void setMediaId(long mediaId) {
        this.mediaId = mediaId;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public long getAddedTime() {
        return addedTime;
    }

    public void setAddedTime(long addedTime) {
        this.addedTime = addedTime;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public long getLastModified() {
        return this.lastModified;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the wire format that the Parcel constructor reads back; adding a field
        // means adding it at the same spot in both.
        dest.writeLong(mediaId);
        dest.writeString(path);
        dest.writeString(displayName);
        dest.writeString(fileName);
        dest.writeString(folderName);
        dest.writeString(thumbnailPath);
        dest.writeString(extra);
        dest.writeLong(size);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeByte((byte) (cropped ? 1 : 0));
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(mimeType);
        dest.writeInt(mediaType);
        dest.writeByte((byte) (compressed ? 1 : 0));
        dest.writeInt(cropWidth);
        dest.writeInt(cropHeight);
        dest.writeLong(duration);
        dest.writeByte((byte) (fromCamera ? 1 : 0));
        dest.writeString(originalPath);
        dest.writeString(compressPath);
        dest.writeInt(sortIndex);
        dest.writeInt(position);
        dest.writeByte((byte) (selectedFlag ? 1 : 0));
        dest.writeLong(addedTime);
        dest.writeByte((byte) (valid ? 1 : 0));
        dest.writeLong(lastModified);
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written into the parcel.
        return 0;
    }

    /**
     * Parcelable requires a static field named CREATOR; it rebuilds items through the Parcel
     * constructor.
     */
    public static final Creator<LocalMedia> CREATOR = new Creator<LocalMedia>() {
        @Override
        public LocalMedia createFromParcel(Parcel in) {
            return new LocalMedia(in);
        }

        @Override
        public LocalMedia[] newArray(int size) {
            return new LocalMedia[size];
        }
    };

    /**
     * Diff rules for list updates: two items are the same entry when their store ids match, and
     * unchanged when the two objects are equal.
     */
    public static class MediaDiffCallback extends DiffUtil.ItemCallback<LocalMedia> {

        @Override
        public boolean areItemsTheSame(@NonNull LocalMedia oldItem, @NonNull LocalMedia newItem) {
            // Only mediaId is compared, so any two items built without an id, all carrying 0,
            // count as the same entry.
            return isSameId(oldItem, newItem);
        }

        @Override
        public boolean areContentsTheSame(@NonNull LocalMedia oldItem, @NonNull LocalMedia newItem) {
            return isSameContent(oldItem, newItem);
        }

        public boolean isSameId(LocalMedia oldItem, LocalMedia newItem) {
            return oldItem.mediaId == newItem.mediaId;
        }

        public boolean isSameContent(LocalMedia oldItem, LocalMedia newItem) {
            // Objects.equals returns true for two nulls and otherwise calls equals, which this
            // class inherits from Object. Contents therefore match only when both arguments are
            // the same instance.
            return Objects.equals(oldItem, newItem);
        }
    }
}

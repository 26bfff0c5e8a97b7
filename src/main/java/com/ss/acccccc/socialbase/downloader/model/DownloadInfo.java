/*
 * Holds one task's record as public mutable fields and flattens all seventeen of them to a Parcel
 * in declaration order. This lets the service, the cache and callers pass tasks over Binder. The
 * flag word is a bit set, read and written only through hasFlag and setFlag using the FLAG_ masks.
 * A newly constructed task starts at STATUS_IDLE.
 */
package com.ss.acccccc.socialbase.downloader.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One download task: where it comes from, where it goes, how far it got and its switches. The
 * STATUS_ values are the task states, each told to IDownloadListener by its own callback; the
 * FLAG_ values are the bits of flag.
 */
public class DownloadInfo implements Parcelable {
    public static final int STATUS_NONE = 0;
    public static final int STATUS_IDLE = 1;
    public static final int STATUS_PREPARED = 2;
    public static final int STATUS_STARTED = 3;
    public static final int STATUS_RUNNING = 4;
    public static final int STATUS_COMPLETED = 5;
    public static final int STATUS_SUCCEEDED = 6;
    public static final int STATUS_PAUSED = 7;
    public static final int STATUS_CANCELED = 8;
    public static final int STATUS_FAILED = 9;
    public static final int STATUS_RETRYING = 10;

    /**
     * The masks are distinct single bits (1, 2, 4, 8), so they combine with | inside flag without
     * overlapping.
     */
    public static final long FLAG_WIFI_ONLY = 1;
    public static final long FLAG_RETRY = 1 << 1;
    public static final long FLAG_PRIORITY = 1 << 2;
    public static final long FLAG_FORCE = 1 << 3;

    public int id;
    public String url;
    public String savePath;
    public String name;
    public String tag;
    public int group;
    /**
     * A new instance starts IDLE, not NONE. A parcelled instance takes whatever status was
     * written.
     */
    public int status = STATUS_IDLE;
    public long curBytes;
    public long totalBytes;
    public int lastErrCode;
    public int retryCount;
    public int retryMaxCount;
    public String etag;
    public String md5;
    public long accessTime;
    public int priority;
    public long flag;

    public DownloadInfo() {
    }

    /**
     * Reads the same sequence that writeToParcel writes. Parcel string reads and writes carry
     * null, so url, etag, md5 and the other strings may be null on both sides.
     */
    protected DownloadInfo(Parcel in) {
        id = in.readInt();
        url = in.readString();
        savePath = in.readString();
        name = in.readString();
        tag = in.readString();
        group = in.readInt();
        status = in.readInt();
        curBytes = in.readLong();
        totalBytes = in.readLong();
        lastErrCode = in.readInt();
        retryCount = in.readInt();
        retryMaxCount = in.readInt();
        etag = in.readString();
        md5 = in.readString();
        accessTime = in.readLong();
        priority = in.readInt();
        flag = in.readLong();
    }

    /**
     * Returns true if any bit of the mask is set. With a combined mask such as FLAG_RETRY |
     * FLAG_FORCE, a single set bit is enough.
     */
    public boolean hasFlag(long bit) {
        return (flag & bit) != 0;
    }

    public void setFlag(long bit, boolean on) {
        // Example: with flag 0b0101, setFlag(FLAG_PRIORITY, false) gives 0b0101 & ~0b0100 =
        // 0b0001, and setFlag(FLAG_PRIORITY, true) ORs the bit back to 0b0101. Repeating either
        // call changes nothing, and the other bits are left untouched.
        flag = on ? flag | bit : flag & ~bit;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(url);
        dest.writeString(savePath);
        dest.writeString(name);
        dest.writeString(tag);
        dest.writeInt(group);
        dest.writeInt(status);
        dest.writeLong(curBytes);
        dest.writeLong(totalBytes);
        dest.writeInt(lastErrCode);
        dest.writeInt(retryCount);
        dest.writeInt(retryMaxCount);
        dest.writeString(etag);
        dest.writeString(md5);
        dest.writeLong(accessTime);
        dest.writeInt(priority);
        dest.writeLong(flag);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DownloadInfo> CREATOR = new Creator<DownloadInfo>() {
        @Override
        public DownloadInfo createFromParcel(Parcel in) {
            return new DownloadInfo(in);
        }

        @Override
        public DownloadInfo[] newArray(int size) {
            return new DownloadInfo[size];
        }
    };
}

/*
 * Holds a chunk's identifiers and three offsets as public mutable fields. It flattens them to a
 * Parcel in a fixed order: three ints (id, chunkIndex, hostChunkIndex), then three longs
 * (startOffset, endOffset, curOffset). The Parcel constructor reads the same sequence back.
 */
package com.ss.acccccc.socialbase.downloader.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One byte range of a download, keyed by the download's id and the chunk's index. A sub-chunk
 * names the chunk it was split from in hostChunkIndex; a chunk of its own has -1 there.
 */
public class DownloadChunk implements Parcelable {
    public int id;
    public int chunkIndex;
    /**
     * Every instance made with the no-argument constructor starts at -1. The Parcel constructor
     * overwrites it with whatever value was written, so -1 survives the round trip.
     */
    public int hostChunkIndex = -1;
    public long startOffset;
    public long endOffset;
    public long curOffset;

    public DownloadChunk() {
    }

    /**
     * Mirrors writeToParcel field for field. A field added to one must be added at the same
     * position in the other, or every later value is read into the wrong field.
     */
    protected DownloadChunk(Parcel in) {
        id = in.readInt();
        chunkIndex = in.readInt();
        hostChunkIndex = in.readInt();
        startOffset = in.readLong();
        endOffset = in.readLong();
        curOffset = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(chunkIndex);
        dest.writeInt(hostChunkIndex);
        dest.writeLong(startOffset);
        dest.writeLong(endOffset);
        dest.writeLong(curOffset);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DownloadChunk> CREATOR = new Creator<DownloadChunk>() {
        @Override
        public DownloadChunk createFromParcel(Parcel in) {
            return new DownloadChunk(in);
        }

        @Override
        public DownloadChunk[] newArray(int size) {
            return new DownloadChunk[size];
        }
    };
}

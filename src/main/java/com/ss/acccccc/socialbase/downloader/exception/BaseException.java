/*
 * Turns a download failure into an int code plus a message, and makes it Parcelable. The parcel
 * holds the code first and the message second. The Parcel constructor reads them back in that
 * order and hands them to the public constructor, so both paths build the same object.
 */
package com.ss.acccccc.socialbase.downloader.exception;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Why a download failed, as an error code and a message, so that it can cross a Binder call.
 * Codes up to 999 are the HTTP status the server answered.
 */
public class BaseException extends Exception implements Parcelable {
    public static final int ERROR_IO = 1001;
    public static final int ERROR_MD5 = 1002;
    public static final int ERROR_WIFI_ONLY = 1003;
    public static final int ERROR_NETWORK_NOT_ALLOWED = 1004;

    private final int errorCode;

    public BaseException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    /**
     * Must read in exactly the order writeToParcel writes: int, then string. Changing one side
     * without the other misreads the code as part of the message.
     */
    protected BaseException(Parcel in) {
        this(in.readInt(), in.readString());
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(errorCode);
        // Only the code and the message cross. The cause and stack trace are not written, so the
        // receiving side gets a fresh exception with its own stack.
        dest.writeString(getMessage());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BaseException> CREATOR = new Creator<BaseException>() {
        @Override
        public BaseException createFromParcel(Parcel in) {
            return new BaseException(in);
        }

        @Override
        public BaseException[] newArray(int size) {
            return new BaseException[size];
        }
    };
}

/*
 * Lets tests exercise the Parcel path of an AIDL interface inside a single process by putting a
 * bare binder in front of the real Stub.
 */
package com.ss.acccccc.socialbase.downloader;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/** A binder that forwards every transaction to a Stub, so asInterface finds no local object and marshals through the Proxy. */
public final class Remote {
    private Remote() {
    }

    /**
     * Returns a new wrapper on every call. It has no attached interface, so
     * Binder.queryLocalInterface on it gives null.
     */
    public static IBinder of(final IBinder stub) {
        return new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                // Passes the caller's data and reply parcels and flags through unchanged and
                // returns the Stub's result. Codes unknown to the Stub therefore fail the same way
                // they would on the Stub.
                return stub.transact(code, data, reply, flags);
            }
        };
    }
}

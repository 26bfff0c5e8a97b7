/*
 * Binder plumbing for a callback interface that has no methods. Stub is the local binder a caller
 * subclasses and registers. asInterface turns a received IBinder back into an IDownloadCallback,
 * and Proxy wraps a binder that lives in another process. Only the interface-descriptor
 * transaction is answered; every other code goes to Binder's default handling.
 */
package com.ss.acccccc.socialbase.downloader.model;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder contract of a callback that a caller registers with the download service. It has no calls of its own: it
 * crosses processes as a binder that the receiving side keeps.
 */
public interface IDownloadCallback extends IInterface
{

    abstract class Stub extends Binder implements IDownloadCallback
    {

        public Stub()
        {
            // Attaches this object under the descriptor string, which is what lets
            // queryLocalInterface in asInterface find it within the same process.
            attachInterface(this, "com.ss.acccccc.socialbase.downloader.model.IDownloadCallback");
        }

        public static IDownloadCallback asInterface(IBinder binder)
        {
            // A null binder gives null rather than a Proxy.
            if (binder == null)
            {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface("com.ss.acccccc.socialbase.downloader.model.IDownloadCallback");
            // In the same process this returns the Stub itself, with no marshalling. Otherwise it
            // wraps the binder in a Proxy, whose asBinder gives back that same binder.
            if (localInterface != null && (localInterface instanceof IDownloadCallback))
            {
                return (IDownloadCallback)localInterface;
            } else
            {
                return new Proxy(binder);
            }
        }

        public IBinder asBinder()
        {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException
        {
            // Answers INTERFACE_TRANSACTION with the descriptor, so the other side can check which
            // interface it holds.
            if (code == INTERFACE_TRANSACTION)
            {
                reply.writeString("com.ss.acccccc.socialbase.downloader.model.IDownloadCallback");
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy
            implements IDownloadCallback
        {

            private IBinder remote;

            public IBinder asBinder()
            {
                return remote;
            }

            Proxy(IBinder binder)
            {
                remote = binder;
            }
        }

    }

}

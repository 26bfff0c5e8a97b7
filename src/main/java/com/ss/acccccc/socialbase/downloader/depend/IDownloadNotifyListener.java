/*
 * Wraps the notify listener in the usual binder pattern: Stub is the receiving object registered
 * under the descriptor, Proxy is the sender-side wrapper, and asInterface chooses between them.
 */
package com.ss.acccccc.socialbase.downloader.depend;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder contract of the listener the download service is told to notify. It has no calls of its own: it
 * crosses processes as a binder that the receiving side keeps.
 */
public interface IDownloadNotifyListener extends IInterface
{

    /**
     * Constructing the Stub registers it, so a binder of it used in this process resolves to the
     * object itself without a Proxy.
     */
    abstract class Stub extends Binder implements IDownloadNotifyListener
    {

        public Stub()
        {
            attachInterface(this, "com.ss.acccccc.socialbase.downloader.depend.IDownloadNotifyListener");
        }

        /**
         * Because of the instanceof check, a local object of another type found under this
         * descriptor is never cast; a Proxy is made instead.
         */
        public static IDownloadNotifyListener asInterface(IBinder binder)
        {
            if (binder == null)
            {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface("com.ss.acccccc.socialbase.downloader.depend.IDownloadNotifyListener");
            if (localInterface != null && (localInterface instanceof IDownloadNotifyListener))
            {
                return (IDownloadNotifyListener)localInterface;
            } else
            {
                return new Proxy(binder);
            }
        }

        public IBinder asBinder()
        {
            return this;
        }

        /**
         * No call codes exist beyond the descriptor query, so everything else goes to
         * Binder.onTransact.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException
        {
            if (code == INTERFACE_TRANSACTION)
            {
                reply.writeString("com.ss.acccccc.socialbase.downloader.depend.IDownloadNotifyListener");
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy
            implements IDownloadNotifyListener
        {

            /**
             * Holds only the remote binder. asBinder returns that binder rather than the Proxy, so
             * proxies of one binder match when compared by asBinder.
             */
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

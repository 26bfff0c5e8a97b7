/*
 * Declares a binder interface with no methods. Its Stub is the local side: it registers the
 * descriptor string so that asInterface returns the object itself in the same process and
 * otherwise a Proxy around the remote binder. The interface transaction is the only code it
 * answers itself.
 */
package com.ss.acccccc.socialbase.downloader.cache;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder contract of a callback that a caller registers with the download cache. It has no calls of its own: it
 * crosses processes as a binder that the receiving side keeps.
 */
public interface RemoteCallback extends IInterface
{

    /**
     * Subclasses become binders that identify themselves by the descriptor given in the
     * constructor.
     */
    abstract class Stub extends Binder implements RemoteCallback
    {

        public Stub()
        {
            // Registers this object under the descriptor, so queryLocalInterface on it returns the
            // object itself.
            attachInterface(this, "com.ss.acccccc.socialbase.downloader.cache.RemoteCallback");
        }

        /**
         * Null gives null; a binder from this process yields the local object; any other binder is
         * wrapped in a Proxy.
         */
        public static RemoteCallback asInterface(IBinder binder)
        {
            if (binder == null)
            {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface("com.ss.acccccc.socialbase.downloader.cache.RemoteCallback");
            if (localInterface != null && (localInterface instanceof RemoteCallback))
            {
                return (RemoteCallback)localInterface;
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
            // Answers the standard descriptor query with the same string used in attachInterface;
            // every other code goes to Binder's default handling.
            if (code == INTERFACE_TRANSACTION)
            {
                reply.writeString("com.ss.acccccc.socialbase.downloader.cache.RemoteCallback");
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Holds only the remote binder, since the interface has no calls to marshal.
         */
        private static class Proxy
            implements RemoteCallback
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

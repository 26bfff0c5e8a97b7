/*
 * Gives a task's notification event listener its binder identity: a Stub registers under the
 * interface descriptor, and asInterface turns a received IBinder back into a listener, local or
 * proxied.
 */
package com.ss.acccccc.socialbase.downloader.depend;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder contract of a task's notification event listener. It has no calls of its own: it
 * crosses processes as a binder that the receiving side keeps.
 */
public interface IDownloadNotificationEventAidlListener extends IInterface
{

    /**
     * A receiving-side implementation extends this class; attachInterface ties the object to the
     * descriptor so lookups from the same process return it directly.
     */
    abstract class Stub extends Binder implements IDownloadNotificationEventAidlListener
    {

        public Stub()
        {
            attachInterface(this, "com.ss.acccccc.socialbase.downloader.depend.IDownloadNotificationEventAidlListener");
        }

        /**
         * Answers null for null, and the local object when queryLocalInterface finds one of the
         * right type. Otherwise it answers a fresh Proxy, so two calls with one remote binder give
         * two Proxy objects sharing that binder.
         */
        public static IDownloadNotificationEventAidlListener asInterface(IBinder binder)
        {
            if (binder == null)
            {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface("com.ss.acccccc.socialbase.downloader.depend.IDownloadNotificationEventAidlListener");
            if (localInterface != null && (localInterface instanceof IDownloadNotificationEventAidlListener))
            {
                return (IDownloadNotificationEventAidlListener)localInterface;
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
         * The descriptor is written back so the peer can confirm which interface the binder
         * implements; other codes fall through to Binder.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException
        {
            if (code == INTERFACE_TRANSACTION)
            {
                reply.writeString("com.ss.acccccc.socialbase.downloader.depend.IDownloadNotificationEventAidlListener");
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy
            implements IDownloadNotificationEventAidlListener
        {

            /**
             * The binder is kept as it is and handed back by asBinder, which is how the listener
             * can be passed on to another process or compared with another.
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

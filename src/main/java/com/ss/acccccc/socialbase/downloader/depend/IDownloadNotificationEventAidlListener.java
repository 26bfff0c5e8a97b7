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

    abstract class Stub extends Binder implements IDownloadNotificationEventAidlListener
    {

        public Stub()
        {
            attachInterface(this, "com.ss.acccccc.socialbase.downloader.depend.IDownloadNotificationEventAidlListener");
        }

        public static IDownloadNotificationEventAidlListener asInterface(IBinder ibinder)
        {
            if (ibinder == null)
            {
                return null;
            }
            IInterface iinterface = ibinder.queryLocalInterface("com.ss.acccccc.socialbase.downloader.depend.IDownloadNotificationEventAidlListener");
            if (iinterface != null && (iinterface instanceof IDownloadNotificationEventAidlListener))
            {
                return (IDownloadNotificationEventAidlListener)iinterface;
            } else
            {
                return new Proxy(ibinder);
            }
        }

        public IBinder asBinder()
        {
            return this;
        }

        public boolean onTransact(int i, Parcel parcel, Parcel parcel1, int j)
            throws RemoteException
        {
            if (i == 1598968902)
            {
                parcel1.writeString("com.ss.acccccc.socialbase.downloader.depend.IDownloadNotificationEventAidlListener");
                return true;
            }
            return super.onTransact(i, parcel, parcel1, j);
        }

        private static class Proxy
            implements IDownloadNotificationEventAidlListener
        {

            private IBinder remote;

            public IBinder asBinder()
            {
                return remote;
            }

            Proxy(IBinder ibinder)
            {
                remote = ibinder;
            }
        }

    }

}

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

    abstract class Stub extends Binder implements IDownloadNotifyListener
    {

        public Stub()
        {
            attachInterface(this, "com.ss.acccccc.socialbase.downloader.depend.IDownloadNotifyListener");
        }

        public static IDownloadNotifyListener asInterface(IBinder ibinder)
        {
            if (ibinder == null)
            {
                return null;
            }
            IInterface iinterface = ibinder.queryLocalInterface("com.ss.acccccc.socialbase.downloader.depend.IDownloadNotifyListener");
            if (iinterface != null && (iinterface instanceof IDownloadNotifyListener))
            {
                return (IDownloadNotifyListener)iinterface;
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
                parcel1.writeString("com.ss.acccccc.socialbase.downloader.depend.IDownloadNotifyListener");
                return true;
            }
            return super.onTransact(i, parcel, parcel1, j);
        }

        private static class Proxy
            implements IDownloadNotifyListener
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

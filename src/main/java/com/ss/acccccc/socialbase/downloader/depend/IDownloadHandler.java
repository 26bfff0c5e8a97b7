package com.ss.acccccc.socialbase.downloader.depend;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder contract of the handler the download service keeps for each known task. It has no calls of its own: it
 * crosses processes as a binder that the receiving side keeps.
 */
public interface IDownloadHandler extends IInterface
{

    abstract class Stub extends Binder implements IDownloadHandler
    {

        public Stub()
        {
            attachInterface(this, "com.ss.acccccc.socialbase.downloader.depend.IDownloadHandler");
        }

        public static IDownloadHandler asInterface(IBinder ibinder)
        {
            if (ibinder == null)
            {
                return null;
            }
            IInterface iinterface = ibinder.queryLocalInterface("com.ss.acccccc.socialbase.downloader.depend.IDownloadHandler");
            if (iinterface != null && (iinterface instanceof IDownloadHandler))
            {
                return (IDownloadHandler)iinterface;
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
                parcel1.writeString("com.ss.acccccc.socialbase.downloader.depend.IDownloadHandler");
                return true;
            }
            return super.onTransact(i, parcel, parcel1, j);
        }

        private static class Proxy
            implements IDownloadHandler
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

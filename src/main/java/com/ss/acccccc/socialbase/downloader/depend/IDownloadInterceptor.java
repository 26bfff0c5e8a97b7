package com.ss.acccccc.socialbase.downloader.depend;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder contract for a single yes/no question. The answer crosses processes as an int, 1 for true
 * and 0 for false.
 */
public interface IDownloadInterceptor extends IInterface
{

    boolean isIntercept() throws RemoteException;

    abstract class Stub extends Binder implements IDownloadInterceptor
    {

        public Stub()
        {
            // The token must match the one Proxy writes, or enforceInterface rejects the call.
            attachInterface(this, "com.ss.acccccc.socialbase.downloader.depend.IDownloadAidlInterceptor");
        }

        public static IDownloadInterceptor asInterface(IBinder ibinder)
        {
            if (ibinder == null)
            {
                return null;
            }
            // A Stub in this same process is returned directly, with no parceling.
            IInterface iinterface = ibinder.queryLocalInterface("com.ss.acccccc.socialbase.downloader.depend.IDownloadAidlInterceptor");
            if (iinterface != null && (iinterface instanceof IDownloadInterceptor))
            {
                return (IDownloadInterceptor)iinterface;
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
            switch (i)
            {
                default:
                    return super.onTransact(i, parcel, parcel1, j);

                case 1598968902: 
                    parcel1.writeString("com.ss.acccccc.socialbase.downloader.depend.IDownloadAidlInterceptor");
                    return true;

                case 1:
                    parcel.enforceInterface("com.ss.acccccc.socialbase.downloader.depend.IDownloadAidlInterceptor");
                    break;
            }
            boolean flag = isIntercept();
            parcel1.writeNoException();
            // writeNoException comes first so the proxy's readException consumes the status before
            // readInt.
            parcel1.writeInt(((flag) ? 1 : 0));
            return true;
        }

        public static IDownloadInterceptor getDefaultImpl()
        {
            return Proxy.sDefaultImpl;
        }

        private static class Proxy
            implements IDownloadInterceptor
        {

            private IBinder remote;
            public static IDownloadInterceptor sDefaultImpl;

            public IBinder asBinder()
            {
                return remote;
            }

            Proxy(IBinder ibinder)
            {
                remote = ibinder;
            }

            @Override
            public boolean isIntercept() throws RemoteException
            {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                boolean flag = false;
                try
                {
                    parcel.writeInterfaceToken("com.ss.acccccc.socialbase.downloader.depend.IDownloadAidlInterceptor");
                    IBinder remote = this.remote;
                    // False from transact means code 1 was not handled remotely. The default is
                    // used if one is set; otherwise the reply is read as usual.
                    if (!remote.transact(1, parcel, parcel1, 0) && IDownloadInterceptor.Stub.getDefaultImpl() != null)
                    {
                        return IDownloadInterceptor.Stub.getDefaultImpl().isIntercept();
                    }else {
                        parcel1.readException();
                        flag = parcel1.readInt() != 0;
                    }
                }
                finally {
                    // Both parcels are recycled on every path, including the early return.
                    parcel1.recycle();
                    parcel.recycle();
                }
                return flag;
            }
        }

    }

}

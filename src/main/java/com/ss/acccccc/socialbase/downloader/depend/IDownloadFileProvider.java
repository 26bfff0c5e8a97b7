package com.ss.acccccc.socialbase.downloader.depend;

import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder contract that resolves a file Uri from two strings. Stub serves it in the owning process
 * and Proxy forwards calls to it from elsewhere.
 */
public interface IDownloadFileProvider extends IInterface
{

    Uri getFileUri(String str, String str2) throws RemoteException;

    abstract class Stub extends Binder implements IDownloadFileProvider
    {

        public Stub()
        {
            // The token is IDownloadAidlFileProvider, not this interface's name. Stub, Proxy and
            // any peer must use the identical string, or enforceInterface rejects the call.
            attachInterface(this, "com.ss.acccccc.socialbase.downloader.depend.IDownloadAidlFileProvider");
        }

        public static IDownloadFileProvider asInterface(IBinder ibinder)
        {
            if (ibinder == null)
            {
                return null;
            }
            // When the binder is a Stub in this same process, it is returned as is and calls skip
            // parceling.
            IInterface iinterface = ibinder.queryLocalInterface("com.ss.acccccc.socialbase.downloader.depend.IDownloadAidlFileProvider");
            if (iinterface != null && (iinterface instanceof IDownloadFileProvider))
            {
                return (IDownloadFileProvider)iinterface;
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

                // This is IBinder.INTERFACE_TRANSACTION, which answers descriptor queries with the
                // token.
                case 1598968902: 
                    parcel1.writeString("com.ss.acccccc.socialbase.downloader.depend.IDownloadAidlFileProvider");
                    return true;

                case 1:
                    parcel.enforceInterface("com.ss.acccccc.socialbase.downloader.depend.IDownloadAidlFileProvider");
                    break;
            }
            // Arguments are read in the order the proxy writes them: s, then s1.
            Uri uri = getFileUri(parcel.readString(), parcel.readString());
            // The status is written before the result because the proxy calls readException before
            // reading anything else.
            parcel1.writeNoException();
            if (uri != null)
            {
                // A leading 1 or 0 tells the proxy whether a Uri follows, so a null result
                // survives the trip.
                parcel1.writeInt(1);
                uri.writeToParcel(parcel1, 1);
            } else
            {
                parcel1.writeInt(0);
            }
            return true;
        }

        public static IDownloadFileProvider getDefaultImpl()
        {
            return Proxy.sDefaultImpl;
        }

        private static class Proxy
            implements IDownloadFileProvider
        {

            private IBinder remote;
            public static IDownloadFileProvider sDefaultImpl;

            public IBinder asBinder()
            {
                return remote;
            }

            Proxy(IBinder ibinder)
            {
                remote = ibinder;
            }

            @Override
            public Uri getFileUri(String s, String s1)
                throws RemoteException
            {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                Uri uri;
                try
                {
                    parcel.writeInterfaceToken("com.ss.acccccc.socialbase.downloader.depend.IDownloadAidlFileProvider");
                    parcel.writeString(s);
                    parcel.writeString(s1);
                    // transact returns false when the remote side does not handle code 1. Only
                    // then, and only if a default is set, is the call answered locally.
                    if (!remote.transact(1, parcel, parcel1, 0) && IDownloadFileProvider.Stub.getDefaultImpl() != null)
                    {
                        return IDownloadFileProvider.Stub.getDefaultImpl().getFileUri(s, s1);
                    }
                    parcel1.readException();
                    if (parcel1.readInt() != 0)
                    {
                        uri = Uri.CREATOR.createFromParcel(parcel1);
                    } else
                    {
                        uri = null;
                    }
                }
                finally
                {
                    // Both parcels go back to the pool on every path, including the early return
                    // and a thrown RemoteException.
                    parcel1.recycle();
                    parcel.recycle();
                }
                return uri;
            }
        }

    }

}

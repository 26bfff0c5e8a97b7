/*
 * Provides a cross-process call that maps a directory and a file name to a Uri. Stub.asInterface
 * gives callers either the in-process object or a Proxy. The Proxy writes the descriptor token,
 * then dir, then name, and sends transaction 1. Stub.onTransact checks the token, calls
 * getFileUri, and replies with a presence flag followed by the Uri. Both sides must use the same
 * token, code and field order.
 */
package com.ss.acccccc.socialbase.downloader.depend;

import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface IDownloadFileProvider extends IInterface
{

    /**
     * The implementing process may return null, which is sent back as a zero flag with no Uri
     * body.
     */
    Uri getFileUri(String dir, String name) throws RemoteException;

    abstract class Stub extends Binder implements IDownloadFileProvider
    {

        public Stub()
        {
            attachInterface(this, "com.ss.acccccc.socialbase.downloader.depend.IDownloadAidlFileProvider");
        }

        /**
         * A null binder gives null. If the binder lives in this process, queryLocalInterface finds
         * the object attached by the Stub constructor and no marshalling happens; otherwise a new
         * Proxy is made on each call.
         */
        public static IDownloadFileProvider asInterface(IBinder binder)
        {
            if (binder == null)
            {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface("com.ss.acccccc.socialbase.downloader.depend.IDownloadAidlFileProvider");
            if (localInterface != null && (localInterface instanceof IDownloadFileProvider))
            {
                return (IDownloadFileProvider)localInterface;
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
            switch (code)
            {
                default:
                    return super.onTransact(code, data, reply, flags);

                // Answers descriptor queries with the token.
                case INTERFACE_TRANSACTION: 
                    reply.writeString("com.ss.acccccc.socialbase.downloader.depend.IDownloadAidlFileProvider");
                    return true;

                // This is the only method, so the case breaks out of the switch and the shared
                // code below handles it.
                case 1:
                    data.enforceInterface("com.ss.acccccc.socialbase.downloader.depend.IDownloadAidlFileProvider");
                    break;
            }
            // Arguments are read in the order the proxy writes them: dir, then name.
            Uri uri = getFileUri(data.readString(), data.readString());
            reply.writeNoException();
            // The flag lets the proxy tell null apart from a real Uri: 1 means a parceled Uri
            // follows and 0 means nothing does.
            if (uri != null)
            {
                reply.writeInt(1);
                uri.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
            } else
            {
                reply.writeInt(0);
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

            Proxy(IBinder binder)
            {
                remote = binder;
            }

            @Override
            public Uri getFileUri(String dir, String name)
                throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                Uri uri;
                try
                {
                    data.writeInterfaceToken("com.ss.acccccc.socialbase.downloader.depend.IDownloadAidlFileProvider");
                    data.writeString(dir);
                    data.writeString(name);
                    // A false return from transact means the call was not handled; only then, and
                    // only if a default implementation is registered, does the same call go to
                    // that object.
                    if (!remote.transact(1, data, reply, 0) && IDownloadFileProvider.Stub.getDefaultImpl() != null)
                    {
                        return IDownloadFileProvider.Stub.getDefaultImpl().getFileUri(dir, name);
                    }
                    // Rethrows an exception the stub reported before the result is read.
                    reply.readException();
                    if (reply.readInt() != 0)
                    {
                        uri = Uri.CREATOR.createFromParcel(reply);
                    } else
                    {
                        uri = null;
                    }
                }
                finally
                {
                    // Runs in finally, so both pooled parcels are returned on every path,
                    // including the default-implementation return.
                    reply.recycle();
                    data.recycle();
                }
                return uri;
            }
        }

    }

}

/*
 * Sends one yes/no question, isIntercept, across processes using the Binder stub and proxy
 * pattern. The Proxy sends only the descriptor token under transaction 1. The Stub checks the
 * token, asks its local implementation and returns the answer as an int. asInterface chooses
 * between the in-process object and a Proxy.
 */
package com.ss.acccccc.socialbase.downloader.depend;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IDownloadInterceptor extends IInterface
{

    /**
     * The boolean crosses the binder as an int, 1 or 0.
     */
    boolean isIntercept() throws RemoteException;

    abstract class Stub extends Binder implements IDownloadInterceptor
    {

        public Stub()
        {
            attachInterface(this, "com.ss.acccccc.socialbase.downloader.depend.IDownloadAidlInterceptor");
        }

        /**
         * Returns null for a null binder, the attached local object when the binder is in this
         * process, and otherwise a new Proxy.
         */
        public static IDownloadInterceptor asInterface(IBinder binder)
        {
            if (binder == null)
            {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface("com.ss.acccccc.socialbase.downloader.depend.IDownloadAidlInterceptor");
            if (localInterface != null && (localInterface instanceof IDownloadInterceptor))
            {
                return (IDownloadInterceptor)localInterface;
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

                // The framework's descriptor query is answered with the same token that the
                // constructor attached.
                case INTERFACE_TRANSACTION: 
                    reply.writeString("com.ss.acccccc.socialbase.downloader.depend.IDownloadAidlInterceptor");
                    return true;

                // Breaks instead of returning so the handling after the switch runs; any other
                // code goes to Binder's default handling.
                case 1:
                    data.enforceInterface("com.ss.acccccc.socialbase.downloader.depend.IDownloadAidlInterceptor");
                    break;
            }
            boolean intercept = isIntercept();
            reply.writeNoException();
            // True is written as 1 and false as 0, and the proxy treats any non-zero value as
            // true.
            reply.writeInt(intercept ? 1 : 0);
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

            Proxy(IBinder binder)
            {
                remote = binder;
            }

            @Override
            public boolean isIntercept() throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                // On the normal path this is replaced by the reply value; the
                // default-implementation branch returns its own answer directly.
                boolean intercept = false;
                try
                {
                    data.writeInterfaceToken("com.ss.acccccc.socialbase.downloader.depend.IDownloadAidlInterceptor");
                    // If transact reports the call unhandled and a default implementation is
                    // registered, the question goes to that object instead of reading the reply.
                    if (!remote.transact(1, data, reply, 0) && IDownloadInterceptor.Stub.getDefaultImpl() != null)
                    {
                        return IDownloadInterceptor.Stub.getDefaultImpl().isIntercept();
                    }else {
                        reply.readException();
                        intercept = reply.readInt() != 0;
                    }
                }
                finally {
                    // Both parcels are recycled even when readException throws or the default
                    // branch returns early.
                    reply.recycle();
                    data.recycle();
                }
                return intercept;
            }
        }

    }

}

package com.ss.acccccc.socialbase.downloader.depend;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.ss.acccccc.socialbase.downloader.exception.BaseException;
import com.ss.acccccc.socialbase.downloader.model.DownloadInfo;

/**
 * Callback contract for download lifecycle events delivered over Binder. The transaction codes are
 * 1 getListenerId, 2 onPrepared, 3 onStarted, 4 onProgress, 5 onCompleted, 6 onRetried, 7 onError,
 * 8 onPaused, 9 onCanceled, 10 onSucceeded, 11 onFirstError, 12 onRetryError and 13 onInstalled.
 * Proxy and onTransact must agree on these numbers; the declaration order here does not set them.
 */
public interface IDownloadListener extends IInterface
{

    void onInstalled(DownloadInfo DownloadInfoObj) throws RemoteException;

    void onProgress(DownloadInfo DownloadInfoObj) throws RemoteException;

    int getListenerId() throws RemoteException;

    void onCanceled(DownloadInfo DownloadInfoObj) throws RemoteException;

    void onSucceeded(DownloadInfo DownloadInfoObj) throws RemoteException;

    void onRetryError(DownloadInfo DownloadInfoObj, BaseException BaseExceptionObj) throws RemoteException;

    void onPaused(DownloadInfo DownloadInfoObj) throws RemoteException;

    void onPrepared(DownloadInfo DownloadInfoObj) throws RemoteException;

    void onError(DownloadInfo DownloadInfoObj, BaseException BaseExceptionObj) throws RemoteException;

    void onRetried(DownloadInfo DownloadInfoObj) throws RemoteException;

    void onStarted(DownloadInfo DownloadInfoObj) throws RemoteException;

    void onCompleted(DownloadInfo DownloadInfoObj) throws RemoteException;

    void onFirstError(DownloadInfo DownloadInfoObj, BaseException BaseExceptionObj) throws RemoteException;

    abstract class Stub extends Binder implements IDownloadListener
    {

        public Stub()
        {
            // The token is IDownloadAidlListener. The proxy writes the same string and every case
            // checks it, so all three must change together.
            attachInterface(this, "com.ss.acccccc.socialbase.downloader.depend.IDownloadAidlListener");
        }

        public static IDownloadListener asInterface(IBinder ibinder)
        {
            if (ibinder == null)
            {
                return null;
            }
            // A listener living in this process is returned directly, so callbacks reach it
            // without parceling.
            IInterface iinterface = ibinder.queryLocalInterface("com.ss.acccccc.socialbase.downloader.depend.IDownloadAidlListener");
            if (iinterface != null && (iinterface instanceof IDownloadListener))
            {
                return (IDownloadListener)iinterface;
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
                    parcel1.writeString("com.ss.acccccc.socialbase.downloader.depend.IDownloadAidlListener");
                    return true;

                case 1:
                    parcel.enforceInterface("com.ss.acccccc.socialbase.downloader.depend.IDownloadAidlListener");
                    // The id travels as a bare int with no null marker.
                    int i1 = getListenerId();
                    parcel1.writeNoException();
                    parcel1.writeInt(i1);
                    return true;

                case 2:
                    parcel.enforceInterface("com.ss.acccccc.socialbase.downloader.depend.IDownloadAidlListener");
                    // A 0 marker yields null; a 1 means a DownloadInfo body follows.
                    onPrepared(parcel.readInt() != 0 ? DownloadInfo.CREATOR.createFromParcel(parcel) : null);
                    parcel1.writeNoException();
                    return true;

                case 3:
                    parcel.enforceInterface("com.ss.acccccc.socialbase.downloader.depend.IDownloadAidlListener");
                    onStarted(parcel.readInt() != 0 ? DownloadInfo.CREATOR.createFromParcel(parcel) : null);
                    parcel1.writeNoException();
                    return true;

                case 4:
                    parcel.enforceInterface("com.ss.acccccc.socialbase.downloader.depend.IDownloadAidlListener");
                    onProgress(parcel.readInt() != 0 ? DownloadInfo.CREATOR.createFromParcel(parcel) : null);
                    parcel1.writeNoException();
                    return true;

                case 5:
                    parcel.enforceInterface("com.ss.acccccc.socialbase.downloader.depend.IDownloadAidlListener");
                    onCompleted(parcel.readInt() != 0 ? DownloadInfo.CREATOR.createFromParcel(parcel) : null);
                    parcel1.writeNoException();
                    return true;

                case 6:
                    parcel.enforceInterface("com.ss.acccccc.socialbase.downloader.depend.IDownloadAidlListener");
                    onRetried(parcel.readInt() != 0 ? DownloadInfo.CREATOR.createFromParcel(parcel) : null);
                    parcel1.writeNoException();
                    return true;

                case 7:
                    parcel.enforceInterface("com.ss.acccccc.socialbase.downloader.depend.IDownloadAidlListener");
                    // Java evaluates arguments left to right. The DownloadInfo marker and body are
                    // therefore read before the BaseException ones, matching the proxy's write
                    // order, and swapping the parameters would misread the parcel.
                    onError(parcel.readInt() != 0 ? DownloadInfo.CREATOR.createFromParcel(parcel) : null, parcel.readInt() != 0 ? BaseException.CREATOR.createFromParcel(parcel) : null);
                    parcel1.writeNoException();
                    return true;

                case 8:
                    parcel.enforceInterface("com.ss.acccccc.socialbase.downloader.depend.IDownloadAidlListener");
                    onPaused(parcel.readInt() != 0 ? DownloadInfo.CREATOR.createFromParcel(parcel) : null);
                    parcel1.writeNoException();
                    return true;

                case 9:
                    parcel.enforceInterface("com.ss.acccccc.socialbase.downloader.depend.IDownloadAidlListener");
                    onCanceled(parcel.readInt() != 0 ? DownloadInfo.CREATOR.createFromParcel(parcel) : null);
                    parcel1.writeNoException();
                    return true;

                case 10:
                    parcel.enforceInterface("com.ss.acccccc.socialbase.downloader.depend.IDownloadAidlListener");
                    onSucceeded(parcel.readInt() != 0 ? DownloadInfo.CREATOR.createFromParcel(parcel) : null);
                    parcel1.writeNoException();
                    return true;

                case 11:
                    parcel.enforceInterface("com.ss.acccccc.socialbase.downloader.depend.IDownloadAidlListener");
                    // Same two-object layout as code 7.
                    onFirstError(parcel.readInt() != 0 ? DownloadInfo.CREATOR.createFromParcel(parcel) : null, parcel.readInt() != 0 ? BaseException.CREATOR.createFromParcel(parcel) : null);
                    parcel1.writeNoException();
                    return true;

                case 12:
                    parcel.enforceInterface("com.ss.acccccc.socialbase.downloader.depend.IDownloadAidlListener");
                    // Same two-object layout as code 7.
                    onRetryError(parcel.readInt() != 0 ? DownloadInfo.CREATOR.createFromParcel(parcel) : null, parcel.readInt() != 0 ? BaseException.CREATOR.createFromParcel(parcel) : null);
                    parcel1.writeNoException();
                    return true;

                case 13:
                    parcel.enforceInterface("com.ss.acccccc.socialbase.downloader.depend.IDownloadAidlListener");
                    // Code 13 is the only case that breaks instead of returning, and the tail
                    // below handles it. A new case must return on its own rather than break.
                    break;
            }
            // Reached only through code 13, after the token check.
            onInstalled(parcel.readInt() != 0 ? DownloadInfo.CREATOR.createFromParcel(parcel) : null);
            parcel1.writeNoException();
            return true;
        }

        public static IDownloadListener getDefaultImpl()
        {
            return Proxy.sDefaultImpl;
        }

        private static class Proxy
            implements IDownloadListener
        {

            private IBinder remote;
            /**
             * Fallback used when the remote side does not handle a code. While it is null, a false
             * transact result falls through to readException.
             */
            public static IDownloadListener sDefaultImpl;

            public IBinder asBinder()
            {
                return remote;
            }

            Proxy(IBinder ibinder)
            {
                remote = ibinder;
            }

            @Override
            public int getListenerId()
                throws RemoteException
            {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                int i;
                try
                {
                    parcel.writeInterfaceToken("com.ss.acccccc.socialbase.downloader.depend.IDownloadAidlListener");
                    // The unqualified getDefaultImpl resolves to Stub's, because Proxy is nested
                    // in Stub.
                    if (!remote.transact(1, parcel, parcel1, 0) && getDefaultImpl() != null)
                    {
                        return getDefaultImpl().getListenerId();
                    }
                    // An exception thrown by the remote listener is rethrown here before the id is
                    // read.
                    parcel1.readException();
                    i = parcel1.readInt();
                }
                finally
                {
                    parcel1.recycle();
                    parcel.recycle();
                }
                return i;
            }

            @Override
            public void onPrepared(DownloadInfo DownloadInfoObj) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.ss.acccccc.socialbase.downloader.depend.IDownloadAidlListener");
                    // The marker lets a null DownloadInfo cross; onTransact reads it back as null.
                    if (null != DownloadInfoObj) {
                        parcel.writeInt(1);
                        DownloadInfoObj.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    // On fallback the reply is never read, since the remote side wrote nothing.
                    if (!remote.transact(2, parcel, parcel1, 0) && IDownloadListener.Stub.getDefaultImpl() != null) {
                        IDownloadListener.Stub.getDefaultImpl().onPrepared(DownloadInfoObj);
                    } else {
                        parcel1.readException();
                    }
                } finally {
                    // Both parcels are recycled on every path, including a thrown RemoteException.
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void onStarted(DownloadInfo DownloadInfoObj) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.ss.acccccc.socialbase.downloader.depend.IDownloadAidlListener");
                    if (null != DownloadInfoObj) {
                        parcel.writeInt(1);
                        DownloadInfoObj.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    if (!remote.transact(3, parcel, parcel1, 0) && IDownloadListener.Stub.getDefaultImpl() != null) {
                        IDownloadListener.Stub.getDefaultImpl().onStarted(DownloadInfoObj);
                    } else {
                        parcel1.readException();
                    }
                } finally {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void onProgress(DownloadInfo DownloadInfoObj) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.ss.acccccc.socialbase.downloader.depend.IDownloadAidlListener");
                    if (null != DownloadInfoObj) {
                        parcel.writeInt(1);
                        DownloadInfoObj.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    if (!remote.transact(4, parcel, parcel1, 0) && IDownloadListener.Stub.getDefaultImpl() != null) {
                        IDownloadListener.Stub.getDefaultImpl().onProgress(DownloadInfoObj);
                    } else {
                        parcel1.readException();
                    }
                } finally {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void onCompleted(DownloadInfo DownloadInfoObj) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.ss.acccccc.socialbase.downloader.depend.IDownloadAidlListener");
                    if (null != DownloadInfoObj) {
                        parcel.writeInt(1);
                        DownloadInfoObj.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    if (!remote.transact(5, parcel, parcel1, 0) && IDownloadListener.Stub.getDefaultImpl() != null) {
                        IDownloadListener.Stub.getDefaultImpl().onCompleted(DownloadInfoObj);
                    } else {
                        parcel1.readException();
                    }
                } finally {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void onRetried(DownloadInfo DownloadInfoObj) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.ss.acccccc.socialbase.downloader.depend.IDownloadAidlListener");
                    if (null != DownloadInfoObj) {
                        parcel.writeInt(1);
                        DownloadInfoObj.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    if (!remote.transact(6, parcel, parcel1, 0) && IDownloadListener.Stub.getDefaultImpl() != null) {
                        IDownloadListener.Stub.getDefaultImpl().onRetried(DownloadInfoObj);
                    } else {
                        parcel1.readException();
                    }
                } finally {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void onError(DownloadInfo DownloadInfoObj, BaseException BaseExceptionObj) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.ss.acccccc.socialbase.downloader.depend.IDownloadAidlListener");
                    if (null != DownloadInfoObj) {
                        parcel.writeInt(1);
                        DownloadInfoObj.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    // Each object gets its own marker, so either one may be null independently.
                    if (null != BaseExceptionObj) {
                        parcel.writeInt(1);
                        BaseExceptionObj.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    if (!remote.transact(7, parcel, parcel1, 0) && IDownloadListener.Stub.getDefaultImpl() != null) {
                        IDownloadListener.Stub.getDefaultImpl().onError(DownloadInfoObj, BaseExceptionObj);
                    } else {
                        parcel1.readException();
                    }
                } finally {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void onPaused(DownloadInfo DownloadInfoObj) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.ss.acccccc.socialbase.downloader.depend.IDownloadAidlListener");
                    if (null != DownloadInfoObj) {
                        parcel.writeInt(1);
                        DownloadInfoObj.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    if (!remote.transact(8, parcel, parcel1, 0) && IDownloadListener.Stub.getDefaultImpl() != null) {
                        IDownloadListener.Stub.getDefaultImpl().onPaused(DownloadInfoObj);
                    } else {
                        parcel1.readException();
                    }
                } finally {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void onCanceled(DownloadInfo DownloadInfoObj) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.ss.acccccc.socialbase.downloader.depend.IDownloadAidlListener");
                    if (null != DownloadInfoObj) {
                        parcel.writeInt(1);
                        DownloadInfoObj.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    if (!remote.transact(9, parcel, parcel1, 0) && IDownloadListener.Stub.getDefaultImpl() != null) {
                        IDownloadListener.Stub.getDefaultImpl().onCanceled(DownloadInfoObj);
                    } else {
                        parcel1.readException();
                    }
                } finally {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void onSucceeded(DownloadInfo DownloadInfoObj) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.ss.acccccc.socialbase.downloader.depend.IDownloadAidlListener");
                    if (null != DownloadInfoObj) {
                        parcel.writeInt(1);
                        DownloadInfoObj.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    if (!remote.transact(10, parcel, parcel1, 0) && IDownloadListener.Stub.getDefaultImpl() != null) {
                        IDownloadListener.Stub.getDefaultImpl().onSucceeded(DownloadInfoObj);
                    } else {
                        parcel1.readException();
                    }
                } finally {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void onFirstError(DownloadInfo DownloadInfoObj, BaseException BaseExceptionObj) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.ss.acccccc.socialbase.downloader.depend.IDownloadAidlListener");
                    if (null != DownloadInfoObj) {
                        parcel.writeInt(1);
                        DownloadInfoObj.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    if (null != BaseExceptionObj) {
                        parcel.writeInt(1);
                        BaseExceptionObj.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    if (!remote.transact(11, parcel, parcel1, 0) && IDownloadListener.Stub.getDefaultImpl() != null) {
                        IDownloadListener.Stub.getDefaultImpl().onFirstError(DownloadInfoObj, BaseExceptionObj);
                    } else {
                        parcel1.readException();
                    }
                } finally {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void onRetryError(DownloadInfo DownloadInfoObj, BaseException BaseExceptionObj) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.ss.acccccc.socialbase.downloader.depend.IDownloadAidlListener");
                    if (null != DownloadInfoObj) {
                        parcel.writeInt(1);
                        DownloadInfoObj.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    if (null != BaseExceptionObj) {
                        parcel.writeInt(1);
                        BaseExceptionObj.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    if (!remote.transact(12, parcel, parcel1, 0) && IDownloadListener.Stub.getDefaultImpl() != null) {
                        IDownloadListener.Stub.getDefaultImpl().onRetryError(DownloadInfoObj, BaseExceptionObj);
                    } else {
                        parcel1.readException();
                    }
                } finally {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void onInstalled(DownloadInfo DownloadInfoObj) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.ss.acccccc.socialbase.downloader.depend.IDownloadAidlListener");
                    if (null != DownloadInfoObj) {
                        parcel.writeInt(1);
                        DownloadInfoObj.writeToParcel(parcel, 0);
                    }
                    else {
                        parcel.writeInt(0);
                    }
                    if (!remote.transact(13, parcel, parcel1, 0) && IDownloadListener.Stub.getDefaultImpl() != null) {
                        IDownloadListener.Stub.getDefaultImpl().onInstalled(DownloadInfoObj);
                    }
                    else {
                        parcel1.readException();
                    }
                }
                finally {
                    // Both parcels are recycled even when the fallback is taken.
                    parcel1.recycle();
                    parcel.recycle();
                }
            }
        }

    }

}

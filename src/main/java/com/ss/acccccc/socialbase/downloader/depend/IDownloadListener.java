/*
 * Delivers download lifecycle callbacks from one process to another through a Binder interface
 * with thirteen transactions. Every callback passes a DownloadInfo, and the three error variants
 * also pass a BaseException. The proxy writes each object as an int presence flag followed by the
 * object's own parcel form. The stub reads the flag and body back in the same order and calls its
 * local implementation. getListenerId is the only call that returns data, and a Proxy falls back
 * to a registered default implementation when a transaction is not handled.
 */
package com.ss.acccccc.socialbase.downloader.depend;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.ss.acccccc.socialbase.downloader.exception.BaseException;
import com.ss.acccccc.socialbase.downloader.model.DownloadInfo;

/**
 * Transaction codes come from the numbers in Stub.onTransact and in each Proxy method, not from
 * the order of these declarations. A method added or renumbered on one side only would be
 * dispatched to the wrong callback.
 */
public interface IDownloadListener extends IInterface
{

    /**
     * Transaction 13, handled by the code after the switch in onTransact and not by a case of its
     * own.
     */
    void onInstalled(DownloadInfo info) throws RemoteException;

    void onProgress(DownloadInfo info) throws RemoteException;

    /**
     * Transaction 1 is the only call whose reply carries a value: a plain int written right after
     * the exception slot.
     */
    int getListenerId() throws RemoteException;

    void onCanceled(DownloadInfo info) throws RemoteException;

    void onSucceeded(DownloadInfo info) throws RemoteException;

    /**
     * Transaction 12. As with onError (7) and onFirstError (11), info and exception are each
     * optional and each travels with its own presence flag.
     */
    void onRetryError(DownloadInfo info, BaseException exception) throws RemoteException;

    void onPaused(DownloadInfo info) throws RemoteException;

    /**
     * Transaction 2. The single-argument callbacks use codes 2 to 6 and 8 to 10 in the order
     * prepared, started, progress, completed, retried, paused, canceled, succeeded.
     */
    void onPrepared(DownloadInfo info) throws RemoteException;

    void onError(DownloadInfo info, BaseException exception) throws RemoteException;

    void onRetried(DownloadInfo info) throws RemoteException;

    void onStarted(DownloadInfo info) throws RemoteException;

    void onCompleted(DownloadInfo info) throws RemoteException;

    void onFirstError(DownloadInfo info, BaseException exception) throws RemoteException;

    /**
     * Serving side: an implementation subclasses Stub and fills in the callbacks. The constructor
     * attaches it under the descriptor token so asInterface can find it locally.
     */
    abstract class Stub extends Binder implements IDownloadListener
    {

        public Stub()
        {
            attachInterface(this, "com.ss.acccccc.socialbase.downloader.depend.IDownloadAidlListener");
        }

        /**
         * Returns null for a null binder. When the binder lives in this process, it returns the
         * attached object, so callbacks receive the caller's own objects without parceling.
         * Otherwise it returns a new Proxy on each call.
         */
        public static IDownloadListener asInterface(IBinder binder)
        {
            if (binder == null)
            {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface("com.ss.acccccc.socialbase.downloader.depend.IDownloadAidlListener");
            if (localInterface != null && (localInterface instanceof IDownloadListener))
            {
                return (IDownloadListener)localInterface;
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
         * Dispatches by code. Each branch first checks the descriptor token, and enforceInterface
         * throws SecurityException on a mismatch. The branch then reads its arguments in the
         * proxy's write order, calls the local callback and writes an empty success reply.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException
        {
            switch (code)
            {
                default:
                    return super.onTransact(code, data, reply, flags);

                // Answers descriptor queries with the token.
                case INTERFACE_TRANSACTION: 
                    reply.writeString("com.ss.acccccc.socialbase.downloader.depend.IDownloadAidlListener");
                    return true;

                case 1:
                    data.enforceInterface("com.ss.acccccc.socialbase.downloader.depend.IDownloadAidlListener");
                    // The id is written as a bare int after writeNoException, and the proxy reads
                    // the two in that same order.
                    int listenerId = getListenerId();
                    reply.writeNoException();
                    reply.writeInt(listenerId);
                    return true;

                case 2:
                    data.enforceInterface("com.ss.acccccc.socialbase.downloader.depend.IDownloadAidlListener");
                    // A zero flag means the proxy sent null, so no DownloadInfo body follows and
                    // the callback receives null. Only a non-zero flag makes createFromParcel read
                    // a body.
                    onPrepared(data.readInt() != 0 ? DownloadInfo.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;

                case 3:
                    data.enforceInterface("com.ss.acccccc.socialbase.downloader.depend.IDownloadAidlListener");
                    onStarted(data.readInt() != 0 ? DownloadInfo.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;

                case 4:
                    data.enforceInterface("com.ss.acccccc.socialbase.downloader.depend.IDownloadAidlListener");
                    onProgress(data.readInt() != 0 ? DownloadInfo.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;

                case 5:
                    data.enforceInterface("com.ss.acccccc.socialbase.downloader.depend.IDownloadAidlListener");
                    onCompleted(data.readInt() != 0 ? DownloadInfo.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;

                case 6:
                    data.enforceInterface("com.ss.acccccc.socialbase.downloader.depend.IDownloadAidlListener");
                    onRetried(data.readInt() != 0 ? DownloadInfo.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;

                case 7:
                    data.enforceInterface("com.ss.acccccc.socialbase.downloader.depend.IDownloadAidlListener");
                    // Java evaluates arguments left to right. The DownloadInfo marker and body are
                    // therefore read before the BaseException ones, matching the proxy's write
                    // order, and swapping the parameters would misread the data.
                    onError(data.readInt() != 0 ? DownloadInfo.CREATOR.createFromParcel(data) : null, data.readInt() != 0 ? BaseException.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;

                case 8:
                    data.enforceInterface("com.ss.acccccc.socialbase.downloader.depend.IDownloadAidlListener");
                    onPaused(data.readInt() != 0 ? DownloadInfo.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;

                case 9:
                    data.enforceInterface("com.ss.acccccc.socialbase.downloader.depend.IDownloadAidlListener");
                    onCanceled(data.readInt() != 0 ? DownloadInfo.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;

                case 10:
                    data.enforceInterface("com.ss.acccccc.socialbase.downloader.depend.IDownloadAidlListener");
                    onSucceeded(data.readInt() != 0 ? DownloadInfo.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;

                case 11:
                    data.enforceInterface("com.ss.acccccc.socialbase.downloader.depend.IDownloadAidlListener");
                    // Same two-flag layout as transaction 7. For example, a null info with a
                    // non-null exception arrives as 0, then 1, then the exception body, and the
                    // callback gets null and the exception.
                    onFirstError(data.readInt() != 0 ? DownloadInfo.CREATOR.createFromParcel(data) : null, data.readInt() != 0 ? BaseException.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;

                case 12:
                    data.enforceInterface("com.ss.acccccc.socialbase.downloader.depend.IDownloadAidlListener");
                    // Uses the same reading order as 7 and 11, so all three error callbacks share
                    // one wire layout and differ only in code.
                    onRetryError(data.readInt() != 0 ? DownloadInfo.CREATOR.createFromParcel(data) : null, data.readInt() != 0 ? BaseException.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;

                // Breaks so the onInstalled handling after the switch runs. The interface query
                // and codes outside 1 to 13 never reach that code because their branches return
                // first.
                case 13:
                    data.enforceInterface("com.ss.acccccc.socialbase.downloader.depend.IDownloadAidlListener");
                    break;
            }
            onInstalled(data.readInt() != 0 ? DownloadInfo.CREATOR.createFromParcel(data) : null);
            reply.writeNoException();
            return true;
        }

        /**
         * Returns the Proxy's static fallback, which may be null. Proxies consult it only when
         * transact returns false.
         */
        public static IDownloadListener getDefaultImpl()
        {
            return Proxy.sDefaultImpl;
        }

        /**
         * Client side: each method builds a request parcel, makes a synchronous transaction and
         * checks the reply for a reported exception.
         */
        private static class Proxy
            implements IDownloadListener
        {

            /**
             * Every call is sent to this binder, and asBinder hands it back so the proxy can be
             * passed on as a binder again.
             */
            private IBinder remote;
            /**
             * A fallback shared by all proxies of this interface in the process, read through
             * Stub.getDefaultImpl.
             */
            public static IDownloadListener sDefaultImpl;

            public IBinder asBinder()
            {
                return remote;
            }

            Proxy(IBinder binder)
            {
                remote = binder;
            }

            @Override
            public int getListenerId()
                throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int listenerId;
                try
                {
                    data.writeInterfaceToken("com.ss.acccccc.socialbase.downloader.depend.IDownloadAidlListener");
                    // The unqualified getDefaultImpl resolves to Stub's static method through the
                    // enclosing class, the same method the other proxy methods name in full.
                    if (!remote.transact(1, data, reply, 0) && getDefaultImpl() != null)
                    {
                        return getDefaultImpl().getListenerId();
                    }
                    reply.readException();
                    // Read only after readException, so an error reported by the stub is thrown as
                    // an exception and never read as an id.
                    listenerId = reply.readInt();
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
                return listenerId;
            }

            @Override
            public void onPrepared(DownloadInfo info) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ss.acccccc.socialbase.downloader.depend.IDownloadAidlListener");
                    // Writes 1 and then the DownloadInfo body, or 0 alone for null. The stub's
                    // readInt check depends on exactly this layout.
                    if (null != info) {
                        data.writeInt(1);
                        // Flag 0 asks for a plain write, since this object is an argument and not
                        // a return value.
                        info.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Transaction flags of 0 make this a two-way call: the caller blocks until the
                    // stub has run onPrepared and replied.
                    if (!remote.transact(2, data, reply, 0) && IDownloadListener.Stub.getDefaultImpl() != null) {
                        IDownloadListener.Stub.getDefaultImpl().onPrepared(info);
                    } else {
                        // Rethrows an exception the stub wrote; on success the reply holds nothing
                        // more.
                        reply.readException();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onStarted(DownloadInfo info) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ss.acccccc.socialbase.downloader.depend.IDownloadAidlListener");
                    if (null != info) {
                        data.writeInt(1);
                        info.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Code 3 must match the stub's onStarted case; a different number would
                    // deliver the event to another callback.
                    if (!remote.transact(3, data, reply, 0) && IDownloadListener.Stub.getDefaultImpl() != null) {
                        IDownloadListener.Stub.getDefaultImpl().onStarted(info);
                    } else {
                        reply.readException();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onProgress(DownloadInfo info) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ss.acccccc.socialbase.downloader.depend.IDownloadAidlListener");
                    if (null != info) {
                        data.writeInt(1);
                        info.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Like every callback here, progress is sent synchronously, so each report is
                    // a full round trip that waits for the listener to return.
                    if (!remote.transact(4, data, reply, 0) && IDownloadListener.Stub.getDefaultImpl() != null) {
                        IDownloadListener.Stub.getDefaultImpl().onProgress(info);
                    } else {
                        reply.readException();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onCompleted(DownloadInfo info) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ss.acccccc.socialbase.downloader.depend.IDownloadAidlListener");
                    if (null != info) {
                        data.writeInt(1);
                        info.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Code 5, the onCompleted case in the stub.
                    if (!remote.transact(5, data, reply, 0) && IDownloadListener.Stub.getDefaultImpl() != null) {
                        IDownloadListener.Stub.getDefaultImpl().onCompleted(info);
                    } else {
                        reply.readException();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onRetried(DownloadInfo info) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ss.acccccc.socialbase.downloader.depend.IDownloadAidlListener");
                    if (null != info) {
                        data.writeInt(1);
                        info.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Code 6. When the default implementation is used, it receives the original
                    // info object and not a parceled copy.
                    if (!remote.transact(6, data, reply, 0) && IDownloadListener.Stub.getDefaultImpl() != null) {
                        IDownloadListener.Stub.getDefaultImpl().onRetried(info);
                    } else {
                        reply.readException();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onError(DownloadInfo info, BaseException exception) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ss.acccccc.socialbase.downloader.depend.IDownloadAidlListener");
                    if (null != info) {
                        data.writeInt(1);
                        info.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // The exception gets its own flag after the info body, so either argument may
                    // be null on its own. The stub reads info first and then the exception.
                    if (null != exception) {
                        data.writeInt(1);
                        exception.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Code 7. The fallback gets both original arguments, so no parceling of the
                    // exception happens on that path.
                    if (!remote.transact(7, data, reply, 0) && IDownloadListener.Stub.getDefaultImpl() != null) {
                        IDownloadListener.Stub.getDefaultImpl().onError(info, exception);
                    } else {
                        reply.readException();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onPaused(DownloadInfo info) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ss.acccccc.socialbase.downloader.depend.IDownloadAidlListener");
                    if (null != info) {
                        data.writeInt(1);
                        info.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Code 8, the onPaused case in the stub.
                    if (!remote.transact(8, data, reply, 0) && IDownloadListener.Stub.getDefaultImpl() != null) {
                        IDownloadListener.Stub.getDefaultImpl().onPaused(info);
                    } else {
                        reply.readException();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onCanceled(DownloadInfo info) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ss.acccccc.socialbase.downloader.depend.IDownloadAidlListener");
                    if (null != info) {
                        data.writeInt(1);
                        info.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Code 9, the onCanceled case in the stub.
                    if (!remote.transact(9, data, reply, 0) && IDownloadListener.Stub.getDefaultImpl() != null) {
                        IDownloadListener.Stub.getDefaultImpl().onCanceled(info);
                    } else {
                        reply.readException();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onSucceeded(DownloadInfo info) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ss.acccccc.socialbase.downloader.depend.IDownloadAidlListener");
                    if (null != info) {
                        data.writeInt(1);
                        info.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Code 10, the onSucceeded case in the stub.
                    if (!remote.transact(10, data, reply, 0) && IDownloadListener.Stub.getDefaultImpl() != null) {
                        IDownloadListener.Stub.getDefaultImpl().onSucceeded(info);
                    } else {
                        reply.readException();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onFirstError(DownloadInfo info, BaseException exception) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ss.acccccc.socialbase.downloader.depend.IDownloadAidlListener");
                    if (null != info) {
                        data.writeInt(1);
                        info.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (null != exception) {
                        data.writeInt(1);
                        exception.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Code 11 is read by the stub with the same info-then-exception order as
                    // onError.
                    if (!remote.transact(11, data, reply, 0) && IDownloadListener.Stub.getDefaultImpl() != null) {
                        IDownloadListener.Stub.getDefaultImpl().onFirstError(info, exception);
                    } else {
                        reply.readException();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onRetryError(DownloadInfo info, BaseException exception) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ss.acccccc.socialbase.downloader.depend.IDownloadAidlListener");
                    if (null != info) {
                        data.writeInt(1);
                        info.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (null != exception) {
                        data.writeInt(1);
                        exception.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Code 12, the last of the three error callbacks that send an exception.
                    if (!remote.transact(12, data, reply, 0) && IDownloadListener.Stub.getDefaultImpl() != null) {
                        IDownloadListener.Stub.getDefaultImpl().onRetryError(info, exception);
                    } else {
                        reply.readException();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onInstalled(DownloadInfo info) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ss.acccccc.socialbase.downloader.depend.IDownloadAidlListener");
                    if (null != info) {
                        data.writeInt(1);
                        info.writeToParcel(data, 0);
                    }
                    else {
                        data.writeInt(0);
                    }
                    // Code 13 is the highest; the stub handles it after its switch instead of in a
                    // case of its own.
                    if (!remote.transact(13, data, reply, 0) && IDownloadListener.Stub.getDefaultImpl() != null) {
                        IDownloadListener.Stub.getDefaultImpl().onInstalled(info);
                    }
                    else {
                        reply.readException();
                    }
                }
                finally {
                    // Reply is recycled before data, as in every proxy method, and both are
                    // released even when readException throws or the default branch is taken.
                    reply.recycle();
                    data.recycle();
                }
            }
        }

    }

}

/*
 * Carries download-record and chunk operations between processes. The interface declares 36 calls
 * on DownloadInfo and DownloadChunk values. Stub receives these calls in the serving process, and
 * Proxy sends them from a client. Stub.asInterface returns the local Stub itself when it is
 * attached in the same process, and otherwise wraps the IBinder in a Proxy. Each Proxy method
 * writes the interface token and its arguments, sends them under a fixed code, and reads an
 * exception slot and then the result, while Stub.onTransact reads and writes the same fields in
 * the same order, so both sides must agree on descriptor, codes and field order.
 */
package com.ss.acccccc.socialbase.downloader.cache;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.ss.acccccc.socialbase.downloader.model.DownloadChunk;
import com.ss.acccccc.socialbase.downloader.model.DownloadInfo;

import java.util.List;

/**
 * Every method may run in another process, so each one declares RemoteException. Values cross the
 * boundary as DownloadInfo and DownloadChunk Parcelables, ints, longs, strings and one callback
 * binder. Results are a DownloadInfo, a list, a boolean, or nothing.
 */
public interface SqlDownloadCache extends IInterface {
    /**
     * Over a Proxy, the list is rebuilt from a typed list in the reply, so the caller gets a new
     * ArrayList. A null list written by the implementation comes back as null, and an empty one
     * comes back as an empty list.
     */
    List<DownloadInfo> getAllInfos() throws RemoteException;

    /**
     * getInfosByName, getInfosByPath, getInfosByTag and getInfosByUrl each send one string and
     * return a list. Nothing in this layer checks the string, so null and empty strings pass
     * through unchanged.
     */
    List<DownloadInfo> getInfosByName(String name) throws RemoteException;

    List<DownloadInfo> getInfosByPath(String savePath) throws RemoteException;

    List<DownloadInfo> getInfosByTag(String tag) throws RemoteException;

    List<DownloadInfo> getInfosByUrl(String url) throws RemoteException;

    void clearAll() throws RemoteException;

    void clearCompleted() throws RemoteException;

    void deleteTask(int id) throws RemoteException;

    /**
     * Single-record lookups send their result behind a 1/0 marker over binder. A null returned by
     * the implementation therefore reaches the caller as null, not as an empty DownloadInfo.
     */
    DownloadInfo getInfoByGroup(int group) throws RemoteException;

    DownloadInfo getInfoByHash(int hashCode) throws RemoteException;

    /**
     * getInfoById, getInfoByGroup and getInfoByHash each send one int in the same way. Passing a
     * value to the wrong lookup is therefore not detected at this layer; only the transaction code
     * tells them apart.
     */
    DownloadInfo getInfoById(int id) throws RemoteException;

    DownloadInfo getInfoByIdAndFlag(int id, long flag) throws RemoteException;

    DownloadInfo getInfoByIdAndIndex(int id, int chunkIndex) throws RemoteException;

    DownloadInfo getInfoByIdAndLength(int id, long downloadLength) throws RemoteException;

    DownloadInfo getInfoByIdAndOffset(int id, long totalOffset) throws RemoteException;

    DownloadInfo getInfoByIdAndSize(int id, long downloadSize) throws RemoteException;

    DownloadInfo getInfoByIdAndTime(int id, long accessTime) throws RemoteException;

    DownloadInfo getInfoByIndex(int index) throws RemoteException;

    /**
     * Arguments travel in declaration order as int, long, string, string, and Stub reads them back
     * in that order. Reordering parameters on one side only would silently swap values where the
     * types match, such as etag and md5.
     */
    DownloadInfo getInfoByKeys(int downloadId, long downloadSize, String etag, String md5) throws RemoteException;

    DownloadInfo getInfoByPosition(int index) throws RemoteException;

    List<DownloadChunk> getChunksById(int id) throws RemoteException;

    /**
     * hasPendingTasks and isTableEmpty take no arguments and return a boolean decoded from a
     * nonzero int.
     */
    boolean hasPendingTasks() throws RemoteException;

    void insertChunk(DownloadChunk chunk) throws RemoteException;

    /**
     * insertInfo returns a boolean while updateInfo is void, although both send a DownloadInfo
     * behind the same 1/0 marker.
     */
    boolean insertInfo(DownloadInfo info) throws RemoteException;

    boolean isTableEmpty() throws RemoteException;

    boolean isTaskFinished(int id) throws RemoteException;

    boolean isTaskPaused(int id) throws RemoteException;

    /**
     * The callback crosses as its binder, not as a copy. The receiving side converts that binder
     * with RemoteCallback.Stub.asInterface before registering it.
     */
    void registerCallback(RemoteCallback callback) throws RemoteException;

    boolean removeTask(int id) throws RemoteException;

    /**
     * Both chunk-list calls send the download id first and the list second, as a typed list. On
     * the receiving side a null list arrives as null and an empty list as an empty ArrayList.
     */
    void replaceChunks(int downloadId, List<DownloadChunk> chunks) throws RemoteException;

    void saveChunks(int downloadId, List<DownloadChunk> chunks) throws RemoteException;

    void updateChunk(DownloadChunk chunk) throws RemoteException;

    void updateChunkOffset(int downloadId, int chunkIndex, long offset) throws RemoteException;

    void updateInfo(DownloadInfo info) throws RemoteException;

    /**
     * Parameters cross in declaration order. updateTaskProgress ends with a long and
     * updateTaskStatus with an int, so each Stub case must issue its reads to match its own
     * signature exactly.
     */
    void updateTaskProgress(int downloadId, int status, int lastErrCode, long curBytes) throws RemoteException;

    void updateTaskStatus(int downloadId, int status, int retryCount, int retryMaxCount) throws RemoteException;

    /**
     * Serving-side base class. A concrete subclass supplies the 36 methods, and Binder hands each
     * incoming request to onTransact, which decodes it and calls the matching method on this
     * object. The class also provides asInterface, the client entry point that chooses between
     * this object and a Proxy.
     */
    public static abstract class Stub extends Binder implements SqlDownloadCache {
        /**
         * Interface token. Proxy writes it at the head of every request, onTransact checks it with
         * enforceInterface, and attachInterface and queryLocalInterface use it as the lookup key.
         * Client and server must carry the identical string, or every call is rejected.
         */
        private static final String DESCRIPTOR = "com.ss.acccccc.socialbase.downloader.db.ISqlDownloadCacheAidl";
        /**
         * Transaction codes are the wire identity of each method. The 36 values cover 1 through 36
         * once each, starting at IBinder.FIRST_CALL_TRANSACTION, and are listed alphabetically
         * rather than by number. Renumbering one on a single side makes that side run a different
         * method, or none, for the same request.
         */
        static final int TRANSACTION_clearAll = 1;
        static final int TRANSACTION_clearCompleted = 20;
        static final int TRANSACTION_deleteTask = 10;
        static final int TRANSACTION_getAllInfos = 8;
        static final int TRANSACTION_getChunksById = 9;
        static final int TRANSACTION_getInfoByGroup = 21;
        static final int TRANSACTION_getInfoByHash = 25;
        static final int TRANSACTION_getInfoById = 3;
        static final int TRANSACTION_getInfoByIdAndFlag = 28;
        static final int TRANSACTION_getInfoByIdAndIndex = 16;
        static final int TRANSACTION_getInfoByIdAndLength = 27;
        static final int TRANSACTION_getInfoByIdAndOffset = 23;
        static final int TRANSACTION_getInfoByIdAndSize = 24;
        static final int TRANSACTION_getInfoByIdAndTime = 26;
        static final int TRANSACTION_getInfoByIndex = 30;
        static final int TRANSACTION_getInfoByKeys = 22;
        static final int TRANSACTION_getInfoByPosition = 29;
        static final int TRANSACTION_getInfosByName = 4;
        static final int TRANSACTION_getInfosByPath = 7;
        static final int TRANSACTION_getInfosByTag = 6;
        static final int TRANSACTION_getInfosByUrl = 5;
        static final int TRANSACTION_hasPendingTasks = 32;
        static final int TRANSACTION_insertChunk = 11;
        static final int TRANSACTION_insertInfo = 17;
        static final int TRANSACTION_isTableEmpty = 31;
        static final int TRANSACTION_isTaskFinished = 19;
        static final int TRANSACTION_isTaskPaused = 18;
        static final int TRANSACTION_registerCallback = 36;
        static final int TRANSACTION_removeTask = 2;
        static final int TRANSACTION_replaceChunks = 35;
        static final int TRANSACTION_saveChunks = 34;
        static final int TRANSACTION_updateChunk = 12;
        static final int TRANSACTION_updateChunkOffset = 13;
        static final int TRANSACTION_updateInfo = 33;
        static final int TRANSACTION_updateTaskProgress = 14;
        static final int TRANSACTION_updateTaskStatus = 15;

        /**
         * The Stub is itself the Binder, so returning this lets the object be written into parcels
         * and reached from other processes.
         */
        public IBinder asBinder() {
            return this;
        }

        /**
         * Registering this object under the descriptor is what lets asInterface, given this binder
         * in the same process, hand back the object itself instead of a Proxy.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Turns a binder into a SqlDownloadCache. A null binder gives null. A binder whose local
         * interface is a SqlDownloadCache is returned as that object, so calls run directly
         * without parceling. Any other binder is wrapped in a new Proxy that marshals every call.
         */
        public static SqlDownloadCache asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // queryLocalInterface finds an object only when attachInterface registered one for
            // this binder under the same descriptor. In that case Java passes arguments by
            // reference, so the implementation sees the caller's own DownloadInfo and list objects
            // rather than copies.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // The instanceof check covers an object attached under this descriptor that does not
            // implement this interface. Such a binder falls through to the Proxy wrap.
            if (iin == null || !(iin instanceof SqlDownloadCache)) {
                return new Proxy(obj);
            }
            return (SqlDownloadCache) iin;
        }

        /**
         * Decodes one request. The code selects the method, data holds the token followed by the
         * arguments in Proxy's write order, and reply receives an exception slot followed by any
         * result. Returning true tells Binder the code was handled.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // These locals are shared by all cases. Only one case runs per call, and the null
            // starting values are what a case passes on when the incoming marker is 0.
            DownloadInfo info = null;
            DownloadChunk chunk = null;
            DownloadInfo infoArg;
            // INTERFACE_TRANSACTION is the system's descriptor query. It skips the switch and is
            // answered at the bottom with the token alone, without enforceInterface.
            if (code != INTERFACE_TRANSACTION) {
                int downloadId;
                List<DownloadInfo> _result;
                switch (code) {
                    case TRANSACTION_clearAll /*1*/:
                        // Each case first checks the token Proxy wrote. A mismatch throws before
                        // any argument is read, so a request built for another interface never
                        // reaches the implementation.
                        data.enforceInterface(DESCRIPTOR);
                        clearAll();
                        // writeNoException must come before any result, because Proxy calls
                        // readException before reading a value. If the method above throws, this
                        // line is skipped and the exception propagates out of onTransact.
                        reply.writeNoException();
                        return true;

                    case TRANSACTION_removeTask /*2*/:
                        data.enforceInterface(DESCRIPTOR);
                        // Booleans cross as ints: true becomes 1 and false becomes 0, and Proxy
                        // maps any nonzero value back to true.
                        boolean removed = removeTask(data.readInt());
                        reply.writeNoException();
                        reply.writeInt(removed ? 1 : 0);
                        return true;

                    case TRANSACTION_getInfoById /*3*/:
                        data.enforceInterface(DESCRIPTOR);
                        info = getInfoById(data.readInt());
                        reply.writeNoException();
                        // Nullable results cross as a 1/0 marker, followed by the object's fields
                        // only when the marker is 1. Proxy reads the marker first and leaves its
                        // result null on 0.
                        if (info != null) {
                            reply.writeInt(1);
                            // PARCELABLE_WRITE_RETURN_VALUE tells DownloadInfo it is being written
                            // as a return value. Proxy writes arguments with flags 0 instead.
                            info.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;

                    case TRANSACTION_getInfosByName /*4*/:
                        data.enforceInterface(DESCRIPTOR);
                        List<DownloadInfo> infosByName = getInfosByName(data.readString());
                        reply.writeNoException();
                        // writeTypedList records the size first, or -1 for a null list, then each
                        // element behind its own null marker. Proxy's createTypedArrayList reads
                        // that same layout back.
                        reply.writeTypedList(infosByName);
                        return true;

                    case TRANSACTION_getInfosByUrl /*5*/:
                        data.enforceInterface(DESCRIPTOR);
                        List<DownloadInfo> infosByUrl = getInfosByUrl(data.readString());
                        reply.writeNoException();
                        reply.writeTypedList(infosByUrl);
                        return true;

                    case TRANSACTION_getInfosByTag /*6*/:
                        data.enforceInterface(DESCRIPTOR);
                        List<DownloadInfo> infosByTag = getInfosByTag(data.readString());
                        reply.writeNoException();
                        reply.writeTypedList(infosByTag);
                        return true;

                    case TRANSACTION_getInfosByPath /*7*/:
                        data.enforceInterface(DESCRIPTOR);
                        _result = getInfosByPath(data.readString());
                        reply.writeNoException();
                        reply.writeTypedList(_result);
                        return true;

                    case TRANSACTION_getAllInfos /*8*/:
                        data.enforceInterface(DESCRIPTOR);
                        List<DownloadInfo> allInfos = getAllInfos();
                        reply.writeNoException();
                        reply.writeTypedList(allInfos);
                        return true;

                    case TRANSACTION_getChunksById /*9*/:
                        data.enforceInterface(DESCRIPTOR);
                        // Chunks come back in the same typed-list layout as the DownloadInfo lists
                        // and are decoded on the client with DownloadChunk.CREATOR.
                        List<DownloadChunk> chunksById = getChunksById(data.readInt());
                        reply.writeNoException();
                        reply.writeTypedList(chunksById);
                        return true;

                    case TRANSACTION_deleteTask /*10*/:
                        data.enforceInterface(DESCRIPTOR);
                        deleteTask(data.readInt());
                        reply.writeNoException();
                        return true;

                    case TRANSACTION_insertChunk /*11*/:
                        data.enforceInterface(DESCRIPTOR);
                        // The marker mirrors Proxy.insertChunk. A 0 leaves chunk null, so the
                        // implementation receives null whenever the caller passed null. A 1 means
                        // DownloadChunk.CREATOR builds a new object from the bytes that follow.
                        if (data.readInt() != 0) {
                            chunk = DownloadChunk.CREATOR.createFromParcel(data);
                        }
                        insertChunk(chunk);
                        reply.writeNoException();
                        return true;

                    case TRANSACTION_updateChunk /*12*/:
                        data.enforceInterface(DESCRIPTOR);
                        if (data.readInt() != 0) {
                            chunk = DownloadChunk.CREATOR.createFromParcel(data);
                        }
                        updateChunk(chunk);
                        reply.writeNoException();
                        return true;

                    case TRANSACTION_updateChunkOffset /*13*/:
                        data.enforceInterface(DESCRIPTOR);
                        // Java evaluates arguments left to right, so the three reads consume int,
                        // int, long in exactly the order Proxy wrote downloadId, chunkIndex and
                        // offset. Splitting them into separate statements must keep that order.
                        updateChunkOffset(data.readInt(), data.readInt(), data.readLong());
                        reply.writeNoException();
                        return true;

                    case TRANSACTION_updateTaskProgress /*14*/:
                        data.enforceInterface(DESCRIPTOR);
                        // Read order is int, int, int, long, matching Proxy.updateTaskProgress.
                        // The long comes last, so reading it earlier would pull its bytes from the
                        // ints.
                        updateTaskProgress(data.readInt(), data.readInt(), data.readInt(), data.readLong());
                        reply.writeNoException();
                        return true;

                    case TRANSACTION_updateTaskStatus /*15*/:
                        data.enforceInterface(DESCRIPTOR);
                        // The four int reads map in order to downloadId, status, retryCount and
                        // retryMaxCount. Because all four share a type, a reorder here would go
                        // unnoticed and shuffle the values.
                        updateTaskStatus(data.readInt(), data.readInt(), data.readInt(), data.readInt());
                        reply.writeNoException();
                        return true;

                    case TRANSACTION_getInfoByIdAndIndex /*16*/:
                        data.enforceInterface(DESCRIPTOR);
                        // The id is read before the chunk index, matching
                        // Proxy.getInfoByIdAndIndex. The result uses the same 1/0 marker layout as
                        // getInfoById.
                        info = getInfoByIdAndIndex(data.readInt(), data.readInt());
                        reply.writeNoException();
                        if (info != null) {
                            reply.writeInt(1);
                            info.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;

                    case TRANSACTION_insertInfo /*17*/:
                        data.enforceInterface(DESCRIPTOR);
                        if (data.readInt() != 0) {
                            // The argument goes into infoArg rather than the shared info variable.
                            // The else branch assigns it explicitly because infoArg has no initial
                            // value.
                            infoArg = DownloadInfo.CREATOR.createFromParcel(data);
                        } else {
                            infoArg = null;
                        }
                        boolean inserted = insertInfo(infoArg);
                        reply.writeNoException();
                        reply.writeInt(inserted ? 1 : 0);
                        return true;

                    case TRANSACTION_isTaskPaused /*18*/:
                        data.enforceInterface(DESCRIPTOR);
                        boolean paused = isTaskPaused(data.readInt());
                        reply.writeNoException();
                        reply.writeInt(paused ? 1 : 0);
                        return true;

                    case TRANSACTION_isTaskFinished /*19*/:
                        data.enforceInterface(DESCRIPTOR);
                        boolean finished = isTaskFinished(data.readInt());
                        reply.writeNoException();
                        reply.writeInt(finished ? 1 : 0);
                        return true;

                    case TRANSACTION_clearCompleted /*20*/:
                        data.enforceInterface(DESCRIPTOR);
                        clearCompleted();
                        reply.writeNoException();
                        return true;

                    case TRANSACTION_getInfoByGroup /*21*/:
                        data.enforceInterface(DESCRIPTOR);
                        DownloadInfo infoByGroup = getInfoByGroup(data.readInt());
                        reply.writeNoException();
                        if (infoByGroup != null) {
                            reply.writeInt(1);
                            infoByGroup.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;

                    case TRANSACTION_getInfoByKeys /*22*/:
                        data.enforceInterface(DESCRIPTOR);
                        // The reads take an int, then a long, then two strings. readString gives
                        // null where the caller wrote null, so either string key may arrive null.
                        DownloadInfo infoByKeys = getInfoByKeys(data.readInt(), data.readLong(), data.readString(), data.readString());
                        reply.writeNoException();
                        if (infoByKeys != null) {
                            reply.writeInt(1);
                            infoByKeys.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;

                    case TRANSACTION_getInfoByIdAndOffset /*23*/:
                        data.enforceInterface(DESCRIPTOR);
                        DownloadInfo infoByIdAndOffset = getInfoByIdAndOffset(data.readInt(), data.readLong());
                        reply.writeNoException();
                        if (infoByIdAndOffset != null) {
                            reply.writeInt(1);
                            infoByIdAndOffset.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;

                    case TRANSACTION_getInfoByIdAndSize /*24*/:
                        data.enforceInterface(DESCRIPTOR);
                        DownloadInfo infoByIdAndSize = getInfoByIdAndSize(data.readInt(), data.readLong());
                        reply.writeNoException();
                        if (infoByIdAndSize != null) {
                            reply.writeInt(1);
                            infoByIdAndSize.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;

                    case TRANSACTION_getInfoByHash /*25*/:
                        data.enforceInterface(DESCRIPTOR);
                        info = getInfoByHash(data.readInt());
                        reply.writeNoException();
                        if (info != null) {
                            reply.writeInt(1);
                            info.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;

                    case TRANSACTION_getInfoByIdAndTime /*26*/:
                        data.enforceInterface(DESCRIPTOR);
                        info = getInfoByIdAndTime(data.readInt(), data.readLong());
                        reply.writeNoException();
                        if (info != null) {
                            reply.writeInt(1);
                            info.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;

                    case TRANSACTION_getInfoByIdAndLength /*27*/:
                        data.enforceInterface(DESCRIPTOR);
                        // This case reuses infoArg for the result. The layout written is the same
                        // 1/0 marker plus fields as in the other single-record lookups.
                        infoArg = getInfoByIdAndLength(data.readInt(), data.readLong());
                        reply.writeNoException();
                        if (infoArg != null) {
                            reply.writeInt(1);
                            infoArg.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;

                    case TRANSACTION_getInfoByIdAndFlag /*28*/:
                        data.enforceInterface(DESCRIPTOR);
                        DownloadInfo infoByIdAndFlag = getInfoByIdAndFlag(data.readInt(), data.readLong());
                        reply.writeNoException();
                        if (infoByIdAndFlag != null) {
                            reply.writeInt(1);
                            infoByIdAndFlag.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;

                    case TRANSACTION_getInfoByPosition /*29*/:
                        data.enforceInterface(DESCRIPTOR);
                        DownloadInfo infoByPosition = getInfoByPosition(data.readInt());
                        reply.writeNoException();
                        if (infoByPosition != null) {
                            reply.writeInt(1);
                            infoByPosition.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;

                    case TRANSACTION_getInfoByIndex /*30*/:
                        data.enforceInterface(DESCRIPTOR);
                        DownloadInfo infoByIndex = getInfoByIndex(data.readInt());
                        reply.writeNoException();
                        if (infoByIndex != null) {
                            reply.writeInt(1);
                            infoByIndex.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;

                    case TRANSACTION_isTableEmpty /*31*/:
                        data.enforceInterface(DESCRIPTOR);
                        // isTableEmpty and hasPendingTasks take no arguments, so only the token is
                        // checked before the call.
                        boolean tableEmpty = isTableEmpty();
                        reply.writeNoException();
                        reply.writeInt(tableEmpty ? 1 : 0);
                        return true;

                    case TRANSACTION_hasPendingTasks /*32*/:
                        data.enforceInterface(DESCRIPTOR);
                        boolean pending = hasPendingTasks();
                        reply.writeNoException();
                        reply.writeInt(pending ? 1 : 0);
                        return true;

                    case TRANSACTION_updateInfo /*33*/:
                        data.enforceInterface(DESCRIPTOR);
                        // info is still null here because no other case ran in this call, so a 0
                        // marker forwards null to updateInfo.
                        if (data.readInt() != 0) {
                            info = DownloadInfo.CREATOR.createFromParcel(data);
                        }
                        updateInfo(info);
                        reply.writeNoException();
                        return true;

                    case TRANSACTION_saveChunks /*34*/:
                        data.enforceInterface(DESCRIPTOR);
                        // The id must be read before the list because Proxy writes it first.
                        // createTypedArrayList then yields null for a null list, an empty
                        // ArrayList for size 0, and new DownloadChunk objects otherwise.
                        downloadId = data.readInt();
                        saveChunks(downloadId, data.createTypedArrayList(DownloadChunk.CREATOR));
                        reply.writeNoException();
                        return true;

                    case TRANSACTION_replaceChunks /*35*/:
                        data.enforceInterface(DESCRIPTOR);
                        // Same layout as saveChunks; only the transaction code distinguishes the
                        // two requests.
                        downloadId = data.readInt();
                        replaceChunks(downloadId, data.createTypedArrayList(DownloadChunk.CREATOR));
                        reply.writeNoException();
                        return true;

                    case TRANSACTION_registerCallback /*36*/:
                        data.enforceInterface(DESCRIPTOR);
                        // readStrongBinder returns the binder the caller wrote, and
                        // RemoteCallback.Stub.asInterface converts it before it is handed to
                        // registerCallback.
                        registerCallback(RemoteCallback.Stub.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        return true;

                    default:
                        // Codes outside this switch go to Binder.onTransact, which returns false
                        // for codes it does not know.
                        return super.onTransact(code, data, reply, flags);
                }
            }
            // Answering the descriptor query with the token lets the other side confirm which
            // interface this binder serves.
            reply.writeString(DESCRIPTOR);
            return true;
        }

        /**
         * Client-side marshaller used when asInterface finds no local object. Each method packs
         * its arguments into a pooled Parcel, performs a blocking transact on the remote binder,
         * and unpacks the reply in the layout onTransact writes.
         */
        private static class Proxy implements SqlDownloadCache {
            /**
             * Fallback implementation returned by Stub.getDefaultImpl. Proxy methods hand a call
             * to it only when transact returns false, meaning the receiving side did not handle
             * the code.
             */
            public static SqlDownloadCache sDefaultImpl;
            /**
             * The binder every call is sent to. asBinder returns it, so the proxy is parceled as
             * that same binder.
             */
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            /**
             * Template for the void calls: obtain two parcels, write the token, transact, then
             * either check the reply for an exception or delegate to the default implementation.
             */
            public void clearAll() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Flags 0 makes the call two-way, so it blocks until the reply arrives. If
                    // transact returns true, or no default is set, readException runs and rethrows
                    // any exception the server recorded. Only a false transact with a default set
                    // reaches the delegation below.
                    if (this.remote.transact(Stub.TRANSACTION_clearAll, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }
                    Stub.getDefaultImpl().clearAll();
                } finally {
                    // Recycling in finally returns both parcels to the pool on every path,
                    // including early returns and thrown exceptions. A parcel must not be used
                    // after recycle.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The test is written inverted relative to clearAll but selects the same cases.
             * Delegation happens only for a false transact with a default set; otherwise the reply
             * is read.
             */
            public boolean removeTask(int id) throws RemoteException {
                boolean _result = false;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(id);
                    if (!this.remote.transact(Stub.TRANSACTION_removeTask, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().removeTask(id);
                    }
                    _reply.readException();
                    // Any nonzero int reads as true, so a reply of 1 gives true and 0 keeps the
                    // initial false.
                    if (_reply.readInt() != 0) {
                        _result = true;
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public DownloadInfo getInfoById(int id) throws RemoteException {
                DownloadInfo _result = null;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(id);
                    // Same branch rule as the void calls. The reply holds the exception slot, then
                    // a 1/0 marker, then the DownloadInfo fields when the marker is 1.
                    if (this.remote.transact(Stub.TRANSACTION_getInfoById, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            // CREATOR builds a new DownloadInfo from the reply, so the caller owns
                            // its own object, separate from the one the server wrote.
                            _result = DownloadInfo.CREATOR.createFromParcel(_reply);
                        }
                        return _result;
                    }
                    // Delegation ignores the reply parcel entirely and returns the default
                    // implementation's result as is, while finally still recycles both parcels.
                    DownloadInfo infoById = Stub.getDefaultImpl().getInfoById(id);
                    return infoById;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public List<DownloadInfo> getInfosByName(String name) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // writeString accepts null and Stub's readString gives null back, so a null
                    // name reaches the implementation unchanged.
                    _data.writeString(name);
                    if (this.remote.transact(Stub.TRANSACTION_getInfosByName, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        // createTypedArrayList returns null when the server wrote a null list, and
                        // otherwise a new ArrayList filled through DownloadInfo.CREATOR.
                        List<DownloadInfo> _result = _reply.createTypedArrayList(DownloadInfo.CREATOR);
                        return _result;
                    }
                    List<DownloadInfo> infosByName = Stub.getDefaultImpl().getInfosByName(name);
                    return infosByName;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public List<DownloadInfo> getInfosByUrl(String url) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeString(url);
                    if (this.remote.transact(Stub.TRANSACTION_getInfosByUrl, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        List<DownloadInfo> _result = _reply.createTypedArrayList(DownloadInfo.CREATOR);
                        return _result;
                    }
                    List<DownloadInfo> infosByUrl = Stub.getDefaultImpl().getInfosByUrl(url);
                    return infosByUrl;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public List<DownloadInfo> getInfosByTag(String tag) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeString(tag);
                    if (this.remote.transact(Stub.TRANSACTION_getInfosByTag, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        List<DownloadInfo> _result = _reply.createTypedArrayList(DownloadInfo.CREATOR);
                        return _result;
                    }
                    List<DownloadInfo> infosByTag = Stub.getDefaultImpl().getInfosByTag(tag);
                    return infosByTag;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public List<DownloadInfo> getInfosByPath(String savePath) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeString(savePath);
                    if (this.remote.transact(Stub.TRANSACTION_getInfosByPath, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        List<DownloadInfo> _result = _reply.createTypedArrayList(DownloadInfo.CREATOR);
                        return _result;
                    }
                    List<DownloadInfo> infosByPath = Stub.getDefaultImpl().getInfosByPath(savePath);
                    return infosByPath;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * No arguments follow the token. The reply is the exception slot and a typed list,
             * read the same way as in getInfosByName.
             */
            public List<DownloadInfo> getAllInfos() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.remote.transact(Stub.TRANSACTION_getAllInfos, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        List<DownloadInfo> _result = _reply.createTypedArrayList(DownloadInfo.CREATOR);
                        return _result;
                    }
                    List<DownloadInfo> allInfos = Stub.getDefaultImpl().getAllInfos();
                    return allInfos;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Mirrors the DownloadInfo list calls but decodes the elements with
             * DownloadChunk.CREATOR.
             */
            public List<DownloadChunk> getChunksById(int id) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(id);
                    if (this.remote.transact(Stub.TRANSACTION_getChunksById, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        List<DownloadChunk> _result = _reply.createTypedArrayList(DownloadChunk.CREATOR);
                        return _result;
                    }
                    List<DownloadChunk> chunksById = Stub.getDefaultImpl().getChunksById(id);
                    return chunksById;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void deleteTask(int id) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(id);
                    if (this.remote.transact(Stub.TRANSACTION_deleteTask, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }
                    Stub.getDefaultImpl().deleteTask(id);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void insertChunk(DownloadChunk chunk) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // A 1/0 marker tells Stub whether a chunk follows, which is how null is
                    // passed. For 1, the chunk's fields come right after the marker.
                    if (chunk != null) {
                        _data.writeInt(1);
                        // Flags 0 marks this as an argument write, as opposed to the return-value
                        // flag Stub uses for results.
                        chunk.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (this.remote.transact(Stub.TRANSACTION_insertChunk, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }
                    Stub.getDefaultImpl().insertChunk(chunk);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Same layout as insertChunk; the two requests differ only in which method Stub calls.
             */
            public void updateChunk(DownloadChunk chunk) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (chunk != null) {
                        _data.writeInt(1);
                        chunk.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (this.remote.transact(Stub.TRANSACTION_updateChunk, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }
                    Stub.getDefaultImpl().updateChunk(chunk);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Example: updateChunkOffset(7, 2, 4096L) writes int 7, int 2 and long 4096 after the
             * token, and Stub reads them back in that order as downloadId, chunkIndex and offset.
             */
            public void updateChunkOffset(int downloadId, int chunkIndex, long offset) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(downloadId);
                    _data.writeInt(chunkIndex);
                    _data.writeLong(offset);
                    if (this.remote.transact(Stub.TRANSACTION_updateChunkOffset, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }
                    Stub.getDefaultImpl().updateChunkOffset(downloadId, chunkIndex, offset);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The write order int, int, int, long must stay in step with the reads in onTransact's
             * updateTaskProgress case.
             */
            public void updateTaskProgress(int downloadId, int status, int lastErrCode, long curBytes) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(downloadId);
                    _data.writeInt(status);
                    _data.writeInt(lastErrCode);
                    _data.writeLong(curBytes);
                    if (this.remote.transact(Stub.TRANSACTION_updateTaskProgress, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }
                    Stub.getDefaultImpl().updateTaskProgress(downloadId, status, lastErrCode, curBytes);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Four ints are written in parameter order, and onTransact reads them the same way.
             */
            public void updateTaskStatus(int downloadId, int status, int retryCount, int retryMaxCount) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(downloadId);
                    _data.writeInt(status);
                    _data.writeInt(retryCount);
                    _data.writeInt(retryMaxCount);
                    if (this.remote.transact(Stub.TRANSACTION_updateTaskStatus, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }
                    Stub.getDefaultImpl().updateTaskStatus(downloadId, status, retryCount, retryMaxCount);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * id and chunkIndex are both ints. Swapping them would still parse but would give the
             * implementation swapped values.
             */
            public DownloadInfo getInfoByIdAndIndex(int id, int chunkIndex) throws RemoteException {
                DownloadInfo _result = null;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(id);
                    _data.writeInt(chunkIndex);
                    if (this.remote.transact(Stub.TRANSACTION_getInfoByIdAndIndex, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            _result = DownloadInfo.CREATOR.createFromParcel(_reply);
                        }
                        return _result;
                    }
                    DownloadInfo infoByIdAndIndex = Stub.getDefaultImpl().getInfoByIdAndIndex(id, chunkIndex);
                    return infoByIdAndIndex;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Same inverted branch as removeTask. The info is sent behind a 1/0 marker, and the
             * boolean comes back as an int.
             */
            public boolean insertInfo(DownloadInfo info) throws RemoteException {
                boolean _result = false;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (info != null) {
                        _data.writeInt(1);
                        info.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (!this.remote.transact(Stub.TRANSACTION_insertInfo, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().insertInfo(info);
                    }
                    _reply.readException();
                    if (_reply.readInt() != 0) {
                        _result = true;
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public boolean isTaskPaused(int id) throws RemoteException {
                boolean _result = false;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(id);
                    if (this.remote.transact(Stub.TRANSACTION_isTaskPaused, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        // Decoding matches removeTask: any nonzero value means true.
                        if (_reply.readInt() != 0) {
                            _result = true;
                        }
                        return _result;
                    }
                    boolean isTaskPaused = Stub.getDefaultImpl().isTaskPaused(id);
                    return isTaskPaused;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public boolean isTaskFinished(int id) throws RemoteException {
                boolean _result = false;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(id);
                    if (this.remote.transact(Stub.TRANSACTION_isTaskFinished, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            _result = true;
                        }
                        return _result;
                    }
                    boolean isTaskFinished = Stub.getDefaultImpl().isTaskFinished(id);
                    return isTaskFinished;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void clearCompleted() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.remote.transact(Stub.TRANSACTION_clearCompleted, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }
                    Stub.getDefaultImpl().clearCompleted();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public DownloadInfo getInfoByGroup(int group) throws RemoteException {
                DownloadInfo _result = null;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(group);
                    if (this.remote.transact(Stub.TRANSACTION_getInfoByGroup, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            _result = DownloadInfo.CREATOR.createFromParcel(_reply);
                        }
                        return _result;
                    }
                    DownloadInfo infoByGroup = Stub.getDefaultImpl().getInfoByGroup(group);
                    return infoByGroup;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Example: getInfoByKeys(5, 1024L, null, null) writes int 5, long 1024 and two null
             * strings. Stub reads them back in that order, and the implementation gets null for
             * both etag and md5.
             */
            public DownloadInfo getInfoByKeys(int downloadId, long downloadSize, String etag, String md5) throws RemoteException {
                DownloadInfo _result = null;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(downloadId);
                    _data.writeLong(downloadSize);
                    _data.writeString(etag);
                    _data.writeString(md5);
                    if (this.remote.transact(Stub.TRANSACTION_getInfoByKeys, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            _result = DownloadInfo.CREATOR.createFromParcel(_reply);
                        }
                        return _result;
                    }
                    DownloadInfo infoByKeys = Stub.getDefaultImpl().getInfoByKeys(downloadId, downloadSize, etag, md5);
                    return infoByKeys;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Each of the id-plus-long lookups sends an int and a long and returns a nullable
             * DownloadInfo. They differ only in transaction code, so what the long selects is
             * decided by the implementation.
             */
            public DownloadInfo getInfoByIdAndOffset(int id, long totalOffset) throws RemoteException {
                DownloadInfo _result = null;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(id);
                    _data.writeLong(totalOffset);
                    if (this.remote.transact(Stub.TRANSACTION_getInfoByIdAndOffset, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            _result = DownloadInfo.CREATOR.createFromParcel(_reply);
                        }
                        return _result;
                    }
                    DownloadInfo infoByIdAndOffset = Stub.getDefaultImpl().getInfoByIdAndOffset(id, totalOffset);
                    return infoByIdAndOffset;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public DownloadInfo getInfoByIdAndSize(int id, long downloadSize) throws RemoteException {
                DownloadInfo _result = null;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(id);
                    _data.writeLong(downloadSize);
                    if (this.remote.transact(Stub.TRANSACTION_getInfoByIdAndSize, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            _result = DownloadInfo.CREATOR.createFromParcel(_reply);
                        }
                        return _result;
                    }
                    DownloadInfo infoByIdAndSize = Stub.getDefaultImpl().getInfoByIdAndSize(id, downloadSize);
                    return infoByIdAndSize;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The hash is sent as a plain int; nothing on this path computes it.
             */
            public DownloadInfo getInfoByHash(int hashCode) throws RemoteException {
                DownloadInfo _result = null;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(hashCode);
                    if (this.remote.transact(Stub.TRANSACTION_getInfoByHash, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            _result = DownloadInfo.CREATOR.createFromParcel(_reply);
                        }
                        return _result;
                    }
                    DownloadInfo infoByHash = Stub.getDefaultImpl().getInfoByHash(hashCode);
                    return infoByHash;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public DownloadInfo getInfoByIdAndTime(int id, long accessTime) throws RemoteException {
                DownloadInfo _result = null;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(id);
                    _data.writeLong(accessTime);
                    if (this.remote.transact(Stub.TRANSACTION_getInfoByIdAndTime, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            _result = DownloadInfo.CREATOR.createFromParcel(_reply);
                        }
                        return _result;
                    }
                    DownloadInfo infoByIdAndTime = Stub.getDefaultImpl().getInfoByIdAndTime(id, accessTime);
                    return infoByIdAndTime;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public DownloadInfo getInfoByIdAndLength(int id, long downloadLength) throws RemoteException {
                DownloadInfo _result = null;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(id);
                    _data.writeLong(downloadLength);
                    if (this.remote.transact(Stub.TRANSACTION_getInfoByIdAndLength, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            _result = DownloadInfo.CREATOR.createFromParcel(_reply);
                        }
                        return _result;
                    }
                    DownloadInfo infoByIdAndLength = Stub.getDefaultImpl().getInfoByIdAndLength(id, downloadLength);
                    return infoByIdAndLength;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public DownloadInfo getInfoByIdAndFlag(int id, long flag) throws RemoteException {
                DownloadInfo _result = null;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(id);
                    _data.writeLong(flag);
                    if (this.remote.transact(Stub.TRANSACTION_getInfoByIdAndFlag, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            _result = DownloadInfo.CREATOR.createFromParcel(_reply);
                        }
                        return _result;
                    }
                    DownloadInfo infoByIdAndFlag = Stub.getDefaultImpl().getInfoByIdAndFlag(id, flag);
                    return infoByIdAndFlag;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * getInfoByPosition and getInfoByIndex send the same single int under codes 29 and 30.
             * The code alone decides which implementation method runs.
             */
            public DownloadInfo getInfoByPosition(int index) throws RemoteException {
                DownloadInfo _result = null;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(index);
                    if (this.remote.transact(Stub.TRANSACTION_getInfoByPosition, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            _result = DownloadInfo.CREATOR.createFromParcel(_reply);
                        }
                        return _result;
                    }
                    DownloadInfo infoByPosition = Stub.getDefaultImpl().getInfoByPosition(index);
                    return infoByPosition;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public DownloadInfo getInfoByIndex(int index) throws RemoteException {
                DownloadInfo _result = null;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(index);
                    if (this.remote.transact(Stub.TRANSACTION_getInfoByIndex, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            _result = DownloadInfo.CREATOR.createFromParcel(_reply);
                        }
                        return _result;
                    }
                    DownloadInfo infoByIndex = Stub.getDefaultImpl().getInfoByIndex(index);
                    return infoByIndex;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * No arguments are sent, and the boolean reply is decoded as in removeTask.
             */
            public boolean isTableEmpty() throws RemoteException {
                boolean _result = false;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.remote.transact(Stub.TRANSACTION_isTableEmpty, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            _result = true;
                        }
                        return _result;
                    }
                    boolean isTableEmpty = Stub.getDefaultImpl().isTableEmpty();
                    return isTableEmpty;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public boolean hasPendingTasks() throws RemoteException {
                boolean _result = false;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.remote.transact(Stub.TRANSACTION_hasPendingTasks, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            _result = true;
                        }
                        return _result;
                    }
                    boolean hasPendingTasks = Stub.getDefaultImpl().hasPendingTasks();
                    return hasPendingTasks;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * updateInfo sends the info behind the same marker as insertInfo but reads no result,
             * only the exception slot.
             */
            public void updateInfo(DownloadInfo info) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (info != null) {
                        _data.writeInt(1);
                        info.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (this.remote.transact(Stub.TRANSACTION_updateInfo, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }
                    Stub.getDefaultImpl().updateInfo(info);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void saveChunks(int downloadId, List<DownloadChunk> chunks) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(downloadId);
                    // writeTypedList writes -1 for a null list, and otherwise the size and each
                    // chunk behind its own marker. This is the layout createTypedArrayList in
                    // onTransact expects.
                    _data.writeTypedList(chunks);
                    if (this.remote.transact(Stub.TRANSACTION_saveChunks, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }
                    Stub.getDefaultImpl().saveChunks(downloadId, chunks);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Same encoding as saveChunks; only code 35 versus 34 separates the two.
             */
            public void replaceChunks(int downloadId, List<DownloadChunk> chunks) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(downloadId);
                    _data.writeTypedList(chunks);
                    if (this.remote.transact(Stub.TRANSACTION_replaceChunks, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }
                    Stub.getDefaultImpl().replaceChunks(downloadId, chunks);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void registerCallback(RemoteCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Only the callback's binder, or null, is written. On delegation, the original
                    // callback object is passed unchanged to the default implementation.
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    if (this.remote.transact(Stub.TRANSACTION_registerCallback, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }
                    Stub.getDefaultImpl().registerCallback(callback);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /**
         * Returns whatever fallback is stored in Proxy.sDefaultImpl. Every Proxy method consults
         * it only after a false transact, and while it is null all calls stay on the remote path.
         */
        public static SqlDownloadCache getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }
}

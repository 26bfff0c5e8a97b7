/*
 * Defines a Binder interface for driving a download service from another process: queries and
 * updates of DownloadInfo records and DownloadChunk lists, per-task control by integer id, and
 * registration of listener and callback objects. Callers get an implementation through
 * Stub.asInterface. It returns the service object itself when it lives in the same process, and a
 * Proxy otherwise. Each Proxy method writes the descriptor token and its arguments into a Parcel,
 * sends them under a fixed transaction code, then reads a status header and the result.
 * Stub.onTransact reads the same fields in the same order and calls the subclass, so both sides
 * must share the descriptor string and the code numbering.
 */
package com.ss.acccccc.socialbase.downloader.downloader;

import android.app.Notification;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.ss.acccccc.socialbase.downloader.depend.IDownloadFileProvider;
import com.ss.acccccc.socialbase.downloader.depend.IDownloadHandler;
import com.ss.acccccc.socialbase.downloader.depend.IDownloadListener;
import com.ss.acccccc.socialbase.downloader.depend.IDownloadNotificationEventAidlListener;
import com.ss.acccccc.socialbase.downloader.depend.IDownloadNotifyListener;
import com.ss.acccccc.socialbase.downloader.model.DownloadChunk;
import com.ss.acccccc.socialbase.downloader.model.DownloadInfo;
import com.ss.acccccc.socialbase.downloader.model.IDownloadCallback;

import java.util.List;

/**
 * Every method throws RemoteException because the Proxy implementation forwards it over Binder.
 * The server side implements these methods in a Stub subclass. The parameter order of each method
 * also fixes the order in which its values are written into, and read back from, the Parcel.
 */
public interface IDownloadAidlService extends IInterface {
   List<DownloadInfo> getAllDownloadInfos() throws RemoteException;

   void addChunk(DownloadChunk chunk) throws RemoteException;

   /**
    * appendChunks has the same wire layout as updateChunks (an int id, then a typed list of
    * chunks). Only the transaction code tells them apart, 48 versus 47, so mixing up the two
    * constants would silently route one call to the other method.
    */
   void appendChunks(int id, List<DownloadChunk> chunks) throws RemoteException;

   void cancelAll() throws RemoteException;

   void cancelDownload(int id) throws RemoteException;

   void clearTaskData(int id) throws RemoteException;

   boolean deleteDownloadInfo(DownloadInfo info) throws RemoteException;

   /**
    * findDownloadInfo and getDownloadStatus both send the url string first and the savePath string
    * second. The receiving side reads the strings by position, so swapping the arguments at a call
    * site cannot be detected on the wire.
    */
   DownloadInfo findDownloadInfo(String url, String savePath) throws RemoteException;

   IDownloadNotificationEventAidlListener getCallback(int id) throws RemoteException;

   IDownloadFileProvider getChunkHandler(int id) throws RemoteException;

   List<DownloadChunk> getChunksById(int id) throws RemoteException;

   IDownloadHandler getDownloadHandler(int id) throws RemoteException;

   DownloadInfo getDownloadInfoById(int id) throws RemoteException;

   List<DownloadInfo> getDownloadInfosByDir(String dir) throws RemoteException;

   List<DownloadInfo> getDownloadInfosByName(String name) throws RemoteException;

   List<DownloadInfo> getDownloadInfosByPath(String path) throws RemoteException;

   List<DownloadInfo> getDownloadInfosByTag(String tag) throws RemoteException;

   List<DownloadInfo> getDownloadInfosByUrl(String url) throws RemoteException;

   long getDownloadedBytes(int id) throws RemoteException;

   int getDownloadStatus(String url, String savePath) throws RemoteException;

   int getRetryCount(int id) throws RemoteException;

   int getTaskStatus(int id) throws RemoteException;

   boolean hasRunningTasks() throws RemoteException;

   /**
    * registerListener and unregisterListener share one wire layout: id, index, listener binder,
    * type, flag, in that order. registerListenerWithRetry sends the same five values and appends
    * one more boolean.
    */
   void registerListener(int id, int index, IDownloadListener listener, int type, boolean flag) throws RemoteException;

   void registerListenerWithRetry(int id, int index, IDownloadListener listener, int type, boolean flag, boolean retry) throws RemoteException;

   void registerDownloadCallback(IDownloadCallback callback) throws RemoteException;

   void resumeDownload(int id) throws RemoteException;

   void resumeUrls(List<String> urls) throws RemoteException;

   /**
    * This method and setNotification are the only two sent one-way. The caller returns without
    * waiting, and nothing the implementation throws is reported back to it.
    */
   void setAllowNetwork(boolean allow) throws RemoteException;

   void setCallback(int id, IDownloadNotificationEventAidlListener listener) throws RemoteException;

   /**
    * The second argument is a boolean, sent as 1 or 0 under code 23. setTaskPriority, further
    * down, takes an int priority under code 50; the two are separate transactions despite the
    * similar names.
    */
   void setPriority(int id, boolean enabled) throws RemoteException;

   void setRetryEnabled(int id, boolean enabled) throws RemoteException;

   void setWifiOnly(int id, boolean wifiOnly) throws RemoteException;

   boolean insertDownloadInfo(DownloadInfo info) throws RemoteException;

   void pauseAll() throws RemoteException;

   void pauseDownload(int id) throws RemoteException;

   void pauseUrls(List<String> urls) throws RemoteException;

   boolean isIdle() throws RemoteException;

   boolean isTaskRunning(int id) throws RemoteException;

   boolean isTaskPaused(int id) throws RemoteException;

   boolean isTaskCompleted(int id) throws RemoteException;

   boolean isTaskQueued(int id) throws RemoteException;

   boolean isFileExists(int id) throws RemoteException;

   void removeTask(int id) throws RemoteException;

   void setForceDownload(int id, boolean force) throws RemoteException;

   void setNotification(int id, Notification notification) throws RemoteException;

   void setNotifyListener(IDownloadNotifyListener listener) throws RemoteException;

   void stopDownload(int id) throws RemoteException;

   void unregisterListener(int id, int index, IDownloadListener listener, int type, boolean flag) throws RemoteException;

   /**
    * updateChunkBytes carries its last value as a long. updateDownloadProgress carries its last
    * value as an int, so the two lay out their final field differently even though their leading
    * ints line up.
    */
   void updateChunkBytes(int id, int chunkIndex, long bytes) throws RemoteException;

   void updateChunkProgress(int id, int chunkIndex, int subIndex, long bytes) throws RemoteException;

   void updateChunks(int id, List<DownloadChunk> chunks) throws RemoteException;

   /**
    * All four parameters travel as ints, including the last one. A caller holding a long value has
    * to narrow it before this call.
    */
   void updateDownloadProgress(int id, int chunkIndex, int subIndex, int value) throws RemoteException;

   void setTaskPriority(int taskId, int priority) throws RemoteException;

   void setTotalBytes(int taskId, long totalBytes) throws RemoteException;

   boolean isServiceForeground() throws RemoteException;


    /**
     * Server-side base class. A subclass supplies the interface methods, and this class turns
     * incoming Binder transactions into calls to them. Because it extends Binder, an instance can
     * itself be handed across processes as an IBinder, and asBinder returns the object unchanged.
     */
    abstract class Stub extends Binder implements IDownloadAidlService {
      /**
       * Transaction codes run 1 through 56, one per interface method and with no value repeated.
       * Proxy sends these constants and onTransact switches on the same ones. Renumbering any code
       * breaks every peer built with the old numbering, and a new method needs a code not already
       * in use.
       */
      static final int TRANSACTION_addChunk = 38;
      static final int TRANSACTION_appendChunks = 48;
      static final int TRANSACTION_cancelAll = 46;
      static final int TRANSACTION_cancelDownload = 6;
      static final int TRANSACTION_clearTaskData = 41;
      static final int TRANSACTION_deleteDownloadInfo = 39;
      static final int TRANSACTION_findDownloadInfo = 15;
      static final int TRANSACTION_getAllDownloadInfos = 19;
      static final int TRANSACTION_getCallback = 51;
      static final int TRANSACTION_getChunkHandler = 54;
      static final int TRANSACTION_getChunksById = 13;
      static final int TRANSACTION_getDownloadHandler = 52;
      static final int TRANSACTION_getDownloadInfoById = 11;
      static final int TRANSACTION_getDownloadInfosByDir = 18;
      static final int TRANSACTION_getDownloadInfosByName = 12;
      static final int TRANSACTION_getDownloadInfosByPath = 17;
      static final int TRANSACTION_getDownloadInfosByTag = 32;
      static final int TRANSACTION_getDownloadInfosByUrl = 16;
      static final int TRANSACTION_getDownloadedBytes = 8;
      static final int TRANSACTION_getDownloadStatus = 14;
      static final int TRANSACTION_getRetryCount = 37;
      static final int TRANSACTION_getTaskStatus = 9;
      static final int TRANSACTION_hasRunningTasks = 31;
      static final int TRANSACTION_insertDownloadInfo = 28;
      static final int TRANSACTION_isFileExists = 40;
      static final int TRANSACTION_isIdle = 35;
      static final int TRANSACTION_isServiceForeground = 55;
      static final int TRANSACTION_isTaskCompleted = 10;
      static final int TRANSACTION_isTaskPaused = 33;
      static final int TRANSACTION_isTaskQueued = 45;
      static final int TRANSACTION_isTaskRunning = 4;
      static final int TRANSACTION_pauseAll = 7;
      static final int TRANSACTION_pauseDownload = 2;
      static final int TRANSACTION_pauseUrls = 20;
      static final int TRANSACTION_registerDownloadCallback = 1;
      static final int TRANSACTION_registerListener = 25;
      static final int TRANSACTION_registerListenerWithRetry = 27;
      static final int TRANSACTION_removeTask = 34;
      static final int TRANSACTION_resumeDownload = 5;
      static final int TRANSACTION_resumeUrls = 21;
      static final int TRANSACTION_setAllowNetwork = 30;
      static final int TRANSACTION_setCallback = 53;
      static final int TRANSACTION_setForceDownload = 36;
      static final int TRANSACTION_setNotification = 29;
      static final int TRANSACTION_setNotifyListener = 49;
      static final int TRANSACTION_setTaskPriority = 50;
      static final int TRANSACTION_setRetryEnabled = 22;
      static final int TRANSACTION_setWifiOnly = 3;
      static final int TRANSACTION_stopDownload = 24;
      static final int TRANSACTION_unregisterListener = 26;
      static final int TRANSACTION_updateChunkBytes = 42;
      static final int TRANSACTION_updateChunkProgress = 43;
      static final int TRANSACTION_updateChunks = 47;
      static final int TRANSACTION_updateDownloadProgress = 44;
      static final int TRANSACTION_setTotalBytes = 56;
      static final int TRANSACTION_setPriority = 23;

      /**
       * attachInterface records this object under the descriptor string. A later
       * queryLocalInterface call on the same object then returns it, which is how asInterface
       * detects an in-process service and skips the Proxy.
       */
      public Stub() {
         this.attachInterface(this, "com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
      }

      /**
       * A null binder yields null. Otherwise a binder from this process is used directly, so calls
       * reach the implementation without any Parcel round trip and DownloadInfo arguments arrive
       * as the caller's own instances. A binder from another process is wrapped in a new Proxy on
       * each call.
       */
      public static IDownloadAidlService asInterface(IBinder binder) {
         if (binder == null) {
            return null;
         } else {
            IInterface localInterface = binder.queryLocalInterface("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
            // The instanceof test covers a local interface registered under the same descriptor
            // but of an unrelated type. In that case the binder is wrapped in a Proxy instead of
            // being cast.
            return localInterface != null && localInterface instanceof IDownloadAidlService ? (IDownloadAidlService)localInterface : new Proxy(binder);
         }
      }

      /**
       * Returns the static fallback held on Proxy. Every Proxy method consults it only after
       * transact returns false.
       */
      public static IDownloadAidlService getDefaultImpl() {
         return Stub.Proxy.sDefaultImpl;
      }

      public IBinder asBinder() {
         return this;
      }

      /**
       * code selects the method, data carries the token followed by the arguments, and reply
       * receives the status header followed by any result. Each handled case returns true. Only
       * codes outside the switch fall back to Binder's own handling.
       */
      public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
         // INTERFACE_TRANSACTION is the code Binder uses to ask an object for its interface name;
         // it is answered in the else branch with the descriptor.
         if (code != INTERFACE_TRANSACTION) {

            // Shared by every case whose method returns a boolean, because each case writes it to
            // reply before returning and nothing else reads it.
            boolean _result;
            switch (code) {
               case TRANSACTION_registerDownloadCallback:
                  // enforceInterface reads the token the Proxy wrote first and throws a
                  // SecurityException if it is not this descriptor. It must run before any
                  // argument is read, or the first readInt would land on the token bytes instead
                  // of the first argument.
                  data.enforceInterface("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
                  // The callback arrives as a raw binder and is turned back into an
                  // IDownloadCallback through that type's own Stub before the implementation sees
                  // it.
                  this.registerDownloadCallback(IDownloadCallback.Stub.asInterface(data.readStrongBinder()));
                  // writeNoException puts the status header that the Proxy's readException
                  // consumes. Void methods write nothing after it.
                  reply.writeNoException();
                  return true;
               case TRANSACTION_pauseDownload:
                  data.enforceInterface("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
                  this.pauseDownload(data.readInt());
                  reply.writeNoException();
                  return true;
               case TRANSACTION_setWifiOnly:
                  data.enforceInterface("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
                  // Java evaluates call arguments left to right, so the first readInt is the id
                  // and the second is the flag. For example, Proxy.setWifiOnly(7, true) writes 7
                  // then 1, and this line calls setWifiOnly(7, 1 != 0), that is setWifiOnly(7,
                  // true).
                  this.setWifiOnly(data.readInt(), data.readInt() != 0);
                  reply.writeNoException();
                  return true;
               case TRANSACTION_isTaskRunning:
                  data.enforceInterface("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
                  _result = this.isTaskRunning(data.readInt());
                  reply.writeNoException();
                  // Booleans cross the wire as int 1 or 0. The Proxy treats any nonzero value as
                  // true.
                  reply.writeInt(_result ? 1 : 0);
                  return true;
               case TRANSACTION_resumeDownload:
                  data.enforceInterface("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
                  this.resumeDownload(data.readInt());
                  reply.writeNoException();
                  return true;
               case TRANSACTION_cancelDownload:
                  data.enforceInterface("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
                  this.cancelDownload(data.readInt());
                  reply.writeNoException();
                  return true;
               case TRANSACTION_pauseAll:
                  data.enforceInterface("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
                  this.pauseAll();
                  reply.writeNoException();
                  return true;
               case TRANSACTION_getDownloadedBytes:
                  data.enforceInterface("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
                  // The long result is written with writeLong, matching the readLong in
                  // Proxy.getDownloadedBytes.
                  long _result1 = this.getDownloadedBytes(data.readInt());
                  reply.writeNoException();
                  reply.writeLong(_result1);
                  return true;
               case TRANSACTION_getTaskStatus:
                  data.enforceInterface("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
                  int _result2 = this.getTaskStatus(data.readInt());
                  reply.writeNoException();
                  reply.writeInt(_result2);
                  return true;
               case TRANSACTION_isTaskCompleted:
                  data.enforceInterface("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
                  _result = this.isTaskCompleted(data.readInt());
                  reply.writeNoException();
                  reply.writeInt(_result ? 1 : 0);
                  return true;
               case TRANSACTION_getDownloadInfoById:
                  data.enforceInterface("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
                  DownloadInfo _result3 = this.getDownloadInfoById(data.readInt());
                  reply.writeNoException();
                  // A nullable object is sent as a presence marker: 1 followed by the object's
                  // fields, or a lone 0 for null. The Proxy reads the marker before deciding
                  // whether to rebuild a DownloadInfo.
                  if (_result3 != null) {
                     reply.writeInt(1);
                     // The flag marks the object as a return value.
                     _result3.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                  } else {
                     reply.writeInt(0);
                  }

                  return true;
               case TRANSACTION_getDownloadInfosByName:
                  data.enforceInterface("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
                  // readString hands back exactly what the Proxy wrote, including null, so the
                  // implementation must accept a null name.
                  List<DownloadInfo> _result4 = this.getDownloadInfosByName(data.readString());
                  reply.writeNoException();
                  // writeTypedList writes the element count and then each element. A null list is
                  // written as a count of -1, which the Proxy's createTypedArrayList turns back
                  // into null. An empty list becomes a count of 0 and arrives as an empty list.
                  reply.writeTypedList(_result4);
                  return true;
               case TRANSACTION_getChunksById:
                  data.enforceInterface("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
                  List<DownloadChunk> _result5 = this.getChunksById(data.readInt());
                  reply.writeNoException();
                  reply.writeTypedList(_result5);
                  return true;
               case TRANSACTION_getDownloadStatus:
                  data.enforceInterface("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
                  // url is read before savePath because the Proxy writes them in that order.
                  int _result6 = this.getDownloadStatus(data.readString(), data.readString());
                  reply.writeNoException();
                  reply.writeInt(_result6);
                  return true;
               case TRANSACTION_findDownloadInfo:
                  data.enforceInterface("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
                  DownloadInfo _result7 = this.findDownloadInfo(data.readString(), data.readString());
                  reply.writeNoException();
                  if (_result7 != null) {
                     reply.writeInt(1);
                     // Same presence-marker layout as getDownloadInfoById, so a missing match
                     // reaches the caller as null rather than as an exception.
                     _result7.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                  } else {
                     reply.writeInt(0);
                  }

                  return true;
               case TRANSACTION_getDownloadInfosByUrl:
                  data.enforceInterface("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
                  List<DownloadInfo> _result8 = this.getDownloadInfosByUrl(data.readString());
                  reply.writeNoException();
                  reply.writeTypedList(_result8);
                  return true;
               case TRANSACTION_getDownloadInfosByPath:
                  data.enforceInterface("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
                  List<DownloadInfo> _result9 = this.getDownloadInfosByPath(data.readString());
                  reply.writeNoException();
                  reply.writeTypedList(_result9);
                  return true;
               case TRANSACTION_getDownloadInfosByDir:
                  data.enforceInterface("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
                  List<DownloadInfo> _result10 = this.getDownloadInfosByDir(data.readString());
                  reply.writeNoException();
                  reply.writeTypedList(_result10);
                  return true;
               case TRANSACTION_getAllDownloadInfos:
                  data.enforceInterface("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
                  // No argument follows the token, so the next thing read or written is the result
                  // list.
                  List<DownloadInfo> _result11 = this.getAllDownloadInfos();
                  reply.writeNoException();
                  reply.writeTypedList(_result11);
                  return true;
               case TRANSACTION_pauseUrls:
                  data.enforceInterface("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
                  // createStringArrayList mirrors writeStringList on the Proxy side. A list
                  // written as null comes back as null, and an empty list comes back as an empty
                  // list.
                  this.pauseUrls(data.createStringArrayList());
                  reply.writeNoException();
                  return true;
               case TRANSACTION_resumeUrls:
                  data.enforceInterface("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
                  this.resumeUrls(data.createStringArrayList());
                  reply.writeNoException();
                  return true;
               case TRANSACTION_setRetryEnabled:
                  data.enforceInterface("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
                  // Same two-int layout as setWifiOnly: the id first, then the flag as 1 or 0.
                  this.setRetryEnabled(data.readInt(), data.readInt() != 0);
                  reply.writeNoException();
                  return true;
               case TRANSACTION_setPriority:
                  data.enforceInterface("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
                  // The boolean is the second int read; any nonzero value becomes true.
                  this.setPriority(data.readInt(), data.readInt() != 0);
                  reply.writeNoException();
                  return true;
               case TRANSACTION_stopDownload:
                  data.enforceInterface("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
                  this.stopDownload(data.readInt());
                  reply.writeNoException();
                  return true;
               case TRANSACTION_registerListener:
                  data.enforceInterface("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
                  // Five values are read in order: id, index, listener binder, int type, and a
                  // flag. They must match the Proxy's writes one for one, because reading the type
                  // before the binder would shift every later field.
                  this.registerListener(data.readInt(), data.readInt(), IDownloadListener.Stub.asInterface(data.readStrongBinder()), data.readInt(), data.readInt() != 0);
                  reply.writeNoException();
                  return true;
               case TRANSACTION_unregisterListener:
                  data.enforceInterface("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
                  // Uses the same field order as registerListener, so the implementation receives
                  // an equivalent argument tuple to match against an earlier registration.
                  this.unregisterListener(data.readInt(), data.readInt(), IDownloadListener.Stub.asInterface(data.readStrongBinder()), data.readInt(), data.readInt() != 0);
                  reply.writeNoException();
                  return true;
               case TRANSACTION_registerListenerWithRetry:
                  data.enforceInterface("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
                  // Reads the same five fields as registerListener and then one more int as the
                  // retry flag, so Proxy must write that flag last.
                  this.registerListenerWithRetry(data.readInt(), data.readInt(), IDownloadListener.Stub.asInterface(data.readStrongBinder()), data.readInt(), data.readInt() != 0, data.readInt() != 0);
                  reply.writeNoException();
                  return true;
               case TRANSACTION_insertDownloadInfo:
                  data.enforceInterface("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
                  // A marker of 0 passes null to the implementation. A marker of 1 rebuilds the
                  // DownloadInfo from the following bytes through its CREATOR before the call.
                  _result = this.insertDownloadInfo(data.readInt() != 0 ? DownloadInfo.CREATOR.createFromParcel(data) : null);
                  reply.writeNoException();
                  reply.writeInt(_result ? 1 : 0);
                  return true;
               case TRANSACTION_setNotification:
                  data.enforceInterface("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
                  // The call arrives one-way, so no reply parcel is expected and no header is
                  // written. Any exception thrown by the implementation is not delivered to the
                  // caller.
                  this.setNotification(data.readInt(), data.readInt() != 0 ? Notification.CREATOR.createFromParcel(data) : null);
                  return true;
               case TRANSACTION_setAllowNetwork:
                  data.enforceInterface("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
                  // Also one-way: the single int is read as the flag, and nothing is written back.
                  this.setAllowNetwork(data.readInt() != 0);
                  return true;
               case TRANSACTION_hasRunningTasks:
                  data.enforceInterface("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
                  // No arguments follow the token; the boolean result is sent as 1 or 0.
                  _result = this.hasRunningTasks();
                  reply.writeNoException();
                  reply.writeInt(_result ? 1 : 0);
                  return true;
               case TRANSACTION_getDownloadInfosByTag:
                  data.enforceInterface("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
                  // Same string-in, list-out layout as the lookups by name, url, path and dir.
                  List<DownloadInfo> _result12 = this.getDownloadInfosByTag(data.readString());
                  reply.writeNoException();
                  reply.writeTypedList(_result12);
                  return true;
               case TRANSACTION_isTaskPaused:
                  data.enforceInterface("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
                  _result = this.isTaskPaused(data.readInt());
                  reply.writeNoException();
                  reply.writeInt(_result ? 1 : 0);
                  return true;
               case TRANSACTION_removeTask:
                  data.enforceInterface("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
                  // Only the id is read and only the status header is written, so the caller
                  // learns of completion but gets no value.
                  this.removeTask(data.readInt());
                  reply.writeNoException();
                  return true;
               case TRANSACTION_isIdle:
                  data.enforceInterface("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
                  _result = this.isIdle();
                  reply.writeNoException();
                  reply.writeInt(_result ? 1 : 0);
                  return true;
               case TRANSACTION_setForceDownload:
                  data.enforceInterface("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
                  this.setForceDownload(data.readInt(), data.readInt() != 0);
                  reply.writeNoException();
                  return true;
               case TRANSACTION_getRetryCount:
                  data.enforceInterface("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
                  // The retry count goes back as a plain int, with no translation on either side.
                  int _result13 = this.getRetryCount(data.readInt());
                  reply.writeNoException();
                  reply.writeInt(_result13);
                  return true;
               case TRANSACTION_addChunk:
                  data.enforceInterface("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
                  // Uses the presence-marker layout for one DownloadChunk: 0 gives null, 1
                  // rebuilds the chunk from the fields that follow.
                  this.addChunk(data.readInt() != 0 ? DownloadChunk.CREATOR.createFromParcel(data) : null);
                  reply.writeNoException();
                  return true;
               case TRANSACTION_deleteDownloadInfo:
                  data.enforceInterface("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
                  // The argument uses the presence-marker layout, and the boolean result goes back
                  // as 1 or 0.
                  _result = this.deleteDownloadInfo(data.readInt() != 0 ? DownloadInfo.CREATOR.createFromParcel(data) : null);
                  reply.writeNoException();
                  reply.writeInt(_result ? 1 : 0);
                  return true;
               case TRANSACTION_isFileExists:
                  data.enforceInterface("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
                  _result = this.isFileExists(data.readInt());
                  reply.writeNoException();
                  reply.writeInt(_result ? 1 : 0);
                  return true;
               case TRANSACTION_clearTaskData:
                  data.enforceInterface("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
                  this.clearTaskData(data.readInt());
                  reply.writeNoException();
                  return true;
               case TRANSACTION_updateChunkBytes:
                  data.enforceInterface("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
                  // Reads int id, int chunk index and then a long. Reading the long as an int
                  // would leave four bytes unread and corrupt nothing else only because no field
                  // follows.
                  this.updateChunkBytes(data.readInt(), data.readInt(), data.readLong());
                  reply.writeNoException();
                  return true;
               case TRANSACTION_updateChunkProgress:
                  data.enforceInterface("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
                  // Reads three ints and then a long, in the order Proxy.updateChunkProgress
                  // writes them.
                  this.updateChunkProgress(data.readInt(), data.readInt(), data.readInt(), data.readLong());
                  reply.writeNoException();
                  return true;
               case TRANSACTION_updateDownloadProgress:
                  data.enforceInterface("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
                  // Reads four ints in a row; unlike updateChunkProgress, the last value here is
                  // an int.
                  this.updateDownloadProgress(data.readInt(), data.readInt(), data.readInt(), data.readInt());
                  reply.writeNoException();
                  return true;
               case TRANSACTION_isTaskQueued:
                  data.enforceInterface("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
                  _result = this.isTaskQueued(data.readInt());
                  reply.writeNoException();
                  reply.writeInt(_result ? 1 : 0);
                  return true;
               case TRANSACTION_cancelAll:
                  data.enforceInterface("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
                  this.cancelAll();
                  reply.writeNoException();
                  return true;
               case TRANSACTION_updateChunks:
                  data.enforceInterface("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
                  // createTypedArrayList rebuilds each chunk through DownloadChunk.CREATOR. A
                  // count of -1 yields null, and a count of 0 yields an empty list.
                  this.updateChunks(data.readInt(), data.createTypedArrayList(DownloadChunk.CREATOR));
                  reply.writeNoException();
                  return true;
               case TRANSACTION_appendChunks:
                  data.enforceInterface("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
                  // Identical decoding to updateChunks; only the method called differs.
                  this.appendChunks(data.readInt(), data.createTypedArrayList(DownloadChunk.CREATOR));
                  reply.writeNoException();
                  return true;
               case TRANSACTION_setNotifyListener:
                  data.enforceInterface("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
                  // The listener binder is converted back to IDownloadNotifyListener before being
                  // passed on.
                  this.setNotifyListener(IDownloadNotifyListener.Stub.asInterface(data.readStrongBinder()));
                  reply.writeNoException();
                  return true;
               case TRANSACTION_setTaskPriority:
                  data.enforceInterface("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
                  // Both values are plain ints: the task id first, then the priority.
                  this.setTaskPriority(data.readInt(), data.readInt());
                  reply.writeNoException();
                  return true;
               case TRANSACTION_getCallback:
                  data.enforceInterface("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
                  IDownloadNotificationEventAidlListener _result14 = this.getCallback(data.readInt());
                  reply.writeNoException();
                  // A returned interface travels as its binder, or as a null binder when the
                  // implementation returns null. The Proxy turns it back into an interface through
                  // that type's Stub.
                  reply.writeStrongBinder(_result14 != null ? _result14.asBinder() : null);
                  return true;
               case TRANSACTION_getDownloadHandler:
                  data.enforceInterface("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
                  IDownloadHandler _result15 = this.getDownloadHandler(data.readInt());
                  reply.writeNoException();
                  // Same binder-return layout as getCallback, for an IDownloadHandler.
                  reply.writeStrongBinder(_result15 != null ? _result15.asBinder() : null);
                  return true;
               case TRANSACTION_setCallback:
                  data.enforceInterface("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
                  // Reads the id first and then the listener binder, matching the Proxy's write
                  // order.
                  this.setCallback(data.readInt(), IDownloadNotificationEventAidlListener.Stub.asInterface(data.readStrongBinder()));
                  reply.writeNoException();
                  return true;
               case TRANSACTION_getChunkHandler:
                  data.enforceInterface("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
                  IDownloadFileProvider _result16 = this.getChunkHandler(data.readInt());
                  reply.writeNoException();
                  // Returns an IDownloadFileProvider as a binder, or a null binder when none is
                  // returned.
                  reply.writeStrongBinder(_result16 != null ? _result16.asBinder() : null);
                  return true;
               case TRANSACTION_isServiceForeground:
                  data.enforceInterface("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
                  boolean _result17 = this.isServiceForeground();
                  reply.writeNoException();
                  reply.writeInt(_result17 ? 1 : 0);
                  return true;
               case TRANSACTION_setTotalBytes:
                  data.enforceInterface("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
                  // Reads the int task id and then a long total, mirroring Proxy.setTotalBytes.
                  this.setTotalBytes(data.readInt(), data.readLong());
                  reply.writeNoException();
                  return true;
               default:
                  // Codes outside this switch go to Binder.onTransact, which returns false for
                  // codes it does not handle. On the calling side that false is what makes a Proxy
                  // try the default implementation.
                  return super.onTransact(code, data, reply, flags);
            }
         } else {
            // Answers the interface-name query with the descriptor string and reports the code as
            // handled.
            reply.writeString("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
            return true;
         }
      }

      /**
       * Client side, used whenever the service object lives in another process. Each method
       * obtains its Parcels, writes the token and arguments, and calls transact synchronously with
       * flag 0. If transact returns false and a default implementation is set, the call goes there
       * instead. Otherwise it reads the status header and result, and recycles its Parcels in
       * finally.
       */
      private static class Proxy implements IDownloadAidlService {
         /**
          * Static and shared by every Proxy instance; read through Stub.getDefaultImpl. It is
          * consulted only when transact returns false.
          */
         public static IDownloadAidlService sDefaultImpl;
         /**
          * The binder passed to asInterface. Every call goes through it, and asBinder returns it,
          * so handing this Proxy back across Binder reaches the same remote object.
          */
         private IBinder mRemote;

         Proxy(IBinder remote) {
            this.mRemote = remote;
         }

         public IBinder asBinder() {
            return this.mRemote;
         }

         public void registerDownloadCallback(IDownloadCallback callback) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               data.writeInterfaceToken("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
               IBinder callbackBinder;
               if (callback != null) {
                  // A null callback is sent as a null binder rather than being rejected here.
                  callbackBinder = callback.asBinder();
               } else {
                  callbackBinder = null;
               }

               data.writeStrongBinder(callbackBinder);
               // The else branch covers two cases: a handled transaction, and an unhandled one
               // with no default implementation set. Both reach readException.
               if (!this.mRemote.transact(Stub.TRANSACTION_registerDownloadCallback, data, reply, 0) && Stub.getDefaultImpl() != null) {
                  Stub.getDefaultImpl().registerDownloadCallback(callback);
               } else {
                  // readException consumes the status header. If the far side recorded an
                  // exception there instead of success, it rethrows that exception in this
                  // process.
                  reply.readException();
               }
            } finally {
               // Recycling in finally returns both Parcels to the pool even when transact or
               // readException throws. Neither may be touched after this block.
               reply.recycle();
               data.recycle();
            }

         }

         public void pauseDownload(int id) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               data.writeInterfaceToken("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
               // The only argument is the int id, read by the stub's pauseDownload case.
               data.writeInt(id);
               if (!this.mRemote.transact(Stub.TRANSACTION_pauseDownload, data, reply, 0) && Stub.getDefaultImpl() != null) {
                  Stub.getDefaultImpl().pauseDownload(id);
               } else {
                  reply.readException();
               }
            } finally {
               reply.recycle();
               data.recycle();
            }

         }

         public void setWifiOnly(int id, boolean wifiOnly) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               data.writeInterfaceToken("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
               data.writeInt(id);
               // The flag goes out as 1 or 0 after the id. The stub's readInt() != 0 turns it back
               // into the boolean.
               data.writeInt(wifiOnly ? 1 : 0);
               if (!this.mRemote.transact(Stub.TRANSACTION_setWifiOnly, data, reply, 0) && Stub.getDefaultImpl() != null) {
                  Stub.getDefaultImpl().setWifiOnly(id, wifiOnly);
               } else {
                  reply.readException();
               }
            } finally {
               reply.recycle();
               data.recycle();
            }

         }

         public boolean isTaskRunning(int id) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            boolean result;
            try {
               data.writeInterfaceToken("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
               data.writeInt(id);
               // The transact result is kept separately so the fallback test can run after result
               // is given its default value.
               boolean handled = this.mRemote.transact(Stub.TRANSACTION_isTaskRunning, data, reply, 0);
               result = false;
               if (!handled && Stub.getDefaultImpl() != null) {
                  result = Stub.getDefaultImpl().isTaskRunning(id);
                  // Returning inside try still runs finally. The default implementation's value is
                  // already in hand, so recycling the Parcels cannot affect it.
                  return result;
               }

               // The status header must be read before the boolean int, because the stub writes it
               // first.
               reply.readException();
               // Any nonzero int counts as true; the stub only ever writes 1 or 0.
               if (reply.readInt() != 0) {
                  result = true;
               } else {
                  result = false;
               }
            } finally {
               reply.recycle();
               data.recycle();
            }

            return result;
         }

         public void resumeDownload(int id) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               data.writeInterfaceToken("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
               data.writeInt(id);
               // Same id-only layout as pauseDownload, under code 5.
               if (!this.mRemote.transact(Stub.TRANSACTION_resumeDownload, data, reply, 0) && Stub.getDefaultImpl() != null) {
                  Stub.getDefaultImpl().resumeDownload(id);
               } else {
                  reply.readException();
               }
            } finally {
               reply.recycle();
               data.recycle();
            }

         }

         public void cancelDownload(int id) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               data.writeInterfaceToken("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
               data.writeInt(id);
               // Same id-only layout, under code 6.
               if (!this.mRemote.transact(Stub.TRANSACTION_cancelDownload, data, reply, 0) && Stub.getDefaultImpl() != null) {
                  Stub.getDefaultImpl().cancelDownload(id);
               } else {
                  reply.readException();
               }
            } finally {
               reply.recycle();
               data.recycle();
            }

         }

         public void pauseAll() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               data.writeInterfaceToken("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
               // Only the token is written, so the stub reads nothing after enforceInterface.
               if (!this.mRemote.transact(Stub.TRANSACTION_pauseAll, data, reply, 0) && Stub.getDefaultImpl() != null) {
                  Stub.getDefaultImpl().pauseAll();
               } else {
                  reply.readException();
               }
            } finally {
               reply.recycle();
               data.recycle();
            }

         }

         public long getDownloadedBytes(int id) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            long result;
            try {
               data.writeInterfaceToken("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
               data.writeInt(id);
               if (!this.mRemote.transact(Stub.TRANSACTION_getDownloadedBytes, data, reply, 0) && Stub.getDefaultImpl() != null) {
                  result = Stub.getDefaultImpl().getDownloadedBytes(id);
                  return result;
               }

               reply.readException();
               // readLong has to follow readException. Reading it first would return the header
               // bytes instead of the downloaded byte count.
               result = reply.readLong();
            } finally {
               reply.recycle();
               data.recycle();
            }

            return result;
         }

         public int getTaskStatus(int id) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            int result;
            try {
               data.writeInterfaceToken("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
               data.writeInt(id);
               if (!this.mRemote.transact(Stub.TRANSACTION_getTaskStatus, data, reply, 0) && Stub.getDefaultImpl() != null) {
                  result = Stub.getDefaultImpl().getTaskStatus(id);
                  return result;
               }

               reply.readException();
               // The status int is returned exactly as the stub wrote it, with no mapping in this
               // class.
               result = reply.readInt();
            } finally {
               reply.recycle();
               data.recycle();
            }

            return result;
         }

         public boolean isTaskCompleted(int id) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            boolean result;
            try {
               data.writeInterfaceToken("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
               data.writeInt(id);
               boolean handled = this.mRemote.transact(Stub.TRANSACTION_isTaskCompleted, data, reply, 0);
               result = false;
               if (!handled && Stub.getDefaultImpl() != null) {
                  result = Stub.getDefaultImpl().isTaskCompleted(id);
                  return result;
               }

               // Same boolean decoding as isTaskRunning: header first, then 1 or 0.
               reply.readException();
               if (reply.readInt() != 0) {
                  result = true;
               } else {
                  result = false;
               }
            } finally {
               reply.recycle();
               data.recycle();
            }

            return result;
         }

         public DownloadInfo getDownloadInfoById(int id) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            DownloadInfo result;
            try {
               data.writeInterfaceToken("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
               data.writeInt(id);
               if (!this.mRemote.transact(Stub.TRANSACTION_getDownloadInfoById, data, reply, 0) && Stub.getDefaultImpl() != null) {
                  result = Stub.getDefaultImpl().getDownloadInfoById(id);
                  return result;
               }

               reply.readException();
               // A marker of 0 means the stub had no record, and the method returns null. A marker
               // of 1 means a full DownloadInfo follows.
               if (reply.readInt() != 0) {
                  // The object is fully rebuilt from reply before the return, which matters
                  // because finally recycles reply as soon as the method exits.
                  result = DownloadInfo.CREATOR.createFromParcel(reply);
                  return result;
               }

               result = null;
            } finally {
               reply.recycle();
               data.recycle();
            }

            return result;
         }

         public List<DownloadInfo> getDownloadInfosByName(String name) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            List<DownloadInfo> result;
            try {
               data.writeInterfaceToken("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
               // A null name is written as a null string and reaches the implementation as null.
               data.writeString(name);
               if (!this.mRemote.transact(Stub.TRANSACTION_getDownloadInfosByName, data, reply, 0) && Stub.getDefaultImpl() != null) {
                  result = Stub.getDefaultImpl().getDownloadInfosByName(name);
                  return result;
               }

               reply.readException();
               // Yields null if the stub wrote a null list (count -1), and an empty list for a
               // count of 0.
               result = reply.createTypedArrayList(DownloadInfo.CREATOR);
            } finally {
               reply.recycle();
               data.recycle();
            }

            return result;
         }

         public List<DownloadChunk> getChunksById(int id) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            List<DownloadChunk> result;
            try {
               data.writeInterfaceToken("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
               data.writeInt(id);
               if (!this.mRemote.transact(Stub.TRANSACTION_getChunksById, data, reply, 0) && Stub.getDefaultImpl() != null) {
                  result = Stub.getDefaultImpl().getChunksById(id);
                  return result;
               }

               reply.readException();
               // Decodes the chunk list through DownloadChunk.CREATOR with the same null and empty
               // handling as the DownloadInfo lists.
               result = reply.createTypedArrayList(DownloadChunk.CREATOR);
            } finally {
               reply.recycle();
               data.recycle();
            }

            return result;
         }

         public int getDownloadStatus(String url, String savePath) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            int result;
            try {
               data.writeInterfaceToken("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
               // url is written before savePath. The stub reads them positionally, so this order
               // is part of the contract.
               data.writeString(url);
               data.writeString(savePath);
               if (!this.mRemote.transact(Stub.TRANSACTION_getDownloadStatus, data, reply, 0) && Stub.getDefaultImpl() != null) {
                  result = Stub.getDefaultImpl().getDownloadStatus(url, savePath);
                  return result;
               }

               reply.readException();
               // The int read here is whatever getDownloadStatus returned on the service side; no
               // value is reserved for "not found" in this class.
               result = reply.readInt();
            } finally {
               reply.recycle();
               data.recycle();
            }

            return result;
         }

         public DownloadInfo findDownloadInfo(String url, String savePath) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            DownloadInfo result;
            try {
               data.writeInterfaceToken("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
               data.writeString(url);
               data.writeString(savePath);
               if (!this.mRemote.transact(Stub.TRANSACTION_findDownloadInfo, data, reply, 0) && Stub.getDefaultImpl() != null) {
                  result = Stub.getDefaultImpl().findDownloadInfo(url, savePath);
                  return result;
               }

               reply.readException();
               if (reply.readInt() != 0) {
                  // Same presence-marker decoding as getDownloadInfoById, so no match comes back
                  // as null.
                  result = DownloadInfo.CREATOR.createFromParcel(reply);
                  return result;
               }

               result = null;
            } finally {
               reply.recycle();
               data.recycle();
            }

            return result;
         }

         public List<DownloadInfo> getDownloadInfosByUrl(String url) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            List<DownloadInfo> result;
            try {
               data.writeInterfaceToken("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
               data.writeString(url);
               if (!this.mRemote.transact(Stub.TRANSACTION_getDownloadInfosByUrl, data, reply, 0) && Stub.getDefaultImpl() != null) {
                  result = Stub.getDefaultImpl().getDownloadInfosByUrl(url);
                  return result;
               }

               reply.readException();
               // Same list decoding as getDownloadInfosByName, for the url lookup.
               result = reply.createTypedArrayList(DownloadInfo.CREATOR);
            } finally {
               reply.recycle();
               data.recycle();
            }

            return result;
         }

         public List<DownloadInfo> getDownloadInfosByPath(String path) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            List<DownloadInfo> result;
            try {
               data.writeInterfaceToken("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
               data.writeString(path);
               if (!this.mRemote.transact(Stub.TRANSACTION_getDownloadInfosByPath, data, reply, 0) && Stub.getDefaultImpl() != null) {
                  result = Stub.getDefaultImpl().getDownloadInfosByPath(path);
                  return result;
               }

               reply.readException();
               // Same list decoding, for the path lookup under code 17.
               result = reply.createTypedArrayList(DownloadInfo.CREATOR);
            } finally {
               reply.recycle();
               data.recycle();
            }

            return result;
         }

         public List<DownloadInfo> getDownloadInfosByDir(String dir) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            List<DownloadInfo> result;
            try {
               data.writeInterfaceToken("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
               data.writeString(dir);
               if (!this.mRemote.transact(Stub.TRANSACTION_getDownloadInfosByDir, data, reply, 0) && Stub.getDefaultImpl() != null) {
                  result = Stub.getDefaultImpl().getDownloadInfosByDir(dir);
                  return result;
               }

               reply.readException();
               // Same list decoding, for the dir lookup under code 18.
               result = reply.createTypedArrayList(DownloadInfo.CREATOR);
            } finally {
               reply.recycle();
               data.recycle();
            }

            return result;
         }

         public List<DownloadInfo> getAllDownloadInfos() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            List<DownloadInfo> result;
            try {
               data.writeInterfaceToken("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
               if (!this.mRemote.transact(Stub.TRANSACTION_getAllDownloadInfos, data, reply, 0) && Stub.getDefaultImpl() != null) {
                  result = Stub.getDefaultImpl().getAllDownloadInfos();
                  return result;
               }

               reply.readException();
               // The full list arrives in one reply parcel, so its size grows with the number of
               // records the service holds.
               result = reply.createTypedArrayList(DownloadInfo.CREATOR);
            } finally {
               reply.recycle();
               data.recycle();
            }

            return result;
         }

         public void pauseUrls(List<String> urls) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               data.writeInterfaceToken("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
               // writeStringList writes a count and then each string. A null list is sent as -1
               // and arrives as null through createStringArrayList.
               data.writeStringList(urls);
               if (!this.mRemote.transact(Stub.TRANSACTION_pauseUrls, data, reply, 0) && Stub.getDefaultImpl() != null) {
                  Stub.getDefaultImpl().pauseUrls(urls);
               } else {
                  reply.readException();
               }
            } finally {
               reply.recycle();
               data.recycle();
            }

         }

         public void resumeUrls(List<String> urls) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               data.writeInterfaceToken("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
               // Same list layout as pauseUrls, sent under code 21.
               data.writeStringList(urls);
               if (!this.mRemote.transact(Stub.TRANSACTION_resumeUrls, data, reply, 0) && Stub.getDefaultImpl() != null) {
                  Stub.getDefaultImpl().resumeUrls(urls);
               } else {
                  reply.readException();
               }
            } finally {
               reply.recycle();
               data.recycle();
            }

         }

         public void setRetryEnabled(int id, boolean enabled) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               data.writeInterfaceToken("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
               data.writeInt(id);
               // The enabled flag becomes int 1 or 0, written after the id.
               data.writeInt(enabled?1:0);
               if (!this.mRemote.transact(Stub.TRANSACTION_setRetryEnabled, data, reply, 0) && Stub.getDefaultImpl() != null) {
                  Stub.getDefaultImpl().setRetryEnabled(id, enabled);
               } else {
                  reply.readException();
               }
            } finally {
               reply.recycle();
               data.recycle();
            }

         }

         public void setPriority(int id, boolean enabled) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               data.writeInterfaceToken("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
               data.writeInt(id);
               // The boolean goes as 1 or 0, unlike setTaskPriority, which sends a full int.
               data.writeInt(enabled?1:0);
               if (!this.mRemote.transact(Stub.TRANSACTION_setPriority, data, reply, 0) && Stub.getDefaultImpl() != null) {
                  Stub.getDefaultImpl().setPriority(id, enabled);
               } else {
                  reply.readException();
               }
            } finally {
               reply.recycle();
               data.recycle();
            }

         }

         public void stopDownload(int id) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               data.writeInterfaceToken("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
               // Id-only layout, under code 24.
               data.writeInt(id);
               if (!this.mRemote.transact(Stub.TRANSACTION_stopDownload, data, reply, 0) && Stub.getDefaultImpl() != null) {
                  Stub.getDefaultImpl().stopDownload(id);
               } else {
                  reply.readException();
               }
            } finally {
               reply.recycle();
               data.recycle();
            }

         }

         /**
          * Wire layout is token, id, index, listener binder, type, flag. For example,
          * registerListener(5, 0, l, 2, true) writes 5, 0, l's binder, 2, 1, and the stub reads
          * the fields back in that order.
          */
         public void registerListener(int id, int index, IDownloadListener listener, int type, boolean flag) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               data.writeInterfaceToken("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
               data.writeInt(id);
               data.writeInt(index);
               // A null listener is sent as a null binder, so the call still goes through with no
               // listener attached.
               IBinder listenerBinder = null;
               if (listener != null) {
                  listenerBinder = listener.asBinder();
               }

               data.writeStrongBinder(listenerBinder);
               data.writeInt(type);
               data.writeInt(flag?1:0);
               if (!this.mRemote.transact(Stub.TRANSACTION_registerListener, data, reply, 0) && Stub.getDefaultImpl() != null) {
                  Stub.getDefaultImpl().registerListener(id, index, listener, type, flag);
               } else {
                  reply.readException();
               }
            } finally {
               reply.recycle();
               data.recycle();
            }

         }

         public void unregisterListener(int id, int index, IDownloadListener listener, int type, boolean flag) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               data.writeInterfaceToken("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
               data.writeInt(id);
               data.writeInt(index);
               IBinder listenerBinder = null;
               if (listener != null) {
                  listenerBinder = listener.asBinder();
               }

               data.writeStrongBinder(listenerBinder);
               data.writeInt(type);
               // Same field order as registerListener, so a matching unregister call can send the
               // same tuple it registered with.
               data.writeInt(flag?1:0);
               if (!this.mRemote.transact(Stub.TRANSACTION_unregisterListener, data, reply, 0) && Stub.getDefaultImpl() != null) {
                  Stub.getDefaultImpl().unregisterListener(id, index, listener, type, flag);
               } else {
                  reply.readException();
               }
            } finally {
               reply.recycle();
               data.recycle();
            }

         }

         public void registerListenerWithRetry(int id, int index, IDownloadListener listener, int type, boolean flag, boolean retry) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               data.writeInterfaceToken("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
               data.writeInt(id);
               data.writeInt(index);
               IBinder listenerBinder = null;
               if (listener != null) {
                  listenerBinder = listener.asBinder();
               }

               data.writeStrongBinder(listenerBinder);
               data.writeInt(type);
               data.writeInt(flag?1:0);
               // The retry flag is appended after the other five fields, and the stub reads it
               // last.
               data.writeInt(retry?1:0);
               if (!this.mRemote.transact(Stub.TRANSACTION_registerListenerWithRetry, data, reply, 0) && Stub.getDefaultImpl() != null) {
                  Stub.getDefaultImpl().registerListenerWithRetry(id, index, listener, type, flag, retry);
               } else {
                  reply.readException();
               }
            } finally {
               reply.recycle();
               data.recycle();
            }

         }

         public boolean insertDownloadInfo(DownloadInfo info) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            boolean result;
            try {
               data.writeInterfaceToken("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
               // The record uses the presence-marker layout: 1 followed by its fields written with
               // flags 0, or a lone 0 for null.
               if (info != null) {
                  data.writeInt(1);
                  info.writeToParcel(data, 0);
               } else {
                  data.writeInt(0);
               }

               boolean handled = this.mRemote.transact(Stub.TRANSACTION_insertDownloadInfo, data, reply, 0);
               result = false;
               if (!handled && Stub.getDefaultImpl() != null) {
                  result = Stub.getDefaultImpl().insertDownloadInfo(info);
                  return result;
               }

               reply.readException();
               // A zero result maps to false and any other value to true, the same rule as the
               // other boolean returns.
               if (reply.readInt() == 0) {
                  result = false;
               } else {
                  result = true;
               }
            } finally {
               reply.recycle();
               data.recycle();
            }

            return result;
         }

         /**
          * Only one Parcel is obtained. A one-way call passes a null reply, so there is no header
          * or result to read.
          */
         public void setNotification(int id, Notification notification) throws RemoteException {
            Parcel data = Parcel.obtain();

            try {
               data.writeInterfaceToken("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
               data.writeInt(id);
               if (notification != null) {
                  data.writeInt(1);
                  // A non-null Notification is flattened right after its marker; the stub rebuilds
                  // it with Notification.CREATOR.
                  notification.writeToParcel(data, 0);
               } else {
                  data.writeInt(0);
               }

               // one-way call, no reply expected
               if (!this.mRemote.transact(Stub.TRANSACTION_setNotification, data, null, IBinder.FLAG_ONEWAY) && Stub.getDefaultImpl() != null) {
                  // The default-implementation fallback still applies when transact returns false,
                  // even though the remote path never reports a result.
                  Stub.getDefaultImpl().setNotification(id, notification);
               }
            } finally {
               data.recycle();
            }

         }

         public void setAllowNetwork(boolean allow) throws RemoteException {
            Parcel data = Parcel.obtain();

            try {
               data.writeInterfaceToken("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
               // The flag is the only argument, and it is sent one-way, so this method returns
               // before the service handles it.
               data.writeInt(allow?1:0);
               // one-way call, no reply expected
               if (!this.mRemote.transact(Stub.TRANSACTION_setAllowNetwork, data, null, IBinder.FLAG_ONEWAY) && Stub.getDefaultImpl() != null) {
                  Stub.getDefaultImpl().setAllowNetwork(allow);
               }
            } finally {
               data.recycle();
            }

         }

         public boolean hasRunningTasks() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            boolean result;
            try {
               data.writeInterfaceToken("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
               // No arguments follow the token; the result is decoded as 1 or 0.
               boolean handled = this.mRemote.transact(Stub.TRANSACTION_hasRunningTasks, data, reply, 0);
               result = false;
               if (!handled && Stub.getDefaultImpl() != null) {
                  result = Stub.getDefaultImpl().hasRunningTasks();
                  return result;
               }

               reply.readException();
               if (reply.readInt() != 0) {
                  result = true;
               } else {
                  result = false;
               }
            } finally {
               reply.recycle();
               data.recycle();
            }

            return result;
         }

         public List<DownloadInfo> getDownloadInfosByTag(String tag) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            List<DownloadInfo> result;
            try {
               data.writeInterfaceToken("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
               // Same string-in, list-out layout as the other lookup methods, under code 32.
               data.writeString(tag);
               if (!this.mRemote.transact(Stub.TRANSACTION_getDownloadInfosByTag, data, reply, 0) && Stub.getDefaultImpl() != null) {
                  result = Stub.getDefaultImpl().getDownloadInfosByTag(tag);
                  return result;
               }

               reply.readException();
               result = reply.createTypedArrayList(DownloadInfo.CREATOR);
            } finally {
               reply.recycle();
               data.recycle();
            }

            return result;
         }

         public boolean isTaskPaused(int id) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            boolean result;
            try {
               data.writeInterfaceToken("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
               data.writeInt(id);
               boolean handled = this.mRemote.transact(Stub.TRANSACTION_isTaskPaused, data, reply, 0);
               result = false;
               if (!handled && Stub.getDefaultImpl() != null) {
                  result = Stub.getDefaultImpl().isTaskPaused(id);
                  return result;
               }

               // Header first, then the 1-or-0 result for the paused state of the given id.
               reply.readException();
               if (reply.readInt() != 0) {
                  result = true;
               } else {
                  result = false;
               }
            } finally {
               reply.recycle();
               data.recycle();
            }

            return result;
         }

         public void removeTask(int id) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               data.writeInterfaceToken("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
               // Id-only layout, under code 34; no value comes back.
               data.writeInt(id);
               if (!this.mRemote.transact(Stub.TRANSACTION_removeTask, data, reply, 0) && Stub.getDefaultImpl() != null) {
                  Stub.getDefaultImpl().removeTask(id);
               } else {
                  reply.readException();
               }
            } finally {
               reply.recycle();
               data.recycle();
            }

         }

         public boolean isIdle() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            boolean result;
            try {
               data.writeInterfaceToken("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
               // Takes no arguments; the result is a single boolean int.
               boolean handled = this.mRemote.transact(Stub.TRANSACTION_isIdle, data, reply, 0);
               result = false;
               if (!handled && Stub.getDefaultImpl() != null) {
                  result = Stub.getDefaultImpl().isIdle();
                  return result;
               }

               reply.readException();
               if (reply.readInt() != 0) {
                  result = true;
               } else {
                  result = false;
               }
            } finally {
               reply.recycle();
               data.recycle();
            }

            return result;
         }

         public void setForceDownload(int id, boolean force) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               data.writeInterfaceToken("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
               data.writeInt(id);
               // The force flag goes as 1 or 0 after the id.
               data.writeInt(force?1:0);
               if (!this.mRemote.transact(Stub.TRANSACTION_setForceDownload, data, reply, 0) && Stub.getDefaultImpl() != null) {
                  Stub.getDefaultImpl().setForceDownload(id, force);
               } else {
                  reply.readException();
               }
            } finally {
               reply.recycle();
               data.recycle();
            }

         }

         public int getRetryCount(int id) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            int result;
            try {
               data.writeInterfaceToken("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
               data.writeInt(id);
               if (!this.mRemote.transact(Stub.TRANSACTION_getRetryCount, data, reply, 0) && Stub.getDefaultImpl() != null) {
                  result = Stub.getDefaultImpl().getRetryCount(id);
                  return result;
               }

               reply.readException();
               // The count is a plain int read straight after the header.
               result = reply.readInt();
            } finally {
               reply.recycle();
               data.recycle();
            }

            return result;
         }

         public void addChunk(DownloadChunk chunk) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               data.writeInterfaceToken("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
               // Same presence-marker layout as insertDownloadInfo, for a single chunk.
               if (chunk != null) {
                  data.writeInt(1);
                  chunk.writeToParcel(data, 0);
               } else {
                  data.writeInt(0);
               }

               if (!this.mRemote.transact(Stub.TRANSACTION_addChunk, data, reply, 0) && Stub.getDefaultImpl() != null) {
                  Stub.getDefaultImpl().addChunk(chunk);
               } else {
                  reply.readException();
               }
            } finally {
               reply.recycle();
               data.recycle();
            }

         }

         public boolean deleteDownloadInfo(DownloadInfo info) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            boolean result;
            try {
               data.writeInterfaceToken("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
               // The record uses the presence marker, so deleteDownloadInfo(null) still reaches
               // the service as a 0 marker.
               if (info != null) {
                  data.writeInt(1);
                  info.writeToParcel(data, 0);
               } else {
                  data.writeInt(0);
               }

               boolean handled = this.mRemote.transact(Stub.TRANSACTION_deleteDownloadInfo, data, reply, 0);
               result = false;
               if (!handled && Stub.getDefaultImpl() != null) {
                  result = Stub.getDefaultImpl().deleteDownloadInfo(info);
                  return result;
               }

               reply.readException();
               // 0 maps to false and any other value to true.
               if (reply.readInt() == 0) {
                  result = false;
               } else {
                  result = true;
               }
            } finally {
               reply.recycle();
               data.recycle();
            }

            return result;
         }

         public boolean isFileExists(int id) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            boolean result;
            try {
               data.writeInterfaceToken("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
               // The id is the only argument; the reply holds the header and a 1-or-0 result.
               data.writeInt(id);
               boolean handled = this.mRemote.transact(Stub.TRANSACTION_isFileExists, data, reply, 0);
               result = false;
               if (!handled && Stub.getDefaultImpl() != null) {
                  result = Stub.getDefaultImpl().isFileExists(id);
                  return result;
               }

               reply.readException();
               if (reply.readInt() != 0) {
                  result = true;
               } else {
                  result = false;
               }
            } finally {
               reply.recycle();
               data.recycle();
            }

            return result;
         }

         public void clearTaskData(int id) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               data.writeInterfaceToken("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
               // Id-only layout, under code 41.
               data.writeInt(id);
               if (!this.mRemote.transact(Stub.TRANSACTION_clearTaskData, data, reply, 0) && Stub.getDefaultImpl() != null) {
                  Stub.getDefaultImpl().clearTaskData(id);
               } else {
                  reply.readException();
               }
            } finally {
               reply.recycle();
               data.recycle();
            }

         }

         public void updateChunkBytes(int id, int chunkIndex, long bytes) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               data.writeInterfaceToken("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
               data.writeInt(id);
               data.writeInt(chunkIndex);
               // Written as a long, so the stub must use readLong. For example,
               // updateChunkBytes(3, 1, 4096) sends 3, 1 and 4096L, and the stub's readInt,
               // readInt, readLong recover them in that order.
               data.writeLong(bytes);
               if (!this.mRemote.transact(Stub.TRANSACTION_updateChunkBytes, data, reply, 0) && Stub.getDefaultImpl() != null) {
                  Stub.getDefaultImpl().updateChunkBytes(id, chunkIndex, bytes);
               } else {
                  reply.readException();
               }
            } finally {
               reply.recycle();
               data.recycle();
            }

         }

         public void updateChunkProgress(int id, int chunkIndex, int subIndex, long bytes) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               data.writeInterfaceToken("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
               data.writeInt(id);
               data.writeInt(chunkIndex);
               // subIndex is the third int, followed by the long byte value, matching the stub's
               // readInt, readInt, readInt, readLong.
               data.writeInt(subIndex);
               data.writeLong(bytes);
               if (!this.mRemote.transact(Stub.TRANSACTION_updateChunkProgress, data, reply, 0) && Stub.getDefaultImpl() != null) {
                  Stub.getDefaultImpl().updateChunkProgress(id, chunkIndex, subIndex, bytes);
               } else {
                  reply.readException();
               }
            } finally {
               reply.recycle();
               data.recycle();
            }

         }

         public void updateDownloadProgress(int id, int chunkIndex, int subIndex, int value) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               data.writeInterfaceToken("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
               data.writeInt(id);
               data.writeInt(chunkIndex);
               data.writeInt(subIndex);
               // value is written as an int, so the stub reads four consecutive ints for this
               // code.
               data.writeInt(value);
               if (!this.mRemote.transact(Stub.TRANSACTION_updateDownloadProgress, data, reply, 0) && Stub.getDefaultImpl() != null) {
                  Stub.getDefaultImpl().updateDownloadProgress(id, chunkIndex, subIndex, value);
               } else {
                  reply.readException();
               }
            } finally {
               reply.recycle();
               data.recycle();
            }

         }

         public boolean isTaskQueued(int id) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            boolean result;
            try {
               data.writeInterfaceToken("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
               data.writeInt(id);
               // The boolean result is decoded the same way as isTaskRunning and isTaskPaused.
               boolean handled = this.mRemote.transact(Stub.TRANSACTION_isTaskQueued, data, reply, 0);
               result = false;
               if (!handled && Stub.getDefaultImpl() != null) {
                  result = Stub.getDefaultImpl().isTaskQueued(id);
                  return result;
               }

               reply.readException();
               if (reply.readInt() != 0) {
                  result = true;
               } else {
                  result = false;
               }
            } finally {
               reply.recycle();
               data.recycle();
            }

            return result;
         }

         public void cancelAll() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               data.writeInterfaceToken("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
               // Token-only request, under code 46.
               if (!this.mRemote.transact(Stub.TRANSACTION_cancelAll, data, reply, 0) && Stub.getDefaultImpl() != null) {
                  Stub.getDefaultImpl().cancelAll();
               } else {
                  reply.readException();
               }
            } finally {
               reply.recycle();
               data.recycle();
            }

         }

         public void updateChunks(int id, List<DownloadChunk> chunks) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               data.writeInterfaceToken("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
               data.writeInt(id);
               // writeTypedList sends the count followed by each chunk. A null list becomes -1 and
               // is rebuilt as null by the stub's createTypedArrayList.
               data.writeTypedList(chunks);
               if (!this.mRemote.transact(Stub.TRANSACTION_updateChunks, data, reply, 0) && Stub.getDefaultImpl() != null) {
                  Stub.getDefaultImpl().updateChunks(id, chunks);
               } else {
                  reply.readException();
               }
            } finally {
               reply.recycle();
               data.recycle();
            }

         }

         public void appendChunks(int id, List<DownloadChunk> chunks) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               data.writeInterfaceToken("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
               data.writeInt(id);
               // Same list encoding as updateChunks; only code 48 separates the two on the wire.
               data.writeTypedList(chunks);
               if (!this.mRemote.transact(Stub.TRANSACTION_appendChunks, data, reply, 0) && Stub.getDefaultImpl() != null) {
                  Stub.getDefaultImpl().appendChunks(id, chunks);
               } else {
                  reply.readException();
               }
            } finally {
               reply.recycle();
               data.recycle();
            }

         }

         public void setNotifyListener(IDownloadNotifyListener listener) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               data.writeInterfaceToken("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
               IBinder listenerBinder;
               // A null listener is passed as a null binder.
               if (listener != null) {
                  listenerBinder = listener.asBinder();
               } else {
                  listenerBinder = null;
               }

               data.writeStrongBinder(listenerBinder);
               if (!this.mRemote.transact(Stub.TRANSACTION_setNotifyListener, data, reply, 0) && Stub.getDefaultImpl() != null) {
                  Stub.getDefaultImpl().setNotifyListener(listener);
               } else {
                  reply.readException();
               }
            } finally {
               reply.recycle();
               data.recycle();
            }

         }

         public void setTaskPriority(int taskId, int priority) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               data.writeInterfaceToken("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
               data.writeInt(taskId);
               // Both ints go in order, the task id then the priority, under code 50.
               data.writeInt(priority);
               if (!this.mRemote.transact(Stub.TRANSACTION_setTaskPriority, data, reply, 0) && Stub.getDefaultImpl() != null) {
                  Stub.getDefaultImpl().setTaskPriority(taskId, priority);
               } else {
                  reply.readException();
               }
            } finally {
               reply.recycle();
               data.recycle();
            }

         }

         public IDownloadNotificationEventAidlListener getCallback(int id) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            IDownloadNotificationEventAidlListener result;
            try {
               data.writeInterfaceToken("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
               data.writeInt(id);
               if (!this.mRemote.transact(Stub.TRANSACTION_getCallback, data, reply, 0) && Stub.getDefaultImpl() != null) {
                  result = Stub.getDefaultImpl().getCallback(id);
                  return result;
               }

               reply.readException();
               // The returned binder is converted back into an interface through
               // IDownloadNotificationEventAidlListener.Stub. A null binder written by the stub is
               // what the caller receives when the service has none.
               result = IDownloadNotificationEventAidlListener.Stub.asInterface(reply.readStrongBinder());
            } finally {
               reply.recycle();
               data.recycle();
            }

            return result;
         }

         public IDownloadHandler getDownloadHandler(int id) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            IDownloadHandler result;
            try {
               data.writeInterfaceToken("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
               data.writeInt(id);
               if (!this.mRemote.transact(Stub.TRANSACTION_getDownloadHandler, data, reply, 0) && Stub.getDefaultImpl() != null) {
                  result = Stub.getDefaultImpl().getDownloadHandler(id);
                  return result;
               }

               reply.readException();
               // Same binder-return decoding, through IDownloadHandler.Stub.
               result = IDownloadHandler.Stub.asInterface(reply.readStrongBinder());
            } finally {
               reply.recycle();
               data.recycle();
            }

            return result;
         }

         public void setCallback(int id, IDownloadNotificationEventAidlListener listener) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               data.writeInterfaceToken("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
               data.writeInt(id);
               IBinder listenerBinder;
               if (listener != null) {
                  listenerBinder = listener.asBinder();
               } else {
                  listenerBinder = null;
               }

               // The listener binder follows the id, which is the order the stub's setCallback
               // case reads them.
               data.writeStrongBinder(listenerBinder);
               if (!this.mRemote.transact(Stub.TRANSACTION_setCallback, data, reply, 0) && Stub.getDefaultImpl() != null) {
                  Stub.getDefaultImpl().setCallback(id, listener);
               } else {
                  reply.readException();
               }
            } finally {
               reply.recycle();
               data.recycle();
            }

         }

         public IDownloadFileProvider getChunkHandler(int id) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            IDownloadFileProvider result;
            try {
               data.writeInterfaceToken("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
               data.writeInt(id);
               if (!this.mRemote.transact(Stub.TRANSACTION_getChunkHandler, data, reply, 0) && Stub.getDefaultImpl() != null) {
                  result = Stub.getDefaultImpl().getChunkHandler(id);
                  return result;
               }

               reply.readException();
               // The returned binder is decoded as an IDownloadFileProvider through that type's
               // Stub.
               result = IDownloadFileProvider.Stub.asInterface(reply.readStrongBinder());
            } finally {
               reply.recycle();
               data.recycle();
            }

            return result;
         }

         public boolean isServiceForeground() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            boolean result;
            try {
               data.writeInterfaceToken("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
               // Token-only request whose reply carries a single 1-or-0 int.
               boolean handled = this.mRemote.transact(Stub.TRANSACTION_isServiceForeground, data, reply, 0);
               result = false;
               if (!handled && Stub.getDefaultImpl() != null) {
                  result = Stub.getDefaultImpl().isServiceForeground();
                  return result;
               }

               reply.readException();
               if (reply.readInt() != 0) {
                  result = true;
               } else {
                  result = false;
               }
            } finally {
               reply.recycle();
               data.recycle();
            }

            return result;
         }

         public void setTotalBytes(int taskId, long totalBytes) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               data.writeInterfaceToken("com.ss.acccccc.socialbase.downloader.downloader.IDownloadAidlService");
               data.writeInt(taskId);
               // totalBytes is written as a long after the int id; the stub reads them with
               // readInt and then readLong.
               data.writeLong(totalBytes);
               if (!this.mRemote.transact(Stub.TRANSACTION_setTotalBytes, data, reply, 0) && Stub.getDefaultImpl() != null) {
                  Stub.getDefaultImpl().setTotalBytes(taskId, totalBytes);
               } else {
                  reply.readException();
               }
            } finally {
               reply.recycle();
               data.recycle();
            }

         }
      }
   }
}

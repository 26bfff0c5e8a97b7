/*
 * Keeps per-task state in three places: the SQLite cache holds the lasting DownloadInfo, the
 * queued and running maps hold each id's live DownloadTask, and the executor's priority queue
 * picks which waiting task a free worker takes next. A worker runs download, which loops over
 * attempts and hands each error to onFailure to choose between a retry and failure. When it sees a
 * pause or cancel flag, the loop ends in finishStopped. Callers never interrupt a worker; stop and
 * removeTask only set the task's volatile flags, which the worker checks between reads. Cache
 * writes that must not interleave are made while holding the cache object's lock.
 */
package com.ss.acccccc.socialbase.downloader.downloader;

import android.app.Notification;
import android.app.Service;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.RemoteException;
import android.util.Log;

import com.ss.acccccc.socialbase.downloader.cache.SqlDownloadCacheImpl;
import com.ss.acccccc.socialbase.downloader.depend.IDownloadFileProvider;
import com.ss.acccccc.socialbase.downloader.depend.IDownloadHandler;
import com.ss.acccccc.socialbase.downloader.depend.IDownloadListener;
import com.ss.acccccc.socialbase.downloader.depend.IDownloadNotificationEventAidlListener;
import com.ss.acccccc.socialbase.downloader.depend.IDownloadNotifyListener;
import com.ss.acccccc.socialbase.downloader.exception.BaseException;
import com.ss.acccccc.socialbase.downloader.model.DownloadChunk;
import com.ss.acccccc.socialbase.downloader.model.DownloadInfo;
import com.ss.acccccc.socialbase.downloader.model.IDownloadCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The download service. Tasks live in the SQLite cache; resumeDownload queues a task and up to
 * MAX_RUNNING_TASKS worker threads fetch queued tasks over HTTP into savePath/name, the
 * prioritised ones first, then by task priority, then in the order they were queued. A task that
 * stopped part way goes on from its bytes with a Range request. Every step is told to the task's
 * registered IDownloadListeners.
 */
public class DownloadAidlServiceImpl extends IDownloadAidlService.Stub {
    private static final String TAG = "DownloadAidlService";
    public static final int MAX_RUNNING_TASKS = 2;
    private static final int BUFFER_SIZE = 16 * 1024;

    private final Service service;
    private final SqlDownloadCacheImpl cache;
    /**
     * Core and maximum size are both MAX_RUNNING_TASKS and the queue is unbounded, so at most two
     * tasks run while the rest wait, ordered by DownloadTask.compareTo. A task handed in while a
     * worker thread is still to be created starts at once without passing through the queue.
     */
    private final ThreadPoolExecutor executor = new ThreadPoolExecutor(MAX_RUNNING_TASKS, MAX_RUNNING_TASKS,
            0, TimeUnit.SECONDS, new PriorityBlockingQueue<Runnable>()) {
        @Override
        protected void terminated() {
            // Runs once the pool has shut down and every worker has returned, so no download is
            // still writing to the cache when it closes.
            cache.close();
        }
    };
    /**
     * Shared by all tasks, so each new DownloadTask gets a larger order than any made before it,
     * whichever thread makes it.
     */
    private final AtomicLong sequence = new AtomicLong();
    /**
     * A task sits in queued from resumeDownload until its worker starts it, then in running until
     * download returns.
     */
    private final Map<Integer, DownloadTask> queued = new ConcurrentHashMap<>();
    private final Map<Integer, DownloadTask> running = new ConcurrentHashMap<>();
    /**
     * The per-task lists are CopyOnWriteArrayLists, so workers can walk them while binder threads
     * register or unregister listeners.
     */
    private final Map<Integer, List<IDownloadListener>> listeners = new ConcurrentHashMap<>();
    private final Map<Integer, IDownloadNotificationEventAidlListener> callbacks = new ConcurrentHashMap<>();
    private final Map<Integer, IDownloadHandler> downloadHandlers = new ConcurrentHashMap<>();
    private final Map<Integer, IDownloadFileProvider> chunkHandlers = new ConcurrentHashMap<>();
    private final List<IDownloadCallback> downloadCallbacks = new CopyOnWriteArrayList<>();
    private volatile IDownloadNotifyListener notifyListener;
    private volatile boolean allowNetwork = true;
    private volatile boolean foreground = false;

    private interface ListenerCall {
        void call(IDownloadListener listener) throws RemoteException;
    }

    private interface InfoEdit {
        void edit(DownloadInfo info);
    }

    public DownloadAidlServiceImpl(Service service, SqlDownloadCacheImpl cache) {
        this.service = service;
        this.cache = cache;
    }

    public SqlDownloadCacheImpl getCache() {
        return cache;
    }

    /**
     * Pauses the running tasks, which keep their bytes for a later resume, and ends the workers;
     * the cache is closed when the last one has stopped.
     */
    public void shutdown() {
        for (DownloadTask task : running.values()) {
            task.stop(false);
        }
        executor.shutdownNow();
    }

    /**
     * The ordering fields are copied from the info when the task is built and never change, so a
     * waiting task keeps its place until requeue replaces it.
     */
    private class DownloadTask implements Runnable, Comparable<DownloadTask> {
        final int id;
        final boolean prioritised;
        final int priority;
        final long order = sequence.incrementAndGet();
        volatile boolean paused;
        volatile boolean canceled;

        DownloadTask(DownloadInfo info) {
            id = info.id;
            prioritised = info.hasFlag(DownloadInfo.FLAG_PRIORITY);
            priority = info.priority;
        }

        @Override
        public int compareTo(DownloadTask other) {
            // Smaller means earlier: prioritised tasks first, then higher priority, then lower
            // order. Example: A (not prioritised, priority 5, order 1) against B (not prioritised,
            // priority 7, order 2) gives Integer.compare(7, 5) = 1, so B runs before A although A
            // was queued first.
            if (prioritised != other.prioritised) {
                return prioritised ? -1 : 1;
            }
            if (priority != other.priority) {
                return Integer.compare(other.priority, priority);
            }
            return Long.compare(order, other.order);
        }

        /** The worker stops after the read it is in, keeping or dropping the bytes. */
        void stop(boolean cancel) {
            // The flags are kept apart so a cancel after a pause still wins; download passes
            // canceled to finishStopped to choose its path.
            if (cancel) {
                canceled = true;
            } else {
                paused = true;
            }
        }

        @Override
        public void run() {
            // The id is put in running before it leaves queued, so isIdle and resumeDownload never
            // see the task in neither map while it starts.
            running.put(id, this);
            queued.remove(id);
            try {
                download(this);
            } finally {
                // Removing it in finally frees the id for a new resumeDownload even when download
                // throws an unchecked exception.
                running.remove(id);
            }
        }
    }

    /**
     * Calls each listener of the task in turn on the caller's thread, usually a worker. A listener
     * that throws RemoteException or a runtime exception is logged and skipped, so the others and
     * the download go on; an id with no list is a no-op.
     */
    private void notifyListeners(int id, ListenerCall call) {
        List<IDownloadListener> list = listeners.get(id);
        if (list == null) {
            return;
        }
        for (IDownloadListener listener : list) {
            try {
                call.call(listener);
            } catch (RemoteException | RuntimeException e) {
                Log.e(TAG, "listener of task " + id + " failed", e);
            }
        }
    }

    private void editInfo(int id, InfoEdit edit) {
        // Reading, changing and writing the whole record under the cache lock keeps two edits to
        // the same task from overwriting each other. An id not in the cache is ignored.
        synchronized (cache) {
            DownloadInfo info = cache.getInfoById(id);
            if (info != null) {
                edit.edit(info);
                cache.updateInfo(info);
            }
        }
    }

    private void saveProgress(DownloadInfo info, int status) {
        // The status is set on the in-memory info too, while the cache is given only the status,
        // last error code and byte count.
        info.status = status;
        synchronized (cache) {
            cache.updateTaskProgress(info.id, status, info.lastErrCode, info.curBytes);
        }
    }

    private static File fileOf(DownloadInfo info) {
        return new File(info.savePath, info.name);
    }

    private void download(DownloadTask task) {
        DownloadInfo info = cache.getInfoById(task.id);
        // Each pass is one attempt with the in-memory info. onFailure returns the info for the
        // next attempt, or null, which ends the loop without finishStopped; an id missing from the
        // cache does nothing.
        while (info != null) {
            try {
                if (task.paused || task.canceled) {
                    break;
                }
                // Clears the previous attempt's error code before the started state is saved.
                info.lastErrCode = 0;
                saveProgress(info, DownloadInfo.STATUS_STARTED);
                final DownloadInfo started = info;
                notifyListeners(task.id, l -> l.onStarted(started));
                // Checked on every attempt, so a retry after the network changes can pass or fail
                // differently.
                checkNetworkRules(info);
                fetch(task, info);
                // fetch returns without error when it sees a flag mid-read, so this check keeps a
                // partial file from being reported as completed.
                if (task.paused || task.canceled) {
                    break;
                }
                saveProgress(info, DownloadInfo.STATUS_COMPLETED);
                final DownloadInfo completed = info;
                notifyListeners(task.id, l -> l.onCompleted(completed));
                // A null or empty md5 skips the check. A mismatch is thrown after onCompleted has
                // already been sent, and goes through onFailure like any other error.
                if (info.md5 != null && !info.md5.isEmpty() && !info.md5.equalsIgnoreCase(md5Of(fileOf(info)))) {
                    throw new BaseException(BaseException.ERROR_MD5, "md5 of " + fileOf(info) + " does not match " + info.md5);
                }
                saveProgress(info, DownloadInfo.STATUS_SUCCEEDED);
                notifyListeners(task.id, l -> l.onSucceeded(completed));
                return;
            } catch (IOException | BaseException e) {
                // An error raised after a stop was asked for is reported as paused or canceled,
                // not passed to onFailure.
                if (task.paused || task.canceled) {
                    break;
                }
                // IOExceptions are wrapped with ERROR_IO so onFailure handles a single error type.
                info = onFailure(info, e instanceof BaseException ? (BaseException) e
                        : new BaseException(BaseException.ERROR_IO, e.toString()));
            }
        }
        if (info != null) {
            finishStopped(info, task.canceled);
        }
    }

    /** Tells the failure and answers the info to try again with, or null when the task has failed. */
    private DownloadInfo onFailure(DownloadInfo info, final BaseException error) {
        // Re-reads the record so that a retry flag, retryMaxCount or other edit made during the
        // attempt takes effect; only the byte count is carried over from the worker's copy.
        DownloadInfo fresh = cache.getInfoById(info.id);
        if (fresh == null) {
            return null;
        }
        // Bytes that fail the md5 check are downloaded again from the start.
        fresh.curBytes = error.getErrorCode() == BaseException.ERROR_MD5 ? 0 : info.curBytes;
        fresh.lastErrCode = error.getErrorCode();
        final DownloadInfo failed = fresh;
        // retryCount is reset only by resumeDownload, so onFirstError marks the first error of a
        // run and onRetryError every later one.
        if (fresh.retryCount == 0) {
            notifyListeners(fresh.id, l -> l.onFirstError(failed, error));
        } else {
            notifyListeners(fresh.id, l -> l.onRetryError(failed, error));
        }
        // With FLAG_RETRY and retryMaxCount 3, the first three failures raise retryCount to 1, 2
        // and 3 and retry; the fourth finds 3 < 3 false and fails, so a run makes at most four
        // attempts. A retry starts at once in the same worker, with no wait.
        if (fresh.hasFlag(DownloadInfo.FLAG_RETRY) && fresh.retryCount < fresh.retryMaxCount) {
            fresh.retryCount++;
            fresh.status = DownloadInfo.STATUS_RETRYING;
            synchronized (cache) {
                cache.updateTaskStatus(fresh.id, fresh.status, fresh.retryCount, fresh.retryMaxCount);
            }
            notifyListeners(fresh.id, l -> l.onRetried(failed));
            return fresh;
        }
        saveProgress(fresh, DownloadInfo.STATUS_FAILED);
        notifyListeners(fresh.id, l -> l.onError(failed, error));
        return null;
    }

    private void finishStopped(final DownloadInfo info, boolean cancel) {
        // A cancel deletes the file and zeroes curBytes so a later resume starts from nothing; a
        // pause keeps both so fetch can send a Range request.
        if (cancel) {
            fileOf(info).delete();
            info.curBytes = 0;
            saveProgress(info, DownloadInfo.STATUS_CANCELED);
            notifyListeners(info.id, l -> l.onCanceled(info));
        } else {
            saveProgress(info, DownloadInfo.STATUS_PAUSED);
            notifyListeners(info.id, l -> l.onPaused(info));
        }
    }

    private void checkNetworkRules(DownloadInfo info) throws BaseException {
        // FLAG_FORCE skips both rules. Otherwise setAllowNetwork(false) blocks every attempt, and
        // a wifi-only task needs an active, connected network of Wi-Fi type; either failure goes
        // through onFailure and may be retried.
        if (info.hasFlag(DownloadInfo.FLAG_FORCE)) {
            return;
        }
        if (!allowNetwork) {
            throw new BaseException(BaseException.ERROR_NETWORK_NOT_ALLOWED, "network is not allowed");
        }
        if (info.hasFlag(DownloadInfo.FLAG_WIFI_ONLY)) {
            NetworkInfo network = service.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
            if (network == null || !network.isConnected() || network.getType() != ConnectivityManager.TYPE_WIFI) {
                throw new BaseException(BaseException.ERROR_WIFI_ONLY, "task is for wifi only");
            }
        }
    }

    private void fetch(DownloadTask task, DownloadInfo info) throws IOException, BaseException {
        File file = fileOf(info);
        file.getParentFile().mkdirs();
        // Resumes only when the file holds at least the recorded bytes. Example: curBytes 1000
        // with a file of 800 bytes gives start 0 and a full download, while a file of 1500 bytes
        // gives start 1000.
        long start = file.length() >= info.curBytes ? info.curBytes : 0;
        HttpURLConnection connection = (HttpURLConnection) new URL(info.url).openConnection();
        try {
            if (start > 0) {
                connection.setRequestProperty("Range", "bytes=" + start + "-");
            }
            int code = connection.getResponseCode();
            // A 200 means the server sent the whole body, so writing restarts at 0 even when a
            // range was asked for. A 206 is accepted only for a range request; any other code, or
            // a 206 without a range, is thrown with the HTTP code as its error code.
            if (code == HttpURLConnection.HTTP_OK) {
                start = 0;
            } else if (code != HttpURLConnection.HTTP_PARTIAL || start == 0) {
                throw new BaseException(code, "HTTP " + code + " for " + info.url);
            }
            long length = connection.getContentLengthLong();
            // Content length counts only the part sent, so the start is added: start 1000 and
            // Content-Length 4000 give totalBytes 5000. An unknown length stays -1.
            final long totalBytes = length < 0 ? -1 : start + length;
            final String etag = connection.getHeaderField("ETag");
            // Both the cache and the worker's copy are updated, because onFailure reads the cache
            // while the loop goes on with the copy.
            editInfo(info.id, i -> {
                i.totalBytes = totalBytes;
                i.etag = etag;
            });
            info.totalBytes = totalBytes;
            info.etag = etag;
            info.curBytes = start;
            try (InputStream in = connection.getInputStream(); RandomAccessFile out = new RandomAccessFile(file, "rw")) {
                // Truncating to start drops any bytes past the resume point left by an earlier
                // attempt, so the file never holds more than curBytes counts.
                out.setLength(start);
                out.seek(start);
                byte[] buffer = new byte[BUFFER_SIZE];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    info.curBytes += n;
                    // Progress is saved and told after every read of up to 16 KiB, before the
                    // flags are checked, so a pause keeps every written byte counted.
                    saveProgress(info, DownloadInfo.STATUS_RUNNING);
                    notifyListeners(info.id, l -> l.onProgress(info));
                    if (task.paused || task.canceled) {
                        // Returning here skips the short-body check below, so a stopped download
                        // never becomes an IOException.
                        return;
                    }
                }
            }
            // A body that ends before the announced length becomes an IOException, which onFailure
            // can retry from the bytes already written. With an unknown length, any end of stream
            // counts as complete.
            if (totalBytes >= 0 && info.curBytes < totalBytes) {
                throw new IOException("connection closed at " + info.curBytes + " of " + totalBytes + " bytes");
            }
        } finally {
            connection.disconnect();
        }
    }

    private static String md5Of(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[BUFFER_SIZE];
            int n;
            while ((n = in.read(buffer)) != -1) {
                digest.update(buffer, 0, n);
            }
            // Signum 1 reads the digest as unsigned and %032x pads with leading zeros, so the
            // result is always 32 lowercase hex digits.
            return String.format("%032x", new BigInteger(1, digest.digest()));
        } catch (NoSuchAlgorithmException e) {
            // Turns the checked exception into the IOException callers already handle.
            throw new IOException(e);
        }
    }

    /**
     * Pauses or cancels a task. A running task is told by its worker; any other one here, when it
     * can still go on (cancel: not succeeded or canceled; pause: not ended or paused).
     */
    private void stop(int id, boolean cancel) {
        // A worker that has the task calls finishStopped itself, so nothing more is done here.
        if (stopTask(id, cancel)) {
            return;
        }
        DownloadInfo info = cache.getInfoById(id);
        if (info == null) {
            return;
        }
        int status = info.status;
        // A cancel reaches every task that has not succeeded or already been canceled, paused and
        // failed ones included, and deletes their files. A pause uses the order of the status
        // constants, plus RETRYING.
        if (cancel ? status != DownloadInfo.STATUS_SUCCEEDED && status != DownloadInfo.STATUS_CANCELED
                : status < DownloadInfo.STATUS_COMPLETED || status == DownloadInfo.STATUS_RETRYING) {
            finishStopped(info, cancel);
        }
    }

    /** Stops a queued or running task; answers whether a worker is left to tell it. */
    private boolean stopTask(int id, boolean cancel) {
        DownloadTask task = queued.get(id);
        if (task == null) {
            task = running.get(id);
        }
        if (task == null) {
            return false;
        }
        // The flag is set before the removal, so a worker that takes the task between the lookup
        // and the remove still sees it on its first check. A task handed straight to a new thread
        // is never in the executor queue, so its removal fails and its worker handles the stop.
        task.stop(cancel);
        // Once the task is out of the executor queue no worker will run it, so false tells the
        // caller to finish the stop itself.
        if (executor.remove(task)) {
            queued.remove(id);
            return false;
        }
        return true;
    }

    private void requeue(int id) {
        DownloadTask task = queued.get(id);
        // Only a task still waiting in the executor queue is rebuilt; a running task goes on with
        // its old ordering.
        if (task == null || !executor.remove(task)) {
            return;
        }
        DownloadInfo info = cache.getInfoById(id);
        if (info != null) {
            // The new task reads the updated record and gets a fresh order, so it goes behind
            // equally ranked tasks that were already waiting.
            DownloadTask again = new DownloadTask(info);
            queued.put(id, again);
            executor.execute(again);
        }
    }

    @Override
    public List<DownloadInfo> getAllDownloadInfos() {
        return cache.getAllInfos();
    }

    @Override
    public void addChunk(DownloadChunk chunk) {
        if (chunk != null) {
            cache.insertChunk(chunk);
        }
    }

    @Override
    public void appendChunks(int id, List<DownloadChunk> chunks) {
        cache.saveChunks(id, chunks);
    }

    @Override
    public void cancelAll() {
        // Walks every record in the cache, not just live tasks, so paused and failed tasks are
        // canceled and their files deleted too.
        for (DownloadInfo info : cache.getAllInfos()) {
            cancelDownload(info.id);
        }
    }

    @Override
    public void cancelDownload(int id) {
        stop(id, true);
    }

    @Override
    public void clearTaskData(int id) {
        // The record is read before removeTask drops it, because its savePath and name are needed
        // to find the file afterwards.
        DownloadInfo info = cache.getInfoById(id);
        removeTask(id);
        if (info != null) {
            fileOf(info).delete();
        }
    }

    @Override
    public boolean deleteDownloadInfo(DownloadInfo info) {
        // Answers false for null or for an id the cache does not know.
        if (info == null || cache.getInfoById(info.id) == null) {
            return false;
        }
        removeTask(info.id);
        return true;
    }

    @Override
    public DownloadInfo findDownloadInfo(String url, String savePath) {
        // The first record with this URL whose savePath matches exactly wins; savePath must not be
        // null.
        for (DownloadInfo info : cache.getInfosByUrl(url)) {
            if (savePath.equals(info.savePath)) {
                return info;
            }
        }
        return null;
    }

    @Override
    public IDownloadNotificationEventAidlListener getCallback(int id) {
        return callbacks.get(id);
    }

    @Override
    public IDownloadFileProvider getChunkHandler(int id) {
        if (cache.getInfoById(id) == null) {
            return null;
        }
        // One provider per known task, made on first request and kept until removeTask; unknown
        // ids get null. It answers dir and name as a file Uri.
        return chunkHandlers.computeIfAbsent(id, k -> new IDownloadFileProvider.Stub() {
            @Override
            public Uri getFileUri(String dir, String name) {
                return Uri.fromFile(new File(dir, name));
            }
        });
    }

    @Override
    public List<DownloadChunk> getChunksById(int id) {
        return cache.getChunksById(id);
    }

    @Override
    public IDownloadHandler getDownloadHandler(int id) {
        if (cache.getInfoById(id) == null) {
            return null;
        }
        // Cached per task in the same way as getChunkHandler, with a handler that has no calls.
        return downloadHandlers.computeIfAbsent(id, k -> new IDownloadHandler.Stub() {
        });
    }

    @Override
    public DownloadInfo getDownloadInfoById(int id) {
        return cache.getInfoById(id);
    }

    @Override
    public List<DownloadInfo> getDownloadInfosByDir(String dir) {
        return cache.getInfosByPath(dir);
    }

    @Override
    public List<DownloadInfo> getDownloadInfosByName(String name) {
        return cache.getInfosByName(name);
    }

    @Override
    public List<DownloadInfo> getDownloadInfosByPath(String path) {
        // Splits the path into its directory and name and matches both: "/sdcard/a/b.apk" looks up
        // records in "/sdcard/a" named "b.apk".
        File file = new File(path);
        List<DownloadInfo> infos = new ArrayList<>();
        for (DownloadInfo info : cache.getInfosByPath(file.getParent())) {
            if (file.getName().equals(info.name)) {
                infos.add(info);
            }
        }
        return infos;
    }

    @Override
    public List<DownloadInfo> getDownloadInfosByTag(String tag) {
        return cache.getInfosByTag(tag);
    }

    @Override
    public List<DownloadInfo> getDownloadInfosByUrl(String url) {
        return cache.getInfosByUrl(url);
    }

    @Override
    public long getDownloadedBytes(int id) {
        DownloadInfo info = cache.getInfoById(id);
        // An unknown id gives 0, the same as a task that has no bytes yet.
        return info == null ? 0 : info.curBytes;
    }

    @Override
    public int getDownloadStatus(String url, String savePath) {
        DownloadInfo info = findDownloadInfo(url, savePath);
        // Goes through findDownloadInfo, so only the first matching record's status is seen.
        return info == null ? DownloadInfo.STATUS_NONE : info.status;
    }

    @Override
    public int getRetryCount(int id) {
        DownloadInfo info = cache.getInfoById(id);
        return info == null ? 0 : info.retryCount;
    }

    @Override
    public int getTaskStatus(int id) {
        DownloadInfo info = cache.getInfoById(id);
        return info == null ? DownloadInfo.STATUS_NONE : info.status;
    }

    @Override
    public boolean hasRunningTasks() {
        // Counts running tasks only; isIdle also counts queued ones.
        return !running.isEmpty();
    }

    @Override
    public void registerListener(int id, int index, IDownloadListener listener, int type, boolean flag) {
        if (listener == null) {
            return;
        }
        // Listeners are matched by their binders, so one remote listener registered twice is kept
        // once.
        List<IDownloadListener> list = listeners.computeIfAbsent(id, k -> new CopyOnWriteArrayList<>());
        for (IDownloadListener known : list) {
            if (known.asBinder() == listener.asBinder()) {
                return;
            }
        }
        list.add(listener);
    }

    @Override
    public void registerListenerWithRetry(int id, int index, IDownloadListener listener, int type, boolean flag, boolean retry) {
        registerListener(id, index, listener, type, flag);
        setRetryEnabled(id, retry);
    }

    @Override
    public void registerDownloadCallback(IDownloadCallback callback) {
        if (callback != null) {
            downloadCallbacks.add(callback);
        }
    }

    @Override
    public void resumeDownload(int id) {
        DownloadInfo info = cache.getInfoById(id);
        // Unknown ids, tasks already queued or running, and succeeded tasks are ignored; a failed,
        // paused or canceled task starts a new run.
        if (info == null || queued.containsKey(id) || running.containsKey(id)
                || info.status == DownloadInfo.STATUS_SUCCEEDED) {
            return;
        }
        // Resetting retryCount gives each run its full retry allowance and makes its first error
        // be told as onFirstError.
        info.retryCount = 0;
        info.status = DownloadInfo.STATUS_PREPARED;
        synchronized (cache) {
            cache.updateTaskStatus(id, info.status, info.retryCount, info.retryMaxCount);
        }
        final DownloadInfo prepared = info;
        notifyListeners(id, l -> l.onPrepared(prepared));
        DownloadTask task = new DownloadTask(info);
        // The map is filled before execute, because a free worker may start the task at once, and
        // DownloadTask.run then takes it out of queued.
        queued.put(id, task);
        executor.execute(task);
    }

    @Override
    public void resumeUrls(List<String> urls) {
        for (String url : urls) {
            // Every record of each URL is resumed, whatever its save path.
            for (DownloadInfo info : cache.getInfosByUrl(url)) {
                resumeDownload(info.id);
            }
        }
    }

    @Override
    public void setAllowNetwork(boolean allow) {
        // Read at each attempt's network check; a task already reading is not stopped by it.
        allowNetwork = allow;
    }

    @Override
    public void setCallback(int id, IDownloadNotificationEventAidlListener listener) {
        if (listener == null) {
            callbacks.remove(id);
        } else {
            callbacks.put(id, listener);
        }
    }

    @Override
    public void setPriority(int id, boolean enabled) {
        // The flag is written first so that requeue builds the task from the updated record.
        editInfo(id, info -> info.setFlag(DownloadInfo.FLAG_PRIORITY, enabled));
        requeue(id);
    }

    @Override
    public void setRetryEnabled(int id, boolean enabled) {
        editInfo(id, info -> info.setFlag(DownloadInfo.FLAG_RETRY, enabled));
    }

    @Override
    public void setWifiOnly(int id, boolean wifiOnly) {
        // Takes effect at the next attempt's network check.
        editInfo(id, info -> info.setFlag(DownloadInfo.FLAG_WIFI_ONLY, wifiOnly));
    }

    @Override
    public boolean insertDownloadInfo(DownloadInfo info) {
        return info != null && cache.insertInfo(info);
    }

    @Override
    public void pauseAll() {
        for (DownloadInfo info : cache.getAllInfos()) {
            pauseDownload(info.id);
        }
    }

    @Override
    public void pauseDownload(int id) {
        stop(id, false);
    }

    @Override
    public void pauseUrls(List<String> urls) {
        for (String url : urls) {
            for (DownloadInfo info : cache.getInfosByUrl(url)) {
                pauseDownload(info.id);
            }
        }
    }

    @Override
    public boolean isIdle() {
        return queued.isEmpty() && running.isEmpty();
    }

    @Override
    public boolean isTaskRunning(int id) {
        return running.containsKey(id);
    }

    @Override
    public boolean isTaskPaused(int id) {
        return cache.isTaskPaused(id);
    }

    @Override
    public boolean isTaskCompleted(int id) {
        return cache.isTaskFinished(id);
    }

    @Override
    public boolean isTaskQueued(int id) {
        return queued.containsKey(id);
    }

    @Override
    public boolean isFileExists(int id) {
        DownloadInfo info = cache.getInfoById(id);
        return info != null && fileOf(info).exists();
    }

    @Override
    public void removeTask(int id) {
        // Any queued or running task is marked canceled before its record and per-task binders are
        // dropped.
        stopTask(id, true);
        cache.removeTask(id);
        listeners.remove(id);
        callbacks.remove(id);
        downloadHandlers.remove(id);
        chunkHandlers.remove(id);
    }

    @Override
    public void setForceDownload(int id, boolean force) {
        editInfo(id, info -> info.setFlag(DownloadInfo.FLAG_FORCE, force));
    }

    @Override
    public void setNotification(int id, Notification notification) {
        if (notification != null) {
            // The task id doubles as the notification id; a null notification leaves the
            // foreground state and removes the shown notification.
            service.startForeground(id, notification);
            foreground = true;
        } else {
            service.stopForeground(Service.STOP_FOREGROUND_REMOVE);
            foreground = false;
        }
    }

    @Override
    public void setNotifyListener(IDownloadNotifyListener listener) {
        notifyListener = listener;
    }

    @Override
    public void stopDownload(int id) {
        // Works like pauseDownload, so downloaded bytes are kept.
        pauseDownload(id);
    }

    @Override
    public void unregisterListener(int id, int index, IDownloadListener listener, int type, boolean flag) {
        List<IDownloadListener> list = listeners.get(id);
        if (list == null || listener == null) {
            return;
        }
        // Every entry with the same binder is removed. CopyOnWriteArrayList lets the loop remove
        // while it walks its snapshot.
        for (IDownloadListener known : list) {
            if (known.asBinder() == listener.asBinder()) {
                list.remove(known);
            }
        }
    }

    @Override
    public void updateChunkBytes(int id, int chunkIndex, long bytes) {
        cache.updateChunkOffset(id, chunkIndex, bytes);
    }

    @Override
    public void updateChunkProgress(int id, int chunkIndex, int subIndex, long bytes) {
        // Looks for the task's chunks whose own index is subIndex and whose host index is
        // chunkIndex; each match writes bytes through updateChunkBytes under subIndex.
        for (DownloadChunk chunk : cache.getChunksById(id)) {
            if (chunk.chunkIndex == subIndex && chunk.hostChunkIndex == chunkIndex) {
                updateChunkBytes(id, subIndex, bytes);
            }
        }
    }

    @Override
    public void updateChunks(int id, List<DownloadChunk> chunks) {
        cache.replaceChunks(id, chunks);
    }

    @Override
    public void updateDownloadProgress(int id, int chunkIndex, int subIndex, int value) {
        // The int value is widened to long and passed on unchanged.
        updateChunkProgress(id, chunkIndex, subIndex, value);
    }

    @Override
    public void setTaskPriority(int taskId, int priority) {
        // As with setPriority, the record is edited before requeue rebuilds the waiting task from
        // it.
        editInfo(taskId, info -> info.priority = priority);
        requeue(taskId);
    }

    @Override
    public void setTotalBytes(int taskId, long totalBytes) {
        editInfo(taskId, info -> info.totalBytes = totalBytes);
    }

    @Override
    public boolean isServiceForeground() {
        // Reflects only the last setNotification call.
        return foreground;
    }
}

/*
 * Drives the download service end to end through its AIDL proxy. A local HttpServer serves seeded
 * random files, with Range support and, for the slow paths, a pause point. Robolectric builds the
 * service, and each task registers a Recorder that appends "id:event" strings to the shared heard
 * list. Tests start tasks, wait by polling with await, and then compare three things: the events
 * heardOf a task, the bytes saved in the temporary folder and the Range headers the server saw.
 * Setup and teardown run for every test, and teardown releases both latches so that any held
 * response ends before the server stops.
 */
package com.ss.acccccc.socialbase.downloader.downloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.ss.acccccc.socialbase.downloader.Remote;
import com.ss.acccccc.socialbase.downloader.depend.IDownloadListener;
import com.ss.acccccc.socialbase.downloader.depend.IDownloadNotificationEventAidlListener;
import com.ss.acccccc.socialbase.downloader.exception.BaseException;
import com.ss.acccccc.socialbase.downloader.model.DownloadChunk;
import com.ss.acccccc.socialbase.downloader.model.DownloadInfo;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {
    /**
     * HALF, 64 KiB or 65536 bytes, is how much a latched response sends before it waits. Tests
     * also poll for this byte count before they pause or cancel.
     */
    private static final int HALF = 64 * 1024;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private HttpServer server;
    /**
     * release holds /slow.bin and release2 holds /slow2.bin at their HALF point. Each is counted
     * down in a test or, at the latest, in stopServer.
     */
    private final CountDownLatch release = new CountDownLatch(1);
    private final CountDownLatch release2 = new CountDownLatch(1);
    /**
     * Range headers received, in order. A request is added only when it carries a Range, so a test
     * can check that a resume sent exactly one.
     */
    private final List<String> ranges = new CopyOnWriteArrayList<>();
    /**
     * A fixed seed gives the same content on every run: 307200 bytes for A and 204800 for B.
     * Downloads can then be compared byte for byte and md5(fileA) stays stable.
     */
    private final byte[] fileA = bytes(300 * 1024, 1);
    private final byte[] fileB = bytes(200 * 1024, 2);
    private DownloadService androidService;
    private IDownloadAidlService service;
    /**
     * Shared by all Recorders. It is a CopyOnWriteArrayList because listener calls may arrive on
     * service threads while the test thread iterates it.
     */
    private final List<String> heard = new CopyOnWriteArrayList<>();

    private static byte[] bytes(int size, long seed) {
        byte[] data = new byte[size];
        new Random(seed).nextBytes(data);
        return data;
    }

    /** Serves a file with Range support; with a latch it sends HALF bytes, then waits for the latch. */
    private void serve(String path, final byte[] data, final CountDownLatch latch) {
        server.createContext(path, (HttpExchange exchange) -> {
            String range = exchange.getRequestHeaders().getFirst("Range");
            int start = 0;
            if (range != null) {
                ranges.add(range);
                // Parses only the open form "bytes=N-": the prefix is cut and the trailing '-'
                // dropped, so "bytes=65536-" gives start 65536.
                start = Integer.parseInt(range.substring("bytes=".length(), range.length() - 1));
                // For fileA resumed at 65536 this reads "bytes 65536-307199/307200".
                exchange.getResponseHeaders().add("Content-Range", "bytes " + start + "-" + (data.length - 1) + "/" + data.length);
            }
            // The length sent is what remains from start, and status 206 is used only when a Range
            // was asked.
            exchange.sendResponseHeaders(range != null ? 206 : 200, data.length - start);
            try (OutputStream out = exchange.getResponseBody()) {
                // Only a request from byte 0 pauses, so a resumed request with a Range streams its
                // rest at once and never blocks on the latch again.
                if (latch != null && start == 0) {
                    out.write(data, 0, HALF);
                    out.flush();
                    // The wait is at most 10 seconds, so a response whose latch is never released
                    // still finishes.
                    latch.await(10, TimeUnit.SECONDS);
                    // Moving start to HALF makes the last write send only the bytes not yet sent.
                    start = HALF;
                }
                out.write(data, start, data.length - start);
            } catch (IOException | InterruptedException e) {
                // the client went away
            }
        });
    }

    @Before
    public void startServerAndBindService() throws IOException {
        // Port 0 lets the system choose a free port, and url() reads the chosen one back from the
        // server address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A cached pool keeps one held response from stalling other requests, which the queue test
        // needs with two slow files held at once.
        server.setExecutor(Executors.newCachedThreadPool());
        serve("/a.bin", fileA, null);
        serve("/b.bin", fileB, null);
        serve("/slow.bin", fileA, release);
        serve("/slow2.bin", fileA, release2);
        // /missing answers 404 with no body (length -1), for the error and retry tests.
        server.createContext("/missing", exchange -> {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        // A fresh service for each test, reached only through the proxy over its onBind binder, as
        // a client would reach it.
        androidService = Robolectric.buildService(DownloadService.class).create().get();
        service = IDownloadAidlService.Stub.asInterface(Remote.of(androidService.onBind(new Intent())));
    }

    @After
    public void stopServer() {
        // Counting down a latch that a test already released has no further effect, so teardown
        // can always do it.
        release.countDown();
        release2.countDown();
        androidService.onDestroy();
        server.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /** Inserts a task and registers a listener that records what it hears, through the Proxy. */
    private DownloadInfo task(int id, String path) throws Exception {
        return task(id, path, null);
    }

    /**
     * Each task saves into the temporary folder under a name built from its id and path, for
     * example "1_a.bin" for id 1 and /a.bin, so tasks sharing a URL never share a file.
     * retryMaxCount 2 bounds the retry test to two retries.
     */
    private DownloadInfo task(int id, String path, String md5) throws Exception {
        DownloadInfo info = new DownloadInfo();
        info.md5 = md5;
        info.id = id;
        info.url = url(path);
        info.savePath = folder.getRoot().getPath();
        info.name = id + path.replace('/', '_');
        info.retryMaxCount = 2;
        // The insert is asserted before the listener is registered, so a test fails early if the
        // service refuses the task.
        assertTrue(service.insertDownloadInfo(info));
        // The Recorder is also wrapped with Remote.of, so the callbacks reach it through a proxy
        // as well.
        service.registerListener(id, 0, IDownloadListener.Stub.asInterface(Remote.of(new Recorder(id))), 0, false);
        return info;
    }

    /**
     * Logs each callback as "id:event", and error callbacks add the code, for example
     * "1:firstError 404". The same id is returned as the listener id.
     */
    private class Recorder extends IDownloadListener.Stub {
        private final int id;

        Recorder(int id) {
            this.id = id;
        }

        private void hear(String what) {
            heard.add(id + ":" + what);
        }

        @Override public int getListenerId() { return id; }
        @Override public void onPrepared(DownloadInfo i) { hear("prepared"); }
        @Override public void onStarted(DownloadInfo i) { hear("started"); }
        @Override public void onProgress(DownloadInfo i) { hear("progress"); }
        @Override public void onCompleted(DownloadInfo i) { hear("completed"); }
        @Override public void onSucceeded(DownloadInfo i) { hear("succeeded"); }
        @Override public void onPaused(DownloadInfo i) { hear("paused"); }
        @Override public void onCanceled(DownloadInfo i) { hear("canceled"); }
        @Override public void onRetried(DownloadInfo i) { hear("retried"); }
        @Override public void onInstalled(DownloadInfo i) { hear("installed"); }
        @Override public void onFirstError(DownloadInfo i, BaseException e) { hear("firstError " + e.getErrorCode()); }
        @Override public void onRetryError(DownloadInfo i, BaseException e) { hear("retryError " + e.getErrorCode()); }
        @Override public void onError(DownloadInfo i, BaseException e) { hear("error " + e.getErrorCode()); }
    }

    private interface Check {
        boolean ok() throws Exception;
    }

    /**
     * Polls every 10 ms. Once 10 seconds have passed with the condition still false, the assertion
     * fails the test with "timed out".
     */
    private static void await(Check condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.ok()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    private void awaitHeard(String event) throws Exception {
        await(() -> heard.contains(event));
    }

    /** What the task's listener heard, a run of progress told as one. */
    private List<String> heardOf(int id) {
        List<String> events = new ArrayList<>();
        for (String event : heard) {
            String what = event.substring(event.indexOf(':') + 1);
            // Keeps only this task's events; checking the "id:" prefix stops task 1 from matching
            // "12:". A progress right after another progress is dropped, so "started, progress,
            // progress, completed" becomes "started, progress, completed".
            if (event.startsWith(id + ":") && !(what.equals("progress") && events.get(events.size() - 1).equals(what))) {
                events.add(what);
            }
        }
        return events;
    }

    private static List<String> steps(String... steps) {
        return Arrays.asList(steps);
    }

    private static String md5(byte[] data) throws Exception {
        // BigInteger with signum 1 reads the digest as positive, and %032x pads it with leading
        // zeros to 32 hex digits, the form the service compares against.
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
    }

    /**
     * Makes the shadowed ConnectivityManager report a connected network of the given type, for the
     * wifi-only checks.
     */
    private static void setNetwork(int type) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0,
                true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void downloadsTwoFilesAndTellsEveryStep() throws Exception {
        // Only task 1 carries an md5, and it is fileA's real digest, so its check must pass while
        // task 2 has none to check.
        DownloadInfo a = task(1, "/a.bin", md5(fileA));
        DownloadInfo b = task(2, "/b.bin");

        service.resumeDownload(1);
        service.resumeDownload(2);
        awaitHeard("1:succeeded");
        awaitHeard("2:succeeded");

        List<String> steps = steps("prepared", "started", "progress", "completed", "succeeded");
        assertEquals(steps, heardOf(1));
        assertEquals(steps, heardOf(2));
        assertArrayEquals(fileA, Files.readAllBytes(new File(a.savePath, a.name).toPath()));
        assertArrayEquals(fileB, Files.readAllBytes(new File(b.savePath, b.name).toPath()));
        // isIdle is polled rather than asserted, so the test does not assume the service is idle
        // at the moment succeeded is heard.
        await(() -> service.isIdle());
        assertTrue(service.isTaskCompleted(2));
        assertTrue(service.isFileExists(1));
        assertEquals(DownloadInfo.STATUS_SUCCEEDED, service.getDownloadStatus(b.url, b.savePath));
        assertEquals(fileA.length, service.getDownloadedBytes(1));
        assertEquals(fileB.length, service.findDownloadInfo(b.url, b.savePath).totalBytes);
        // Lookup by full file path finds only task 2. Lookup by directory finds both tasks, since
        // they share the temporary folder.
        assertEquals(2, service.getDownloadInfosByPath(new File(b.savePath, b.name).getPath()).get(0).id);
        assertEquals(2, service.getDownloadInfosByDir(b.savePath).size());
        assertEquals(1, service.getDownloadInfosByUrl(a.url).get(0).id);
        assertFalse(service.hasRunningTasks());
    }

    private byte[] fileOf(DownloadInfo info) throws IOException {
        return Files.readAllBytes(new File(info.savePath, info.name).toPath());
    }

    @Test
    public void aPausedTaskResumesFromItsBytesWithARangeRequest() throws Exception {
        DownloadInfo slow = task(1, "/slow.bin");
        service.resumeDownload(1);
        // Waits until exactly HALF is stored, the point where /slow.bin holds its response.
        await(() -> service.getDownloadedBytes(1) == HALF);

        service.pauseDownload(1);
        // Releasing after the pause request lets the held response go on, so the pause must take
        // effect with data still arriving.
        release.countDown();
        awaitHeard("1:paused");
        assertTrue(service.isTaskPaused(1));
        long kept = service.getDownloadedBytes(1);
        assertTrue(kept >= HALF && kept < fileA.length); // the read in progress may already have ended

        service.resumeDownload(1);
        awaitHeard("1:succeeded");
        // Exactly one Range header, starting at the kept count, for example "bytes=65536-" if
        // nothing more was read. The first request carried no Range at all.
        assertEquals(steps("bytes=" + kept + "-"), ranges);
        assertArrayEquals(fileA, fileOf(slow));
        // The resume repeats prepared and started, and each run's progress calls collapse to one
        // progress.
        assertEquals(steps("prepared", "started", "progress", "paused", "prepared", "started", "progress", "completed",
                "succeeded"), heardOf(1));
    }

    @Test
    public void aCanceledTaskEndsCanceledWithoutItsBytes() throws Exception {
        DownloadInfo slow = task(1, "/slow.bin");
        service.resumeDownload(1);
        await(() -> service.getDownloadedBytes(1) == HALF);

        service.cancelDownload(1);
        release.countDown();
        awaitHeard("1:canceled");
        assertEquals(DownloadInfo.STATUS_CANCELED, service.getTaskStatus(1));
        // After cancel the downloaded count is back to 0 and the partial file is gone, unlike a
        // pause, which keeps both.
        assertEquals(0, service.getDownloadedBytes(1));
        assertFalse(new File(slow.savePath, slow.name).exists());
        assertEquals(steps("prepared", "started", "progress", "canceled"), heardOf(1));
    }

    @Test
    public void aFailingUrlIsRetriedUpToRetryMaxCountOnlyWhenRetryIsEnabled() throws Exception {
        // Both tasks hit the 404 path, but only task 1 has retry enabled.
        task(1, "/missing");
        task(2, "/missing");
        service.setRetryEnabled(1, true);
        service.resumeDownload(1);
        service.resumeDownload(2);
        awaitHeard("1:error 404");
        awaitHeard("2:error 404");

        // With retryMaxCount 2, task 1 hears firstError, then two rounds of retried, started and
        // retryError, then the final error, ending with retry count 2. Task 2 goes straight from
        // firstError to error and keeps retry count 0.
        assertEquals(steps("prepared", "started", "firstError 404", "retried", "started", "retryError 404", "retried",
                "started", "retryError 404", "error 404"), heardOf(1));
        assertEquals(2, service.getRetryCount(1));
        assertEquals(DownloadInfo.STATUS_FAILED, service.getTaskStatus(1));
        assertEquals(steps("prepared", "started", "firstError 404", "error 404"), heardOf(2));
        assertEquals(0, service.getRetryCount(2));
    }

    @Test
    public void aWrongMd5EndsInError() throws Exception {
        task(1, "/b.bin", "00000000000000000000000000000000");
        service.resumeDownload(1);
        awaitHeard("1:error " + BaseException.ERROR_MD5);
        // The whole file arrives before the md5 check, so completed is heard before the errors,
        // yet the task is not counted as completed.
        assertEquals(steps("prepared", "started", "progress", "completed", "firstError " + BaseException.ERROR_MD5,
                "error " + BaseException.ERROR_MD5), heardOf(1));
        assertFalse(service.isTaskCompleted(1));
    }

    @Test
    public void wifiOnlyAndNetworkNotAllowedRefuseBeforeConnectingUnlessForced() throws Exception {
        // On a mobile network, task 1 with wifi-only set must end in ERROR_WIFI_ONLY.
        setNetwork(ConnectivityManager.TYPE_MOBILE);
        task(1, "/a.bin");
        service.setWifiOnly(1, true);
        service.resumeDownload(1);
        awaitHeard("1:error " + BaseException.ERROR_WIFI_ONLY);
        assertTrue(ranges.isEmpty());

        // Forcing lets the same task run on the mobile network despite wifi-only.
        service.setForceDownload(1, true);
        service.resumeDownload(1);
        awaitHeard("1:succeeded");

        // Once the network is wifi, a wifi-only task runs normally.
        setNetwork(ConnectivityManager.TYPE_WIFI);
        task(2, "/b.bin");
        service.setWifiOnly(2, true);
        service.resumeDownload(2);
        awaitHeard("2:succeeded");

        // With network not allowed, task 3 hears firstError then error, with no retry between
        // them.
        service.setAllowNetwork(false);
        task(3, "/b.bin");
        service.resumeDownload(3);
        awaitHeard("3:error " + BaseException.ERROR_NETWORK_NOT_ALLOWED);
        assertEquals(steps("prepared", "started", "firstError " + BaseException.ERROR_NETWORK_NOT_ALLOWED,
                "error " + BaseException.ERROR_NETWORK_NOT_ALLOWED), heardOf(3));
    }

    @Test
    public void queuedTasksStartPrioritisedFirstThenByTaskPriority() throws Exception {
        // Tasks 1 and 2 hang at HALF, and tasks 3 to 5, started after them, queue, as
        // isTaskQueued(3) asserts.
        task(1, "/slow.bin");
        task(2, "/slow2.bin");
        service.resumeDownload(1);
        service.resumeDownload(2);
        await(() -> service.getDownloadedBytes(1) == HALF && service.getDownloadedBytes(2) == HALF);
        for (int id = 3; id <= 5; id++) {
            task(id, "/a.bin");
            service.resumeDownload(id);
        }
        // Task 4 gets task priority 5 and task 5 is prioritised, so the expected start order is 5,
        // then 4, then 3: prioritised first, then by task priority.
        service.setTaskPriority(4, 5);
        service.setPriority(5, true);
        assertTrue(service.isTaskQueued(3));
        assertFalse(service.isIdle());

        // Canceling task 1 frees its place while task 2 stays held by release2, so the queued
        // tasks start one after another behind it.
        service.cancelDownload(1);
        release.countDown();
        awaitHeard("3:succeeded");

        List<String> started = new ArrayList<>();
        for (String event : heard) {
            if (event.endsWith(":started") && !event.startsWith("1:") && !event.startsWith("2:")) {
                started.add(event);
            }
        }
        assertEquals(steps("5:started", "4:started", "3:started"), started);
        assertTrue(service.isTaskRunning(2));
    }

    @Test
    public void aNotificationPutsTheServiceInTheForegroundAndNullTakesItOut() throws Exception {
        Notification notification = new Notification.Builder(RuntimeEnvironment.getApplication(), "downloads")
                .setSmallIcon(android.R.drawable.stat_sys_download).setContentTitle("a.bin").build();
        // Id 7 becomes the foreground notification id, and passing null afterwards must stop the
        // foreground state.
        service.setNotification(7, notification);
        assertTrue(service.isServiceForeground());
        assertEquals(7, shadowOf(androidService).getLastForegroundNotificationId());

        service.setNotification(7, null);
        assertFalse(service.isServiceForeground());
        assertTrue(shadowOf(androidService).isForegroundStopped());
    }

    @Test
    public void handlersAndCallbacksAreKeptPerKnownTaskUntilItIsRemoved() throws Exception {
        task(1, "/a.bin");
        // Id 9 was never inserted, so there is no handler of either kind for it.
        assertNull(service.getDownloadHandler(9));
        assertNull(service.getChunkHandler(9));
        assertNotNull(service.getDownloadHandler(1));
        // getFileUri is checked with its own arguments, not the task's, and must give the file Uri
        // for /data/dl/a.bin.
        assertEquals(Uri.fromFile(new File("/data/dl", "a.bin")), service.getChunkHandler(1).getFileUri("/data/dl", "a.bin"));
        service.setCallback(1, new IDownloadNotificationEventAidlListener.Stub() { });
        assertNotNull(service.getCallback(1));

        // Removing the task drops its info, its download handler and its callback together.
        service.removeTask(1);
        assertNull(service.getDownloadInfoById(1));
        assertNull(service.getDownloadHandler(1));
        assertNull(service.getCallback(1));
    }

    @Test
    public void chunkProgressReachesASubChunkOnlyThroughItsHost() throws Exception {
        task(1, "/a.bin");
        // The sub chunk has index 1 and names chunk 0 as its host, while the host keeps default
        // indexes.
        DownloadChunk host = new DownloadChunk();
        DownloadChunk sub = new DownloadChunk();
        sub.chunkIndex = 1;
        sub.hostChunkIndex = 0;
        service.appendChunks(1, Arrays.asList(host, sub));

        // This call leaves the sub chunk's offset at 0. The next call, which names host 0 and
        // chunk 1, sets it to 77, as the test name says.
        service.updateChunkProgress(1, 3, 1, 50);
        assertEquals(0, service.getChunksById(1).get(1).curOffset);
        service.updateDownloadProgress(1, 0, 1, 77);
        assertEquals(77, service.getChunksById(1).get(1).curOffset);
        service.updateChunkBytes(1, 0, 12);
        assertEquals(12, service.getChunksById(1).get(0).curOffset);

        // updateChunks replaces the task's chunk list, so passing only the sub chunk leaves one
        // chunk.
        service.updateChunks(1, Arrays.asList(sub));
        assertEquals(1, service.getChunksById(1).size());
    }
}

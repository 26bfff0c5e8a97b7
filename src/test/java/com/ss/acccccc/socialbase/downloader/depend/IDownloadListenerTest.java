/*
 * Checks that a listener called through the proxy that IDownloadListener.Stub.asInterface returns
 * for Remote.of(stub) receives exactly what was sent. The test fills every DownloadInfo field,
 * calls onError on the proxy, then compares what ErrorListener kept field by field. It also checks
 * the exception's code and message and a value returned back across the proxy.
 */
package com.ss.acccccc.socialbase.downloader.depend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import com.ss.acccccc.socialbase.downloader.Remote;
import com.ss.acccccc.socialbase.downloader.exception.BaseException;
import com.ss.acccccc.socialbase.downloader.model.DownloadInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IDownloadListenerTest {

    /** A listener that keeps what onError hands it; every other callback is unused here. */
    static class ErrorListener extends IDownloadListener.Stub {
        DownloadInfo info;
        BaseException error;

        /**
         * The fixed id 42 is what proxy.getListenerId() must return at the end, so a value
         * travelling back from the listener is checked too.
         */
        @Override public int getListenerId() { return 42; }
        @Override public void onError(DownloadInfo i, BaseException e) { info = i; error = e; }
        @Override public void onInstalled(DownloadInfo i) { }
        @Override public void onProgress(DownloadInfo i) { }
        @Override public void onCanceled(DownloadInfo i) { }
        @Override public void onSucceeded(DownloadInfo i) { }
        @Override public void onRetryError(DownloadInfo i, BaseException e) { }
        @Override public void onPaused(DownloadInfo i) { }
        @Override public void onPrepared(DownloadInfo i) { }
        @Override public void onRetried(DownloadInfo i) { }
        @Override public void onStarted(DownloadInfo i) { }
        @Override public void onCompleted(DownloadInfo i) { }
        @Override public void onFirstError(DownloadInfo i, BaseException e) { }
    }

    @Test
    public void errorAndIdCrossTheProxyIntact() throws Exception {
        ErrorListener stub = new ErrorListener();
        IDownloadListener proxy = IDownloadListener.Stub.asInterface(Remote.of(stub));
        // Ensures the calls below go through the proxy and not straight into the stub, so each
        // field really crosses it.
        assertNotSame(stub, proxy);

        // Every field gets a value other than its default, so a field the proxy drops or swaps
        // fails its assertion below.
        DownloadInfo info = new DownloadInfo();
        info.id = 7;
        info.url = "http://127.0.0.1/a.bin";
        info.savePath = "/data/dl";
        info.name = "a.bin";
        info.tag = "game";
        info.group = 3;
        info.status = DownloadInfo.STATUS_FAILED;
        info.curBytes = 1234;
        info.totalBytes = 5678;
        info.lastErrCode = 404;
        info.retryCount = 2;
        info.retryMaxCount = 5;
        info.etag = "\"e1\"";
        info.md5 = "0123456789abcdef0123456789abcdef";
        info.accessTime = 99999L;
        info.priority = 4;
        // Two flags are combined so that both bits must survive the crossing.
        info.flag = DownloadInfo.FLAG_RETRY | DownloadInfo.FLAG_FORCE;

        proxy.onError(info, new BaseException(404, "not found"));

        // stub.info is read right after the call with no waiting, so the test relies on onError
        // having finished before proxy.onError returns.
        DownloadInfo got = stub.info;
        assertEquals(7, got.id);
        assertEquals(info.url, got.url);
        assertEquals(info.savePath, got.savePath);
        assertEquals(info.name, got.name);
        assertEquals(info.tag, got.tag);
        assertEquals(3, got.group);
        assertEquals(DownloadInfo.STATUS_FAILED, got.status);
        assertEquals(1234, got.curBytes);
        assertEquals(5678, got.totalBytes);
        assertEquals(404, got.lastErrCode);
        assertEquals(2, got.retryCount);
        assertEquals(5, got.retryMaxCount);
        assertEquals(info.etag, got.etag);
        assertEquals(info.md5, got.md5);
        assertEquals(99999L, got.accessTime);
        assertEquals(4, got.priority);
        assertEquals(info.flag, got.flag);
        assertEquals(404, stub.error.getErrorCode());
        assertEquals("not found", stub.error.getMessage());
        assertEquals(42, proxy.getListenerId());
    }
}

/*
 * Hosts the downloader inside an Android service. onCreate builds one DownloadAidlServiceImpl over
 * a SqlDownloadCacheImpl on the DATABASE_NAME file. onBind hands out either that cache's binder or
 * the downloader's own binder, and onDestroy shuts the downloader down. onBind and onDestroy both
 * use the field set in onCreate, so they rely on onCreate having run first.
 */
package com.ss.acccccc.socialbase.downloader.downloader;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.ss.acccccc.socialbase.downloader.cache.SqlDownloadCache;
import com.ss.acccccc.socialbase.downloader.cache.SqlDownloadCacheImpl;

/**
 * The Android service that serves the downloader: bound with the action
 * "com.ss.acccccc.socialbase.downloader.cache.SqlDownloadCache" it answers the download cache,
 * with any other intent the download service (IDownloadAidlService).
 */
public class DownloadService extends Service {
    /**
     * Public so that a second SqlDownloadCacheImpl can open the same store, as the cache test does
     * to check what was persisted.
     */
    public static final String DATABASE_NAME = "downloader.db";
    private DownloadAidlServiceImpl downloader;

    @Override
    public void onCreate() {
        super.onCreate();
        downloader = new DownloadAidlServiceImpl(this, new SqlDownloadCacheImpl(this, DATABASE_NAME));
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The action must equal the cache interface's class name, as in new
        // Intent(SqlDownloadCache.class.getName()). A null or different action falls through to
        // the downloader binder.
        if (SqlDownloadCache.class.getName().equals(intent.getAction())) {
            return downloader.getCache();
        }
        return downloader;
    }

    @Override
    public void onDestroy() {
        // Stops the downloader built in onCreate before the superclass teardown runs.
        downloader.shutdown();
        super.onDestroy();
    }
}

/*
 * Drives the download cache the way a client in another process would. Each test creates
 * DownloadService, binds the cache by action and wraps its binder in Remote, so every call
 * marshals through the Proxy and Parcel; the service is destroyed afterward. info derives every
 * field from the id, so a lookup by any column can be checked against a known id. The chunk
 * helpers set only the fields a test needs.
 */
package com.ss.acccccc.socialbase.downloader.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ss.acccccc.socialbase.downloader.Remote;
import com.ss.acccccc.socialbase.downloader.downloader.DownloadService;
import com.ss.acccccc.socialbase.downloader.model.DownloadChunk;
import com.ss.acccccc.socialbase.downloader.model.DownloadInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SqlDownloadCacheImplTest {
    private ServiceController<DownloadService> service;
    private SqlDownloadCache cache;

    /** Binds the cache from the download service as a caller would, through the Proxy. */
    @Before
    public void bind() {
        service = Robolectric.buildService(DownloadService.class).create();
        // The action must equal SqlDownloadCache's class name, or onBind returns the downloader
        // binder instead of the cache.
        cache = SqlDownloadCache.Stub.asInterface(Remote.of(service.get().onBind(new Intent(SqlDownloadCache.class.getName()))));
    }

    @After
    public void unbind() {
        // Destroying the service shuts the downloader down after every test.
        service.destroy();
    }

    /**
     * Every field follows from the id. For example, id 2 gives savePath ending dl0, tag tag2,
     * group 12, curBytes 200, totalBytes 2000, etag e2, md5 m2 and flag 2. Ids of the same parity
     * share a save path.
     */
    static DownloadInfo info(int id, String name, int status) {
        DownloadInfo info = new DownloadInfo();
        info.id = id;
        info.url = "http://127.0.0.1/" + name;
        info.savePath = "/data/dl" + id % 2;
        info.name = name;
        info.tag = "tag" + id;
        info.group = 10 + id;
        info.status = status;
        info.curBytes = 100 * id;
        info.totalBytes = 1000 * id;
        info.etag = "e" + id;
        info.md5 = "m" + id;
        // flag takes the raw id, so id 1 holds FLAG_WIFI_ONLY and id 2 holds FLAG_RETRY, which
        // getInfoByIdAndFlag checks.
        info.flag = id;
        return info;
    }

    /**
     * Leaves id at 0 and hostChunkIndex at -1. saveChunks and replaceChunks take the task id
     * separately.
     */
    static DownloadChunk chunk(int index, long curOffset) {
        DownloadChunk chunk = new DownloadChunk();
        chunk.chunkIndex = index;
        chunk.curOffset = curOffset;
        return chunk;
    }

    private static int[] ids(List<DownloadInfo> infos) {
        int[] ids = new int[infos.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = infos.get(i).id;
        }
        return ids;
    }

    private static int[] indexes(List<DownloadChunk> chunks) {
        int[] indexes = new int[chunks.size()];
        for (int i = 0; i < indexes.length; i++) {
            indexes[i] = chunks.get(i).chunkIndex;
        }
        return indexes;
    }

    @Test
    public void storesLooksUpUpdatesAndDeletesTasksAndChunks() throws Exception {
        assertTrue(cache.isTableEmpty());
        assertTrue(cache.insertInfo(info(1, "a.bin", DownloadInfo.STATUS_RUNNING)));
        assertTrue(cache.insertInfo(info(2, "b.bin", DownloadInfo.STATUS_IDLE)));
        cache.saveChunks(1, Arrays.asList(chunk(0, 10), chunk(1, 20)));
        // insertChunk reads the task id from the chunk itself, hence chunkOf.
        cache.insertChunk(chunkOf(2, 0));

        DownloadInfo two = cache.getInfoById(2);
        assertEquals("b.bin", two.name);
        assertEquals(2000, two.totalBytes);
        // info never sets accessTime, so a positive value shows that the cache filled it in.
        assertTrue(two.accessTime > 0);
        // Expected in id order.
        assertTrue(Arrays.equals(new int[]{1, 2}, ids(cache.getAllInfos())));
        assertTrue(Arrays.equals(new int[]{2}, ids(cache.getInfosByName("b.bin"))));
        assertTrue(Arrays.equals(new int[]{1}, ids(cache.getInfosByPath("/data/dl1"))));
        assertTrue(Arrays.equals(new int[]{2}, ids(cache.getInfosByTag("tag2"))));
        assertTrue(Arrays.equals(new int[]{1}, ids(cache.getInfosByUrl("http://127.0.0.1/a.bin"))));
        assertEquals(2, cache.getInfoByGroup(12).id);
        // Matches the url's String.hashCode.
        assertEquals(1, cache.getInfoByHash("http://127.0.0.1/a.bin".hashCode()).id);
        assertEquals(2, cache.getInfoByIdAndFlag(2, 2).id);
        // These lookups match the values info gave: index 1 is a chunk of task 1, 100 and 200 are
        // the curBytes of ids 1 and 2, and 2000 is the totalBytes of id 2. getInfoByIndex(1) and
        // getInfoByPosition(0) are 0-based positions in stored order.
        assertEquals(1, cache.getInfoByIdAndIndex(1, 1).id);
        assertEquals(1, cache.getInfoByIdAndLength(1, 100).id);
        assertEquals(2, cache.getInfoByIdAndOffset(2, 200).id);
        assertEquals(2, cache.getInfoByIdAndSize(2, 2000).id);
        assertEquals(2, cache.getInfoByIdAndTime(2, two.accessTime).id);
        assertEquals(2, cache.getInfoByKeys(2, 2000, "e2", "m2").id);
        assertEquals(2, cache.getInfoByIndex(1).id);
        assertEquals(1, cache.getInfoByPosition(0).id);

        // The progress update is checked only through curBytes 555 and the paused state. The
        // status update is checked only through retryMaxCount 3 and the finished state.
        cache.updateTaskProgress(2, DownloadInfo.STATUS_PAUSED, 0, 555);
        cache.updateTaskStatus(1, DownloadInfo.STATUS_SUCCEEDED, 1, 3);
        cache.updateChunkOffset(1, 1, 99);
        assertEquals(555, cache.getInfoById(2).curBytes);
        assertEquals(3, cache.getInfoById(1).retryMaxCount);
        assertEquals(99, cache.getChunksById(1).get(1).curOffset);
        assertTrue(cache.isTaskPaused(2));
        assertTrue(cache.isTaskFinished(1));
        // With task 1 succeeded and task 2 paused, nothing counts as pending.
        assertFalse(cache.hasPendingTasks());

        DownloadInfo renamed = cache.getInfoById(2);
        renamed.name = "c.bin";
        cache.updateInfo(renamed);
        cache.replaceChunks(1, Arrays.asList(chunk(5, 0)));
        assertTrue(Arrays.equals(new int[]{5}, indexes(cache.getChunksById(1))));
        // A second cache opened directly on the same file sees the rename, so updateInfo reached
        // the stored data. It is closed so the extra connection does not outlive the test.
        SqlDownloadCacheImpl reopened = new SqlDownloadCacheImpl(RuntimeEnvironment.getApplication(), DownloadService.DATABASE_NAME);
        assertEquals("c.bin", reopened.getInfoById(2).name);
        reopened.close();

        // Also expected to remove the task's chunks.
        cache.deleteTask(1);
        assertNull(cache.getInfoById(1));
        assertTrue(cache.getChunksById(1).isEmpty());
        cache.clearAll();
        assertTrue(cache.isTableEmpty());
    }

    @Test
    public void missingRowsAnswerNullOrFalseAndNullKeysMatchNullColumns() throws Exception {
        DownloadInfo plain = info(1, "a.bin", DownloadInfo.STATUS_RUNNING);
        // With etag and md5 null, getInfoByKeys matches on null keys but not on a non-null etag.
        plain.etag = null;
        plain.md5 = null;
        assertTrue(cache.insertInfo(plain));
        // A second insert with an existing id returns false.
        assertFalse(cache.insertInfo(info(1, "other.bin", DownloadInfo.STATUS_IDLE)));

        assertEquals(1, cache.getInfoByKeys(1, 1000, null, null).id);
        assertNull(cache.getInfoByKeys(1, 1000, "e1", null));
        assertNull(cache.getInfoById(9));
        assertNull(cache.getInfoByIdAndFlag(1, 4));
        assertNull(cache.getInfoByIdAndIndex(1, 0));
        assertNull(cache.getInfoByIndex(1));
        // Both an index past the end and -1 give null.
        assertNull(cache.getInfoByIndex(-1));
        assertNull(cache.getInfoByHash(0));
        assertFalse(cache.removeTask(9));
        assertFalse(cache.isTaskPaused(1));
        assertFalse(cache.isTaskFinished(9));
        // A RUNNING task counts as pending.
        assertTrue(cache.hasPendingTasks());
        assertTrue(cache.getInfosByName("b.bin").isEmpty());
    }

    @Test
    public void clearCompletedKeepsUnfinishedTasksAndTheirChunks() throws Exception {
        cache.insertInfo(info(1, "a.bin", DownloadInfo.STATUS_SUCCEEDED));
        cache.insertInfo(info(2, "b.bin", DownloadInfo.STATUS_PAUSED));
        cache.saveChunks(1, Arrays.asList(chunk(0, 0)));
        cache.saveChunks(2, Arrays.asList(chunk(0, 0)));

        // Expected to remove the SUCCEEDED task and its chunks, and to keep the PAUSED task with
        // its chunk.
        cache.clearCompleted();

        assertTrue(Arrays.equals(new int[]{2}, ids(cache.getAllInfos())));
        assertTrue(cache.getChunksById(1).isEmpty());
        assertEquals(1, cache.getChunksById(2).size());
    }

    @Test
    public void saveChunksKeepsTheOldChunksAndReplaceChunksDropsThem() throws Exception {
        cache.insertInfo(info(1, "a.bin", DownloadInfo.STATUS_RUNNING));
        cache.saveChunks(1, Arrays.asList(chunk(0, 0), chunk(1, 0)));
        // Merges by index: index 1 is overwritten with curOffset 50, index 2 is added and index 0
        // is kept. Results come back in index order.
        cache.saveChunks(1, Arrays.asList(chunk(1, 50), chunk(2, 0)));
        assertTrue(Arrays.equals(new int[]{0, 1, 2}, indexes(cache.getChunksById(1))));
        assertEquals(50, cache.getChunksById(1).get(1).curOffset);

        // Drops all of task 1's chunks before storing the new list.
        cache.replaceChunks(1, Arrays.asList(chunk(3, 0)));
        assertTrue(Arrays.equals(new int[]{3}, indexes(cache.getChunksById(1))));
    }

    /**
     * Same as chunk with curOffset 0, but also sets the task id, which insertChunk takes from the
     * chunk.
     */
    private static DownloadChunk chunkOf(int id, int index) {
        DownloadChunk chunk = chunk(index, 0);
        chunk.id = id;
        return chunk;
    }
}

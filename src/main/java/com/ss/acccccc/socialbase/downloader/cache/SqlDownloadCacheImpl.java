/*
 * Implements the download cache over two SQLite tables. Info reads select a fixed column list that
 * toInfo maps by position, and chunk reads do the same for chunks. Every info write stamps
 * access_time with the current clock; task and chunk removals delete the chunk rows themselves,
 * since no foreign key links the tables. Single lookups return the first match in rowid order, and
 * lists keep that order.
 */
package com.ss.acccccc.socialbase.downloader.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ss.acccccc.socialbase.downloader.model.DownloadChunk;
import com.ss.acccccc.socialbase.downloader.model.DownloadInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The download cache over SQLite: table "download_info" holds one row a task, table
 * "download_chunk" one row a chunk, keyed by download id and chunk index. The info rows keep the
 * insertion order, which is what getInfoByIndex counts in; access_time is set whenever a row is
 * written, and url_hash holds the url's hashCode for getInfoByHash.
 */
public class SqlDownloadCacheImpl extends SqlDownloadCache.Stub {
    private static final String TABLE_INFO = "download_info";
    private static final String TABLE_CHUNK = "download_chunk";
    /**
     * The order must match toInfo's indices 0 to 16; url_hash is left out, so reads never return
     * it.
     */
    private static final String[] INFO_COLUMNS = {"id", "url", "save_path", "name", "tag", "grp", "status",
            "cur_bytes", "total_bytes", "last_err_code", "retry_count", "retry_max_count", "etag", "md5",
            "access_time", "priority", "flag"};
    /**
     * The order must match the indices read in getChunksById.
     */
    private static final String[] CHUNK_COLUMNS = {"id", "chunk_index", "host_chunk_index", "start_offset",
            "end_offset", "cur_offset"};
    /**
     * A fixed SQL condition over the active DownloadInfo statuses, which hasPendingTasks counts.
     */
    private static final String PENDING = "status IN (" + DownloadInfo.STATUS_IDLE + "," + DownloadInfo.STATUS_PREPARED
            + "," + DownloadInfo.STATUS_STARTED + "," + DownloadInfo.STATUS_RUNNING + "," + DownloadInfo.STATUS_RETRYING + ")";

    private final SQLiteOpenHelper helper;
    /**
     * Callbacks are only added here; nulls are refused and duplicates are kept.
     */
    private final List<RemoteCallback> callbacks = new CopyOnWriteArrayList<>();

    public SqlDownloadCacheImpl(Context context, String databaseName) {
        // The tables are created on the first getReadableDatabase or getWritableDatabase call, not
        // in this constructor.
        helper = new SQLiteOpenHelper(context, databaseName, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // id INTEGER PRIMARY KEY makes id the table's rowid, so every "ORDER BY rowid"
                // below sorts by id.
                db.execSQL("CREATE TABLE " + TABLE_INFO + " (id INTEGER PRIMARY KEY, url TEXT, save_path TEXT,"
                        + " name TEXT, tag TEXT, grp INTEGER, status INTEGER, cur_bytes INTEGER, total_bytes INTEGER,"
                        + " last_err_code INTEGER, retry_count INTEGER, retry_max_count INTEGER, etag TEXT, md5 TEXT,"
                        + " access_time INTEGER, priority INTEGER, flag INTEGER, url_hash INTEGER)");
                // The composite key means a chunk stored again with the same id and index replaces
                // the old row under CONFLICT_REPLACE.
                db.execSQL("CREATE TABLE " + TABLE_CHUNK + " (id INTEGER, chunk_index INTEGER, host_chunk_index INTEGER,"
                        + " start_offset INTEGER, end_offset INTEGER, cur_offset INTEGER, PRIMARY KEY (id, chunk_index))");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public void close() {
        helper.close();
    }

    /**
     * access_time always takes the current clock, not info.accessTime, so every insert or full
     * update restamps the row.
     */
    private static ContentValues toValues(DownloadInfo info) {
        ContentValues values = new ContentValues();
        values.put("id", info.id);
        values.put("url", info.url);
        values.put("save_path", info.savePath);
        values.put("name", info.name);
        values.put("tag", info.tag);
        values.put("grp", info.group);
        values.put("status", info.status);
        values.put("cur_bytes", info.curBytes);
        values.put("total_bytes", info.totalBytes);
        values.put("last_err_code", info.lastErrCode);
        values.put("retry_count", info.retryCount);
        values.put("retry_max_count", info.retryMaxCount);
        values.put("etag", info.etag);
        values.put("md5", info.md5);
        values.put("access_time", System.currentTimeMillis());
        values.put("priority", info.priority);
        values.put("flag", info.flag);
        // A null url stores 0. String.hashCode is fixed by the Java specification, so stored
        // hashes stay valid across runs; two urls with the same hash both match.
        values.put("url_hash", info.url == null ? 0 : info.url.hashCode());
        return values;
    }

    /**
     * Reads by position, so it works only on cursors selected with INFO_COLUMNS in that order, as
     * queryInfos and getInfoByIndex do.
     */
    private static DownloadInfo toInfo(Cursor c) {
        DownloadInfo info = new DownloadInfo();
        info.id = c.getInt(0);
        info.url = c.getString(1);
        info.savePath = c.getString(2);
        info.name = c.getString(3);
        info.tag = c.getString(4);
        info.group = c.getInt(5);
        info.status = c.getInt(6);
        info.curBytes = c.getLong(7);
        info.totalBytes = c.getLong(8);
        info.lastErrCode = c.getInt(9);
        info.retryCount = c.getInt(10);
        info.retryMaxCount = c.getInt(11);
        info.etag = c.getString(12);
        info.md5 = c.getString(13);
        info.accessTime = c.getLong(14);
        info.priority = c.getInt(15);
        info.flag = c.getLong(16);
        return info;
    }

    /**
     * The row takes the given download id rather than chunk.id, so saveChunks files every chunk
     * under its downloadId argument.
     */
    private static ContentValues toValues(int downloadId, DownloadChunk chunk) {
        ContentValues values = new ContentValues();
        values.put("id", downloadId);
        values.put("chunk_index", chunk.chunkIndex);
        values.put("host_chunk_index", chunk.hostChunkIndex);
        values.put("start_offset", chunk.startOffset);
        values.put("end_offset", chunk.endOffset);
        values.put("cur_offset", chunk.curOffset);
        return values;
    }

    private static List<DownloadInfo> readInfos(Cursor cursor) {
        List<DownloadInfo> infos = new ArrayList<>();
        // Takes ownership of the cursor and closes it even if a read throws.
        try (Cursor c = cursor) {
            while (c.moveToNext()) {
                infos.add(toInfo(c));
            }
        }
        return infos;
    }

    /**
     * A null selection returns every row. The bind rejects a null argument, so, for example,
     * getInfosByName(null) does not match NULL names.
     */
    private List<DownloadInfo> queryInfos(String selection, String... args) {
        return readInfos(helper.getReadableDatabase().query(TABLE_INFO, INFO_COLUMNS, selection, args,
                null, null, "rowid"));
    }

    /** The first row that matches; null values are left out, as the selection matches them with IS NULL. */
    private DownloadInfo queryInfo(String selection, Object... args) {
        // Example: getInfoByKeys(5, 100, null, "ab") builds "... AND etag IS NULL AND md5 = ?",
        // and after the null is dropped the arguments are "5", "100", "ab", one per placeholder.
        List<String> strings = new ArrayList<>();
        for (Object arg : args) {
            if (arg != null) {
                strings.add(String.valueOf(arg));
            }
        }
        // All matches are read and the first by rowid is returned; no match gives null.
        List<DownloadInfo> infos = queryInfos(selection, strings.toArray(new String[0]));
        return infos.isEmpty() ? null : infos.get(0);
    }

    private void updateInfoColumns(int downloadId, ContentValues values) {
        // Partial updates also restamp access_time; an id with no row updates nothing, silently.
        values.put("access_time", System.currentTimeMillis());
        helper.getWritableDatabase().update(TABLE_INFO, values, "id = ?", new String[]{String.valueOf(downloadId)});
    }

    @Override
    public List<DownloadInfo> getAllInfos() {
        // Every task, smallest id first.
        return queryInfos(null);
    }

    @Override
    public List<DownloadInfo> getInfosByName(String name) {
        return queryInfos("name = ?", name);
    }

    @Override
    public List<DownloadInfo> getInfosByPath(String savePath) {
        return queryInfos("save_path = ?", savePath);
    }

    @Override
    public List<DownloadInfo> getInfosByTag(String tag) {
        return queryInfos("tag = ?", tag);
    }

    @Override
    public List<DownloadInfo> getInfosByUrl(String url) {
        return queryInfos("url = ?", url);
    }

    @Override
    public void clearAll() {
        SQLiteDatabase db = helper.getWritableDatabase();
        // The two deletes do not run in a transaction, so a failure between them can leave info
        // rows without chunks.
        db.delete(TABLE_CHUNK, null, null);
        db.delete(TABLE_INFO, null, null);
    }

    @Override
    public void clearCompleted() {
        SQLiteDatabase db = helper.getWritableDatabase();
        String completed = "status = " + DownloadInfo.STATUS_SUCCEEDED;
        // Chunks are deleted first because the subquery needs the completed info rows; deleting
        // those first would leave their chunks orphaned.
        db.delete(TABLE_CHUNK, "id IN (SELECT id FROM " + TABLE_INFO + " WHERE " + completed + ")", null);
        db.delete(TABLE_INFO, completed, null);
    }

    @Override
    public void deleteTask(int id) {
        // Same as removeTask, with the result dropped.
        removeTask(id);
    }

    @Override
    public boolean removeTask(int id) {
        SQLiteDatabase db = helper.getWritableDatabase();
        String[] args = {String.valueOf(id)};
        // Chunks are deleted even when no info row exists, while the result reports only whether
        // an info row was removed.
        db.delete(TABLE_CHUNK, "id = ?", args);
        return db.delete(TABLE_INFO, "id = ?", args) > 0;
    }

    @Override
    public DownloadInfo getInfoByGroup(int group) {
        // Several tasks can share a group; the one with the smallest id is returned.
        return queryInfo("grp = ?", group);
    }

    @Override
    public DownloadInfo getInfoByHash(int hashCode) {
        // Matches url_hash from toValues, so passing url.hashCode() of a stored url finds its
        // task, or the smallest-id task sharing that hash.
        return queryInfo("url_hash = ?", hashCode);
    }

    @Override
    public DownloadInfo getInfoById(int id) {
        return queryInfo("id = ?", id);
    }

    @Override
    public DownloadInfo getInfoByIdAndFlag(int id, long flag) {
        return queryInfo("id = ? AND flag = ?", id, flag);
    }

    @Override
    public DownloadInfo getInfoByIdAndIndex(int id, int chunkIndex) {
        // Returns the task only if it has a chunk with this index; the result is the info row, not
        // the chunk.
        return queryInfo("id = ? AND EXISTS (SELECT 1 FROM " + TABLE_CHUNK + " c WHERE c.id = "
                + TABLE_INFO + ".id AND c.chunk_index = ?)", id, chunkIndex);
    }

    @Override
    public DownloadInfo getInfoByIdAndLength(int id, long downloadLength) {
        return queryInfo("id = ? AND cur_bytes = ?", id, downloadLength);
    }

    @Override
    public DownloadInfo getInfoByIdAndOffset(int id, long totalOffset) {
        // The offset is compared with cur_bytes, exactly as a downloaded length is.
        return getInfoByIdAndLength(id, totalOffset);
    }

    @Override
    public DownloadInfo getInfoByIdAndSize(int id, long downloadSize) {
        return queryInfo("id = ? AND total_bytes = ?", id, downloadSize);
    }

    @Override
    public DownloadInfo getInfoByIdAndTime(int id, long accessTime) {
        // Since every write restamps access_time, a time read earlier matches only until the row's
        // next write.
        return queryInfo("id = ? AND access_time = ?", id, accessTime);
    }

    @Override
    public DownloadInfo getInfoByIndex(int index) {
        // A negative index returns null before any query is made.
        if (index < 0) {
            return null;
        }
        // The index counts rows by id order: with ids 7, 3 and 9 stored, index 1 gives the task
        // with id 7, and index 3 or more gives no row and thus null.
        List<DownloadInfo> infos = readInfos(helper.getReadableDatabase().rawQuery("SELECT "
                + String.join(", ", INFO_COLUMNS) + " FROM " + TABLE_INFO + " ORDER BY rowid LIMIT 1 OFFSET ?",
                new String[]{String.valueOf(index)}));
        return infos.isEmpty() ? null : infos.get(0);
    }

    @Override
    public DownloadInfo getInfoByKeys(int downloadId, long downloadSize, String etag, String md5) {
        // Null keys become IS NULL with no placeholder, which is why queryInfo drops null
        // arguments.
        return queryInfo("id = ? AND total_bytes = ? AND etag " + (etag == null ? "IS NULL" : "= ?")
                + " AND md5 " + (md5 == null ? "IS NULL" : "= ?"), downloadId, downloadSize, etag, md5);
    }

    @Override
    public DownloadInfo getInfoByPosition(int index) {
        // Positions count exactly as getInfoByIndex does.
        return getInfoByIndex(index);
    }

    @Override
    public List<DownloadChunk> getChunksById(int id) {
        // Ordered by chunk_index; a task without chunks gives an empty list.
        List<DownloadChunk> chunks = new ArrayList<>();
        try (Cursor c = helper.getReadableDatabase().query(TABLE_CHUNK, CHUNK_COLUMNS, "id = ?",
                new String[]{String.valueOf(id)}, null, null, "chunk_index")) {
            while (c.moveToNext()) {
                DownloadChunk chunk = new DownloadChunk();
                chunk.id = c.getInt(0);
                chunk.chunkIndex = c.getInt(1);
                chunk.hostChunkIndex = c.getInt(2);
                chunk.startOffset = c.getLong(3);
                chunk.endOffset = c.getLong(4);
                chunk.curOffset = c.getLong(5);
                chunks.add(chunk);
            }
        }
        return chunks;
    }

    @Override
    public boolean hasPendingTasks() {
        // True when at least one row has a status in PENDING.
        return DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), TABLE_INFO, PENDING) > 0;
    }

    @Override
    public void insertChunk(DownloadChunk chunk) {
        // The download id comes from chunk.id; a chunk with an existing id and index replaces the
        // old row.
        helper.getWritableDatabase().insertWithOnConflict(TABLE_CHUNK, null, toValues(chunk.id, chunk),
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    @Override
    public boolean insertInfo(DownloadInfo info) {
        // An existing row with the same id is kept unchanged rather than replaced.
        return helper.getWritableDatabase().insertWithOnConflict(TABLE_INFO, null, toValues(info),
                SQLiteDatabase.CONFLICT_IGNORE) != -1;
    }

    @Override
    public boolean isTableEmpty() {
        return DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), TABLE_INFO) == 0;
    }

    @Override
    public boolean isTaskFinished(int id) {
        // True only when the row exists and its status equals STATUS_SUCCEEDED; a missing row
        // gives false.
        return queryInfo("id = ? AND status = ?", id, DownloadInfo.STATUS_SUCCEEDED) != null;
    }

    @Override
    public boolean isTaskPaused(int id) {
        return queryInfo("id = ? AND status = ?", id, DownloadInfo.STATUS_PAUSED) != null;
    }

    @Override
    public void registerCallback(RemoteCallback callback) {
        if (callback != null) {
            callbacks.add(callback);
        }
    }

    @Override
    public void replaceChunks(int downloadId, List<DownloadChunk> chunks) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // The delete and the inserts commit together. saveChunks opens a nested transaction, and
        // if any level fails to mark success, the whole replacement rolls back. A null list
        // therefore just clears the task's chunks.
        db.beginTransaction();
        try {
            db.delete(TABLE_CHUNK, "id = ?", new String[]{String.valueOf(downloadId)});
            saveChunks(downloadId, chunks);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void saveChunks(int downloadId, List<DownloadChunk> chunks) {
        // A null list does nothing; an empty list commits an empty transaction.
        if (chunks == null) {
            return;
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            for (DownloadChunk chunk : chunks) {
                db.insertWithOnConflict(TABLE_CHUNK, null, toValues(downloadId, chunk), SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void updateChunk(DownloadChunk chunk) {
        // Updates only an existing row matched by chunk.id and index; nothing is inserted when
        // none matches.
        helper.getWritableDatabase().update(TABLE_CHUNK, toValues(chunk.id, chunk), "id = ? AND chunk_index = ?",
                new String[]{String.valueOf(chunk.id), String.valueOf(chunk.chunkIndex)});
    }

    @Override
    public void updateChunkOffset(int downloadId, int chunkIndex, long offset) {
        ContentValues values = new ContentValues();
        // Only cur_offset changes, so the other offsets stay as stored.
        values.put("cur_offset", offset);
        helper.getWritableDatabase().update(TABLE_CHUNK, values, "id = ? AND chunk_index = ?",
                new String[]{String.valueOf(downloadId), String.valueOf(chunkIndex)});
    }

    @Override
    public void updateInfo(DownloadInfo info) {
        // Rewrites every column from info, including a url_hash recomputed from the current url.
        updateInfoColumns(info.id, toValues(info));
    }

    @Override
    public void updateTaskProgress(int downloadId, int status, int lastErrCode, long curBytes) {
        ContentValues values = new ContentValues();
        values.put("status", status);
        values.put("last_err_code", lastErrCode);
        values.put("cur_bytes", curBytes);
        // Only status, error code and byte count change, and access_time is restamped.
        updateInfoColumns(downloadId, values);
    }

    @Override
    public void updateTaskStatus(int downloadId, int status, int retryCount, int retryMaxCount) {
        ContentValues values = new ContentValues();
        values.put("status", status);
        values.put("retry_count", retryCount);
        values.put("retry_max_count", retryMaxCount);
        // Only status and the retry fields change, and access_time is restamped.
        updateInfoColumns(downloadId, values);
    }
}

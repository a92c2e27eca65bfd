package app.browser.dao;

import util.StringBuilderUtil;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.rxjava3.RxRoom;

import com.lorberia.browser.data.db.entity.DownloadTask;

import app.util.AppUtils;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;

import w4.DownloadStatus;
import w4.TaskReason;

/**
 * Write methods call database g, then h before running the statement, r only after it returns, and
 * o in a finally; read methods call only g before querying.
 */
public final class DownloadTaskDaoImpl implements DownloadTaskDao {
    /**
     * Shared with TaskListCallable and StatusListCallable, which read this field directly to run
     * their queries.
     */
    public final androidx.room.i_2 database;
    /**
     * Built once in the constructor and reused on every call; after each use, deleteByName and
     * deleteByUrl hand the statement back through d.
     */
    public final DeleteByAppNameStatement deleteByAppNameStatement;
    public final DeleteByUrlStatement deleteByUrlStatement;
    /**
     * Its c() holds the insert SQL and its e binds one DownloadTask onto the statement; insert
     * drives both.
     */
    public final androidx.room.d_2 insertAdapter;

    public DownloadTaskDaoImpl(androidx.room.i_2 database) {
        this.database = database;
        this.insertAdapter = new androidx.room.d_2(database, 1) {
            @Override
            public String c() {
                // nullif(?, 0) turns an id of 0 into NULL, so an entity still holding id 0 never
                // writes a literal 0 id; INSERT OR REPLACE deletes any existing row that clashes
                // on a unique constraint and writes this one in its place.
                return "INSERT OR REPLACE INTO `DownloadTask` (`id`,`app_name`,`download_url`,`mimetype`,`percent`,`length`,`download_status`,`task_reason`,`is_delete`,`create_time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void e(p0.f_2 statement, Object o) {
                // Slots 1 to 10 follow the column list in c(): id, app_name, download_url,
                // mimetype, percent, length, download_status, task_reason, is_delete, create_time.
                // Note that y and n take the slot as their second argument, while k and v take it
                // first.
                DownloadTask downloadTask = (DownloadTask) o;
                statement.y(downloadTask.getId(), 1);
                // Each nullable field branches on null so that k only ever receives a non-null
                // string; slots 3, 4, 7 and 8 repeat the same pattern.
                if (downloadTask.getAppName() == null) {
                    statement.v(2);
                } else {
                    statement.k(2, downloadTask.getAppName());
                }
                if (downloadTask.getDownloadUrl() == null) {
                    statement.v(3);
                } else {
                    statement.k(3, downloadTask.getDownloadUrl());
                }
                if (downloadTask.getMimetype() == null) {
                    statement.v(4);
                } else {
                    statement.k(4, downloadTask.getMimetype());
                }
                // percent is the only float column; the readers get it back with getFloat.
                statement.n(downloadTask.getPercent(), 5);
                statement.y(downloadTask.getLength(), 6);
                if (downloadTask.getDownloadStatus() == null) {
                    statement.v(7);
                } else {
                    statement.k(7, DownloadTaskDaoImpl.this.__DownloadStatus_enumToString(downloadTask.getDownloadStatus()));
                }
                if (downloadTask.getTaskReason() == null) {
                    statement.v(8);
                } else {
                    statement.k(8, DownloadTaskDaoImpl.this.__TaskReason_enumToString(downloadTask.getTaskReason()));
                }
                // is_delete is written as 1 or 0; every reader treats any non-zero value as true.
                statement.y(downloadTask.getIdDelete() ? 1L : 0L, 9);
                statement.y(downloadTask.getCreateTime(), 10);
            }
        };
        // All four statements are built against the same database, but only the URL and app-name
        // statements are kept in fields.
        new DeleteByIdStatement(database);
        this.deleteByUrlStatement = new DeleteByUrlStatement(database);
        this.deleteByAppNameStatement = new DeleteByAppNameStatement(database);
        new DeleteAllStatement(database);
    }

    public String __DownloadStatus_enumToString(DownloadStatus status) {
        if (status == null) {
            return null;
        }
        switch (status) {
            case UNKNOWN:
                return "UNKNOWN";
            case UNAVAILABLE:
                return "UNAVAILABLE";
            case UPDATE:
                return "UPDATE";
            case OPEN:
                return "OPEN";
            case DOWNLOAD_READY:
                return "DOWNLOAD_READY";
            case DOWNLOAD_PAUSE:
                return "DOWNLOAD_PAUSE";
            case DOWNLOAD_PROGRESS:
                return "DOWNLOAD_PROGRESS";
            case DOWNLOAD_COMPLETE:
                return "DOWNLOAD_COMPLETE";
            case INSTALL_PROGRESS:
                return "INSTALL_PROGRESS";
            case INSTALL_FAIL:
                return "INSTALL_FAIL";
            case INSTALL_SUCCESS:
                return "INSTALL_SUCCESS";
            default:
                // Reached only by a constant that has no case above; the exception propagates out
                // of e and therefore aborts insert.
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + status);
        }
    }

    /**
     * Uses the same scheme for task_reason: each of the eighteen constants maps to identical text,
     * and null passes through as null.
     */
    public String __TaskReason_enumToString(TaskReason _value) {
        if (_value == null) {
            return null;
        }
        switch (_value) {
            case DELETE_BY_USER:
                return "DELETE_BY_USER";
            case DELETE_TASK_NOT_FOUNT:
                return "DELETE_TASK_NOT_FOUNT";
            case DELETE_RES_NOT_FOUNT:
                return "DELETE_RES_NOT_FOUNT";
            case DELETE_SERVER_ERROR:
                return "DELETE_SERVER_ERROR";
            case DELETE_INSTALL_SUCCESS:
                return "DELETE_INSTALL_SUCCESS";
            case DELETE_INSTALL_FAIL:
                return "DELETE_INSTALL_FAIL";
            case DELETE_INSTALL_CONFLICT:
                return "DELETE_INSTALL_CONFLICT";
            case DELETE_INSTALL_INVALID:
                return "DELETE_INSTALL_INVALID";
            case DELETE_INSTALL_INCOMPATIBLE:
                return "DELETE_INSTALL_INCOMPATIBLE";
            case DELETE_INSTALL_DOWNGRADE:
                return "DELETE_INSTALL_DOWNGRADE";
            case PAUSE_NO_NETWORK:
                return "PAUSE_NO_NETWORK";
            case PAUSE_NO_STORAGE:
                return "PAUSE_NO_STORAGE";
            case PAUSE_CALLBACK_NOT_FOUNT:
                return "PAUSE_CALLBACK_NOT_FOUNT";
            case PAUSE_SCHOOL_MODE:
                return "PAUSE_SCHOOL_MODE";
            case PAUSE_OTHER:
                return "PAUSE_OTHER";
            case INSTALL_NOT_STORAGE:
                return "INSTALL_NOT_STORAGE";
            case INSTALL_SERVICE_UNAVAILABLE:
                return "INSTALL_SERVICE_UNAVAILABLE";
            case UNKNOWN:
                return "UNKNOWN";
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
        }
    }

    /**
     * Inverse of __TaskReason_enumToString. Matching uses String equality, so it is exact and
     * case-sensitive: "PAUSE_OTHER" gives PAUSE_OTHER, while "pause_other" falls to the default
     * and throws. It is static so the callables can call it without an instance.
     */
    public static TaskReason toTaskReason(String value) {
        if (value == null) {
            return null;
        }
        value.hashCode();
        switch (value) {
            case "DELETE_SERVER_ERROR":
                return TaskReason.DELETE_SERVER_ERROR;
            case "PAUSE_SCHOOL_MODE":
                return TaskReason.PAUSE_SCHOOL_MODE;
            case "DELETE_BY_USER":
                return TaskReason.DELETE_BY_USER;
            case "DELETE_RES_NOT_FOUNT":
                return TaskReason.DELETE_RES_NOT_FOUNT;
            case "INSTALL_NOT_STORAGE":
                return TaskReason.INSTALL_NOT_STORAGE;
            case "PAUSE_CALLBACK_NOT_FOUNT":
                return TaskReason.PAUSE_CALLBACK_NOT_FOUNT;
            case "DELETE_INSTALL_INCOMPATIBLE":
                return TaskReason.DELETE_INSTALL_INCOMPATIBLE;
            case "DELETE_INSTALL_INVALID":
                return TaskReason.DELETE_INSTALL_INVALID;
            case "UNKNOWN":
                return TaskReason.UNKNOWN;
            case "DELETE_TASK_NOT_FOUNT":
                return TaskReason.DELETE_TASK_NOT_FOUNT;
            case "DELETE_INSTALL_SUCCESS":
                return TaskReason.DELETE_INSTALL_SUCCESS;
            case "DELETE_INSTALL_FAIL":
                return TaskReason.DELETE_INSTALL_FAIL;
            case "DELETE_INSTALL_DOWNGRADE":
                return TaskReason.DELETE_INSTALL_DOWNGRADE;
            case "PAUSE_NO_NETWORK":
                return TaskReason.PAUSE_NO_NETWORK;
            case "PAUSE_OTHER":
                return TaskReason.PAUSE_OTHER;
            case "PAUSE_NO_STORAGE":
                return TaskReason.PAUSE_NO_STORAGE;
            case "INSTALL_SERVICE_UNAVAILABLE":
                return TaskReason.INSTALL_SERVICE_UNAVAILABLE;
            case "DELETE_INSTALL_CONFLICT":
                return TaskReason.DELETE_INSTALL_CONFLICT;
            default:
                // An unknown text throws here, so one bad task_reason row makes the whole read
                // that contains it fail.
                throw new IllegalArgumentException(androidx.activity.result.TextHelpers.concat("Can't convert value to enum, unknown value: ", value));
        }
    }

    /**
     * Inverse of __DownloadStatus_enumToString over the same eleven texts; for example "OPEN"
     * gives DownloadStatus.OPEN, and a null column value gives null.
     */
    public static DownloadStatus toDownloadStatus(String value) {
        if (value == null) {
            return null;
        }
        value.hashCode();
        switch (value) {
            case "UPDATE":
                return DownloadStatus.UPDATE;
            case "INSTALL_PROGRESS":
                return DownloadStatus.INSTALL_PROGRESS;
            case "INSTALL_SUCCESS":
                return DownloadStatus.INSTALL_SUCCESS;
            case "DOWNLOAD_PAUSE":
                return DownloadStatus.DOWNLOAD_PAUSE;
            case "DOWNLOAD_READY":
                return DownloadStatus.DOWNLOAD_READY;
            case "OPEN":
                return DownloadStatus.OPEN;
            case "INSTALL_FAIL":
                return DownloadStatus.INSTALL_FAIL;
            case "UNKNOWN":
                return DownloadStatus.UNKNOWN;
            case "DOWNLOAD_PROGRESS":
                return DownloadStatus.DOWNLOAD_PROGRESS;
            case "DOWNLOAD_COMPLETE":
                return DownloadStatus.DOWNLOAD_COMPLETE;
            case "UNAVAILABLE":
                return DownloadStatus.UNAVAILABLE;
            default:
                // Any other text, including a lower-case spelling, throws IllegalArgumentException
                // and fails the surrounding read or Observable emission.
                throw new IllegalArgumentException(androidx.activity.result.TextHelpers.concat("Can't convert value to enum, unknown value: ", value));
        }
    }

    @Override
    public long insert(DownloadTask downloadTask) {
        this.database.g();
        this.database.h();
        try {
            p0.f_2 statement = this.insertAdapter.a();
            long id;
            try {
                this.insertAdapter.e(statement, downloadTask);
                id = statement.a0();
            } finally {
                this.insertAdapter.d(statement);
            }
            this.database.r();
            return id;
        } finally {
            this.database.o();
        }
    }

    @Override
    public void deleteByName(String appName) {
        this.database.g();
        p0.f_2 statement = this.deleteByAppNameStatement.a();
        if (appName == null) {
            statement.v(1);
        } else {
            statement.k(1, appName);
        }
        this.database.h();
        try {
            statement.p();
            this.database.r();
        } finally {
            this.database.o();
            this.deleteByAppNameStatement.d(statement);
        }
    }

    @Override
    public void deleteByUrl(String downloadUrl) {
        this.database.g();
        p0.f_2 statement = this.deleteByUrlStatement.a();
        if (downloadUrl == null) {
            statement.v(1);
        } else {
            statement.k(1, downloadUrl);
        }
        this.database.h();
        try {
            statement.p();
            this.database.r();
        } finally {
            this.database.o();
            this.deleteByUrlStatement.d(statement);
        }
    }

    @Override
    public DownloadTask getTaskByUrl(String downloadUrl) {
        String str;
        boolean z;
        RoomSQLiteQuery value = RoomSQLiteQuery.acquire("SELECT * FROM DownloadTask WHERE download_url = ?", 1);
        if (downloadUrl == null) {
            value.bindNull(1);
        } else {
            value.bindString(1, downloadUrl);
        }
        this.database.g();
        androidx.room.i_2 database = this.database;
        // Column indices are resolved by name once, before any row is read, so the column order of
        // SELECT * does not matter.
        Cursor query = AppUtils.queryCursor(database, value);
        try {
            int columnIndexOrThrow = AppUtils.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = AppUtils.getColumnIndexOrThrow(query, "app_name");
            int columnIndexOrThrow3 = AppUtils.getColumnIndexOrThrow(query, "download_url");
            int columnIndexOrThrow4 = AppUtils.getColumnIndexOrThrow(query, "mimetype");
            int columnIndexOrThrow5 = AppUtils.getColumnIndexOrThrow(query, "percent");
            int columnIndexOrThrow6 = AppUtils.getColumnIndexOrThrow(query, "length");
            int columnIndexOrThrow7 = AppUtils.getColumnIndexOrThrow(query, "download_status");
            int columnIndexOrThrow8 = AppUtils.getColumnIndexOrThrow(query, "task_reason");
            int columnIndexOrThrow9 = AppUtils.getColumnIndexOrThrow(query, "is_delete");
            int columnIndexOrThrow10 = AppUtils.getColumnIndexOrThrow(query, "create_time");
            DownloadTask downloadTask = null;
            if (query.moveToFirst()) {
                long j = query.getLong(columnIndexOrThrow);
                String string = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                String string2 = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                String string3 = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                float f = query.getFloat(columnIndexOrThrow5);
                long j2 = query.getLong(columnIndexOrThrow6);
                // A download_status text outside the eleven known names throws here; the finally
                // block still closes the cursor and releases the query.
                DownloadStatus downloadStatus = toDownloadStatus(query.getString(columnIndexOrThrow7));
                TaskReason taskReason = toTaskReason(query.getString(columnIndexOrThrow8));
                // Any non-zero is_delete value, for example 1 or 2, gives true.
                if (query.getInt(columnIndexOrThrow9) != 0) {
                    str = string3;
                    z = true;
                } else {
                    str = string3;
                    z = false;
                }
                downloadTask = new DownloadTask(j, string, string2, str, f, j2, downloadStatus, taskReason, z, query.getLong(columnIndexOrThrow10));
            }
            return downloadTask;
        } finally {
            // The cursor is closed first, and then the query goes back to Room's pool through
            // release; both run even when a converter throws.
            query.close();
            value.release();
        }
    }

    @Override
    public ArrayList getAllTasks() {
        boolean z;
        RoomSQLiteQuery value = RoomSQLiteQuery.acquire("SELECT * FROM DownloadTask WHERE is_delete = 0", 0);
        this.database.g();
        androidx.room.i_2 database = this.database;
        Cursor query = AppUtils.queryCursor(database, value);
        try {
            int columnIndexOrThrow = AppUtils.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = AppUtils.getColumnIndexOrThrow(query, "app_name");
            int columnIndexOrThrow3 = AppUtils.getColumnIndexOrThrow(query, "download_url");
            int columnIndexOrThrow4 = AppUtils.getColumnIndexOrThrow(query, "mimetype");
            int columnIndexOrThrow5 = AppUtils.getColumnIndexOrThrow(query, "percent");
            int columnIndexOrThrow6 = AppUtils.getColumnIndexOrThrow(query, "length");
            int columnIndexOrThrow7 = AppUtils.getColumnIndexOrThrow(query, "download_status");
            int columnIndexOrThrow8 = AppUtils.getColumnIndexOrThrow(query, "task_reason");
            int columnIndexOrThrow9 = AppUtils.getColumnIndexOrThrow(query, "is_delete");
            int columnIndexOrThrow10 = AppUtils.getColumnIndexOrThrow(query, "create_time");
            // The list's capacity is set to the row count up front, so adding rows never grows it.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                long j = query.getLong(columnIndexOrThrow);
                String string = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                String string2 = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                String string3 = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                float f = query.getFloat(columnIndexOrThrow5);
                long j2 = query.getLong(columnIndexOrThrow6);
                DownloadStatus downloadStatus = toDownloadStatus(query.getString(columnIndexOrThrow7));
                TaskReason taskReason = toTaskReason(query.getString(columnIndexOrThrow8));
                if (query.getInt(columnIndexOrThrow9) != 0) {
                    z = true;
                } else {
                    z = false;
                }
                arrayList.add(new DownloadTask(j, string, string2, string3, f, j2, downloadStatus, taskReason, z, query.getLong(columnIndexOrThrow10)));
            }
            return arrayList;
        } finally {
            query.close();
            value.release();
        }
    }

    /**
     * Returns the rows whose id is in ids, in table order, whatever their is_delete value.
     */
    @Override
    public ArrayList getTasksByIds(List ids) {
        // For ids [3, 7, 9] this builds "SELECT * FROM DownloadTask WHERE id IN (?,?,?)" and binds
        // 3, 7 and 9 at slots 1 to 3. An empty list leaves the text ending in "IN ()" with nothing
        // bound, and a null list throws at size().
        StringBuilder builder = StringBuilderUtil.newBuilder("SELECT * FROM DownloadTask WHERE id IN (");
        int size = ids.size();
        // One bind placeholder per requested id
        for (int i = 0; i < size; i++) {
            builder.append("?");
            // The comma is skipped after the last placeholder, so n ids give n question marks and
            // n-1 commas.
            if (i < size - 1) {
                builder.append(",");
            }
        }
        builder.append(")");
        // The argument count equals the number of placeholders, so every slot from 1 to size is
        // bound below.
        RoomSQLiteQuery value = RoomSQLiteQuery.acquire(builder.toString(), size + 0);
        int i = 1;
        // Slots are numbered from 1 in list order. A null element is bound as SQL NULL, which
        // matches no id under IN. Duplicates such as [5, 5] still return row 5 only once, because
        // IN is a membership test.
        for (Long str : (List<Long>) ids) {
            if (str == null) {
                value.bindNull(i);
            } else {
                value.bindLong(i, str);
            }
            i++;
        }
        this.database.g();
        androidx.room.i_2 database = this.database;
        Cursor query = AppUtils.queryCursor(database, value);
        try {
            int columnIndexOrThrow = AppUtils.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = AppUtils.getColumnIndexOrThrow(query, "app_name");
            int columnIndexOrThrow3 = AppUtils.getColumnIndexOrThrow(query, "download_url");
            int columnIndexOrThrow4 = AppUtils.getColumnIndexOrThrow(query, "mimetype");
            int columnIndexOrThrow5 = AppUtils.getColumnIndexOrThrow(query, "percent");
            int columnIndexOrThrow6 = AppUtils.getColumnIndexOrThrow(query, "length");
            int columnIndexOrThrow7 = AppUtils.getColumnIndexOrThrow(query, "download_status");
            int columnIndexOrThrow8 = AppUtils.getColumnIndexOrThrow(query, "task_reason");
            int columnIndexOrThrow9 = AppUtils.getColumnIndexOrThrow(query, "is_delete");
            int columnIndexOrThrow10 = AppUtils.getColumnIndexOrThrow(query, "create_time");
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                long j = query.getLong(columnIndexOrThrow);
                String string = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                String string2 = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                String string3 = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                float f = query.getFloat(columnIndexOrThrow5);
                long j2 = query.getLong(columnIndexOrThrow6);
                DownloadStatus downloadStatus = toDownloadStatus(query.getString(columnIndexOrThrow7));
                TaskReason taskReason = toTaskReason(query.getString(columnIndexOrThrow8));
                // Any non-zero is_delete value is read as true.
                boolean z = query.getInt(columnIndexOrThrow9) != 0;
                arrayList.add(new DownloadTask(j, string, string2, string3, f, j2, downloadStatus, taskReason, z, query.getLong(columnIndexOrThrow10)));
            }
            return arrayList;
        } finally {
            query.close();
            value.release();
        }
    }

    @Override
    public ArrayList getTasksByUrl(String appName) {
        boolean z;
        RoomSQLiteQuery value = RoomSQLiteQuery.acquire("SELECT * FROM DownloadTask WHERE app_name = ?", 1);
        value.bindString(1, appName);
        this.database.g();
        androidx.room.i_2 database = this.database;
        Cursor query = AppUtils.queryCursor(database, value);
        try {
            int columnIndexOrThrow = AppUtils.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = AppUtils.getColumnIndexOrThrow(query, "app_name");
            int columnIndexOrThrow3 = AppUtils.getColumnIndexOrThrow(query, "download_url");
            int columnIndexOrThrow4 = AppUtils.getColumnIndexOrThrow(query, "mimetype");
            int columnIndexOrThrow5 = AppUtils.getColumnIndexOrThrow(query, "percent");
            int columnIndexOrThrow6 = AppUtils.getColumnIndexOrThrow(query, "length");
            int columnIndexOrThrow7 = AppUtils.getColumnIndexOrThrow(query, "download_status");
            int columnIndexOrThrow8 = AppUtils.getColumnIndexOrThrow(query, "task_reason");
            int columnIndexOrThrow9 = AppUtils.getColumnIndexOrThrow(query, "is_delete");
            int columnIndexOrThrow10 = AppUtils.getColumnIndexOrThrow(query, "create_time");
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                long j = query.getLong(columnIndexOrThrow);
                String string = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                String string2 = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                String string3 = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                float f = query.getFloat(columnIndexOrThrow5);
                long j2 = query.getLong(columnIndexOrThrow6);
                DownloadStatus downloadStatus = toDownloadStatus(query.getString(columnIndexOrThrow7));
                TaskReason taskReason = toTaskReason(query.getString(columnIndexOrThrow8));
                if (query.getInt(columnIndexOrThrow9) != 0) {
                    z = true;
                } else {
                    z = false;
                }
                arrayList.add(new DownloadTask(j, string, string2, string3, f, j2, downloadStatus, taskReason, z, query.getLong(columnIndexOrThrow10)));
            }
            return arrayList;
        } finally {
            query.close();
            value.release();
        }
    }

    @Override
    public Observable getDownloadFlow() {
        RoomSQLiteQuery value = RoomSQLiteQuery.acquire("SELECT * from DownloadTask", 0);
        return RxRoom.createObservable(this.database, false, new String[]{"DownloadTask"}, new TaskListCallable(this, value));
    }

    @Override
    public Observable getTaskFlow() {
        // Selects only download_status for rows with is_delete 0, so StatusListCallable reads
        // column 0 and emits one DownloadStatus per row.
        RoomSQLiteQuery value = RoomSQLiteQuery.acquire("SELECT download_status FROM DownloadTask WHERE is_delete = 0", 0);
        return RxRoom.createObservable(this.database, false, new String[]{"DownloadTask"}, new StatusListCallable(this, value));
    }
}

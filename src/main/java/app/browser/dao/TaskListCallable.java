/*
 * Rebuilds the full list of DownloadTask entities from the stored query each time it is called,
 * for the Observable created in getDownloadFlow. Columns are looked up by name, text columns keep
 * NULL as null, and both enum columns go through the dao's static converters. The query is kept
 * across calls and released only in finalize, while each call opens and closes its own cursor.
 */
package app.browser.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import com.lorberia.browser.data.db.entity.DownloadTask;

import app.util.AppUtils;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import w4.DownloadStatus;
import w4.TaskReason;

public final class TaskListCallable implements Callable {
    public final DownloadTaskDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public TaskListCallable(DownloadTaskDaoImpl downloadTaskDaoImpl, RoomSQLiteQuery value) {
        this.dao = downloadTaskDaoImpl;
        this.statement = value;
    }

    @Override
    public final void finalize() {
        // The query is released here rather than at the end of call because the same query is
        // re-run on every call.
        this.statement.release();
    }

    @Override
    public final Object call() {
        boolean z;
        Cursor query = AppUtils.queryCursor(this.dao.database, this.statement);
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
                String string4 = query.getString(columnIndexOrThrow7);
                // A status or reason text outside the known names throws, which fails the whole
                // call, not just this row.
                DownloadStatus downloadStatus = DownloadTaskDaoImpl.toDownloadStatus(string4);
                String string5 = query.getString(columnIndexOrThrow8);
                TaskReason taskReason = DownloadTaskDaoImpl.toTaskReason(string5);
                // Any non-zero is_delete value, for example 1 or 2, gives true.
                if (query.getInt(columnIndexOrThrow9) != 0) {
                    z = true;
                } else {
                    z = false;
                }
                arrayList.add(new DownloadTask(j, string, string2, string3, f, j2, downloadStatus, taskReason, z, query.getLong(columnIndexOrThrow10)));
            }
            return arrayList;
        } finally {
            // The cursor is closed on every path, including a converter throwing, but the query is
            // kept for the next call.
            query.close();
        }
    }
}

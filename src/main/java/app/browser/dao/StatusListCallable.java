/*
 * Runs the stored download_status query each time it is called and converts the first column of
 * every row to a DownloadStatus, giving a list in cursor order. The dao supplies the database. The
 * query object is kept across calls and released only in finalize, so it stays usable for every
 * re-run.
 */
package app.browser.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import app.util.AppUtils;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class StatusListCallable implements Callable {
    public final DownloadTaskDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public StatusListCallable(DownloadTaskDaoImpl downloadTaskDaoImpl, RoomSQLiteQuery value) {
        this.dao = downloadTaskDaoImpl;
        this.statement = value;
    }

    @Override
    public final void finalize() {
        this.statement.release();
    }

    @Override
    public final Object call() {
        DownloadTaskDaoImpl downloadTaskDaoImpl = this.dao;
        Cursor query = AppUtils.queryCursor(downloadTaskDaoImpl.database, this.statement);
        try {
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // Reads column 0 because the query selects only download_status; an unknown text
                // throws and fails that emission.
                String string = query.getString(0);
                arrayList.add(DownloadTaskDaoImpl.toDownloadStatus(string));
            }
            return arrayList;
        } finally {
            query.close();
        }
    }
}

package x4;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Brings a version 1 database to version 2. Version 1 is taken to hold the label table, which
 * version 2 keeps as it is; version 2 adds the download records, the search engines and the four
 * breakpoint tables of the download engine's store. Each table is created only if missing, with
 * the same statements BrowserDatabase_Impl uses, so a version 1 file that already had some of
 * them keeps its rows.
 */
public final class Migration1To2 extends Migration {
    public Migration1To2() {
        super(1, 2);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `DownloadTask` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `app_name` TEXT NOT NULL, `download"
            + "_url` TEXT NOT NULL, `mimetype` TEXT NOT NULL, `percent` REAL NOT NULL, `length` INTEGER NOT NULL, `download_status` TEXT NOT NULL, `task"
            + "_reason` TEXT NOT NULL, `is_delete` INTEGER NOT NULL, `create_time` INTEGER NOT NULL)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_DownloadTask_download_url` ON `DownloadTask` (`download_url`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `SearchEngine` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `icon_url` TE"
            + "XT NOT NULL, `search_engine` TEXT NOT NULL, `is_default` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `BreakPoint` (`id` INTEGER NOT NULL, `url` TEXT NOT NULL, `etag` TEXT, `parentPath` TEXT NOT NULL, "
            + "`fileName` TEXT, `onlyParentPath` INTEGER NOT NULL, `chunked` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `BreakPointBlock` (`hostId` INTEGER NOT NULL, `blockIndex` INTEGER NOT NULL, `startOffset` INTEGER NO"
            + "T NULL, `contentLength` INTEGER NOT NULL, `contentOffset` INTEGER NOT NULL, PRIMARY KEY(`hostId`, `blockIndex`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `BreakPointFile` (`url` TEXT NOT NULL, `fileName` TEXT NOT NULL, PRIMARY KEY(`url`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `BreakPointDirty` (`id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
    }
}

/*
 * Implements the Room database for seven tables: three hold browser labels, download tasks and
 * search engines, and four hold the breakpoint records used to resume downloads. Each data access
 * object is created on first request with double-checked locking on this instance and is bound to
 * this database. Room's open helper drives the delegate built in createOpenHelper: it creates the
 * tables on a new file, checks each live table against the expected shape, drops everything on a
 * destructive migration, and on open attaches the connection and starts the invalidation tracker.
 * The tracker and clearAllTables use the same seven table names as the delegate's SQL.
 */
package com.lorberia.browser.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.util.DBUtil;
import androidx.room.migration.Migration;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import download.store.BlockDao;
import download.store.BlockDaoImpl;
import download.store.DirtyDao;
import download.store.DirtyDaoImpl;
import download.store.FileDao;
import download.store.FileDaoImpl;
import download.store.PointDao;
import download.store.PointDaoImpl;

import app.browser.dao.BrowserLabelDao;
import app.browser.dao.BrowserLabelDaoImpl;
import app.browser.dao.DownloadTaskDao;
import app.browser.dao.DownloadTaskDaoImpl;
import app.browser.dao.SearchEngineDao;
import dao.SearchEngineDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class BrowserDatabase_Impl extends BrowserDatabase {
   public static final int databaseVersion;
   /**
    * Each cached DAO field is volatile so that a thread reading it outside the lock in its getter
    * sees a fully constructed object, not one still being built by another thread.
    */
   public volatile PointDaoImpl pointDao;
   public volatile BlockDaoImpl blockDao;
   public volatile FileDaoImpl fileDao;
   public volatile DirtyDaoImpl dirtyDao;
   public volatile BrowserLabelDaoImpl browserLabelDao;
   public volatile DownloadTaskDaoImpl downloadTaskDao;
   public volatile SearchEngineDaoImpl searchEngineDao;

   @Override
   public final PointDao getPointDao() {
      // Fast path: once the DAO exists, it is returned without taking the lock.
      if (this.pointDao != null)
         return this.pointDao;
      synchronized (this) {
         // Checked again under the lock because two threads can both pass the first check; without
         // this, each would build its own PointDaoImpl and one would overwrite the other.
         if (pointDao == null) {
            this.pointDao = new PointDaoImpl(this);
         }
         return this.pointDao;
      }
   }

   @Override
   public final FileDao getFileDao() {
      // Same lazy, double-checked pattern as getPointDao, locking on this instance.
      if (this.fileDao != null)
         return fileDao;
      synchronized (this) {
         if (fileDao == null) {
            this.fileDao = new FileDaoImpl(this);
         }
         return this.fileDao;
      }
   }

   @Override
   public final DirtyDao getDirtyDao() {
      // Same lazy, double-checked pattern; the lock is shared with the other DAO getters, so their
      // first calls run one at a time.
      if (this.dirtyDao != null)
         return dirtyDao;
      synchronized (this) {
         if (dirtyDao == null) {
            this.dirtyDao = new DirtyDaoImpl(this);
         }
         return this.dirtyDao;
      }
   }

   @Override
   public final BlockDao getBlockDao() {
      // Same lazy, double-checked pattern as the other DAO getters.
      if (blockDao != null)
         return blockDao;
      synchronized (this) {
         if (blockDao == null) {
            this.blockDao = new BlockDaoImpl(this);
         }
         return this.blockDao;
      }
   }

   @Override
   public final InvalidationTracker createInvalidationTracker() {
      // Both maps are empty because the schema has no FTS shadow tables and no views; the tracker
      // watches the named tables directly.
      HashMap<String, String> shadowTablesMap = new HashMap<>(0);
      HashMap<String, Set<String>> viewTables = new HashMap<>(0);
      // These names must match the tables created below exactly; a table left out here would not
      // notify observers when it is written.
      return new InvalidationTracker(this, shadowTablesMap, viewTables, "BrowserLabel", "DownloadTask", "SearchEngine", "BreakPoint",
         "BreakPointBlock", "BreakPointFile", "BreakPointDirty");
   }

   @Override
   public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
      // The identity hash passed here must equal the one written into room_master_table by
      // createAllTables, so both literals must change together whenever the schema changes; 2 is
      // the schema version the delegate reports.
      return configuration.sqliteOpenHelperFactory.create(new SupportSQLiteOpenHelper.Configuration(configuration.context, configuration.name, new RoomOpenHelper(configuration, new
         RoomOpenHelper.Delegate(2) {
            // Creates every table and stores the schema identity hash.
            @Override
            public final void createAllTables(SupportSQLiteDatabase db) {
               // The AUTOINCREMENT id lets SQLite assign keys, so an inserted label with id 0 gets
               // a fresh value.
               db.execSQL("CREATE TABLE IF NOT EXISTS `BrowserLabel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `label_id` INTEGER NOT NULL, `icon_url`" +
                  " TEXT NOT NULL, `label_title` TEXT NOT NULL, `label_url` TEXT NOT NULL, `is_default_label` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL" +
                  ", `status` INTEGER NOT NULL)");
               db.execSQL("CREATE TABLE IF NOT EXISTS `DownloadTask` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `app_name` TEXT NOT NULL, `download" +
                  "_url` TEXT NOT NULL, `mimetype` TEXT NOT NULL, `percent` REAL NOT NULL, `length` INTEGER NOT NULL, `download_status` TEXT NOT NULL, `task" +
                  "_reason` TEXT NOT NULL, `is_delete` INTEGER NOT NULL, `create_time` INTEGER NOT NULL)");
               // The unique index means a second DownloadTask row with the same download_url
               // breaks the constraint; what then happens depends on the inserting DAO's conflict
               // strategy.
               db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_DownloadTask_download_url` ON `DownloadTask` (`download_url`)");
               db.execSQL("CREATE TABLE IF NOT EXISTS `SearchEngine` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `icon_url` TE" +
                  "XT NOT NULL, `search_engine` TEXT NOT NULL, `is_default` INTEGER NOT NULL)");
               // The BreakPoint id is a plain INTEGER primary key with no AUTOINCREMENT, so
               // callers supply it; etag and fileName are the only nullable columns in the schema.
               db.execSQL("CREATE TABLE IF NOT EXISTS `BreakPoint` (`id` INTEGER NOT NULL, `url` TEXT NOT NULL, `etag` TEXT, `parentPath` TEXT NOT NULL, " +
                  "`fileName` TEXT, `onlyParentPath` INTEGER NOT NULL, `chunked` INTEGER NOT NULL, PRIMARY KEY(`id`))");
               // The composite key allows one row per (hostId, blockIndex) pair, for example
               // blocks 0, 1 and 2 under hostId 7. No foreign key links hostId to BreakPoint, so
               // nothing here cascades deletes.
               db.execSQL("CREATE TABLE IF NOT EXISTS `BreakPointBlock` (`hostId` INTEGER NOT NULL, `blockIndex` INTEGER NOT NULL, `startOffset` INTEGER NO" +
                  "T NULL, `contentLength` INTEGER NOT NULL, `contentOffset` INTEGER NOT NULL, PRIMARY KEY(`hostId`, `blockIndex`))");
               // Keyed by url, so each URL maps to at most one file name.
               db.execSQL("CREATE TABLE IF NOT EXISTS `BreakPointFile` (`url` TEXT NOT NULL, `fileName` TEXT NOT NULL, PRIMARY KEY(`url`))");
               db.execSQL("CREATE TABLE IF NOT EXISTS `BreakPointDirty` (`id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
               // Room reads the single row kept in this table on later opens to confirm the file
               // matches this schema.
               db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
               db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f03dc8f1334a49efd3ccb91b6ad2e6fa')");
            }

            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
               // TableInfo.Column arguments are name, type, not-null flag, primary key position (0
               // means not in the key), default value and creation source; here id is key position
               // 1.
               HashMap<String, TableInfo.Column> columnsBrowserLabel = new HashMap<>(8);
               columnsBrowserLabel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
               columnsBrowserLabel.put("label_id", new TableInfo.Column("label_id", "INTEGER", true, 0, null, 1));
               columnsBrowserLabel.put("icon_url", new TableInfo.Column("icon_url", "TEXT", true, 0, null, 1));
               columnsBrowserLabel.put("label_title", new TableInfo.Column("label_title", "TEXT", true, 0, null, 1));
               columnsBrowserLabel.put("label_url", new TableInfo.Column("label_url", "TEXT", true, 0, null, 1));
               columnsBrowserLabel.put("is_default_label", new TableInfo.Column("is_default_label", "INTEGER", true, 0, null, 1));
               columnsBrowserLabel.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
               columnsBrowserLabel.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
               HashSet<TableInfo.ForeignKey> foreignKeysBrowserLabel = new HashSet<>(0);
               HashSet<TableInfo.Index> indicesBrowserLabel = new HashSet<>(0);
               TableInfo infoBrowserLabel = new TableInfo("BrowserLabel", columnsBrowserLabel, foreignKeysBrowserLabel, indicesBrowserLabel);
               // TableInfo.read inspects the live file's columns, foreign keys and indices, so
               // equals fails on any difference in type, nullability, key position or index.
               TableInfo existingBrowserLabel = TableInfo.read(db, "BrowserLabel");
               // Validation stops at the first mismatching table and returns a message with the
               // expected and found shapes; later tables are not checked.
               if (!infoBrowserLabel.equals(existingBrowserLabel)) {
                  return new RoomOpenHelper.ValidationResult(false, "BrowserLabel(com.lorberia.browser.data.db.entity.BrowserLabel).\n Expected:\n" + infoBrowserLabel + "\n Found:\n" +
                     existingBrowserLabel);
               }
               HashMap<String, TableInfo.Column> columnsDownloadTask = new HashMap<>(10);
               columnsDownloadTask.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
               columnsDownloadTask.put("app_name", new TableInfo.Column("app_name", "TEXT", true, 0, null, 1));
               columnsDownloadTask.put("download_url", new TableInfo.Column("download_url", "TEXT", true, 0, null, 1));
               columnsDownloadTask.put("mimetype", new TableInfo.Column("mimetype", "TEXT", true, 0, null, 1));
               columnsDownloadTask.put("percent", new TableInfo.Column("percent", "REAL", true, 0, null, 1));
               columnsDownloadTask.put("length", new TableInfo.Column("length", "INTEGER", true, 0, null, 1));
               columnsDownloadTask.put("download_status", new TableInfo.Column("download_status", "TEXT", true, 0, null, 1));
               columnsDownloadTask.put("task_reason", new TableInfo.Column("task_reason", "TEXT", true, 0, null, 1));
               columnsDownloadTask.put("is_delete", new TableInfo.Column("is_delete", "INTEGER", true, 0, null, 1));
               columnsDownloadTask.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, 1));
               HashSet<TableInfo.ForeignKey> foreignKeysDownloadTask = new HashSet<>(0);
               // The index must match in name, uniqueness, column list and ASC ordering to pass
               // validation.
               HashSet<TableInfo.Index> indicesDownloadTask = new HashSet<>(1);
               indicesDownloadTask.add(new TableInfo.Index("index_DownloadTask_download_url", true, Arrays.asList("download_url"), Arrays.asList("ASC")));
               TableInfo infoDownloadTask = new TableInfo("DownloadTask", columnsDownloadTask, foreignKeysDownloadTask, indicesDownloadTask);
               TableInfo existingDownloadTask = TableInfo.read(db, "DownloadTask");
               if (!infoDownloadTask.equals(existingDownloadTask)) {
                  return new RoomOpenHelper.ValidationResult(false, "DownloadTask(com.lorberia.browser.data.db.entity.DownloadTask).\n Expected:\n" + infoDownloadTask + "\n Found:\n" +
                     existingDownloadTask);
               }
               HashMap<String, TableInfo.Column> columnsSearchEngine = new HashMap<>(5);
               columnsSearchEngine.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
               columnsSearchEngine.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
               columnsSearchEngine.put("icon_url", new TableInfo.Column("icon_url", "TEXT", true, 0, null, 1));
               columnsSearchEngine.put("search_engine", new TableInfo.Column("search_engine", "TEXT", true, 0, null, 1));
               columnsSearchEngine.put("is_default", new TableInfo.Column("is_default", "INTEGER", true, 0, null, 1));
               HashSet<TableInfo.ForeignKey> foreignKeysSearchEngine = new HashSet<>(0);
               HashSet<TableInfo.Index> indicesSearchEngine = new HashSet<>(0);
               TableInfo infoSearchEngine = new TableInfo("SearchEngine", columnsSearchEngine, foreignKeysSearchEngine, indicesSearchEngine);
               TableInfo existingSearchEngine = TableInfo.read(db, "SearchEngine");
               if (!infoSearchEngine.equals(existingSearchEngine)) {
                  return new RoomOpenHelper.ValidationResult(false, "SearchEngine(com.lorberia.browser.data.db.entity.SearchEngine).\n Expected:\n" + infoSearchEngine + "\n Found:\n" +
                     existingSearchEngine);
               }
               HashMap<String, TableInfo.Column> columnsBreakPoint = new HashMap<>(7);
               columnsBreakPoint.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
               columnsBreakPoint.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
               // etag is declared nullable (false) to match the nullable column in
               // createAllTables; changing one without the other makes validation fail.
               columnsBreakPoint.put("etag", new TableInfo.Column("etag", "TEXT", false, 0, null, 1));
               columnsBreakPoint.put("parentPath", new TableInfo.Column("parentPath", "TEXT", true, 0, null, 1));
               columnsBreakPoint.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0, null, 1));
               columnsBreakPoint.put("onlyParentPath", new TableInfo.Column("onlyParentPath", "INTEGER", true, 0, null, 1));
               columnsBreakPoint.put("chunked", new TableInfo.Column("chunked", "INTEGER", true, 0, null, 1));
               HashSet<TableInfo.ForeignKey> foreignKeysBreakPoint = new HashSet<>(0);
               HashSet<TableInfo.Index> indicesBreakPoint = new HashSet<>(0);
               TableInfo infoBreakPoint = new TableInfo("BreakPoint", columnsBreakPoint, foreignKeysBreakPoint, indicesBreakPoint);
               TableInfo existingBreakPoint = TableInfo.read(db, "BreakPoint");
               if (!infoBreakPoint.equals(existingBreakPoint)) {
                  return new RoomOpenHelper.ValidationResult(false, "BreakPoint(com.oplus.wearable.okdownload." +
                     "core.breakpoint.entity.BreakPoint).\n Expected:\n" + infoBreakPoint + "\n Found:\n" +
                     existingBreakPoint);
               }
               HashMap<String, TableInfo.Column> columnsBreakPointBlock = new HashMap<>(5);
               columnsBreakPointBlock.put("hostId", new TableInfo.Column("hostId", "INTEGER", true, 1, null, 1));
               // blockIndex has key position 2 after hostId at 1, matching PRIMARY KEY(`hostId`,
               // `blockIndex`); swapping the positions would fail validation.
               columnsBreakPointBlock.put("blockIndex", new TableInfo.Column("blockIndex", "INTEGER", true, 2, null, 1));
               columnsBreakPointBlock.put("startOffset", new TableInfo.Column("startOffset", "INTEGER", true, 0, null, 1));
               columnsBreakPointBlock.put("contentLength", new TableInfo.Column("contentLength", "INTEGER", true, 0, null, 1));
               columnsBreakPointBlock.put("contentOffset", new TableInfo.Column("contentOffset", "INTEGER", true, 0, null, 1));
               HashSet<TableInfo.ForeignKey> foreignKeysBreakPointBlock = new HashSet<>(0);
               HashSet<TableInfo.Index> indicesBreakPointBlock = new HashSet<>(0);
               TableInfo infoBreakPointBlock = new TableInfo("BreakPointBlock", columnsBreakPointBlock, foreignKeysBreakPointBlock, indicesBreakPointBlock);
               TableInfo existingBreakPointBlock = TableInfo.read(db, "BreakPointBlock");
               if (!infoBreakPointBlock.equals(existingBreakPointBlock)) {
                  return new RoomOpenHelper.ValidationResult(false, "BreakPointBlock(com.oplus.wearable.okdownload." +
                     "core.breakpoint.entity.BreakPointBlock).\n Expected:\n" + infoBreakPointBlock + "\n Found:\n" +
                     existingBreakPointBlock);
               }
               HashMap<String, TableInfo.Column> columnsBreakPointFile = new HashMap<>(2);
               // url is the single primary key column (position 1) and fileName is not null, as in
               // the CREATE statement.
               columnsBreakPointFile.put("url", new TableInfo.Column("url", "TEXT", true, 1, null, 1));
               columnsBreakPointFile.put("fileName", new TableInfo.Column("fileName", "TEXT", true, 0, null, 1));
               HashSet<TableInfo.ForeignKey> foreignKeysBreakPointFile = new HashSet<>(0);
               HashSet<TableInfo.Index> indicesBreakPointFile = new HashSet<>(0);
               TableInfo infoBreakPointFile = new TableInfo("BreakPointFile", columnsBreakPointFile, foreignKeysBreakPointFile, indicesBreakPointFile);
               TableInfo existingBreakPointFile = TableInfo.read(db, "BreakPointFile");
               if (!infoBreakPointFile.equals(existingBreakPointFile)) {
                  return new RoomOpenHelper.ValidationResult(false, "BreakPointFile(com.oplus.wearable.okdownload." +
                     "core.breakpoint.entity.BreakPointFile).\n Expected:\n" + infoBreakPointFile + "\n Found:\n" +
                     existingBreakPointFile);
               }
               HashMap<String, TableInfo.Column> columnsBreakPointDirty = new HashMap<>(1);
               columnsBreakPointDirty.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
               HashSet<TableInfo.ForeignKey> foreignKeysBreakPointDirty = new HashSet<>(0);
               HashSet<TableInfo.Index> indicesBreakPointDirty = new HashSet<>(0);
               TableInfo infoBreakPointDirty = new TableInfo("BreakPointDirty", columnsBreakPointDirty, foreignKeysBreakPointDirty, indicesBreakPointDirty);
               TableInfo existingBreakPointDirty = TableInfo.read(db, "BreakPointDirty");
               if (!infoBreakPointDirty.equals(existingBreakPointDirty)) {
                  return new RoomOpenHelper.ValidationResult(false, "BreakPointDirty(com.oplus.wearable.okdownl" +
                     "oad.core.breakpoint.entity.BreakPointDirty).\n Expected:\n" + infoBreakPointDirty + "\n Found:\n" +
                     existingBreakPointDirty);
               }
               // Reached only after all seven tables match.
               return new RoomOpenHelper.ValidationResult(true, null);
            }

            // Drops every table, for a destructive migration.
            @Override
            public final void dropAllTables(SupportSQLiteDatabase db) {
               db.execSQL("DROP TABLE IF EXISTS `BrowserLabel`");
               db.execSQL("DROP TABLE IF EXISTS `DownloadTask`");
               db.execSQL("DROP TABLE IF EXISTS `SearchEngine`");
               db.execSQL("DROP TABLE IF EXISTS `BreakPoint`");
               db.execSQL("DROP TABLE IF EXISTS `BreakPointBlock`");
               db.execSQL("DROP TABLE IF EXISTS `BreakPointFile`");
               db.execSQL("DROP TABLE IF EXISTS `BreakPointDirty`");
               // The callback list can be null when none were registered, so it is checked before
               // iterating; callbacks run after the tables are gone.
               if (mCallbacks != null) {
                  for (RoomDatabase.Callback callback : mCallbacks) {
                     callback.onDestructiveMigration(db);
                  }
               }
            }

            @Override
            public final void onCreate(SupportSQLiteDatabase db) {
               // Room calls this after createAllTables on a new file, so registered callbacks can
               // seed rows into existing tables.
               if (mCallbacks != null) {
                  for (RoomDatabase.Callback callback : mCallbacks) {
                     callback.onCreate(db);
                  }
               }
            }

            // The opened file becomes the database's own, and the invalidation tracker starts
            // watching the seven tables.
            @Override
            public final void onOpen(SupportSQLiteDatabase db) {
               // The connection is stored before tracker setup because the tracker and later
               // queries use it; callbacks run last, after tracking is active.
               mDatabase = db;
               internalInitInvalidationTracker(db);
               if (mCallbacks != null) {
                  for (RoomDatabase.Callback callback : mCallbacks) {
                     callback.onOpen(db);
                  }
               }
            }

            @Override
            public final void onPreMigrate(SupportSQLiteDatabase db) {
               // FTS sync triggers are removed before migrations run so that table changes made by
               // a migration are not blocked by them.
               DBUtil.dropFtsSyncTriggers(db);
            }

            // Nothing is needed after migrating; the schema check happens separately in
            // onValidateSchema.
            @Override
            public final void onPostMigrate(SupportSQLiteDatabase db) {
            }
         }, "f03dc8f1334a49efd3ccb91b6ad2e6fa"), false, false));
   }

   // Empties all seven tables in one transaction, then checkpoints the log and compacts the file.
   @Override
   public final void clearAllTables() {
      // Deleting every row and vacuuming can take a long time, so a call on the main thread is
      // rejected.
      super.assertNotMainThread();
      SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
      try {
         // The transaction goes through the database object rather than the raw connection so
         // Room's own transaction bookkeeping stays in step.
         super.beginTransaction();
         db.execSQL("DELETE FROM `BrowserLabel`");
         db.execSQL("DELETE FROM `DownloadTask`");
         db.execSQL("DELETE FROM `SearchEngine`");
         db.execSQL("DELETE FROM `BreakPoint`");
         db.execSQL("DELETE FROM `BreakPointBlock`");
         db.execSQL("DELETE FROM `BreakPointFile`");
         db.execSQL("DELETE FROM `BreakPointDirty`");
         // Only a successful pass marks the transaction for commit; if any DELETE throws,
         // endTransaction rolls all seven deletes back together.
         super.setTransactionSuccessful();
      } finally {
         super.endTransaction();
         db.query("PRAGMA wal_checkpoint(FULL)").close();
         // VACUUM cannot run inside a transaction, so it is skipped when the caller still holds an
         // outer one, for example when clearAllTables is called inside another transaction.
         if (!db.inTransaction()) {
            db.execSQL("VACUUM");
         }
      }
   }

   @Override
   public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
      // No automatic migrations are declared, so the list is empty.
      return Arrays.asList();
   }

   @Override
   public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
      // No AutoMigrationSpec classes are required, matching the empty migration list above.
      return new HashSet<>();
   }

   @Override
   public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
      // Each DAO interface maps to an empty list, meaning none needs a type converter; Room uses
      // this map to check the converters it was given.
      HashMap<Class<?>, List<Class<?>>> typeConverters = new HashMap<>();
      typeConverters.put(PointDao.class, Collections.emptyList());
      typeConverters.put(BlockDao.class, Collections.emptyList());
      typeConverters.put(FileDao.class, Collections.emptyList());
      typeConverters.put(DirtyDao.class, Collections.emptyList());
      typeConverters.put(BrowserLabelDao.class, Collections.emptyList());
      typeConverters.put(DownloadTaskDao.class, Collections.emptyList());
      typeConverters.put(SearchEngineDao.class, Collections.emptyList());
      return typeConverters;
   }

   @Override
   public final BrowserLabelDao browserLabelDao() {
      // Same lazy, double-checked creation as the breakpoint DAO getters.
      if (this.browserLabelDao != null)
         return this.browserLabelDao;
      synchronized (this) {
         if (browserLabelDao == null) {
            this.browserLabelDao = new BrowserLabelDaoImpl(this);
         }
         return this.browserLabelDao;
      }
   }

   @Override
   public final DownloadTaskDao downloadTaskDao() {
      // Same lazy, double-checked creation; the returned DAO reaches the DownloadTask table,
      // including its unique download_url index.
      if (this.downloadTaskDao != null)
         return this.downloadTaskDao;
      synchronized (this) {
         if (downloadTaskDao == null) {
            this.downloadTaskDao = new DownloadTaskDaoImpl(this);
         }
         return this.downloadTaskDao;
      }
   }

   @Override
   public final SearchEngineDao searchEngineDao() {
      // Same lazy, double-checked creation, locking on this instance.
      if (this.searchEngineDao != null)
         return this.searchEngineDao;
      synchronized (this) {
         if (searchEngineDao == null) {
            this.searchEngineDao = new SearchEngineDaoImpl(this);
         }
         return this.searchEngineDao;
      }
   }

   static {
      databaseVersion = 0;
   }
}

/*
 * Opens the Room database on real SQLite under Robolectric. One test creates a fresh instance
 * through the singleton and checks for the seven expected tables. The other builds a version 1
 * file that holds only BrowserLabel, then opens it with Migration1To2 and checks that its row
 * survives and that the other tables are usable. The plain Application in the config replaces the
 * app's own application class, so the test sets the shared context itself.
 */
package com.lorberia.browser.data.db

import android.app.Application
import androidx.room.Room
import app.util.AppContextHolder
import com.lorberia.browser.data.db.entity.DownloadTask
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import x4.Migration1To2

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BrowserDatabaseTest {
    /**
     * Results are compared through intersect, so tables that SQLite or Room add for their own use
     * do not break the equality.
     */
    private val tables = setOf("BrowserLabel", "DownloadTask", "SearchEngine", "BreakPoint", "BreakPointBlock", "BreakPointFile", "BreakPointDirty")

    /**
     * Reads table names from sqlite_master; use closes the cursor even if an assertion inside
     * fails.
     */
    private fun tableNames(db: BrowserDatabase) =
        db.query("SELECT name FROM sqlite_master WHERE type = 'table'", null).use { c ->
            buildSet { while (c.moveToNext()) add(c.getString(0)) }
        }

    @Test
    fun opensWithAllSevenTables() {
        // The plain Application configured above does not fill the context holder, so it is set by
        // hand before getInstance is called.
        AppContextHolder.context = RuntimeEnvironment.getApplication()
        assertEquals(tables, tableNames(BrowserDatabase.getInstance()).intersect(tables))
    }

    @Test
    fun version1FileMigratesAndKeepsItsLabels() {
        val app = RuntimeEnvironment.getApplication()
        // Builds the old schema by hand with the platform API; closing it before Room opens the
        // file means the version written below is already stored.
        app.openOrCreateDatabase("v1.db", 0, null).use { v1 ->
            v1.execSQL("CREATE TABLE `BrowserLabel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `label_id` INTEGER NOT NULL, `icon_url` TEXT NOT NULL, " +
                "`label_title` TEXT NOT NULL, `label_url` TEXT NOT NULL, `is_default_label` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `status` INTEGER NOT NULL)")
            v1.execSQL("INSERT INTO BrowserLabel (label_id, icon_url, label_title, label_url, is_default_label, timestamp, status) VALUES (?, ?, ?, ?, ?, ?, ?)",
                arrayOf(-1, "", "Kept", "https://kept.example", 0, 1, 0))
            // A user_version of 1 makes Room treat the file as version 1 when it opens it, and run
            // Migration1To2 to reach the current schema.
            v1.version = 1
        }
        // allowMainThreadQueries lets the DAO calls below run on the test thread; Room opens the
        // file, and migrates it, on the first query.
        val db = Room.databaseBuilder(app, BrowserDatabase::class.java, "v1.db").addMigrations(Migration1To2()).allowMainThreadQueries().build()
        // single() fails if the migration dropped the row or added a copy, so exactly the one
        // "Kept" label must remain.
        assertEquals("Kept", db.browserLabelDao().getAllLabels().single().labelTitle)
        // Inserting and reading back a DownloadTask proves the migration created a working table,
        // not just a name in sqlite_master.
        db.downloadTaskDao().insert(DownloadTask(appName = "a.apk", downloadUrl = "https://host.example/a.apk", mimetype = "application/vnd.android.package-archive"))
        assertEquals(1, db.downloadTaskDao().getAllTasks().size)
        assertEquals(tables, tableNames(db).intersect(tables))
        db.close()
    }
}

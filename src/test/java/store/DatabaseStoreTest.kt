/*
 * Checks that DatabaseStore keeps a download's breakpoint in Room, using an in-memory
 * BrowserDatabase that allows queries on the main thread. Each new DatabaseStore(db) plays a
 * restart, so what it returns has to come from the database. The test writes rows through the DAOs
 * and reads them back as a breakpoint. It then updates progress, etag and the dirty flag, and
 * expects the breakpoint to be gone after a completed task end.
 */
package store

import android.app.Application
import androidx.room.Room
import com.liulishuo.okdownload.core.cause.EndCause
import com.lorberia.browser.data.db.BrowserDatabase
import entity.BreakPoint
import entity.BreakPointBlock
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File
import java.util.LinkedList

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DatabaseStoreTest {
    /**
     * A fresh in-memory database for each test instance, closed by close(), so nothing carries
     * over between tests.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), BrowserDatabase::class.java).allowMainThreadQueries().build()

    @After
    fun close() = db.close()

    @Test
    fun breakpointSurvivesARestartUntilTheDownloadCompletes() {
        // A paused download from an earlier run: two blocks, the second half written.
        db.getPointDao().insert(BreakPoint(7, "https://host.example/a.apk", "etag1", "/data/dl", "a.apk", true, false))
        // The blocks are inserted with index 1 first, yet the breakpoint lists them by index:
        // block 0 starts at 0 with length 100, and block 1 at 100 with length 50. The total offset
        // of 25 matches the written bytes, 0 + 25.
        db.getBlockDao().insertAll(LinkedList(listOf(BreakPointBlock(7, 1, 100, 50, 25), BreakPointBlock(7, 0, 0, 100, 0))))
        val store = DatabaseStore(db)
        val info = store.get(7)!!
        assertEquals(listOf(0L to 100L, 100L to 50L), (0 until info.blockCount).map { info.getBlock(it).startOffset to info.getBlock(it).contentLength })
        assertEquals(25L, info.totalOffset)

        // This run writes 40 more bytes of block 0; the server's file name and a new etag are kept.
        store.onSyncToFilesystemSuccess(info, 0, 40)
        info.etag = "etag2"
        assertTrue(store.update(info))
        assertTrue(store.markFileDirty(7))

        // A new store reads back the offsets 40 and 25, the new etag and a file built from the
        // parent path and the file name.
        val restarted = DatabaseStore(db).get(7)!!
        assertEquals(listOf(40L, 25L), (0 until restarted.blockCount).map { restarted.getBlock(it).currentOffset })
        assertEquals("etag2", restarted.etag)
        assertEquals(File("/data/dl/a.apk"), restarted.file)
        assertEquals("a.apk", DatabaseStore(db).getResponseFilename("https://host.example/a.apk"))
        assertTrue(DatabaseStore(db).isFileDirty(7))

        // A COMPLETED end deletes the breakpoint, so a later store finds none.
        DatabaseStore(db).apply { onTaskEnd(7, EndCause.COMPLETED, null) }
        assertNull(DatabaseStore(db).get(7))
    }
}

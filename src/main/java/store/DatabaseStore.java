/*
 * On construction the store reads every breakpoint row, block row, dirty id and response filename
 * into OkDownload's in-memory cache, and from then on every read (get, findOrCreateId,
 * getResponseFilename, isFileDirty) is answered by that cache alone. Calls that change a
 * breakpoint, such as createAndInsert, update, remove and the dirty marks, change the cache first
 * and then write the same change to the tables. writeInfo replaces a breakpoint's row together
 * with all of its blocks in one transaction, and removeInfo drops both. onSyncToFilesystemSuccess
 * rewrites just the one block that advanced, and a task that ends as completed loses its rows.
 */
package store;

import android.util.SparseArray;

import app.log.AppLog;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.breakpoint.BlockInfo;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.breakpoint.BreakpointRows;
import com.liulishuo.okdownload.core.breakpoint.BreakpointStoreOnCache;
import com.liulishuo.okdownload.core.breakpoint.DownloadStore;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.lorberia.browser.data.db.BrowserDatabase;

import download.store.BlockDao;
import download.store.DirtyDao;
import download.store.FileDao;
import download.store.PointDao;

import entity.BreakPoint;
import entity.BreakPointBlock;
import entity.BreakPointDirty;
import entity.BreakPointFile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * The download engine's breakpoint store (OkDownload's DownloadStore) on the app database. The
 * breakpoints live in memory in OkDownload's BreakpointStoreOnCache, loaded from the four
 * breakpoint tables when the store is built, and every change is written through to those tables,
 * so a paused download resumes from its breakpoint after the app restarts.
 */
public class DatabaseStore implements DownloadStore {
    private static final String TAG = "DatabaseStore";

    /**
     * Kept only for runInTransaction, which groups the row and block writes of one breakpoint.
     */
    private final BrowserDatabase database;
    private final PointDao pointDao;
    private final BlockDao blockDao;
    private final FileDao fileDao;
    private final DirtyDao dirtyDao;
    /**
     * The in-memory store that every read answers from; it is built once, at the end of the
     * constructor, from the loaded rows.
     */
    private final BreakpointStoreOnCache onCache;

    public DatabaseStore(BrowserDatabase database) {
        this.database = database;
        this.pointDao = database.getPointDao();
        this.blockDao = database.getBlockDao();
        this.fileDao = database.getFileDao();
        this.dirtyDao = database.getDirtyDao();
        SparseArray<BreakpointInfo> infos = new SparseArray<>();
        // Each breakpoint is keyed by its id, so the block loop below can find its host through
        // the block's hostId.
        for (Object row : pointDao.getAll()) {
            BreakpointInfo info = BreakpointRows.toInfo((BreakPoint) row);
            infos.put(info.getId(), info);
        }
        // Rows come back in table order, which a rewritten block changes: add them by index.
        List<BreakPointBlock> blocks = new ArrayList<>(blockDao.getAll());
        // addBlock appends, so getBlock(i) must come from the row stored with index i. For
        // example, rows (host 5, index 1) then (host 5, index 0) are added as index 0 then 1. The
        // sort is by index only, but each host still receives its own blocks in ascending order.
        blocks.sort((a, b) -> Integer.compare(a.blockIndex, b.blockIndex));
        for (BreakPointBlock block : blocks) {
            BreakpointInfo info = infos.get(block.hostId);
            // A block whose breakpoint row is missing is skipped rather than loaded.
            if (info != null) {
                // The contentOffset column holds the block's current offset, because writeInfo and
                // onSyncToFilesystemSuccess both store getCurrentOffset there.
                info.addBlock(new BlockInfo(block.startOffset, block.contentLength, block.contentOffset));
            }
        }
        List<Integer> dirtyIds = new ArrayList<>();
        for (Object row : dirtyDao.getAll()) {
            dirtyIds.add(((BreakPointDirty) row).id);
        }
        HashMap<String, String> responseFilenames = new HashMap<>();
        for (Object row : fileDao.getAll()) {
            // url is the table's primary key, so each URL contributes at most one filename.
            responseFilenames.put(((BreakPointFile) row).url, ((BreakPointFile) row).fileName);
        }
        this.onCache = new BreakpointStoreOnCache(infos, dirtyIds, responseFilenames);
        AppLog.debug(TAG, "[init] breakpoints:" + infos.size() + ", dirty:" + dirtyIds.size());
    }

    /** Writes info and its blocks in place of the stored ones. */
    private void writeInfo(BreakpointInfo info) {
        // Blocks are numbered by their position in info, so the stored indexes always run 0 to
        // count-1, which is the order the constructor rebuilds.
        LinkedList<BreakPointBlock> blocks = new LinkedList<>();
        for (int i = 0; i < info.getBlockCount(); i++) {
            BlockInfo block = info.getBlock(i);
            blocks.add(new BreakPointBlock(info.getId(), i, block.getStartOffset(), block.getContentLength(), block.getCurrentOffset()));
        }
        // The delete comes first because a breakpoint that shrank, for example from 3 blocks to 1,
        // would otherwise keep stale rows at indexes 1 and 2 that the next start would load. The
        // transaction keeps a breakpoint from being left with only some of its blocks.
        database.runInTransaction(() -> {
            blockDao.deleteByHostId(info.getId());
            pointDao.insert(BreakpointRows.toRow(info));
            blockDao.insertAll(blocks);
        });
    }

    /**
     * Only the breakpoint and block tables are touched; filename and dirty rows are left as they
     * are.
     */
    private void removeInfo(int id) {
        database.runInTransaction(() -> {
            pointDao.deleteById(id);
            blockDao.deleteByHostId(id);
        });
    }

    @Override
    public BreakpointInfo get(int id) {
        return onCache.get(id);
    }

    @Override
    public BreakpointInfo createAndInsert(DownloadTask task) {
        // The cache assigns the id first, and writeInfo then uses it as the row key and as every
        // block's hostId.
        BreakpointInfo info = onCache.createAndInsert(task);
        writeInfo(info);
        return info;
    }

    @Override
    public int findOrCreateId(DownloadTask task) {
        // Only the cache sees this id; nothing reaches the tables until createAndInsert or update
        // writes the info.
        return onCache.findOrCreateId(task);
    }

    @Override
    public boolean update(BreakpointInfo info) {
        // The result comes from the cache, but the tables are rewritten whether or not the cache
        // reported a change.
        boolean updated = onCache.update(info);
        writeInfo(info);
        // The row is built again here only to read onlyParentPath, fileName and url.
        BreakPoint row = BreakpointRows.toRow(info);
        // The name the server gave is kept for tasks that named only a folder.
        if (row.onlyParentPath && row.fileName != null) {
            // For example, a task that named only a folder, whose server replied with a.apk,
            // stores (url, a.apk). After a restart, getResponseFilename can then return a.apk for
            // that URL.
            fileDao.insert(new BreakPointFile(row.url, row.fileName));
        }
        return updated;
    }

    @Override
    public void remove(int id) {
        // The cache entry goes first, then the breakpoint and block rows.
        onCache.remove(id);
        removeInfo(id);
    }

    @Override
    public String getResponseFilename(String url) {
        return onCache.getResponseFilename(url);
    }

    @Override
    public BreakpointInfo findAnotherInfoFromCompare(DownloadTask task, BreakpointInfo ignored) {
        return onCache.findAnotherInfoFromCompare(task, ignored);
    }

    @Override
    public boolean isOnlyMemoryCache() {
        return false;
    }

    @Override
    public boolean isFileDirty(int id) {
        return onCache.isFileDirty(id);
    }

    @Override
    public void onSyncToFilesystemSuccess(BreakpointInfo info, int blockIndex, long increaseLength) throws java.io.IOException {
        onCache.onSyncToFilesystemSuccess(info, blockIndex, increaseLength);
        BlockInfo block = info.getBlock(blockIndex);
        // Only this block's row is written, with its new current offset. A full writeInfo on every
        // sync would delete and reinsert every block of the download.
        blockDao.insert(new BreakPointBlock(info.getId(), blockIndex, block.getStartOffset(), block.getContentLength(), block.getCurrentOffset()));
    }

    @Override
    public void onTaskStart(int id) {
        onCache.onTaskStart(id);
    }

    @Override
    public void onTaskEnd(int id, EndCause cause, Exception exception) {
        onCache.onTaskEnd(id, cause, exception);
        // A finished download needs no breakpoint; paused or failed ones keep theirs.
        if (cause == EndCause.COMPLETED) {
            // The cache handles the end in onCache.onTaskEnd; here only the breakpoint and block
            // rows are dropped.
            removeInfo(id);
        }
    }

    @Override
    public BreakpointInfo getAfterCompleted(int id) {
        return null;
    }

    @Override
    public boolean markFileDirty(int id) {
        if (onCache.markFileDirty(id)) {
            // A row is written only when the cache reports a change, so marking an already dirty
            // id writes nothing.
            dirtyDao.insert(new BreakPointDirty(id));
            return true;
        }
        return false;
    }

    @Override
    public boolean markFileClear(int id) {
        if (onCache.markFileClear(id)) {
            // The dirty row is deleted only when the cache actually cleared the mark.
            dirtyDao.deleteById(id);
            return true;
        }
        return false;
    }
}

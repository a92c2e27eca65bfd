package j3;

import download.store.BlockDao;
import download.store.DirtyDao;
import download.store.FileDao;
import download.store.PointDao;

/**
 * The breakpoint DAOs of the download engine's store, which BrowserDatabase provides.
 */
public interface BreakpointDaos {
    PointDao getPointDao();

    FileDao getFileDao();

    DirtyDao getDirtyDao();

    BlockDao getBlockDao();
}

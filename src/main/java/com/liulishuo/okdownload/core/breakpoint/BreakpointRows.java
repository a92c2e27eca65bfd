package com.liulishuo.okdownload.core.breakpoint;

import entity.BreakPoint;

import java.io.File;

/**
 * Turns OkDownload's breakpoints into rows of table BreakPoint and back, for store.DatabaseStore.
 * It sits in OkDownload's package because BreakpointInfo keeps the parent folder and the "task
 * named only a folder" flag package-private.
 */
public final class BreakpointRows {
    private BreakpointRows() {
    }

    public static BreakPoint toRow(BreakpointInfo info) {
        return new BreakPoint(info.id, info.getUrl(), info.getEtag(), info.parentFile.getAbsolutePath(), info.getFilename(),
            info.isTaskOnlyProvidedParentPath(), info.isChunked());
    }

    public static BreakpointInfo toInfo(BreakPoint row) {
        BreakpointInfo info = new BreakpointInfo(row.id, row.url, new File(row.parentPath), row.fileName, row.onlyParentPath);
        info.setEtag(row.etag);
        info.setChunked(row.chunked);
        return info;
    }
}

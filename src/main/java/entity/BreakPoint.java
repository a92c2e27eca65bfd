package entity;

/**
 * Row of table BreakPoint: one download's breakpoint (OkDownload's BreakpointInfo without its
 * blocks). onlyParentPath is true when the task named only a folder and the file name came from
 * the server.
 */
public final class BreakPoint {
    public final int id;
    public final String url;
    public final String etag;
    public final String parentPath;
    public final String fileName;
    public final boolean onlyParentPath;
    public final boolean chunked;

    public BreakPoint(int id, String url, String etag, String parentPath, String fileName, boolean onlyParentPath, boolean chunked) {
        this.id = id;
        this.url = url;
        this.etag = etag;
        this.parentPath = parentPath;
        this.fileName = fileName;
        this.onlyParentPath = onlyParentPath;
        this.chunked = chunked;
    }
}

package entity;

/**
 * Row of table BreakPointFile: the file name the server gave for a url.
 */
public final class BreakPointFile {
    public final String url;
    public final String fileName;

    public BreakPointFile(String url, String fileName) {
        this.url = url;
        this.fileName = fileName;
    }
}

package entity;

/**
 * Row of table BreakPointDirty: the id of a breakpoint whose file is marked dirty.
 */
public final class BreakPointDirty {
    public final int id;

    public BreakPointDirty(int id) {
        this.id = id;
    }
}

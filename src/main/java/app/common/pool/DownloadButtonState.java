package app.common.pool;

import browser.widget.HasId;

/**
 * What a DownloadButton shows for one download: its id, whether the button takes clicks, its
 * label, the label's colour and the progress in percent (-1 hides the fill).
 */
public final class PooledItem implements HasId {
    public final long itemId;
    public final boolean inUse;
    public final String label;
    public final int type;
    public final float progress;

    public PooledItem(long itemId, boolean inUse, String label, int type, float progress) {
        this.itemId = itemId;
        this.inUse = inUse;
        this.label = label;
        this.type = type;
        this.progress = progress;
    }

    @Override
    public long getId() {
        return itemId;
    }
}

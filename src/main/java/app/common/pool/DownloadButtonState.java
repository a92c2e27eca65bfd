package app.common.pool;

import browser.widget.HasId;

/**
 * What a DownloadButton shows for one download: its id, whether the button takes clicks, its
 * label, the label's colour and the progress in percent (-1 hides the fill).
 */
public final class DownloadButtonState implements HasId {
    public final long itemId;
    public final boolean clickable;
    public final String label;
    public final int textColor;
    public final float progress;

    public DownloadButtonState(long itemId, boolean clickable, String label, int textColor, float progress) {
        this.itemId = itemId;
        this.clickable = clickable;
        this.label = label;
        this.textColor = textColor;
        this.progress = progress;
    }

    @Override
    public long getId() {
        return itemId;
    }
}

package app.browser.helper;

/**
 * Tap counter of the About screen's version row: when the last tap came and how many came in a
 * quick run.
 */
public final class TapCounter {
    public long lastClickTime;
    public int clickCount;
}

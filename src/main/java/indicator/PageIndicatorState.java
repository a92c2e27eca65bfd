package indicator;

/**
 * What the page indicator drawable keeps between frames: the pages, the scroll position, the
 * centre of the visible dots and the range of visible pages.
 */
public final class PageIndicatorState {
    public boolean showAll;
    public int pageCount;
    // 1 when the centre last followed a forward scroll, 2 a backward one, 0 before either.
    public int direction;
    public int firstVisiblePage;
    public int lastVisiblePage;
    public float pagePosition;
    public float currentPosition;
    public float lowerBound;
    public float upperBound;
    public float snapTarget;
    public float minPosition;
    public float maxPosition;
}

package m;

/**
 * Stand-in for ConstraintLayout's ConstraintWidget as AppUtils.applyParentAnchors uses it (the served
 * library keeps these fields package-private): dimension behaviours V (2 wrap content, 4 match
 * parent), resolutions p and q, the anchors K (left), L (top), M (right), N (bottom) and O
 * (baseline), position b0/c0, size X/Y, minimum size e0/f0, baseline distance d0, visibility j0.
 */
public class d_2 {
    public int[] V = new int[2];
    public int p;
    public int q;
    public c_2 K = new c_2();
    public c_2 L = new c_2();
    public c_2 M = new c_2();
    public c_2 N = new c_2();
    public c_2 O = new c_2();
    public int b0;
    public int c0;
    public int X;
    public int Y;
    public int e0;
    public int f0;
    public int d0;
    public int j0;

    /** The width. */
    public int o() {
        return X;
    }

    /** The height. */
    public int i() {
        return Y;
    }
}

package m;

/**
 * Stand-in for ConstraintLayout's ConstraintAnchor as AppUtils.applyParentAnchors uses it: its margin
 * (g) and its solver variable (i).
 */
public final class c_2 {
    public int g;
    public Object i;
}

package k;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the part of ConstraintLayout's solver (LinearSystem) that AppUtils.applyParentAnchors
 * copies: the served library keeps these members package-private. k(anchor) makes the variable of an
 * anchor and d(variable, value) fixes it to a value.
 */
public final class d_2 {
    public final Map<Object, Integer> equalities = new HashMap<>();

    public Object k(Object anchor) {
        return new Object();
    }

    public void d(Object variable, int value) {
        equalities.put(variable, value);
    }
}

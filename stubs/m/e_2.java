package m;

/**
 * Stand-in for ConstraintLayout's ConstraintWidgetContainer: a widget that holds the others.
 */
public class e_2 extends d_2 {
}

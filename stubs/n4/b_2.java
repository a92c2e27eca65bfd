package n4;

/**
 * Stand-in for a library object that AppUtils.shared creates; nothing calls a member of it.
 */
public final class b_2 {
}

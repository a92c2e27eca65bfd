package w5;

/**
 * Stand-in for a library type that AppUtils only holds in a field (AppUtils.state); nothing reads
 * it, and the library it came from is not known.
 */
public final class c_2 {
}

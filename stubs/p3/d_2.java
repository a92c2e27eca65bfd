package p3;

/**
 * Stand-in for a type of the download engine's vendor fork (not served) that AppUtils implements.
 * The app calls no member of it.
 */
public interface d_2 {
}

/*
 * Exposes a long identifier for objects that carry one.
 */
package browser.widget;

public interface HasId {
    long getId();
}

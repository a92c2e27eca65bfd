package app.stats2;

import androidx.lifecycle.h0;

/**
 * Shared base type for the app's view models; it adds nothing itself.
 */
public abstract class BaseViewModel extends h0 {
}

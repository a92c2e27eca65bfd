/*
 * Common empty parent type for the app's view models.
 */
package app.stats2;

import androidx.lifecycle.ViewModel;

public abstract class BaseViewModel extends ViewModel {
}

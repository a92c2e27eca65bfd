/*
 * Checks under Robolectric that setting up the androidx.startup InitializationProvider fills
 * AppContextHolder with the test's own Application object; assertSame requires that exact
 * instance, not just an equal context.
 */
package app.util;

import static org.junit.Assert.assertSame;

import androidx.startup.InitializationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppContextHolderTest {
    @Test
    public void startupProviderSetsTheAppContext() {
        Robolectric.setupContentProvider(InitializationProvider.class, "com.lorberia.browser.androidx-startup");
        assertSame(RuntimeEnvironment.getApplication(), AppContextHolder.getContext());
    }
}

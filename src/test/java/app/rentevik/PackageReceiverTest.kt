/*
 * Checks that the package receiver deletes the remembered APK only when the added or replaced
 * package matches the stored package name. The test stores a package name and file path in the two
 * settings, then registers the receiver on the application. An unrelated package broadcast leaves
 * the file in place, while a replace for the stored name shows the deleted toast, removes the file
 * and clears the stored path.
 */
package app.rentevik

import android.content.Intent
import android.net.Uri
import android.os.Looper.getMainLooper
import app.browser.core.BrowserSettings
import app.download.await
import app.util.AppContextHolder
import com.lorberia.browser.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The installed download's APK goes once the system reports its package added or replaced. */
@RunWith(RobolectricTestRunner::class)
class PackageReceiverTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Indexes 5 and 6 give the properties passed for the package-name and file-path settings.
     */
    private val properties = BrowserSettings.delegatedProperties

    @Test
    fun theInstalledApkIsDeletedWhenItsPackageIsAdded() {
        AppContextHolder.context = app
        // A small file stands for the installed download's APK.
        val apk = File(app.filesDir, "app.apk").apply { writeText("apk") }
        BrowserSettings.lastInstallPackageNamePref.setValue(properties[5], "com.example.app")
        BrowserSettings.lastInstallPackageFilePref.setValue(properties[6], apk.path)
        // Clears the shared instance before registering, so this test's app gets the receiver.
        PackageReceiver.instance = null
        PackageReceiver.register(app)

        // A different package name must leave the file alone, even after the looper has run.
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.other")))
        shadowOf(getMainLooper()).idle()
        assertTrue(apk.exists())

        // REPLACED counts like ADDED when the package name matches the stored one.
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_REPLACED, Uri.parse("package:com.example.app")))
        assertEquals(app.getString(R.string.bs_web_download_file_deleted), await("toast") { ShadowToast.getTextOfLatestToast() })
        assertFalse(apk.exists())
        assertEquals("", BrowserSettings.lastInstallPackageFilePref.getValue(properties[6]))
    }
}

package com.oplus.wearable.support.widget

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import app.common.pool.DownloadButtonState
import com.lorberia.browser.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The record row's download button: its label, fill and click state follow the download. */
@RunWith(RobolectricTestRunner::class)
class DownloadButtonTest {
    @Test
    fun theSameDownloadAnimatesToItsNewStateAnotherJumpsToIt() {
        val button = DownloadButton(RuntimeEnvironment.getApplication(), null)
        button.layout(0, 0, 200, 40)
        val frame = Canvas(Bitmap.createBitmap(200, 40, Bitmap.Config.ARGB_8888))
        val running = DownloadButtonState(1, true, "Cancel", Color.WHITE, 40f)
        button.updateState(running)
        assertSame(running, button.getTag(R.id.heyDownloadButton))
        assertEquals("Cancel", button.defaultText)
        assertEquals(40f, button.rippleProgress)
        assertFalse(button.animating)

        // the same download, further on and paused: the label cross-fades, the fill moves a step a frame
        button.updateState(DownloadButtonState(1, true, "Resume", Color.WHITE, 60f))
        assertTrue(button.animating)
        assertEquals("Cancel", button.text)
        assertEquals("Resume", button.defaultText)
        repeat(5) { button.draw(frame) }
        assertEquals(45f, button.rippleProgress)
        assertEquals(60f, button.rippleTarget)

        // another download: no animation, the fill is where the item says; a button not in use is dimmed
        button.updateState(DownloadButtonState(2, false, "Install", Color.GRAY, -1f))
        assertFalse(button.animating)
        assertEquals(-1f, button.rippleProgress)
        assertTrue(button.dimmed)
        assertFalse(button.enableClick)
    }
}

/*
 * Tests the welcome screen. On a first run it shows the privacy dialog. Declining only shows a
 * toast, and the dialog stays up with nothing started. Agreeing starts MainActivity, finishes the
 * welcome screen and records that the first run is over. On a later run there is no dialog, and
 * MainActivity starts only after at least two seconds.
 */
package com.user.icecharge

import com.user.icecharge.ui.activity.MainActivity
import com.user.icecharge.ui.activity.WelcomeActivity
import com.user.icecharge.utils.SpfUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/** The welcome screen and the first-run privacy dialog. */
class StartTest : AppTest() {
    @Test
    fun firstRunAgreeOpensMainAndRemembersIt() {
        val welcome = open(WelcomeActivity::class.java)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<android.view.View>(R.id.cancle).performClick()
        assertEquals("必须同意隐私协议 方可使用app", toast())
        assertTrue(dialog.isShowing)
        // Declining must not leave the welcome screen.
        assertEquals(null, welcome.nextStarted())
        dialog.findViewById<android.view.View>(R.id.submit).performClick()
        assertEquals(MainActivity::class.java.name, welcome.nextStarted())
        assertTrue(welcome.isFinishing)
        assertFalse(SpfUtils.isFirstRun(app))
    }

    @Test
    fun laterRunOpensMainAfterTwoSeconds() {
        // Marks the first run as done beforehand, so no dialog is shown.
        SpfUtils.setNotFirstRun(app)
        val started = System.currentTimeMillis()
        val welcome = open(WelcomeActivity::class.java)
        assertEquals(null, ShadowDialog.getLatestDialog())
        waitUntil { welcome.isFinishing }
        // Measured on the wall clock, so waitUntil must really wait out the welcome delay.
        assertTrue(System.currentTimeMillis() - started >= 2000)
        assertEquals(MainActivity::class.java.name, welcome.nextStarted())
    }
}

/*
 * Checks that the invoice screen lists exactly two rows, each starting with the same invoice
 * title.
 */
package com.user.icecharge

import android.view.ViewGroup
import android.widget.TextView
import com.user.icecharge.ui.activity.invoice.InvoiceMainActivity
import org.junit.Assert.assertEquals
import org.junit.Test

/** The invoice screen's two fixed rows. */
class InvoiceTest : AppTest() {
    @Test
    fun showsTheTwoFixedRows() {
        InvoiceMainActivity.actionStart(app)
        val rows = follow<InvoiceMainActivity>().rows
        // The rows are filled in after the screen opens, so the test waits for both.
        waitUntil { rows.childCount == 2 }
        for (i in 0..1) assertEquals("充电电子发票", ((rows.getChildAt(i) as ViewGroup).getChildAt(0) as TextView).text)
    }
}

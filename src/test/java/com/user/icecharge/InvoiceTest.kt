package com.user.icecharge

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.user.icecharge.ui.activity.invoice.InvoiceMainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Job 24: the invoice screen's two fixed rows. */
class InvoiceTest : AppTest() {
    @Test
    fun showsTheTwoFixedRows() {
        InvoiceMainActivity.actionStart(app)
        val screen = Robolectric.buildActivity(InvoiceMainActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val rows = screen.findViewById<RecyclerView>(R.id.recycleview)
        waitUntil { rows.childCount == 2 }
        for (i in 0..1) assertEquals("充电电子发票", ((rows.getChildAt(i) as ViewGroup).getChildAt(0) as TextView).text)
    }
}

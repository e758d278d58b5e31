/*
 * Starts the main screen under Robolectric and checks that each style tab's fragment lists its own
 * number of rows and that the first page carries the title for Android 10 and above.
 */
package com.zenrevia.digitalclock.widget.activity

import androidx.recyclerview.widget.RecyclerView
import com.zenrevia.digitalclock.widget.free.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun startShowsBothStyleTabs() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        // Keys each fragment by the version type in its arguments, so the check holds whatever
        // order the fragment manager lists the fragments in.
        val rows = activity.supportFragmentManager.fragments.associate {
            it.requireArguments().getInt("android_version_type") to
                it.requireView().findViewById<RecyclerView>(R.id.fragment_clock_selection_recycler_view).adapter!!.itemCount
        }
        assertEquals(mapOf(1 to 33, 2 to 37), rows)
        assertEquals(activity.getString(R.string.activity_main_title_above_android_version_10), activity.viewPager.adapter!!.getPageTitle(0))
    }
}

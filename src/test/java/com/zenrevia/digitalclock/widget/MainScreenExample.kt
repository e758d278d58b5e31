/*
 * Drives the main screen under Robolectric and reports what it finds on standard output, without
 * asserting anything. The single method sets Unsplash.apiUrl to a local UnsplashStandIn server and
 * builds MainActivity. It then walks every ViewPager page, matching each page to its fragment by
 * the fragment's "android_version_type" argument. Rows are read by scrolling the RecyclerView and
 * idling the main looper. The screen is drawn before any taps. At the end, WallpaperActivity is
 * built from the intent MainActivity started, and the method polls until photos arrive.
 */
package com.zenrevia.digitalclock.widget

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bravivia.ClockStyleSelectionFragment
import app.ui.adapter.ClockStyleAdapter
import com.zenrevia.digitalclock.widget.activity.MainActivity
import com.zenrevia.digitalclock.widget.activity.WallpaperActivity
import com.zenrevia.digitalclock.widget.unsplash.Unsplash
import com.zenrevia.digitalclock.widget.free.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import standin.UnsplashStandIn
import java.io.File

/**
 * Not a test: the README's start example. Starts the Unsplash stand-in on loopback and points the
 * app at it, starts the app from MainActivity in its host (Robolectric), prints what the main screen
 * holds (tapping each tab's first and last rows) and saves a picture of it to
 * target/main-screen.png, then opens the wallpapers.
 * Run it with: mvn -B -q test -Dtest=MainScreenExample
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class MainScreenExample {

    @Test
    fun start() {
        val standIn = UnsplashStandIn(0, 8, 30, 50)
        // Set before MainActivity is built, so the URL is already in place when the app's screens
        // start.
        Unsplash.apiUrl = standIn.url()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Runs work queued on the main looper during setup before the dialog count and the screen
        // draw read the result.
        ShadowLooper.idleMainLooper()
        println("App: ${activity.getString(R.string.app_name)}")
        println("First-run dialogs showing: ${ShadowDialog.getShownDialogs().count { it.isShowing }}")
        val screen = activity.window.decorView
        // Drawn here, before any row or bottom-bar tap, so the PNG written later shows the screen
        // as it was straight after setup.
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        val adapter = activity.viewPager.adapter!!
        val fragments = activity.supportFragmentManager.fragments
        for (page in 0 until adapter.count) {
            // Fragments are matched by argument, not list order: page 0 needs android_version_type
            // 1, page 1 needs 2. first throws if a page has no fragment.
            val fragment = fragments.first { it.requireArguments().getInt("android_version_type") == page + 1 } as ClockStyleSelectionFragment
            val list = fragment.requireView().findViewById<RecyclerView>(R.id.fragment_clock_selection_recycler_view)
            val rows = list.adapter!!.itemCount
            fun row(position: Int): ClockStyleAdapter.ClockStyleViewHolder {
                // Scrolling first makes the RecyclerView bind the row, so
                // findViewHolderForAdapterPosition can return a holder even for off-screen
                // positions.
                list.scrollToPosition(position)
                ShadowLooper.idleMainLooper()
                return list.findViewHolderForAdapterPosition(position) as ClockStyleAdapter.ClockStyleViewHolder
            }
            // a tap may first show the style warning, whose OK starts the screen
            fun opens(position: Int): Int {
                row(position).itemView.performClick()
                val warning = fragment.dialog
                if (warning.isShowing) warning.findViewById<View>(R.id.dialog_android_version_warning_tv_ok).performClick()
                // nextStartedActivity removes the oldest recorded intent, so each tap's intent is
                // read once. The default 0 is returned if the extra is absent.
                return shadowOf(activity).nextStartedActivity.getIntExtra("widget_clock_type", 0)
            }
            // Finds the first row whose premium label is visible and adds one to make it 1-based,
            // e.g. index 4 prints row 5. first throws if no row shows the label.
            val premium = (0 until rows).first { row(it).premiumLabel.visibility == View.VISIBLE } + 1
            println("Tab ${page + 1}: \"${adapter.getPageTitle(page)}\", $rows rows")
            // The template is evaluated left to right, so opens(0) consumes its intent before
            // opens(rows - 1) taps the last row.
            println("  first row opens style ${opens(0)}, last row style ${opens(rows - 1)}; premium label from row $premium on")
        }
        val bottom = listOf(R.id.activity_main_bottom_control_more_app_lly, R.id.activity_main_bottom_control_wallpaper_lly,
            R.id.activity_main_bottom_control_rate_us_lly, R.id.activity_main_bottom_control_go_premium_lly)
        // Child 1 of each bottom-bar layout is cast to TextView and read as its label; the list
        // order sets the printed order.
        println("Bottom bar: " + bottom.joinToString { (activity.findViewById<android.view.ViewGroup>(it).getChildAt(1) as TextView).text })

        val file = File("target/main-screen.png")
        // PNG is lossless, so the quality value 100 has no effect; outputStream throws if the
        // target directory does not exist.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen: ${file.absolutePath} (${bitmap.width}x${bitmap.height})")

        activity.wallpaperLayout.performClick()
        // Passing the intent MainActivity started on the tap gives WallpaperActivity the same
        // extras it would get in the app.
        val wallpapers = Robolectric.buildActivity(WallpaperActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val end = System.currentTimeMillis() + 15_000
        // Photos are not yet present after setup, so the loop sleeps 20 ms and idles the looper
        // until the list fills or 15,000 ms pass. On timeout it prints 0 photos.
        while (wallpapers.photos.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        println("Wallpapers from ${standIn.url()}: ${wallpapers.photos.size} photos, by " +
            wallpapers.photos.joinToString { it.user!!.firstName.toString() })
        standIn.stop()
    }
}

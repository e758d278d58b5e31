/*
 * Drives the main screen's buttons, dialogs and style rows under Robolectric and checks the
 * intents, preferences and dialogs each action leaves behind. Every test goes through start, which
 * turns off both first-run dialogs before building the activity and then drains the main looper.
 * tap and click also drain the looper after each click, so posted work lands before the assertions
 * run. Started activities are read back one at a time from the shadow's queue, so each test must
 * take them in the order they were started. network sets the active network's capabilities, and
 * tests that need a network state set it before tapping.
 */
package com.zenrevia.digitalclock.widget.activity

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.preference.PreferenceManager
import android.view.View
import android.widget.CheckBox
import android.widget.RatingBar
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.zenrevia.digitalclock.widget.free.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class MainScreenActionsTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * A getter rather than a stored value, so each read fetches the default shared preferences
     * where the rate flow's launch counters and flag live.
     */
    private val defaults get() = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * Builds and fully sets up MainActivity, using the given intent when one is passed. Both
     * first-run flags are committed as false beforehand, so they are already written when the
     * activity is built.
     */
    private fun start(intent: Intent? = null): MainActivity {
        // the first-run dialogs are not what these tests are about
        context.getSharedPreferences("DigitalClockWidget", Context.MODE_PRIVATE).edit()
            .putBoolean("pref_is_notice_dialog_should_show_or_not", false)
            .putBoolean("pref_is_user_guide_should_show_or_not", false).commit()
        val controller = if (intent == null) Robolectric.buildActivity(MainActivity::class.java)
        else Robolectric.buildActivity(MainActivity::class.java, intent)
        // setup runs the activity through create, start and resume. The idle afterwards lets work
        // posted during startup finish before the caller looks at the screen.
        return controller.setup().get().also { ShadowLooper.idleMainLooper() }
    }

    /**
     * Replaces the active network's capabilities with a fresh set that holds only the Wi-Fi
     * transport, or no transport at all when wifi is false.
     */
    private fun network(wifi: Boolean) {
        val manager = context.getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        if (wifi) shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, caps)
    }

    private fun MainActivity.tap(id: Int) {
        findViewById<View>(id).performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun click(view: View) {
        view.performClick()
        ShadowLooper.idleMainLooper()
    }

    /**
     * Opens the rate dialog from the bottom bar, sets the rating bar to the given stars and
     * presses its rate button. The caller checks the outcome.
     */
    private fun MainActivity.rate(stars: Float) {
        tap(R.id.activity_main_bottom_control_rate_us_lly)
        rateUsDialog.findViewById<RatingBar>(R.id.dialog_rate_us_rating_bar).rating = stars
        click(rateUsDialog.findViewById(R.id.dialog_rate_us_tv_rateus))
    }

    /**
     * Takes the next plain started activity from Robolectric's queue, or null when none is left.
     * Each call consumes one intent.
     */
    private fun MainActivity.nextStarted() = shadowOf(this).nextStartedActivity

    @Test
    fun rateFromFourStarsOpensTheStorePageAndEndsTheRateFlow() {
        val activity = start()
        activity.rate(4f)
        assertEquals("market://details?id=com.zenrevia.digitalclock.widget.free", activity.nextStarted().dataString)
        assertFalse(activity.rateUsDialog.isShowing)
        // The flag is checked only after 1500 ms of looper time, so on this path the write that
        // ends the rate flow comes from delayed work rather than at the click.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS)
        assertTrue(defaults.getBoolean("dont_show_again", false))
    }

    @Test
    fun rateBelowFourAsksForFeedbackByEmail() {
        val activity = start()
        activity.rate(3f)
        // Below four stars the flag is already set right after the click, with no looper time
        // advanced.
        assertTrue(defaults.getBoolean("dont_show_again", false))
        val suggest = ShadowDialog.getLatestDialog() as AlertDialog
        val button = suggest.getButton(DialogInterface.BUTTON_POSITIVE)
        assertEquals(View.VISIBLE, button.visibility)
        click(button)
        val chooser = activity.nextStarted()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the email intent as its EXTRA_INTENT, and that intent's first
        // recipient must be the feedback address.
        val email = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("feedback@mail.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)!![0])
    }

    @Test
    fun backOffersTheRatePromptOnlyAfterEnoughLaunchesAndDays() {
        // One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
        val day = 24L * 60 * 60 * 1000
        // Seeds two earlier launches and a first launch three days back, so the start below is the
        // third launch.
        defaults.edit().putInt("launch_count", 2).putLong("first_launch_time", System.currentTimeMillis() - 3 * day).commit()
        val early = start() // the third launch, three days on: both thresholds reached
        // Moving the first launch to one day back after start leaves too few days, so back
        // finishes the activity without the prompt.
        defaults.edit().putLong("first_launch_time", System.currentTimeMillis() - day).commit()
        early.onBackPressed()
        assertTrue(early.isFinishing)

        // Restores the three-day age. This second start is a further launch, and back now shows
        // the prompt instead of finishing.
        defaults.edit().putLong("first_launch_time", System.currentTimeMillis() - 3 * day).commit()
        val activity = start()
        activity.onBackPressed()
        assertFalse(activity.isFinishing)
        assertTrue(activity.rateUsDialog.isShowing)
        activity.rateUsDialog.dismiss() // dismissed unrated: the counters start again
        ShadowLooper.idleMainLooper()
        // After the dismissal, launch_count is 0 and the thresholds stored are 5 launches and 3
        // days.
        assertEquals(0, defaults.getInt("launch_count", -1))
        assertEquals(5, defaults.getInt("launches_required", -1))
        assertEquals(3, defaults.getInt("days_required", -1))
    }

    @Test
    fun topAndBottomLinksOpenTheirPages() {
        val activity = start()
        activity.tap(R.id.activity_main_iv_share)
        // Share goes through a chooser, and the text it wraps must end with this package's store
        // details path.
        val share = activity.nextStarted().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("details?id=com.zenrevia.digitalclock.widget.free"))
        activity.tap(R.id.activity_main_bottom_control_more_app_lly)
        assertEquals("market", activity.nextStarted().data!!.scheme)
        activity.tap(R.id.activity_main_bottom_control_go_premium_lly)
        val premiumIntent = activity.nextStarted()
        assertEquals(PremiumVersionActivity::class.java.name, premiumIntent.component!!.className)
        // The premium screen is built from the exact intent the main screen started. Its get
        // button must then open the store page of the package without the free suffix.
        val premium = Robolectric.buildActivity(PremiumVersionActivity::class.java, premiumIntent).setup().get()
        premium.findViewById<View>(R.id.activity_premium_version_tv_get).performClick()
        assertEquals("market://details?id=com.zenrevia.digitalclock.widget", shadowOf(premium).nextStartedActivity.dataString)
    }

    @Test
    fun wallpapersNeedTheNetwork() {
        val activity = start()
        // With no transport on the active network, the wallpaper tap starts nothing. It shows a
        // dialog that cannot be cancelled and closes only through its positive button.
        network(wifi = false)
        activity.tap(R.id.activity_main_bottom_control_wallpaper_lly)
        val noInternet = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(noInternet.isShowing)
        assertFalse(shadowOf(noInternet).isCancelable)
        click(noInternet.getButton(DialogInterface.BUTTON_POSITIVE))
        assertFalse(noInternet.isShowing)
        assertNull(activity.nextStarted())

        // With Wi-Fi present, the same tap starts the wallpaper screen for a result, with request
        // code 2323.
        network(wifi = true)
        activity.tap(R.id.activity_main_bottom_control_wallpaper_lly)
        val wallpapers = shadowOf(activity).nextStartedActivityForResult
        assertEquals(WallpaperActivity::class.java.name, wallpapers.intent.component!!.className)
        assertEquals(2323, wallpapers.requestCode)
    }

    @Test
    fun topIconsShowTheNoticeAndTheUserGuideAgain() {
        val activity = start()
        activity.tap(R.id.activity_main_iv_notice)
        assertTrue(activity.noticeDialog.isShowing)
        click(activity.noticeDialog.findViewById(R.id.dialog_notice_tv_ok))
        assertFalse(activity.noticeDialog.isShowing)
        activity.tap(R.id.activity_main_iv_info)
        assertTrue(activity.userGuideDialog.isShowing)
        click(activity.userGuideDialog.findViewById(R.id.dialog_user_guide_tv_ok))
        assertFalse(activity.userGuideDialog.isShowing)
    }

    @Test
    fun aReturnShowsTheInterstitialOncePerScreen() {
        // The network is set before start, and the interstitial must already be loaded by the time
        // start returns.
        network(wifi = true)
        val activity = start()
        assertTrue(activity.interstitialAd!!.isAdLoaded)
        activity.tap(R.id.activity_main_bottom_control_wallpaper_lly)
        val wallpapers = shadowOf(activity).nextStartedActivityForResult.intent
        // Feeding a result back shows a progress dialog. After 1000 ms of looper time the dialog
        // is gone and the ad is no longer loaded.
        shadowOf(activity).receiveResult(wallpapers, Activity.RESULT_OK, null)
        val progress = ShadowDialog.getLatestDialog()
        assertTrue(progress.isShowing)
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS)
        assertFalse(progress.isShowing)
        assertFalse(activity.interstitialAd!!.isAdLoaded) // shown

        // A second return to the same activity must not create a new dialog: the latest dialog is
        // still the earlier progress dialog.
        activity.tap(R.id.activity_main_bottom_control_wallpaper_lly)
        shadowOf(activity).receiveResult(wallpapers, Activity.RESULT_OK, null)
        assertTrue(ShadowDialog.getLatestDialog() === progress)
    }

    /**
     * Finds the tab's fragment by its version-type argument and switches the pager to it (tabs 1
     * and 2 are pages 0 and 1). It then scrolls the row into view and clicks the row's item view.
     * The idle between scrolling and clicking lets the list lay out the row; otherwise its view
     * holder is null and the !! throws.
     */
    private fun MainActivity.tapStyle(tab: Int, row: Int) {
        val fragment = supportFragmentManager.fragments.first { it.requireArguments().getInt("android_version_type") == tab }
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.fragment_clock_selection_recycler_view)
        viewPager.currentItem = tab - 1
        list.scrollToPosition(row)
        ShadowLooper.idleMainLooper()
        click(list.findViewHolderForAdapterPosition(row)!!.itemView)
    }

    /**
     * Takes the next activity started for a result and fails unless it is the customization
     * screen. Returns that intent together with its request code.
     */
    private fun MainActivity.nextCustomization(): Pair<Intent, Int> {
        val started = shadowOf(this).nextStartedActivityForResult
        assertEquals(ClockCustomizationActivity::class.java.name, started.intent.component!!.className)
        return started.intent to started.requestCode
    }

    @Test
    fun tappingAStyleOpensItsCustomization() {
        val activity = start()
        activity.tapStyle(1, 0)
        val (intent, requestCode) = activity.nextCustomization()
        // Row 0 of tab 1 opens style code 2001, and the tab's version type 1 is passed along with
        // it.
        assertEquals(2001, intent.getIntExtra("widget_clock_type", 0))
        assertEquals(1, intent.getIntExtra("android_version_type", 0))
        assertEquals(2323, requestCode)
    }

    @Test
    fun anOlderStyleIsWarnedAboutUntilToldNotTo() {
        val activity = start()
        // Row 1 of tab 2 first shows the version warning and starts nothing. Ticking the warning's
        // checkbox and pressing OK then starts the customization for style 2.
        activity.tapStyle(2, 1)
        val warning = ShadowDialog.getLatestDialog()
        assertTrue(warning.isShowing)
        assertNull(shadowOf(activity).nextStartedActivityForResult)
        warning.findViewById<CheckBox>(R.id.dialog_android_version_warning_cb).isChecked = true
        click(warning.findViewById(R.id.dialog_android_version_warning_tv_ok))
        assertFalse(warning.isShowing)
        assertEquals(2, activity.nextCustomization().first.getIntExtra("widget_clock_type", 0))

        // Row 18 of the same tab opens style 101, and the earlier warning stays closed.
        activity.tapStyle(2, 18)
        assertEquals(101, activity.nextCustomization().first.getIntExtra("widget_clock_type", 0))
        assertFalse(warning.isShowing)
    }

    @Test
    fun aWidgetTapOpensTheCustomizationOfItsStyle() {
        // A launch carrying on_click_widget and a style code goes straight to that style's
        // customization. Code 3005 comes back with version type 1.
        val activity = start(Intent(context, MainActivity::class.java)
            .putExtra("on_click_widget", true).putExtra("widget_clock_type", 3005))
        val (intent, _) = activity.nextCustomization()
        assertEquals(3005, intent.getIntExtra("widget_clock_type", 0))
        assertEquals(1, intent.getIntExtra("android_version_type", 0))
    }
}

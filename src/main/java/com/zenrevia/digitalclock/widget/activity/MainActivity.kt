/*
 * Hosts the app's home screen: two tabs of clock-style fragments, a set of header icons and bottom
 * controls handled by one click handler, and three dialogs that are built once and reused.
 * onCreate counts launches in the default SharedPreferences and preloads an interstitial ad when
 * online. It shows the first-run notice and user-guide dialogs once, using flags in
 * ClockSettings.preferences, and forwards straight to clock customization when opened from a
 * widget. Results from the wallpaper and customization screens share REQUEST_CODE and trigger a
 * delayed ad step at most once per instance. onResume checks for app updates, and onBackPressed
 * uses the launch statistics to choose between the rate-us dialog and finishing.
 */
package com.zenrevia.digitalclock.widget.activity

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.LinearGradient
import android.graphics.Shader
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.preference.PreferenceManager
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import android.widget.VideoView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems
import com.zenrevia.digitalclock.widget.free.R

import base.BaseActivity
import base.DelayedDialogRunnable

import app.bravivia.ClockStyleSelectionFragment

import listener.ActionClickListener

import app.device.ColorPalette

import app.updater.AppUpdateSuccessListener
import app.updater.DefaultDismissListener
import app.updater.DismissDialogClickListener
import app.updater.LaunchCountDismissListener
import app.updater.MainActivityClickListener
import app.updater.RatingChangeListener
import app.updater.VideoCompletionListener
import app.updater.VideoPreparedListener
import app.updater.WidgetHelper

import settings.ClockSettings

class MainActivity:BaseActivity(), View.OnClickListener{
    /**
     * Set to this in onCreate and used as the Context throughout, so it must not be read before
     * onCreate runs.
     */
    lateinit var activeActivity: MainActivity
    @JvmField
    var isRated:Boolean = false
    @JvmField
    var isRateUsRequested:Boolean = false
    lateinit var wallpaperLayout: LinearLayout
    lateinit var rateUsLayout: LinearLayout
    lateinit var moreAppsLayout: LinearLayout
    lateinit var premiumLayout: LinearLayout
    lateinit var shareImage: ImageView
    lateinit var infoImage: ImageView
    lateinit var noticeImage: ImageView
    lateinit var titleText: TextView
    lateinit var tabLayout: SmartTabLayout
    lateinit var viewPager: ViewPager
    /**
     * All three dialogs are created once in onCreate, and each show method resets the dialog's
     * content view on every call.
     */
    lateinit var rateUsDialog: Dialog
    lateinit var userGuideDialog: Dialog
    lateinit var noticeDialog: Dialog
    lateinit var clockSettings: ClockSettings
    /**
     * Created in every onCreate but loaded only if the network was available at that moment.
     */
    var interstitialAd: InterstitialAd? = null
    var adListener: AdEventLogger? = null
    /**
     * Limits the progress dialog and delayed runnable in onActivityResult to one run per activity
     * instance; nothing here resets it.
     */
    var isAdRequested: Boolean = false
    /**
     * Used for both the wallpaper and the customization launches, so onActivityResult handles
     * results from either screen the same way.
     */
    val REQUEST_CODE = 2323

    /**
     * Matches the tapped view by identity against the stored views; a view that matches none of
     * them does nothing.
     */
    override fun onClick(view: View?) {
        if (view == moreAppsLayout){
            try{
                // Tries the store app's market scheme first; if no app can handle it,
                // ActivityNotFoundException falls back to the https page, and that second call has
                // no guard.
                val marketUrl = Uri.parse("market://developer?id=Example+Publisher")
                startActivity(Intent(Intent.ACTION_VIEW, marketUrl))
            }catch (nfe: ActivityNotFoundException){
                val marketUrl = Uri.parse("https://play.google.com/store/apps/developer?id=Example+Publisher")
                startActivity(Intent(Intent.ACTION_VIEW, marketUrl))
            }
        }
        else if (view == wallpaperLayout){
            // Opens wallpapers only when online; otherwise it shows a non-cancelable alert whose
            // single button closes it.
            if (activeActivity != null && ColorPalette.isNetworkAvailable(activeActivity)){
                val intent = Intent(this, WallpaperActivity::class.java)
                startActivityForResult(intent, REQUEST_CODE)
            }else{
                val dialog = AlertDialog.Builder(this)
                    .apply {
                        setTitle("No Internet")
                        setMessage("Please check your mobile data or Wifi for internet connection.")
                        setPositiveButton("OKAY", DismissDialogClickListener())
                    }
                    .create()
                dialog.setCancelable(false)
                dialog.show()
            }
        }
        else if (view == rateUsLayout){
            showRateUsDialog()
        }else if (view == shareImage){
            try{
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "text/plain"
                val applicationInfo = activeActivity.applicationInfo
                val labelRes = applicationInfo.labelRes
                // A labelRes of 0 means the manifest label is a literal string, so
                // nonLocalizedLabel is used instead of a resource lookup.
                val appName = if (labelRes == 0) applicationInfo.nonLocalizedLabel.toString() else activeActivity.getString(labelRes)
                // Places the app name between two string resources and appends the store URL, so
                // any space before the URL must come from the clock_widget_share_2 text.
                val shareIntentBody = "${activeActivity.resources.getString(R.string.clock_widget_share_1)} $appName , ${activeActivity.resources.getString(R.string.clock_widget_share_2)}" + "https://play.google.com/store/apps/details?id=${activeActivity.packageName}"
                shareIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    shareIntentBody
                )
                startActivity(
                    Intent.createChooser(
                        shareIntent,
                        "" + activeActivity.resources.getString(R.string.clock_widget_share_via)
                    )
                )
            }catch (e: Exception){

            }
        }
        else if (view == premiumLayout){
            startActivity(Intent(activeActivity, PremiumVersionActivity::class.java))
        }else if (view == infoImage){
            showUserGuideDialog()
        }
        else if (view == noticeImage){
            showNoticeDialog()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        activeActivity = this
        tabLayout = findViewById(R.id.activity_main_smart_tab_layout)
        viewPager = findViewById(R.id.activity_main_view_pager)
        titleText = findViewById(R.id.activity_main_title_2)
        shareImage = findViewById(R.id.activity_main_iv_share)
        infoImage = findViewById(R.id.activity_main_iv_info)
        noticeImage = findViewById(R.id.activity_main_iv_notice)
        moreAppsLayout = findViewById(R.id.activity_main_bottom_control_more_app_lly)
        wallpaperLayout = findViewById(R.id.activity_main_bottom_control_wallpaper_lly)
        rateUsLayout = findViewById(R.id.activity_main_bottom_control_rate_us_lly)
        premiumLayout = findViewById(R.id.activity_main_bottom_control_go_premium_lly)
        // Hides the notice icon below Android 11 (API 30), matching the startup notice that is
        // shown only on R and above.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R){
            noticeImage.visibility = View.GONE
        }
        // init must run before ClockSettings.preferences and ClockSettings.editor are used by the
        // first-run checks further down.
        val settings = ClockSettings.instance
        settings.init(this)
        clockSettings = settings
        // These must exist before the dialog calls below and before onBackPressed reads isShowing.
        rateUsDialog = Dialog(this)
        userGuideDialog = Dialog(this)
        noticeDialog = Dialog(this)
        val sp: SharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(activeActivity)
        val editor = sp.edit()
        // The count is read before it is incremented: the first launch reads 0, stores 1 and
        // records first_launch_time, and the third launch reads 2 and stores 3. apply() writes
        // asynchronously.
        val launch_count = sp.getInt("launch_count", 0)
        editor.putInt("launch_count", launch_count + 1)
        // Remember when the app was launched for the first time
        if (launch_count <= 0) {
            editor.putLong(
                "first_launch_time",
                System.currentTimeMillis()
            )
        }
        editor.apply()
        // onDestroy destroys this object even when it was never loaded.
        interstitialAd = InterstitialAd(activeActivity, "YOUR_PLACEMENT_ID")
        adListener = AdEventLogger()
        if (ColorPalette.isNetworkAvailable(activeActivity)){
            interstitialAd!!.loadAd(
                interstitialAd!!.buildLoadAdConfig()
                    .withAdListener(adListener)
                    .build()
            )
        }

        // Both tabs use the same fragment class and differ only in the "android_version_type"
        // argument, 1 for the first tab and 2 for the second.
        viewPager.adapter = FragmentPagerItemAdapter(
            supportFragmentManager,
            FragmentPagerItems(this)
                .apply {
                    add(
                        FragmentPagerItem.of(
                            getString(R.string.activity_main_title_above_android_version_10),
                            ClockStyleSelectionFragment::class.java,
                            Bundle()
                                .apply {
                                    putInt("android_version_type", 1)
                                }
                        )
                    )
                    add(
                        FragmentPagerItem.of(
                            getString(R.string.activity_main_title_below_android_version_10),
                            ClockStyleSelectionFragment::class.java,
                            Bundle()
                                .apply {
                                    putInt("android_version_type", 2)
                                }
                        )
                    )
                }
        )
        // One page is kept alive on each side of the current page, so with two tabs both fragments
        // stay created.
        viewPager.offscreenPageLimit = 1
        tabLayout.setViewPager(viewPager)
        // Fills the title glyphs with a vertical gradient from yellow at y=0 to pink at y=120 px;
        // CLAMP keeps pixels below 120 pink.
        titleText.paint.shader = LinearGradient(
            0.0f, 0.0f, 0.0f, 120.0f, ResourcesCompat.getColor(
                resources,
                R.color.colorYellow,
                null
            ), ResourcesCompat.getColor(resources, R.color.colorPink, null),
            Shader.TileMode.CLAMP
        )
        // The flag defaults to true and is cleared only inside the R check. On an older OS the
        // flag stays true, so the notice can still appear once after an upgrade to R.
        if (WidgetHelper.getBooleanPref(
                ClockSettings.preferences,
                "pref_is_notice_dialog_should_show_or_not", true)){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
                showNoticeDialog()
                WidgetHelper.savePreferenceValue(ClockSettings.editor, false,
                    "pref_is_notice_dialog_should_show_or_not", false)
            }
        }
        // Shown on the first launch regardless of OS version, then the flag is cleared so later
        // launches skip it.
        if (WidgetHelper.getBooleanPref(ClockSettings.preferences, "pref_is_user_guide_should_show_or_not", true)){
            showUserGuideDialog()
            WidgetHelper.savePreferenceValue(ClockSettings.editor, false, "pref_is_user_guide_should_show_or_not", false)
        }
        moreAppsLayout.setOnClickListener(this)
        wallpaperLayout.setOnClickListener(this)
        rateUsLayout.setOnClickListener(this)
        premiumLayout.setOnClickListener(this)
        shareImage.setOnClickListener(this)
        infoImage.setOnClickListener(this)
        noticeImage.setOnClickListener(this)
        // Opened from a widget: go straight to customizing that clock
        if (intent != null && intent.getBooleanExtra("on_click_widget", false)){
            val clockType = intent.getIntExtra("widget_clock_type", 1)
            val versionType = if (clockType > 2000) 1 else 2
            // This local intent shadows the activity's intent inside this block, so the extras are
            // written to the new customization Intent.
            val intent = Intent(this, ClockCustomizationActivity::class.java)
            intent.putExtra("widget_clock_type", clockType)
            intent.putExtra("android_version_type", versionType)
            startActivityForResult(intent, REQUEST_CODE)
        }
    }

    override fun onDestroy() {
        // Releases the ad before super.onDestroy, whether or not it was ever loaded.
        if (interstitialAd != null){
            interstitialAd!!.destroy()
        }
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result under request code 5555 that is not RESULT_OK starts another update check.
        if (requestCode == 5555 && resultCode != Activity.RESULT_OK){
            checkAppUpdate()
        }
        else if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK){
            // After a successful return from wallpaper or customization, this step runs only when
            // online, when an ad object exists and when it has not run before in this instance.
            if (ColorPalette.isNetworkAvailable(activeActivity) && interstitialAd != null && !isAdRequested) {
                // Non-cancelable and transparent, so the user cannot dismiss it while the loading
                // ring and the "showing ads" message are displayed.
                val progressDialog = Dialog(activeActivity)
                progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                progressDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
                progressDialog.setCancelable(false)
                progressDialog.setCanceledOnTouchOutside(false)
                progressDialog.setContentView(R.layout.custom_ads_progress_dialog)
                val imageView = progressDialog.findViewById<ImageView>(R.id.progress_image)
                val tv = progressDialog.findViewById<TextView>(R.id.textView_message)
                tv.visibility = View.VISIBLE
                tv.text = resources.getString(R.string.feedback_activity_showing_ads)
                Glide.with(activeActivity)
                    .load(ResourcesCompat.getDrawable(resources, R.drawable.ic_loading_ring, null))
                    .into(imageView)
                progressDialog.show()
                // The no-argument Handler binds to the calling thread's looper, here the main
                // thread, and runs DelayedDialogRunnable with the dialog, 3 and this after 1000
                // ms.
                Handler()
                    .postDelayed(
                        DelayedDialogRunnable(
                            progressDialog,
                            3,
                            this,
                        ), 1000
                    )
                // Set after posting, so later results skip this block even if no ad is ever
                // displayed.
                isAdRequested = true
            }
        }
    }

    // Asks Play for update info and handles it in the success listener
    fun checkAppUpdate() {
        // Runs on every onResume and after a 5555 result. Only a success listener is attached, on
        // the main thread, so a failed info request has no effect here.
        val appUpdateManager = AppUpdateManagerFactory.create(activeActivity)
        val informationTask = appUpdateManager.appUpdateInfo
        informationTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, AppUpdateSuccessListener(appUpdateManager, this))
    }

    override fun onResume() {
        super.onResume()
        checkAppUpdate()
    }

    override fun onBackPressed() {
        // Back first closes an open rate-us or user-guide dialog; the notice dialog is not checked
        // here.
        if (rateUsDialog.isShowing){
            rateUsDialog.dismiss()
        }
        else if (userGuideDialog.isShowing){
            userGuideDialog.dismiss()
        }
        else{
            val prefs: SharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(activeActivity)
            // When dont_show_again is true, the prompt is skipped and back finishes the activity.
            val dontShowAgain = prefs.getBoolean("dont_show_again", false)
            var shouldShowDialog = false
            // Offer the rate-us dialog once enough launches and days have passed
            if (!dontShowAgain) {
                val launch_count = prefs.getInt("launch_count", 0)
                // With the defaults of 3 launches and 2 days, the delay is 2*24*60*60*1000 =
                // 172,800,000 ms. For example, with 3 launches and a first launch 49 hours ago,
                // the dialog shows. If first_launch_time is missing, its default is the current
                // time, so the time check fails.
                if (launch_count >= prefs.getInt("launches_required", 3) &&
                    System.currentTimeMillis() >= prefs.getLong(
                        "first_launch_time",
                        System.currentTimeMillis()
                    ) + prefs.getInt("days_required", 2) * 24 * 60 * 60 * 1000
                ) {
                    shouldShowDialog = true
                }
            }
            if (shouldShowDialog){
                isRateUsRequested = true
                showRateUsDialog()
            }else{
                // Back finishes the activity when no dialog was open and the rate-us conditions
                // are not met.
                finish()
            }
        }
    }

    fun showUserGuideDialog(){
        // The transparent window background lets the layout's own shape show. Because the dialog
        // is non-cancelable, only the OK button's listener can close it.
        userGuideDialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        userGuideDialog.setCancelable(false)
        userGuideDialog.setCanceledOnTouchOutside(false)
        userGuideDialog.setContentView(R.layout.dialog_user_guide)
        val videoView = userGuideDialog.findViewById<VideoView>(R.id.dialog_user_guide_vv)
        val okButton = userGuideDialog.findViewById<TextView>(R.id.dialog_user_guide_tv_ok)
        // Uses the same yellow-to-pink gradient as the title, spanning 0 to 120 px.
        okButton.paint.shader = LinearGradient(
            0.0f, 0.0f, 0.0f, 120.0f, ResourcesCompat.getColor(
                resources, R.color.colorYellow,
                null
            ), ResourcesCompat.getColor(resources, R.color.colorPink, null),
            Shader.TileMode.CLAMP
        )
        // Loads the guide video from a raw resource through an android.resource URI built from the
        // package name and resource id.
        videoView!!.setVideoURI(Uri.parse("android.resource://" + packageName + "/" + R.raw.widget_user_guide))
        videoView.setOnPreparedListener(VideoPreparedListener(videoView))
        videoView.setOnCompletionListener(VideoCompletionListener(videoView))
        // The OK listener receives this activity, the video view and 0.
        okButton.setOnClickListener(MainActivityClickListener(this, videoView, 0))
        userGuideDialog.setOnDismissListener(DefaultDismissListener())
        userGuideDialog.show()
    }

    fun showRateUsDialog(){
        // Unlike the other two dialogs, this one closes on back or an outside tap, and every
        // dismissal goes to LaunchCountDismissListener.
        rateUsDialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        rateUsDialog.setCancelable(true)
        rateUsDialog.setCanceledOnTouchOutside(true)
        rateUsDialog.setContentView(R.layout.dialog_rate_us)
        val rateUsButton =
            rateUsDialog.findViewById<TextView>(R.id.dialog_rate_us_tv_rateus)
        val ratingBar = rateUsDialog.findViewById<RatingBar>(R.id.dialog_rate_us_rating_bar)
        rateUsDialog.setOnDismissListener(
            LaunchCountDismissListener(this)
        )
        ratingBar.onRatingBarChangeListener =
            RatingChangeListener()
        // The rate button's listener receives this activity, the rating bar and 1.
        rateUsButton.setOnClickListener(
            MainActivityClickListener(
                this, ratingBar, 1
            )
        )
        rateUsDialog.show()
    }

    fun showNoticeDialog(){
        // Non-cancelable, so the OK button's ActionClickListener, built with 3 and this activity,
        // is its only way out.
        noticeDialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        noticeDialog.setCancelable(false)
        noticeDialog.setCanceledOnTouchOutside(false)
        noticeDialog.setContentView(R.layout.dialog_notice)
        noticeDialog.findViewById<TextView>(R.id.dialog_notice_tv_ok).setOnClickListener(
            ActionClickListener(3, this)
        )
        noticeDialog.show()
    }


    /**
     * Logs only load success and load errors, both at error level under the "NLog" tag; the
     * display, click and impression callbacks do nothing.
     */
    class AdEventLogger: InterstitialAdListener {
        override fun onAdLoaded(ad: Ad) {
            Log.e("NLog", "Loaded Successfully")
        }

        override fun onError(ad: Ad, adError: AdError) {
            Log.e("NLog", "Loaded Error : "+adError.errorMessage)
        }

        override fun onAdClicked(ad: Ad) {
        }

        override fun onLoggingImpression(ad: Ad) {
        }

        override fun onInterstitialDisplayed(ad: Ad) {
        }

        override fun onInterstitialDismissed(ad: Ad) {
        }

    }
}

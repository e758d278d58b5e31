/*
 * Shows a wallpaper preview and saves the full image to device storage, then can open the saved
 * file in a viewer. onCreate reads the preview URL, download URL and client id from the intent,
 * builds an Unsplash client with the stored TOKEN, and loads the preview with Glide. A tap on the
 * download control may first load an interstitial ad, then downloadImage resolves the real image
 * link, writes a JPEG into a Wallpapers folder and records its path in savedImagePath and saveDir.
 * The open-image tap reads those two fields, so it only works after a download has succeeded.
 */
package com.zenrevia.digitalclock.widget.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import app.updater.WallpaperRunnable
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.facebook.ads.InterstitialAd
import com.zenrevia.digitalclock.widget.free.R
import com.zenrevia.digitalclock.widget.unsplash.Unsplash
import com.zenrevia.digitalclock.widget.unsplash.api.UnsplashResource
import app.device.ColorPalette
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import android.graphics.Bitmap
import android.graphics.BitmapFactory

class DownloadWallpaperActivity : AppCompatActivity(), View.OnClickListener {
    /**
     * Holds this activity so it can be passed from inside anonymous objects and lambdas, where
     * this would mean something else.
     */
    lateinit var activityRef: DownloadWallpaperActivity
    lateinit var toolbar: Toolbar
    lateinit var controlLayout: LinearLayout
    lateinit var openImageLayout: LinearLayout
    lateinit var wallpaperView: ImageView
    lateinit var downloadDialog: Dialog
    lateinit var completedDialog: Dialog

    /**
     * Preview image shown by Glide; downloadUrl is a separate link that downloadImage resolves
     * through the Unsplash client before fetching the file.
     */
    var wallpaperUrl: String? = null
    var downloadUrl: String? = null
    var clientId: String? = null

    /**
     * Path of the last saved JPEG, or empty when nothing is saved or the last attempt failed; the
     * open-image tap does nothing while it is empty.
     */
    var savedImagePath: String = ""
    var savedImageDir: String = ""
    var interstitialAd: InterstitialAd? = null
    var adListener: InterstitialAdLogger? = null
    /**
     * While this stays false, each download tap on a free build with a network loads a new ad.
     */
    var adRequested: Boolean = false

    lateinit var sharedPref: SharedPreferences
    lateinit var unsplash: Unsplash
    var saveDir: File? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_set_and_download_wallpaper)
        activityRef = this
        toolbar = findViewById(R.id.activity_download_wallpaper_toolbar)
        controlLayout = findViewById(R.id.activity_download_wallpaper_control_lly)
        openImageLayout = findViewById(R.id.activity_download_wallpaper_control_open_image_lly)
        wallpaperView = findViewById(R.id.activity_download_wallpaper_iv_wallpaper)
        downloadDialog = Dialog(this)
        completedDialog = Dialog(this)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        toolbar.navigationIcon = ResourcesCompat.getDrawable(resources, R.drawable.ic_white_arraow, null)
        supportActionBar!!.title = resources.getString(R.string.activity_toolbar_title_download_wallpaper)
        toolbar.setTitleTextColor(ResourcesCompat.getColor(resources, R.color.colorWhite, null))
        toolbar.setNavigationOnClickListener { onBackPressed() }
        // Reads the preferences file named by WallpaperActivity.PREFS_NAME; the TOKEN taken from
        // it below may be null.
        sharedPref = getSharedPreferences(WallpaperActivity.PREFS_NAME, Context.MODE_PRIVATE)

        intent?.let {
            wallpaperUrl = it.getStringExtra("wallpaper_url")
            downloadUrl = it.getStringExtra("download_url")
            clientId = it.getStringExtra("client_id")
            val token = sharedPref.getString("TOKEN", null)
            // clientId is forced non-null, so a missing client_id extra throws here.
            unsplash = Unsplash(clientId!!, token)
            runOnUiThread { downloadDialog.show() }
            // Both callbacks return false so Glide still handles wallpaperView as usual; the
            // download control is made visible on success and hidden on failure.
            Glide.with(activityRef).asDrawable().load(wallpaperUrl).listener(object : RequestListener<Drawable> {
                // Image loaded
                override fun onResourceReady(result: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                    controlLayout.visibility = View.VISIBLE
                    downloadDialog.dismiss()
                    return false
                }

                // Image failed to load
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                    controlLayout.visibility = View.GONE
                    runOnUiThread { downloadDialog.dismiss() }
                    return false
                }
            }).into(wallpaperView)
        }

        controlLayout.setOnClickListener(this@DownloadWallpaperActivity)
        openImageLayout.setOnClickListener(this@DownloadWallpaperActivity)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        downloadDialog.dismiss()
        completedDialog.dismiss()
    }

    override fun onClick(view: View?) {
        if (view === controlLayout) {
            // Android 11 and later skip the storage permission check; older versions need
            // WRITE_EXTERNAL_STORAGE and request it with code 5001 when missing, starting no
            // download on that tap.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (ColorPalette.isNetworkAvailable(activityRef)) {
                    // The nullable result is forced, so null throws; the ad load starts before the
                    // download.
                    if (ColorPalette.isFreeWidgetApp(activityRef)!!) {
                        if (ColorPalette.isNetworkAvailable(activityRef) && !adRequested) {
                            loadInterstitialAd()
                        }
                    }
                    // downloadImage only sets up the dialog and launches a coroutine, so this
                    // catch sees setup failures, not network or file errors, which downloadImage
                    // handles itself.
                    try {
                        runOnUiThread { downloadDialog.show() }
                        downloadImage(downloadUrl)
                    } catch (exception: Exception) {
                        downloadDialog.dismiss()
                        completedDialog.dismiss()
                    }
                }
            } else {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    if (ColorPalette.isNetworkAvailable(activityRef)) {
                        if (ColorPalette.isFreeWidgetApp(activityRef)!!) {
                            if (ColorPalette.isNetworkAvailable(activityRef) && !adRequested) {
                                loadInterstitialAd()
                            }
                        }
                        try {
                            runOnUiThread { downloadDialog.show() }
                            downloadImage(downloadUrl)
                        } catch (exception: Exception) {
                            downloadDialog.dismiss()
                            completedDialog.dismiss()
                        }
                    }
                } else ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 5001)
            }
        } else if (view === openImageLayout && savedImagePath != "") {
            // Keeps the last slash with the name, e.g. /x/Wallpapers/123456.jpeg gives
            // /123456.jpeg, which File resolves against saveDir to saveDir/123456.jpeg.
            val substringName = savedImagePath.substring(savedImagePath.lastIndexOf('/'), savedImagePath.length)
            val savedFile = File(saveDir, substringName)
            val packageNameProvider = "${applicationContext.packageName}.provider"
            // The viewer gets a content URI from the FileProvider with authority
            // <package>.provider instead of a file path.
            val imageUri: Uri = FileProvider.getUriForFile(activityRef, packageNameProvider, savedFile)
            MediaScannerConnection.scanFile(this, arrayOf(savedFile.path), arrayOf("image/jpeg"), null)
            val viewIntent = Intent()
            viewIntent.action = Intent.ACTION_VIEW
            viewIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            viewIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            viewIntent.setDataAndType(imageUri, "image/*")
            startActivity(viewIntent)
        }
    }

    /**
     * Both dialogs are dismissed so neither outlives the activity window.
     */
    override fun onDestroy() {
        if (interstitialAd != null) {
            interstitialAd!!.destroy()
        }
        super.onDestroy()
        downloadDialog.dismiss()
        completedDialog.dismiss()
    }

    /**
     * Configures the result dialog on the calling thread, since its views are handed to
     * WallpaperRunnable at the end, then does all network and file work in a coroutine on the IO
     * dispatcher. A Success resource, an Error resource and any exception all reach the finally
     * block, so each call dismisses the progress dialog and posts the runnable.
     */
    @SuppressLint("SetTextI18n")
    fun downloadImage(url: String?) {
        // A mutable box so the coroutine can set it and WallpaperRunnable reads the final value;
        // it becomes true only after the file is written and closed.
        val downloadSucceeded: Ref.BooleanRef = Ref.BooleanRef()
        downloadSucceeded.element = false

        completedDialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        completedDialog.setCanceledOnTouchOutside(false)
        completedDialog.setCancelable(false)
        completedDialog.setContentView(R.layout.dialog_download_completed)
        val tvOK: TextView = completedDialog.findViewById<TextView>(R.id.dialog_download_completed_tv_ok)
        val tvTitle: TextView = completedDialog.findViewById<TextView>(R.id.dialog_download_completed_tv_title)
        val tvMsg: TextView = completedDialog.findViewById<TextView>(R.id.dialog_download_completed_tv_msg)
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    // The client id is appended with &, so url must already carry a query string;
                    // e.g. ...?ixid=abc becomes ...?ixid=abc&client_id=<id>.
                    val resource = unsplash.collections.getDownloadURL(url + "&client_id=" + clientId)
                    if (resource is UnsplashResource.Success) {
                        // A null data field throws here and lands in the catch with the flag still
                        // false.
                        val imageUrl = URL(resource.data!!.url)
                        val urlConnection: HttpURLConnection = imageUrl.openConnection() as HttpURLConnection
                        urlConnection.setDoInput(true)
                        urlConnection.connect()
                        val myBitmap: Bitmap = urlConnection.getInputStream().use { BitmapFactory.decodeStream(it) }
                        urlConnection.disconnect()

                        // Takes the first volume returned; an empty list throws, which the catch
                        // treats as a failed download.
                        val rootDirPath = ColorPalette.getStorageVolumes(activityRef)[0].path
                        // Android 11+ saves under the app's media folder
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            val androidDir = File("$rootDirPath/Android/media/$packageName/Wallpapers")
                            if (!androidDir.exists()) androidDir.mkdirs()
                            saveDir = androidDir
                        } else {
                            val mainDir = File("$rootDirPath/Wallpapers")
                            if (!mainDir.exists()) mainDir.mkdirs()
                            saveDir = mainDir
                        }
                        // Names the file by the current time in milliseconds, e.g. 123456 gives
                        // Wallpapers/123456.jpeg, so downloads in different milliseconds get
                        // distinct files.
                        val imageFile = File(saveDir!!.path, "/" + System.currentTimeMillis() + ".jpeg")
                        if (!imageFile.exists()) imageFile.createNewFile()
                        val outputStream = FileOutputStream(imageFile.path)
                        val extraByteArrayOutputStream = ByteArrayOutputStream()
                        // Re-encodes the decoded bitmap as JPEG at quality 100 in memory, so the
                        // file holds this re-encoded image rather than the server's bytes.
                        myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, extraByteArrayOutputStream)
                        outputStream.write(extraByteArrayOutputStream.toByteArray())
                        outputStream.flush()
                        outputStream.close()
                        downloadSucceeded.element = true
                        // savedImageDir keeps a trailing slash; savedImagePath is what the
                        // open-image tap checks.
                        savedImageDir = saveDir!!.path + "/"
                        savedImagePath = imageFile.path
                    } else if (resource is UnsplashResource.Error) {
                        savedImagePath = ""
                        downloadSucceeded.element = false
                    }
                } catch (exception: Exception) {
                    exception.printStackTrace()
                    savedImagePath = ""
                    downloadSucceeded.element = false
                } finally {
                    downloadDialog.dismiss()
                    // Runs WallpaperRunnable on the UI thread with the flag, this activity and the
                    // three dialog views, after every write to the flag above.
                    runOnUiThread(WallpaperRunnable(downloadSucceeded, this@DownloadWallpaperActivity, tvTitle, tvMsg, tvOK, 0))
                }
            }
        }
    }

    /**
     * Each call creates a new InterstitialAd and replaces the reference onDestroy destroys; the
     * load request is sent only when a network is reported.
     */
    fun loadInterstitialAd() {
        interstitialAd = InterstitialAd(activityRef, "YOUR_PLACEMENT_ID")
        adListener = InterstitialAdLogger()
        if (ColorPalette.isNetworkAvailable(activityRef)) {
            interstitialAd!!.loadAd(interstitialAd!!.buildLoadAdConfig().withAdListener(adListener).build())
        }
    }
}

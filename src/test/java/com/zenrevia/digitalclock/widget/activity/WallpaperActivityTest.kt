/*
 * Exercises the wallpaper grid and its paging, the download screen, and the Unsplash client's
 * handling of error replies. Each test calls serve first, which starts an UnsplashStandIn, points
 * Unsplash.apiUrl at it and gives the active network a Wi-Fi transport. The After hook stops that
 * server, so every test must call serve even if it uses another server. Loading finishes
 * asynchronously, so the tests poll with waitFor, which sleeps and advances the main looper until
 * a condition holds or 15 seconds pass.
 */
package com.zenrevia.digitalclock.widget.activity

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Environment
import android.os.Looper
import android.os.Process
import android.os.storage.StorageManager
import android.os.storage.StorageVolume
import android.view.View
import android.widget.TextView
import app.listener.PhotoLongClickListener
import app.ui.adapter.PhotoAdapter
import com.zenrevia.digitalclock.widget.free.R
import com.sun.net.httpserver.HttpServer
import com.zenrevia.digitalclock.widget.unsplash.StatsAPI
import com.zenrevia.digitalclock.widget.unsplash.Unsplash
import com.zenrevia.digitalclock.widget.unsplash.api.UnsplashResponseHandler
import com.zenrevia.digitalclock.widget.unsplash.api.endpoints.StatsEndpointInterface
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import standin.UnsplashStandIn
import java.net.InetSocketAddress
import java.net.URL
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.abs

@RunWith(RobolectricTestRunner::class)
class WallpaperActivityTest {
    private lateinit var standIn: UnsplashStandIn

    /** 8 photos, 6 a page: page 1 overfills the screen, page 2 holds 2, page 3 is empty. */
    private fun serve(rateLimit: Int = 50) {
        standIn = UnsplashStandIn(0, 8, 6, rateLimit)
        // The URL is assigned before any activity or client is built in the test, so clients made
        // afterwards send their requests to this server.
        Unsplash.apiUrl = standIn.url()
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
    }

    @After
    fun stop() = standIn.stop()

    private fun waitFor(condition: () -> Boolean) {
        // The deadline is 15,000 ms of wall-clock time. Each round sleeps 10 ms for background
        // work, then runs 20 ms of main-looper time so posted UI updates land.
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    /**
     * Six photos make up the first page. Also waiting for loading to end and for position 1 to
     * have a view holder ensures the grid has laid out its rows.
     */
    private fun firstPage(activity: WallpaperActivity) =
        waitFor { activity.photos.size == 6 && !activity.isLoading && activity.scrollPhotos!!.findViewHolderForAdapterPosition(1) != null }

    /**
     * The position must already be laid out; otherwise the holder is null and the cast throws.
     */
    private fun row(activity: WallpaperActivity, position: Int) =
        activity.scrollPhotos!!.findViewHolderForAdapterPosition(position) as PhotoAdapter.WallpaperViewHolder

    @Test
    fun gridLoadsTheNextPageOnScrollUntilAnEmptyPage() {
        serve()
        // Opening the grid from the main screen's wallpaper button checks that button's intent on
        // the way.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.wallpaperLayout.performClick()
        val activity = Robolectric.buildActivity(WallpaperActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        firstPage(activity)
        val row = row(activity, 1)
        assertEquals("Ben", row.authorView.text)
        assertEquals(6, activity.photoAdapter!!.itemCount)
        assertFalse(activity.loadFailed)

        // Scrolling to row 5, the last row of page 1, requests page 2, which brings the adapter to
        // 8 items.
        activity.scrollPhotos!!.scrollToPosition(5)
        waitFor { activity.photoAdapter!!.itemCount == 8 && !activity.isLoading }
        // Scrolling to the last row requests page 3, which is empty and sets loadFailed.
        activity.scrollPhotos!!.scrollToPosition(7)
        waitFor { activity.loadFailed }
        // Once loadFailed is set, scrolling up and back down asks for nothing more: page stays 3,
        // the count stays 8 and the spinner stays hidden.
        activity.scrollPhotos!!.scrollBy(0, -300)
        activity.scrollPhotos!!.scrollBy(0, 300)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(3, activity.page)
        assertEquals(8, activity.photoAdapter!!.itemCount)
        assertEquals(View.GONE, activity.binding.progressLoadPhotos.visibility)
    }

    @Test
    fun tapOpensTheDownloadScreenWithThePhotoExtras() {
        serve()
        val activity = Robolectric.buildActivity(WallpaperActivity::class.java).setup().get()
        firstPage(activity)
        row(activity, 1).imageView.performClick()

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(DownloadWallpaperActivity::class.java.name, intent.component!!.className)
        // Row 1 is the second photo, p2. The image link carries w=1080 and the download link the
        // ixid query, both built on the server URL.
        assertEquals(standIn.url() + "images/p2.jpg?w=1080", intent.getStringExtra("wallpaper_url"))
        assertEquals(standIn.url() + "photos/p2/download?ixid=standin", intent.getStringExtra("download_url"))
        assertEquals(activity.clientId, intent.getStringExtra("client_id"))
        val download = Robolectric.buildActivity(DownloadWallpaperActivity::class.java, intent).setup().get()
        waitFor { download.controlLayout.visibility == View.VISIBLE }

        // a tap on another row's author name opens that photo's download screen too
        row(activity, 0).authorView.performClick()
        val byName = shadowOf(activity).nextStartedActivity
        assertEquals(DownloadWallpaperActivity::class.java.name, byName.component!!.className)
        assertEquals(standIn.url() + "images/p1.jpg?w=1080", byName.getStringExtra("wallpaper_url"))

        // a long press on an image reaches the adapter's long-click listener
        var longPressed = false
        activity.photoAdapter!!.longClickListener = object : PhotoLongClickListener {
            override fun onPhotoLongClick() { longPressed = true }
        }
        row(activity, 1).imageView.performLongClick()
        assertTrue(longPressed)
    }

    @Test
    fun downloadSavesTheServedJpegAndOpensIt() {
        serve()
        val app = RuntimeEnvironment.getApplication()
        val root = Environment.getExternalStorageDirectory()
        // Registers a mounted primary storage volume rooted at the external storage directory,
        // which gives the download a volume to save to.
        shadowOf(app.getSystemService(StorageManager::class.java)).addStorageVolume(
            StorageVolume("primary", root, root, "Internal", true, false, true, false, false, 0L,
                Process.myUserHandle(), null, null, Environment.MEDIA_MOUNTED))
        val intent = Intent(app, DownloadWallpaperActivity::class.java)
            .putExtra("wallpaper_url", standIn.url() + "images/p3.jpg?w=1080")
            .putExtra("download_url", standIn.url() + "photos/p3/download?ixid=standin")
            .putExtra("client_id", "key")
        val activity = Robolectric.buildActivity(DownloadWallpaperActivity::class.java, intent).setup().get()

        // Tapping the control layout starts the download. The completed dialog appearing is the
        // signal that the save has finished.
        activity.controlLayout.performClick()
        waitFor { activity.completedDialog.isShowing }
        val title = activity.completedDialog.findViewById<TextView>(R.id.dialog_download_completed_tv_title)
        assertEquals(activity.getString(R.string.download_completed), title.text)
        assertTrue(activity.savedImagePath.startsWith("$root/Android/media/${app.packageName}/Wallpapers/"))
        // Compares the saved file with a fresh fetch of the same JPEG without the width query.
        // Sizes must match, and at pixel (24, 48) the summed red, green and blue difference must
        // stay under 12 rather than being exactly equal.
        val saved = BitmapFactory.decodeFile(activity.savedImagePath)
        val served = BitmapFactory.decodeStream(URL(standIn.url() + "images/p3.jpg").openStream())
        assertEquals(served.width to served.height, saved.width to saved.height)
        val (a, b) = served.getPixel(24, 48) to saved.getPixel(24, 48)
        assertTrue(abs(Color.red(a) - Color.red(b)) + abs(Color.green(a) - Color.green(b)) + abs(Color.blue(a) - Color.blue(b)) < 12)

        // OK closes the dialog and, in the free app, shows the interstitial loaded at the tap
        activity.completedDialog.findViewById<TextView>(R.id.dialog_download_completed_tv_ok).performClick()
        // One second of looper time lets the dialog close and the interstitial run. adRequested
        // must then be set and the ad no longer loaded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(!activity.completedDialog.isShowing && activity.adRequested && !activity.interstitialAd!!.isAdLoaded)

        // The open button issues ACTION_VIEW on a content URI whose authority is the package name
        // plus .provider.
        activity.openImageLayout.performClick()
        val view = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("${app.packageName}.provider", view.data!!.authority)
    }

    @Test
    fun anErrorResponseLeavesTheGridUnchanged() {
        // A rate limit of 1 makes the page-2 request end in an error reply instead of photos.
        serve(rateLimit = 1)
        val activity = Robolectric.buildActivity(WallpaperActivity::class.java).setup().get()
        firstPage(activity)

        activity.scrollPhotos!!.scrollToPosition(5)
        // The page still moves to 2, but the count stays 6, loadFailed stays false and the spinner
        // is hidden. An error reply is treated differently from an empty page.
        waitFor { activity.page == 2 && !activity.isLoading }
        assertEquals(6, activity.photoAdapter!!.itemCount)
        assertFalse(activity.loadFailed)
        assertEquals(View.GONE, activity.binding.progressLoadPhotos.visibility)
    }

    @Test
    fun errorBodiesThatAreNotJsonStillEndAsErrors() {
        serve()
        // A server whose errors are an empty 503 for stats/month and an HTML 404 for any other path
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val (code, body) = if (exchange.requestURI.path.endsWith("month")) 503 to "" else 404 to "<html>Not Found</html>"
            // A length of -1 tells HttpServer there is no body, which is used for the empty 503.
            // Otherwise the length of the HTML is sent.
            exchange.sendResponseHeaders(code, if (body.isEmpty()) -1 else body.length.toLong())
            exchange.responseBody.write(body.toByteArray())
            exchange.close()
        }
        server.start()
        // Port 0 lets the system choose a free port, and the URL uses the port actually bound.
        val url = "http://127.0.0.1:${server.address.port}/"
        try {
            // runBlocking waits for the download-link call to finish. The HTML 404 must still
            // become the generic error message.
            val download = runBlocking { Unsplash("key").collections.getDownloadURL(url + "photos/p1/download") }
            assertEquals("An error occurred", download.errorMessage)

            // StatsAPI gets its own Retrofit instance aimed at this server, with a Gson converter
            // and a response handler.
            val stats = StatsAPI(Retrofit.Builder().baseUrl(url).addConverterFactory(GsonConverterFactory.create()).build()
                .create(StatsEndpointInterface::class.java), UnsplashResponseHandler())
            val messages = CopyOnWriteArrayList<String>()
            // Each callback appends one message. Waiting for 1 and then 2 messages keeps month and
            // total in order, and the month call is the one that hits the empty 503.
            stats.getMonth({ messages += "complete" }, { messages += it })
            waitFor { messages.size == 1 }
            stats.getTotal({ messages += "complete" }, { messages += it })
            waitFor { messages.size == 2 }
            assertEquals(listOf("An error occurred", "An error occurred"), messages)
        } finally {
            // Stopping with delay 0 in finally frees the port even when an assertion above fails.
            server.stop(0)
        }
    }
}

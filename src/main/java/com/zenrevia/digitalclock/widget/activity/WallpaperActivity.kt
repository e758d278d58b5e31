package com.zenrevia.digitalclock.widget.activity

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listener.PhotoClickListener
import app.ui.adapter.PhotoAdapter
import app.updater.fetchPhotosCoroutine
import com.zenrevia.digitalclock.widget.free.R
import com.zenrevia.digitalclock.widget.unsplash.Unsplash
import com.zenrevia.digitalclock.widget.unsplash.models.Photo

/**
 * Shows the photos of one Unsplash collection in a grid, a page at a time: page 1 at start, the next
 * page when the grid is scrolled near its end, until a page comes back empty. A tapped photo, or its author's
 * name, opens DownloadWallpaperActivity.
 */
class WallpaperActivity : AppCompatActivity(), PhotoClickListener {

    /** The views the app.updater functions reach. */
    class Binding(val progressLoadPhotos: View)

    val clientId = "YOUR_ACCESS_KEY"
    val clientSecret = "YOUR_SECRET_KEY"
    val collectionId = "1065976"

    lateinit var binding: Binding
    lateinit var sharedPref: SharedPreferences
    lateinit var unsplash: Unsplash

    val photos = ArrayList<Photo>()
    var photoAdapter: PhotoAdapter? = null
    var scrollPhotos: RecyclerView? = null
    var page = 1
    var isLoading = false
    var loadFailed = false

    val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val layoutManager = recyclerView.layoutManager as GridLayoutManager
            if (!isLoading && !loadFailed && layoutManager.findLastVisibleItemPosition() >= layoutManager.itemCount - 2) {
                isLoading = true
                binding.progressLoadPhotos.visibility = View.VISIBLE
                page++
                fetchPhotosCoroutine(page)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wallpaper)
        binding = Binding(findViewById(R.id.progress_load_photos))
        sharedPref = getSharedPreferences(PREFS_NAME, MODE_PRIVATE)
        unsplash = Unsplash(clientId, sharedPref.getString("TOKEN", null))
        photoAdapter = PhotoAdapter(this, photos)
        photoAdapter!!.imageClickListener = this
        photoAdapter!!.authorClickListener = this
        scrollPhotos = findViewById(R.id.activity_wallpaper_rv_photos)
        scrollPhotos!!.layoutManager = GridLayoutManager(this, 2)
        scrollPhotos!!.adapter = photoAdapter
        isLoading = true
        fetchPhotosCoroutine(page)
    }

    /** The user has wallpapers to look at: coming back counts as a visit. */
    fun onFirstPageLoaded() {
        setResult(RESULT_OK)
    }

    override fun onPhotoClick(isImage: Boolean, position: Int) {
        if (position == RecyclerView.NO_POSITION) return
        val photo = photos[position]
        val intent = Intent(this, DownloadWallpaperActivity::class.java)
            .putExtra("wallpaper_url", photo.urls?.regular)
            .putExtra("download_url", photo.links?.downloadLocation)
            .putExtra("client_id", clientId)
            .putExtra("client_secret", clientSecret)
        startActivity(intent)
    }

    fun View.unVisible() {
        visibility = View.GONE
    }

    companion object {
        /** The prefs file holding the user's token ("TOKEN"), read by the download screen too. */
        const val PREFS_NAME = "Wallpapers"
    }
}

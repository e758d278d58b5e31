/*
 * Merges a fetched page into the activity's photos list and refreshes the adapter, or flags an
 * empty page as a failed load.
 */
package app.updater

import com.zenrevia.digitalclock.widget.activity.WallpaperActivity
import com.zenrevia.digitalclock.widget.unsplash.api.UnsplashResource
import com.zenrevia.digitalclock.widget.unsplash.models.Photo

fun WallpaperActivity.addPhotosToAdapter(resource: UnsplashResource<List<Photo>>, page: Int?) {
    if (resource.data!!.isNotEmpty()) {
        for (photo in resource.data!!) photos.add(photo)

        if (page == 1) {
            onFirstPageLoaded()
        }

        // Passes the whole accumulated list, not just the new page.
        photoAdapter!!.updatePhotos(photos)

        scrollPhotos!!.addOnScrollListener(scrollListener)
    } else {
        loadFailed = true
        isLoading = false
        runOnUiThread { binding.progressLoadPhotos.unVisible() }
    }
}

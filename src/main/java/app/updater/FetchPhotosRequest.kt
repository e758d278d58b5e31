/*
 * Requests one page of collection photos and hands a successful result to the adapter on the main
 * thread.
 */
package app.updater

import com.zenrevia.digitalclock.widget.activity.WallpaperActivity
import com.zenrevia.digitalclock.widget.unsplash.api.UnsplashResource
import com.zenrevia.digitalclock.widget.unsplash.models.Photo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun WallpaperActivity.fetchPhotosRequest(page: Int?) {
    val resource: UnsplashResource<List<Photo>> = unsplash.collections.getPhotos(collectionId, page, 200)

    if (resource is UnsplashResource.Success) {
        // Adapter and RecyclerView updates must run on the main thread
        withContext(Dispatchers.Main) { addPhotosToAdapter(resource, page) }
    } else if (resource is UnsplashResource.Error) {

    }

    // Reached for success and error alike, so loading ends and the progress bar hides whatever the
    // outcome.
    isLoading = false
    runOnUiThread { binding.progressLoadPhotos.unVisible() }
}

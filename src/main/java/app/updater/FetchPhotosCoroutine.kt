/*
 * Starts a lifecycle-scoped coroutine that runs the photo request for the given page on the IO
 * dispatcher.
 */
package app.updater

import androidx.lifecycle.lifecycleScope
import com.zenrevia.digitalclock.widget.activity.WallpaperActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun WallpaperActivity.fetchPhotosCoroutine(page: Int?) {
    lifecycleScope.launch { withContext(Dispatchers.IO) { fetchPhotosRequest(page) } }
}

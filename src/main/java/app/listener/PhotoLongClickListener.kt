package app.listener

/** Told of a long press on a photo row's image. */
interface PhotoLongClickListener {
    fun onPhotoLongClick()
}

package app.listener

/** Told of a tap on a photo row: true for the image, false for the author; and the row's position. */
interface PhotoClickListener {
    fun onPhotoClick(isImage: Boolean, position: Int)
}

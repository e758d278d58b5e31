package app.listener

/** Told of a long press on a clock style row. */
interface StyleLongClickListener {
    fun onStyleLongClick()
}

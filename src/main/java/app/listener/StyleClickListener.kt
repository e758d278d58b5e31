package app.listener

/** Told of a tap on a clock style row: its position and the list's android version type. */
interface StyleClickListener {
    fun onStyleClick(position: Int, androidVersionType: Int)
}

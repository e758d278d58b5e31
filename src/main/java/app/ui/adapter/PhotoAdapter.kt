/*
 * Lists photos as cards that show each photo's regular-size image and its author's first name,
 * both read from the photos list. Images load through Glide, with a placeholder drawable shown
 * until the download finishes. Taps on the image and taps on the author name are reported
 * separately. Each goes to its own listener, along with a flag for the tapped view and the item's
 * current adapter position. A long press on the image goes to longClickListener. The activity and
 * the photos list must be non-null by the time rows are bound.
 */
package app.ui.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zenrevia.digitalclock.widget.free.R
import com.zenrevia.digitalclock.widget.unsplash.models.Photo
import app.listener.PhotoClickListener
import app.listener.PhotoLongClickListener

/**
 * photos is read anew on every count and bind, so whatever list it holds at that moment is what
 * gets counted and drawn.
 */
class PhotoAdapter(private val activity: Activity?, var photos: ArrayList<Photo>?) : RecyclerView.Adapter<PhotoAdapter.WallpaperViewHolder>() {

    var imageClickListener: PhotoClickListener? = null
    var authorClickListener: PhotoClickListener? = null
    var longClickListener: PhotoLongClickListener? = null

    /**
     * A null photos list throws NullPointerException here.
     */
    override fun getItemCount(): Int = photos!!.size

    fun updatePhotos(photos: ArrayList<Photo>) {
        this.photos = photos
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: WallpaperViewHolder, position: Int) {
        val resources = activity!!.resources
        
        // Both the photo's urls and its user must be present; a null in either throws when the row
        // binds.
        val photoUrl = photos!![position].urls!!.regular
        // Glide ties the request to the activity's lifecycle and replaces any load still pending
        // for the same ImageView when a holder is recycled.
        Glide.with(activity)
            .load(photoUrl)
            .placeholder(ResourcesCompat.getDrawable(resources, R.drawable.ic_holder_wallpaper, null))
            .into(holder.imageView)
        
        holder.authorView.text = photos!![position].user!!.firstName
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WallpaperViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_download_wallpaper, parent, false)
        return WallpaperViewHolder(view)
    }

    inner class WallpaperViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener, View.OnLongClickListener {

        val imageView: ImageView = itemView.findViewById(R.id.item_download_wallpaper_iv_image)
        val authorView: TextView = itemView.findViewById(R.id.item_download_wallpaper_tv_author)

        init {
            // Only these two child views get the click listener, so taps elsewhere on the card do
            // nothing.
            imageView.setOnClickListener(this)
            authorView.setOnClickListener(this)
            imageView.setOnLongClickListener(this)
        }

        override fun onClick(v: View?) {
            // Views are compared to pick the listener, and the flag passed on is true for the
            // image and false for the author. For example, tapping the name in row 2 calls
            // authorClickListener.onPhotoClick(false, 2).
            if (v == authorView) {
                if (authorClickListener != null) {
                    val position = this.adapterPosition
                    authorClickListener!!.onPhotoClick(false, position)
                }
            } else if (v == imageView) {
                if (imageClickListener != null) {
                    val position = this.adapterPosition
                    imageClickListener!!.onPhotoClick(true, position)
                }
            }
        }

        override fun onLongClick(v: View?): Boolean {
            if (v == imageView) {
                if (longClickListener != null) {
                    longClickListener!!.onPhotoLongClick()
                }
            }
            return true
        }
    }
}

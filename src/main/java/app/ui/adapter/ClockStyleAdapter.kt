/*
 * Shows clock style previews from a list of drawable resource ids and reports gestures on them.
 * Binding sets each row's preview image and, from the nineteenth position on in the free app, a
 * premium label. Taps go to clickListener with the row's position and the style value given at
 * construction. Long presses go to longClickListener. Both listeners are set after construction
 * and may stay null, in which case the gesture is ignored.
 */
package app.ui.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.zenrevia.digitalclock.widget.customViews.SquareImageView
import com.zenrevia.digitalclock.widget.free.R
import app.device.ColorPalette
import app.listener.StyleClickListener
import app.listener.StyleLongClickListener

class ClockStyleAdapter(
    activity: FragmentActivity?,
    private val style: Int,
    private val clockPreviewArrayList: ArrayList<Int>?
) : RecyclerView.Adapter<ClockStyleAdapter.ClockStyleViewHolder>() {

    /**
     * Held as a plain Activity because it is only passed to ColorPalette.isFreeWidgetApp during
     * binding, where it must be non-null.
     */
    private val activity: Activity? = activity

    var clickListener: StyleClickListener? = null
    var longClickListener: StyleLongClickListener? = null
    
    /**
     * The list must be non-null before the RecyclerView asks for a count, or the !! throws
     * NullPointerException.
     */
    override fun getItemCount(): Int = clockPreviewArrayList!!.size

    override fun onBindViewHolder(holder: ClockStyleViewHolder, position: Int) {
        // Styles past the free range carry a premium label in the free app.
        if (style == 1) {
            // Positions are zero-based, so position 18 is the first that can show the label in the
            // free app, and position 17 never shows it.
            if (position > 17) {
                // Any result other than true hides the label.
                if (ColorPalette.isFreeWidgetApp(activity!!) == true) {
                    holder.premiumLabel.visibility = View.VISIBLE
                } else {
                    holder.premiumLabel.visibility = View.GONE
                }
            } else {
                // Every branch sets visibility explicitly because holders are recycled: a holder
                // that showed the label at position 20 can be rebound to position 3.
                holder.premiumLabel.visibility = View.GONE
            }
        } else {
            if (position > 17) {
                if (ColorPalette.isFreeWidgetApp(activity!!) == true) {
                    holder.premiumLabel.visibility = View.VISIBLE
                } else {
                    holder.premiumLabel.visibility = View.GONE
                }
            } else {
                holder.premiumLabel.visibility = View.GONE
            }
        }

        // Each list entry is used directly as a drawable resource id.
        holder.imageView.setImageResource(clockPreviewArrayList!![position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClockStyleViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_clock_style_selection, parent, false)
        return ClockStyleViewHolder(view)
    }

    /**
     * An inner class, so it reads the adapter's current listeners and style at the moment of the
     * gesture rather than at creation.
     */
    inner class ClockStyleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener,
        View.OnLongClickListener {

        val imageView: SquareImageView = itemView.findViewById(R.id.item_widget_clock_style_selection_iv_image)
        val premiumLabel: TextView = itemView.findViewById(R.id.item_widget_clock_style_selection_tv_premium)

        init {
            // Listeners sit on the whole row, so a tap anywhere in the item counts.
            itemView.setOnClickListener(this)
            itemView.setOnLongClickListener(this)
        }

        override fun onClick(v: View) {
            if (clickListener != null) {
                // adapterPosition gives the item's current place in the adapter, which can differ
                // from the position it was bound at after inserts or removals.
                val position = this.adapterPosition
                clickListener!!.onStyleClick(position, style)
            }
        }

        override fun onLongClick(v: View): Boolean {
            if (longClickListener != null) {
                longClickListener!!.onStyleLongClick()
            }
            // Returning true consumes the long press, so no click follows it, even when no
            // listener is set.
            return true
        }
    }
}

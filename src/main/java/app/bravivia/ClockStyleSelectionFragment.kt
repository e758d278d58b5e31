/*
 * Shows a one-column list of clock style previews and opens the customization screen for the
 * tapped style. onViewCreated picks one of two image arrays by the "android_version_type"
 * argument, builds the adapter from their resource ids and registers this fragment as its click
 * listener. A tap comes back through onStyleClick with the position and version type. The position
 * indexes the matching ColorPalette code table, and the resulting code goes into the intent. On
 * API 30 and above, type 2 taps can be routed through a warning dialog whose OK listener receives
 * the prepared intent.
 */
package app.bravivia

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.content.res.TypedArray
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.device.ColorPalette
import app.dialog.DialogCheckChangeListener
import app.listener.StyleClickListener
import app.listener.StyleLongClickListener
import app.ui.adapter.ClockStyleAdapter
import app.updater.WidgetHelper
import settings.ClockSettings
import com.zenrevia.digitalclock.widget.activity.ClockCustomizationActivity
import com.zenrevia.digitalclock.widget.free.R

class ClockStyleSelectionFragment : Fragment(), StyleClickListener, StyleLongClickListener {
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: ClockStyleAdapter
    private lateinit var layoutManager: GridLayoutManager
    private lateinit var styleImages: TypedArray
    lateinit var dialog: Dialog

    /**
     * The activity, not this fragment, starts the screen, so any result is delivered to the
     * activity's onActivityResult.
     */
    val REQUEST_CODE = 2323
    /**
     * Resource ids of the style images in array order; adapter position i refers to entry i.
     */
    private val clockTypeIds: ArrayList<Int> = ArrayList()

    @SuppressLint("InflateParams")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_clock_style_selection, null, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        recyclerView = view.findViewById(R.id.fragment_clock_selection_recycler_view)
        // The shared settings object gets its context here, before onStyleClick reads
        // ClockSettings.preferences.
        ClockSettings.init(requireContext())
        // One dialog per view, reused on every warning tap; setContentView replaces its layout
        // each time.
        dialog = Dialog(requireContext())

        // Throws if the fragment has no arguments bundle; a missing key counts as 1, which selects
        // the ad12 image array.
        val androidVersionType: Int = arguments!!.getInt("android_version_type", 1)
        styleImages = if (androidVersionType == 1) {
            resources.obtainTypedArray(R.array.ad12_widget_clock_images_array)
        } else {
            resources.obtainTypedArray(R.array.widget_clock_style_images_array)
        }
        // Cleared first so a recreated view does not append a second copy of the ids.
        clockTypeIds.clear()
        // getResourceId returns 0 for an entry that is not a resource; a three-item array yields
        // three ids in order.
        for (i in 0 until styleImages.length()) {
            clockTypeIds.add(
                styleImages.getResourceId(i, 0)
            )
        }
        styleImages.recycle()
        // The adapter gets the same version type and hands it back with each click.
        adapter = ClockStyleAdapter(requireActivity(), androidVersionType, clockTypeIds)
        adapter.clickListener = this
        adapter.longClickListener = this
        val dividerItemDecoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        // Throws if the divider drawable cannot be loaded.
        dividerItemDecoration.setDrawable(
            ResourcesCompat.getDrawable(
                resources,
                R.drawable.divider_grid_view,
                null
            )!!
        )
        recyclerView.addItemDecoration(dividerItemDecoration)
        // Span count 1 puts one style per row.
        this.layoutManager = GridLayoutManager(requireContext(), 1)
        recyclerView.layoutManager = this.layoutManager

        recyclerView.clearOnScrollListeners()
        recyclerView.adapter = adapter
    }

    override fun onStyleLongClick() {

    }

    /**
     * The position must be within the chosen code table; for example, position 0 with type 1 sends
     * extendedCodes[0] as an Int.
     */
    override fun onStyleClick(position: Int, androidVersionType: Int) {
        val intent = Intent(
            requireActivity(),
            ClockCustomizationActivity::class.java
        )
        // Only type 1 uses extendedCodes; any other value uses basicCodes, matching the image
        // array choice in onViewCreated.
        if (androidVersionType == 1) {
            intent.putExtra(
                "widget_clock_type",
                ColorPalette.extendedCodes[position].toInt()
            )
            intent.putExtra("android_version_type", androidVersionType)
        } else {
            intent.putExtra(
                "widget_clock_type",
                ColorPalette.basicCodes[position].toInt()
            )
            intent.putExtra("android_version_type", androidVersionType)
        }

        // On API 30 and above, version type 2 shows a warning first unless it was turned off
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (androidVersionType == 2) {
                // The flag defaults to false, so the warning keeps appearing until the preference
                // holds true.
                if (!WidgetHelper.getBooleanPref(
                        ClockSettings.preferences,
                        "pref_android_version_warning_dialog",
                        false
                    )
                ) {
                    // show warning dialog
                    dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
                    // Back presses and outside touches do not close the dialog.
                    dialog.setCancelable(false)
                    dialog.setCanceledOnTouchOutside(false)
                    dialog.setContentView(R.layout.dialog_android_version_warning)

                    val checkBox =
                        dialog.findViewById<CheckBox>(R.id.dialog_android_version_warning_cb)
                    val okButton =
                        dialog.findViewById<TextView>(R.id.dialog_android_version_warning_tv_ok)

                    // Throws if ClockSettings.preferences is null; the checkbox starts from the
                    // stored flag.
                    checkBox.isChecked = ClockSettings.preferences!!
                        .getBoolean("pref_android_version_warning_dialog", false)
                    checkBox.setOnCheckedChangeListener(
                        DialogCheckChangeListener(
                            1,
                            this@ClockStyleSelectionFragment
                        )
                    )

                    // The listener is given the fully built intent along with this fragment.
                    okButton.setOnClickListener(
                        WarningOkClickListener(
                            this@ClockStyleSelectionFragment, intent
                        )
                    )
                    dialog.show()
                } else {
                    requireActivity().startActivityForResult(intent, REQUEST_CODE)
                }
            } else {
                // Versions other than 2 on API 30 and above skip the warning.
                requireActivity().startActivityForResult(intent, REQUEST_CODE)
            }
        } else {
            // Below API 30 no warning is shown for any version type.
            requireActivity().startActivityForResult(intent, REQUEST_CODE)
        }
    }

    override fun onResume() {
        super.onResume()
    }

}

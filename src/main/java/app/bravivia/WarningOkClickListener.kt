package app.bravivia

import android.content.Intent
import android.view.View

/** OK of the older-style warning: closes it and opens the style's customization for a result. */
class WarningOkClickListener(
    private val fragment: ClockStyleSelectionFragment,
    private val intent: Intent
) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.dialog.dismiss()
        fragment.requireActivity().startActivityForResult(intent, fragment.REQUEST_CODE)
    }
}

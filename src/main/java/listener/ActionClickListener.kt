package listener

import android.view.View
import com.zenrevia.digitalclock.widget.activity.MainActivity

/** Click actions of MainActivity's dialogs; action 3 closes the notice dialog. */
class ActionClickListener(private val action: Int, private val activity: MainActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (action == 3) {
            activity.noticeDialog.dismiss()
        }
    }
}

package app.updater;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zenrevia.digitalclock.widget.activity.MainActivity;
import com.zenrevia.digitalclock.widget.free.R;

import l5.g_2;

/** Colors a button of the suggest-us dialog yellow once it is shown. */
public final class YellowButtonOnShowListener implements DialogInterface.OnShowListener {

    public final AlertDialog alertDialog;
    public final MainActivity activity;

    public YellowButtonOnShowListener(AlertDialog alertDialog, MainActivity activity) {
        this.alertDialog = alertDialog;
        this.activity = activity;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        int DEFAULT_INT = MainActivity.DEFAULT_INT;
        AlertDialog alertDialog = this.alertDialog;
        g_2.f(alertDialog, "$alertDialog");
        MainActivity mainActivity = activity;
        g_2.f(mainActivity, "this$0");
        TextView button = alertDialog.j.k;
        Resources resources = mainActivity.getResources();
        int colorYellow = R.color.colorYellow;
        ThreadLocal<TypedValue> threadLocal = c0.f_2.a;
        button.setTextColor(c0.f_2.b_2.a(resources, colorYellow, null));
    }
}

package app.updater;

import android.widget.RatingBar;

import com.zenrevia.digitalclock.widget.activity.MainActivity;

/** Inline RatingBar change callback (no-op). */
public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        int DEFAULT_INT = MainActivity.DEFAULT_INT;
    }
}

/*
 * Receives rating-bar changes and ignores them, so a change alone triggers nothing here.
 */
package app.updater;

import android.widget.RatingBar;


/** Inline RatingBar change callback (no-op). */
public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
    }
}

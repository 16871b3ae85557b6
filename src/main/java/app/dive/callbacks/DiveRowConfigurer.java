/*
 * A list view holder that fills an image-title-subtitle row with the offline-mode entry: its title
 * and info text, the offline-mode icon and a tint taken from one color resource. The row is the
 * same view handed to the base holder, so configuring it changes what the holder shows.
 */
package app.dive.callbacks;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import app.adapter.ViewHolderBase;

import com.garmin.android.apps.dive.R;
import com.garmin.android.apps.dive.ui.common.ImageTitleSubtitleRow;
import com.garmin.android.apps.dive.ui.common.RowConfig;

/**
 * Every classId binds the same fixed row: one icon, tint, title and subtitle. The position passed
 * to bind is ignored.
 */
public final class DiveRowConfigurer extends ViewHolderBase {
    /**
     * Selects the branch in bind; values other than 0 and 1 fall through to the default branch.
     */
    public final int classId;
    /**
     * Kept typed as the row so bind can call setConfig without a cast; it is the same view given
     * to super.
     */
    public final ImageTitleSubtitleRow row;

    public DiveRowConfigurer(ImageTitleSubtitleRow imageTitleSubtitleRow, int i) {
        super(imageTitleSubtitleRow);
        this.classId = i;
        this.row = imageTitleSubtitleRow;
    }

    @Override // app.adapter.ViewHolderBase
    public final void bind(int i) {
        switch (this.classId) {
            case 0:
                ImageTitleSubtitleRow imageTitleSubtitleRow = this.row;
                // Strings, icon and color are looked up through the row's own context on every
                // bind, so they follow the current configuration. The single color becomes a
                // ColorStateList that applies that one tint in every view state.
                imageTitleSubtitleRow.setConfig(new RowConfig(imageTitleSubtitleRow.getContext().getString(R.string.offline_mode_title), imageTitleSubtitleRow.getContext().getString(R.string.offline_mode_info), ContextCompat.getDrawable(imageTitleSubtitleRow.getContext(), R.drawable.dive_log_view_holder_offline_mode), null, ColorStateList.valueOf(ContextCompat.getColor(imageTitleSubtitleRow.getContext(), R.color.carousel_dot_active)), null, null, null, true, null));
                return;
            case 1:
                ImageTitleSubtitleRow imageTitleSubtitleRow2 = this.row;
                imageTitleSubtitleRow2.setConfig(new RowConfig(imageTitleSubtitleRow2.getContext().getString(R.string.offline_mode_title), imageTitleSubtitleRow2.getContext().getString(R.string.offline_mode_info), ContextCompat.getDrawable(imageTitleSubtitleRow2.getContext(), R.drawable.dive_log_view_holder_offline_mode), null, ColorStateList.valueOf(ContextCompat.getColor(imageTitleSubtitleRow2.getContext(), R.color.carousel_dot_active)), null, null, null, true, null));
                return;
            default:
                ImageTitleSubtitleRow imageTitleSubtitleRow3 = this.row;
                imageTitleSubtitleRow3.setConfig(new RowConfig(imageTitleSubtitleRow3.getContext().getString(R.string.offline_mode_title), imageTitleSubtitleRow3.getContext().getString(R.string.offline_mode_info), ContextCompat.getDrawable(imageTitleSubtitleRow3.getContext(), R.drawable.dive_log_view_holder_offline_mode), null, ColorStateList.valueOf(ContextCompat.getColor(imageTitleSubtitleRow3.getContext(), R.color.carousel_dot_active)), null, null, null, true, null));
                return;
        }
    }
}

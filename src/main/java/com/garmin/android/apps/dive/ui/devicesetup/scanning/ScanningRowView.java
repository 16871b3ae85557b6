/*
 * A row view that inflates view_scanning_row into itself and then looks up its icon, subtitle and
 * title children, in that order. If any of them is absent, it fails with the resource name of the
 * first one missing. Once all three exist, it stores them, takes full width and wrapped height,
 * and pads 16 dp on every side. The constructor never sets the callback Job.
 */
package com.garmin.android.apps.dive.ui.devicesetup.scanning;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.lifecycle3.UnitConversions;
import com.garmin.android.apps.dive.R;
import kotlinx.coroutines.Job;

public final class ScanningRowView extends ConstraintLayout {
    public Job callback;
    public final ImageView icon;
    public final TextView title;
    public final TextView subtitle;

    public ScanningRowView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        LayoutInflater.from(context).inflate(R.layout.view_scanning_row, this);
        // Id of the child looked up last, reported if it is missing
        int missingId = R.id.scanning_row_icon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(this, R.id.scanning_row_icon);
        if (imageView != null) {
            // missingId moves forward before each lookup, so the throw below names the view that
            // failed. For example, if the icon is found but the subtitle is null, the error
            // reports scanning_row_subtitle.
            missingId = R.id.scanning_row_subtitle;
            TextView textView = (TextView) ViewBindings.findChildViewById(this, R.id.scanning_row_subtitle);
            if (textView != null) {
                missingId = R.id.scanning_row_title;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(this, R.id.scanning_row_title);
                if (textView2 != null) {
                    this.icon = imageView;
                    this.title = textView2;
                    this.subtitle = textView;
                    // In Android layout params, -1 means MATCH_PARENT (width) and -2 means
                    // WRAP_CONTENT (height).
                    setLayoutParams(new ConstraintLayout.LayoutParams(-1, -2));
                    int padding = UnitConversions.dpToPx(16, context);
                    setPadding(padding, padding, padding, padding);
                    return;
                }
            }
        }
        // Reached only when one of the three lookups returned null.
        String resourceName = getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

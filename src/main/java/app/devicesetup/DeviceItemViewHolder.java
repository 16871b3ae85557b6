/*
 * Holds the title, subtitle and icon views of one device row in a RecyclerView. They are looked up
 * once, when the holder is built, so binding code can set them without searching the view again.
 */
package app.devicesetup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garmin.android.apps.dive.R;

public final class DeviceItemViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;

    public final TextView subtitleView;

    public final ImageView iconView;

    public DeviceItemViewHolder(View view) {
        super(view);

        // The inflated row must contain these three ids with matching widget types. A missing id
        // leaves the field null, and a different widget type makes the cast throw
        // ClassCastException.
        View findViewById = view.findViewById(R.id.device_title);

        this.titleView = (TextView)findViewById;
        findViewById = view.findViewById(R.id.device_subtitle);

        this.subtitleView = (TextView)findViewById;
        findViewById = view.findViewById(R.id.device_icon);

        this.iconView = (ImageView)findViewById;
    }
}

/*
 * RecyclerView row holder with a public radioButton field; the constructor only passes the view
 * up, so radioButton starts null.
 */
package app.geolocation.country;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

public final class RadioViewHolder extends RecyclerView.ViewHolder
{
    public AppCompatRadioButton radioButton;

    public RadioViewHolder(@NonNull View view)
    {
        super(view);
    }
}

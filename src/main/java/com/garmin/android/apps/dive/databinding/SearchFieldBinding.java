package com.garmin.android.apps.dive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garmin.android.apps.dive.R;

/** View binding of layout/search_field.xml, as the view-binding generator writes it. */
public final class SearchFieldBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final EditText searchFieldEditText;

    @NonNull
    public final ImageView searchFieldClearButton;

    public SearchFieldBinding(@NonNull View rootView, @NonNull EditText searchFieldEditText, @NonNull ImageView searchFieldClearButton) {
        this.rootView = rootView;
        this.searchFieldEditText = searchFieldEditText;
        this.searchFieldClearButton = searchFieldClearButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchFieldBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.search_field, parent);
        return bind(parent);
    }

    @NonNull
    public static SearchFieldBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.search_field_edit_text;
            EditText searchFieldEditText = ViewBindings.findChildViewById(rootView, id);
            if (searchFieldEditText == null) {
                break missingId;
            }

            id = R.id.search_field_clear_button;
            ImageView searchFieldClearButton = ViewBindings.findChildViewById(rootView, id);
            if (searchFieldClearButton == null) {
                break missingId;
            }

            return new SearchFieldBinding(rootView, searchFieldEditText, searchFieldClearButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}


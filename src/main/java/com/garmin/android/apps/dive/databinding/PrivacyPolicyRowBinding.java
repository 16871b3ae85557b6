package com.garmin.android.apps.dive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garmin.android.apps.dive.R;

/** View binding of layout/privacy_policy_row.xml, as the view-binding generator writes it. */
public final class PrivacyPolicyRowBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final CheckBox secondary;

    @NonNull
    public final TextView tag;

    @NonNull
    public final TextView lookup;

    public PrivacyPolicyRowBinding(@NonNull View rootView, @NonNull CheckBox secondary, @NonNull TextView tag, @NonNull TextView lookup) {
        this.rootView = rootView;
        this.secondary = secondary;
        this.tag = tag;
        this.lookup = lookup;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PrivacyPolicyRowBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.privacy_policy_row, parent);
        return bind(parent);
    }

    @NonNull
    public static PrivacyPolicyRowBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.secondary;
            CheckBox secondary = ViewBindings.findChildViewById(rootView, id);
            if (secondary == null) {
                break missingId;
            }

            id = R.id.tag;
            TextView tag = ViewBindings.findChildViewById(rootView, id);
            if (tag == null) {
                break missingId;
            }

            id = R.id.lookup;
            TextView lookup = ViewBindings.findChildViewById(rootView, id);
            if (lookup == null) {
                break missingId;
            }

            return new PrivacyPolicyRowBinding(rootView, secondary, tag, lookup);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}


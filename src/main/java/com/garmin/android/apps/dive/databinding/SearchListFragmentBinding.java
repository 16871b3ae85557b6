package com.garmin.android.apps.dive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garmin.android.apps.dive.R;

/**
 * View binding of layout/search_list_fragment.xml (the Explore search drawer).
 */
public final class SearchListFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView clearTextButton;

    @NonNull
    public final TextView emptyListTextView;

    @NonNull
    public final TextView emptyListTitleTextView;

    @NonNull
    public final ImageView filter;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final ProgressBar loadingView;

    @NonNull
    public final EditText searchText;

    @NonNull
    public final Button showButton;

    @NonNull
    public final ImageView voiceButton;

    private SearchListFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView clearTextButton,
            @NonNull TextView emptyListTextView, @NonNull TextView emptyListTitleTextView,
            @NonNull ImageView filter, @NonNull RecyclerView list, @NonNull ProgressBar loadingView,
            @NonNull EditText searchText, @NonNull Button showButton, @NonNull ImageView voiceButton) {
        this.rootView = rootView;
        this.clearTextButton = clearTextButton;
        this.emptyListTextView = emptyListTextView;
        this.emptyListTitleTextView = emptyListTitleTextView;
        this.filter = filter;
        this.list = list;
        this.loadingView = loadingView;
        this.searchText = searchText;
        this.showButton = showButton;
        this.voiceButton = voiceButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.search_list_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchListFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.clearTextButton;
            ImageView clearTextButton = ViewBindings.findChildViewById(rootView, id);
            if (clearTextButton == null) {
                break missingId;
            }

            id = R.id.empty_list_text_view;
            TextView emptyListTextView = ViewBindings.findChildViewById(rootView, id);
            if (emptyListTextView == null) {
                break missingId;
            }

            id = R.id.empty_list_title_text_view;
            TextView emptyListTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (emptyListTitleTextView == null) {
                break missingId;
            }

            id = R.id.filter;
            ImageView filter = ViewBindings.findChildViewById(rootView, id);
            if (filter == null) {
                break missingId;
            }

            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.loading_view;
            ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.search_text;
            EditText searchText = ViewBindings.findChildViewById(rootView, id);
            if (searchText == null) {
                break missingId;
            }

            id = R.id.show_button;
            Button showButton = ViewBindings.findChildViewById(rootView, id);
            if (showButton == null) {
                break missingId;
            }

            id = R.id.voiceButton;
            ImageView voiceButton = ViewBindings.findChildViewById(rootView, id);
            if (voiceButton == null) {
                break missingId;
            }

            return new SearchListFragmentBinding((LinearLayout) rootView, clearTextButton, emptyListTextView,
                    emptyListTitleTextView, filter, list, loadingView, searchText, showButton, voiceButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

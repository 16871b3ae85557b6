package com.garmin.android.apps.dive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garmin.android.apps.dive.R;

/** View binding of layout/message_item_view.xml (a merge layout), as the view-binding generator writes it. */
public final class MessageItemViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final TextView recipientText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final ImageView unreadIndicator;

    private MessageItemViewBinding(@NonNull View rootView, @NonNull TextView messageText,
            @NonNull TextView recipientText, @NonNull TextView timeText,
            @NonNull ImageView unreadIndicator) {
        this.rootView = rootView;
        this.messageText = messageText;
        this.recipientText = recipientText;
        this.timeText = timeText;
        this.unreadIndicator = unreadIndicator;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageItemViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.message_item_view, parent);
        return bind(parent);
    }

    @NonNull
    public static MessageItemViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.message_text;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.recipient_text;
            TextView recipientText = ViewBindings.findChildViewById(rootView, id);
            if (recipientText == null) {
                break missingId;
            }

            id = R.id.time_text;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.unread_indicator;
            ImageView unreadIndicator = ViewBindings.findChildViewById(rootView, id);
            if (unreadIndicator == null) {
                break missingId;
            }

            return new MessageItemViewBinding(rootView, messageText, recipientText, timeText,
                    unreadIndicator);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

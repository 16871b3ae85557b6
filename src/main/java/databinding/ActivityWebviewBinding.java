package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garmin.android.apps.dive.R;

/** View binding of layout/activity_webview.xml, as the view-binding generator writes it. */
public final class ActivityWebviewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final TextView lookup;

    @NonNull
    public final WebView jaldaRenOauthWebView;

    public ActivityWebviewBinding(@NonNull LinearLayout rootView, @NonNull ImageButton closeButton, @NonNull TextView lookup, @NonNull WebView jaldaRenOauthWebView) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.lookup = lookup;
        this.jaldaRenOauthWebView = jaldaRenOauthWebView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_webview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWebviewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.close_button;
            ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.lookup;
            TextView lookup = ViewBindings.findChildViewById(rootView, id);
            if (lookup == null) {
                break missingId;
            }

            id = R.id.jalda_ren_oauth_web_view;
            WebView jaldaRenOauthWebView = ViewBindings.findChildViewById(rootView, id);
            if (jaldaRenOauthWebView == null) {
                break missingId;
            }

            return new ActivityWebviewBinding((LinearLayout) rootView, closeButton, lookup, jaldaRenOauthWebView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

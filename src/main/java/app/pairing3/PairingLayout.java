/*
 * A custom ConstraintLayout that inflates the pairing layout into itself and checks that every
 * required child exists. It stores the views it finds in an ActivityTsbBinding and starts with the
 * status views hidden and both button pairs gone. bindButtons, which the constructor also uses,
 * later shows one button of a pair with text and a click action, wrapped in a ClickDispatcher of
 * kind 0. Callers reach the views through getBinding.
 */
package app.pairing3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.garmin.android.apps.dive.R;
import com.garmin.android.apps.dive.ui.devicesetup.PairingDevicePhoto;
import com.garmin.android.apps.dive.ui.devicesetup.PairingToolbar;

import app.binding.ActivityTsbBinding;
import app.diagnostic.support.SwitchedSupplier;
import views.ViewVisibility;
import kotlin.jvm.functions.Function0;

public final class PairingLayout extends ConstraintLayout {
    public static final int DEFAULT_VALUE;
    /**
     * Set once in the constructor. Construction throws before this is assigned if any view is
     * missing, so every built instance has a binding.
     */
    public final ActivityTsbBinding binding;

    static {
        DEFAULT_VALUE = 0;
    }

    public PairingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with attachToRoot false returns the inflated root itself. addView then makes
        // it a child of this layout, and the lookups below search it.
        View view = LayoutInflater.from(context).inflate(R.layout.pairing_2_layout, this, false);
        addView(view);

        // id always holds the resource ID being looked up. When a lookup returns null, control
        // falls through to the end and the exception names that exact view.
        int id = R.id.alternateDeviceButton;
        // Twelve lookups run in a fixed order, each nested inside the one before. For example, if
        // positiveButton is absent, id holds positiveButton's ID and the later views are never
        // searched. Both Barrier lookups are required too, so removing either from the layout
        // breaks construction even though the binding does not hold them.
        Barrier barrier = (Barrier) ViewBindings.findChildViewById(view, R.id.alternateDeviceButton);
        if (barrier != null) {
            id = R.id.connectedDescription;
            TextView connectedDescription = (TextView) ViewBindings.findChildViewById(view, R.id.connectedDescription);
            if (connectedDescription != null) {
                id = R.id.devicePhoto;
                PairingDevicePhoto devicePhoto = (PairingDevicePhoto) ViewBindings.findChildViewById(view, R.id.devicePhoto);
                if (devicePhoto != null) {
                    // The inflated root is cast to ConstraintLayout, so the layout's root element
                    // must be one. It becomes the binding's root.
                    ConstraintLayout layout = (ConstraintLayout) view;
                    id = R.id.negativeButton;
                    Button negativeButton = (Button) ViewBindings.findChildViewById(view, R.id.negativeButton);
                    if (negativeButton != null) {
                        id = R.id.positiveButton;
                        Button positiveButton = (Button) ViewBindings.findChildViewById(view, R.id.positiveButton);
                        if (positiveButton != null) {
                            id = R.id.progressBar;
                            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progressBar);
                            if (progressBar != null) {
                                id = R.id.replacementButton;
                                Button replacementButton = (Button) ViewBindings.findChildViewById(view, R.id.replacementButton);
                                if (replacementButton != null) {
                                    id = R.id.replaceDeviceButton;
                                    Barrier replaceDeviceButton = (Barrier) ViewBindings.findChildViewById(view, R.id.replaceDeviceButton);
                                    if (replaceDeviceButton != null) {
                                        id = R.id.replaceDeviceSkipButton;
                                        Button replaceDeviceSkipButton = (Button) ViewBindings.findChildViewById(view, R.id.replaceDeviceSkipButton);
                                        if (replaceDeviceSkipButton != null) {
                                            id = R.id.statusIcon;
                                            ImageView statusIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.statusIcon);
                                            if (statusIcon != null) {
                                                id = R.id.titleToolbar;
                                                PairingToolbar titleToolbar = (PairingToolbar) ViewBindings.findChildViewById(view, R.id.titleToolbar);
                                                if (titleToolbar != null) {
                                                    id = R.id.toolbarTitleText;
                                                    TextView toolbarTitleText = (TextView) ViewBindings.findChildViewById(view, R.id.toolbarTitleText);
                                                    if (toolbarTitleText != null) {
                                                        this.binding = new ActivityTsbBinding(layout, connectedDescription, devicePhoto, negativeButton, positiveButton, progressBar, replacementButton, replaceDeviceSkipButton, statusIcon, titleToolbar, toolbarTitleText);
                                                        // Progress bar, description, title text and status
                                                        // icon start hidden, and callers must show them when
                                                        // needed.
                                                        ViewVisibility.setVisible(progressBar, false);
                                                        ViewVisibility.setVisible(connectedDescription, false);
                                                        ViewVisibility.setVisible(toolbarTitleText, false);
                                                        ViewVisibility.setVisible(statusIcon, false);
                                                        // With null text, both calls take the hide branch of
                                                        // bindButtons. All four buttons start GONE, and the
                                                        // SwitchedSupplier listeners are not attached here.
                                                        bindButtons(negativeButton, positiveButton, null, false, new SwitchedSupplier(25));
                                                        bindButtons(replacementButton, replaceDeviceSkipButton, null, false, new SwitchedSupplier(25));
                                                        return;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup failed. getResourceName turns the saved id into its full
        // resource name for the message.
        String idName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }

    /**
     * Shows at most one button of a negative/positive pair. With null text, both are set to GONE
     * (8) and nothing else changes. Otherwise usePositive picks which button is shown and gets the
     * text and click listener, and the other is hidden.
     */
    public static void bindButtons(Button negative, Button positive, String text, boolean usePositive, Function0 listener) {
        if (text == null) {
            negative.setVisibility(8);
            positive.setVisibility(8);
            return;
        }

        // Visibility is set on both buttons first, so choosing one hides the other even if an
        // earlier call showed it. For example, usePositive true hides negative and shows positive.
        ViewVisibility.setVisible(negative, !usePositive);
        ViewVisibility.setVisible(positive, usePositive);

        Button button = usePositive ? positive : negative;
        button.setText(text);
        // Kind 0 makes ClickDispatcher call the listener directly on each click. The button not
        // chosen keeps whatever listener it had before.
        button.setOnClickListener(new ClickDispatcher(listener, 0));
    }

    public final ActivityTsbBinding getBinding() {
        return this.binding;
    }
}

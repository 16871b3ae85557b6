/*
 * Click handler for the two choice buttons of the delete-data confirmation fragment. A click
 * becomes a ConsentChoiceClicked action set on the view model's consentAction. The action pairs
 * the fragment's primary or secondary choice with the consent text already loaded.
 */
package app.consent.ui;

import android.view.View;

import com.garmin.android.consent.data.api.model.ConsentTextDTO;
import com.garmin.android.consent.ui.ConsentDeleteDataConfirmFragment;

public final class ConsentDeleteClickListener implements View.OnClickListener {
    /**
     * 0 sends primaryChoice, and any other value sends secondaryChoice.
     */
    public final int variant;
    public final ConsentDeleteDataConfirmFragment fragment;

    public ConsentDeleteClickListener(ConsentDeleteDataConfirmFragment consentDeleteDataConfirmFragment, int i) {
        this.variant = i;
        this.fragment = consentDeleteDataConfirmFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.variant) {
            case 0: {
                ConsentDeleteDataConfirmFragment fragment = this.fragment;
                ConsentTextDTO consentText = fragment.consentText;
                // Only reacts once the consent text has been loaded.
                if (consentText != null) {
                    fragment.getViewModel().consentAction.setValue(new ConsentChoiceClicked(fragment.primaryChoice, consentText));
                }
                break;
            }
            default: {
                ConsentDeleteDataConfirmFragment fragment = this.fragment;
                ConsentTextDTO consentText = fragment.consentText;
                // Here too, a click made before the text loads is ignored.
                if (consentText != null) {
                    fragment.getViewModel().consentAction.setValue(new ConsentChoiceClicked(fragment.secondaryChoice, consentText));
                }
                break;
            }
        }
    }
}

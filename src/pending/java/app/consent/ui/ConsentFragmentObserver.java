/*
 * Observer for DeviceUploadConsentFragment. Variant 0 handles view states and any other variant
 * handles user actions. Every value is logged to the GConsentLib rolling file logger. An error
 * state opens a dialog with two buttons, ConsentUpdateSuccess pops the child back stack, and
 * DeviceUploadToggled asks the view model to update device upload.
 */
package app.consent.ui;

import androidx.appcompat.app.AlertDialog;

import com.garmin.android.consent.ui.ConsentViewModel;
import com.garmin.android.consent.ui.DeviceUploadConsentFragment;

import app.ui.helper.DiveUtils;

public final class ConsentFragmentObserver implements kotlin.jvm.functions.Function1 {
    public final DeviceUploadConsentFragment fragment;
    public final int variant;

    public ConsentFragmentObserver(DeviceUploadConsentFragment deviceUploadConsentFragment, int i) {
        this.variant = i;
        this.fragment = deviceUploadConsentFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                ConsentViewState consentViewState = (ConsentViewState) obj;
                String str = "consentViewState = " + consentViewState;
                // The tag literal is not blank and str always begins with a fixed prefix, so every
                // value passes this check and is logged.
                if (!kotlin.text.StringsKt.isBlank("DeviceUploadConsentFragment") && str != null && !kotlin.text.StringsKt.isBlank(str)) {
                    DiveUtils.getRollingFileLogger("GConsentLib").debug("DeviceUploadConsentFragment - ".concat(str));
                }
                if (consentViewState instanceof ShowConsentErrorDialog) {
                    // The dialog cannot be cancelled, so it closes only through its two buttons,
                    // whose DeviceUploadErrorDialogListener instances get variants 0 and 1.
                    new AlertDialog.Builder(this.fragment.requireContext()).setCancelable(false).setTitle(2131952243).setMessage(this.fragment.getString(2131952242)).setNegativeButton(this.fragment.getString(2131952252), new DeviceUploadErrorDialogListener(this.fragment, 0)).setPositiveButton(this.fragment.getString(2131952254), new DeviceUploadErrorDialogListener(this.fragment, 1)).create().show();
                    break;
                } else if (consentViewState instanceof ConsentUpdateSuccess) {
                    // Pops the fragment's child back stack, not the activity's.
                    this.fragment.getChildFragmentManager().popBackStack();
                    break;
                }
                // Any other state is only logged.
                break;
            default:
                ConsentAction consentAction = (ConsentAction) obj;
                String str2 = "consentAction = " + consentAction;
                if (!kotlin.text.StringsKt.isBlank("DeviceUploadConsentFragment") && str2 != null && !kotlin.text.StringsKt.isBlank(str2)) {
                    DiveUtils.getRollingFileLogger("GConsentLib").debug("DeviceUploadConsentFragment - ".concat(str2));
                }
                // Only DeviceUploadToggled is acted on, and its flag goes to updateDeviceUpload.
                // Other actions are only logged.
                if (consentAction instanceof DeviceUploadToggled) {
                    ((ConsentViewModel) this.fragment.viewModelLazy.getValue()).updateDeviceUpload(((DeviceUploadToggled) consentAction).enabled);
                    break;
                }
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}

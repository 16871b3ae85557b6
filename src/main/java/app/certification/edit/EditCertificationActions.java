/*
 * Four screen actions for the certification editor share one Function0, and actionId picks which
 * one runs. Each acts on the bound activity and its view model. Id 0 cancels uploads, clears
 * cached images and closes the screen. Id 1 opens a picker for the gear's service interval, and id
 * 2 starts the QR scanner. Any other id opens the selected image in an outside viewer.
 */
package app.certification.edit;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import app.dive.util3.ServerResponse;
import app.support2.TaggedHolder;
import com.garmin.android.apps.dive.R;
import kotlin.Unit;
import com.garmin.android.apps.dive.network.gcs.dto.gear.Gear;
import com.garmin.android.apps.dive.ui.profile.certifications.edit.EditDiverCertificationActivity;
import com.garmin.android.apps.dive.ui.profile.certifications.edit.qr.FullScreenQrCodeScannerActivity;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import ui.picker.TenthsParams;

public final class EditCertificationActions implements Function0 {
    /**
     * Ids 0 to 2 each select their own branch; any other value falls to the image-viewer branch.
     */
    public final int actionId;
    public final EditDiverCertificationActivity activity;

    public EditCertificationActions(EditDiverCertificationActivity
            editDiverCertificationActivity, int id) {
        this.actionId = id;
        this.activity = editDiverCertificationActivity;
    }

    @Override // functions2.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        EditDiverCertificationActivity
                editDiverCertificationActivity = this.activity;
        switch (this.actionId) {
            // Nothing is saved in this branch; it only stops uploads, clears cached images with
            // the activity as argument, and then finishes the activity.
            case 0: {
                int doneMenuItemId = EditDiverCertificationActivity.Companion.getDoneMenuItemId();
                editDiverCertificationActivity.getViewModel().getRepository().cancelUploads();
                editDiverCertificationActivity.getViewModel().clearCachedImages(editDiverCertificationActivity);
                editDiverCertificationActivity.finish();
                return unit;
            }
            case 1: {
                int doneMenuItemId = EditDiverCertificationActivity.Companion.getDoneMenuItemId();
                String string = editDiverCertificationActivity.getString(R.string.service_interval_title);
                ServerResponse serverResponse = (ServerResponse) editDiverCertificationActivity.getViewModel().getGearStateReadOnly().getValue();
                // years stays null when gear has not loaded or has no interval, and null is then
                // what the picker parameters receive.
                Double years = null;
                Gear gear = serverResponse != null ? (Gear) serverResponse.getResult() : null;
                if (gear != null) {
                    Integer serviceIntervalDays = gear.getServiceIntervalDays();
                    // For example 730 days gives 2.0 years and 400 days about 1.096; the double
                    // cast keeps the fraction instead of truncating 400 / 365 to 1.
                    if (serviceIntervalDays != null) {
                        // Service interval is stored in days; the picker works in years
                        years = Double.valueOf(((double) serviceIntervalDays.intValue()) / 365);
                    }
                }
                // Callback id 0 goes into the picker parameters and id 1 into showPickerDialog,
                // both bound to this activity.
                Function1 function1 = new CertificationEditCallback(editDiverCertificationActivity, 0);
                TenthsParams tenthsParams = new TenthsParams(string, 1.0d, 10.0d, 1.0d, years, function1, true, true);
                new TaggedHolder(editDiverCertificationActivity, 8).showPickerDialog(tenthsParams, new CertificationEditCallback(editDiverCertificationActivity, 1));
                return unit;
            }
            case 2: {
                int doneMenuItemId = EditDiverCertificationActivity.Companion.getDoneMenuItemId();
                // The scanner starts through mediaLauncher, whose callback stores the scanned
                // address as the QR code.
                editDiverCertificationActivity.getMediaLauncher().launch(new Intent(editDiverCertificationActivity, (Class<?>) FullScreenQrCodeScannerActivity.class));
                return unit;
            }
            default: {
                int doneMenuItemId = EditDiverCertificationActivity.Companion.getDoneMenuItemId();
                // A null selection becomes an empty string, because Uri.parse takes a non-null
                // string.
                String str = editDiverCertificationActivity.getViewModel().getSelectedImageState().getValue();
                if (str == null) {
                    str = "";
                }
                Uri uriParse = Uri.parse(str);
                // If no installed app handles ACTION_VIEW for this Uri, startActivity throws
                // ActivityNotFoundException, which is caught so the screen stays open.
                try {
                    editDiverCertificationActivity.startActivity(new Intent("android.intent.action.VIEW", uriParse));
                } catch (ActivityNotFoundException e) {
                    return unit;
                }
                return unit;
            }
        }
    }
}

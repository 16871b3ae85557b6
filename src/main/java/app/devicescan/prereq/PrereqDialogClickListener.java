/*
 * Handles a button click on a scan-prerequisite dialog. The dialog is dismissed first, and then
 * `kind` picks how the user can fix the missing prerequisite: the app's own details settings page
 * for kinds 0 and 2, the system location settings for kind 1, the Bluetooth enable request for
 * kind 3, and a runtime location permission request for any other value. Each branch passes the
 * stored fragment and `requestCode` to a `FragmentPermissionsKt` helper, so the result arrives
 * back at that fragment under that same code.
 */
package app.devicescan.prereq;

import fragments.FragmentPermissionsKt;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.garmin.android.apps.dive.ui.devicesetup.scanning.BaseDeviceScanFragment;

public final class PrereqDialogClickListener implements DialogInterface.OnClickListener {

    /**
     * Chooses the branch in `onClick`. Kinds 0 and 2 run identical code, and any value other than
     * 0 to 3 falls through to the permission request.
     */
    public final int kind;

    public final BaseDeviceScanFragment fragment;

    /**
     * Is forwarded unchanged to every helper call. It is boxed, so a caller may pass null.
     */
    public final Integer requestCode;

    public PrereqDialogClickListener(BaseDeviceScanFragment fragment, Integer requestCode, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.requestCode = requestCode;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0: {
                // The dialog is dismissed before the next screen or prompt is launched, so it does
                // not stay behind it.
                BaseDeviceScanFragment fragment = this.fragment;
                dialogInterface.dismiss();
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                // Builds a `package:<this app's package name>` URI so that the settings screen
                // opens on this app. `requireContext()` throws `IllegalStateException` if the
                // fragment is no longer attached.
                intent.setData(Uri.fromParts("package", fragment.requireContext().getPackageName(), null));
                FragmentPermissionsKt.startFragmentActivity(fragment, intent, this.requestCode);
                return;
            }
            case 1: {
                BaseDeviceScanFragment fragment = this.fragment;
                dialogInterface.dismiss();
                Intent intent = new Intent();
                // No data URI is set here, because this action opens the general location settings
                // rather than a per-app page.
                intent.setAction("android.settings.LOCATION_SOURCE_SETTINGS");
                FragmentPermissionsKt.startFragmentActivity(fragment, intent, this.requestCode);
                return;
            }
            case 2: {
                BaseDeviceScanFragment fragment = this.fragment;
                dialogInterface.dismiss();
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", fragment.requireContext().getPackageName(), null));
                FragmentPermissionsKt.startFragmentActivity(fragment, intent, this.requestCode);
                return;
            }
            case 3: {
                BaseDeviceScanFragment fragment = this.fragment;
                dialogInterface.dismiss();
                // Asks the system to turn Bluetooth on. The user's answer comes back to the
                // fragment under `requestCode`.
                FragmentPermissionsKt.startFragmentActivity(fragment, new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE"), this.requestCode);
                return;
            }
            default: {
                BaseDeviceScanFragment fragment = this.fragment;
                dialogInterface.dismiss();
                String[] permissions;
                // API level 29 and above asks for fine location; older levels ask for coarse
                // location. For example, SDK_INT 28 takes the else branch.
                if (Build.VERSION.SDK_INT >= 29) {
                    permissions = new String[]{"android.permission.ACCESS_FINE_LOCATION"};
                }
                else {
                    permissions = new String[]{"android.permission.ACCESS_COARSE_LOCATION"};
                }
                FragmentPermissionsKt.requestFragmentPermissions(fragment, this.requestCode, permissions);
                return;
            }
        }
    }
}

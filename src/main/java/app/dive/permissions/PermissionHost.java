/*
 * Gives permission code a context, a check for one permission and a request for several under one
 * code.
 */
package app.dive.permissions;

import android.content.Context;

public interface PermissionHost {
    public Context getContext2();

    public boolean hasPermission(String permission);

    public void requestPermissions(Integer requestCode, String ... permissions);
}

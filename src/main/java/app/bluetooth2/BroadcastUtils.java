package app.bluetooth2;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.slf4j.LoggerFactory;

/**
 * Utilities for doing broadcasts.
 *
 */
public abstract class BroadcastUtils {

    public static final String TAG = "GDI#".concat(BroadcastUtils.class.getSimpleName());

    /**
     * Posts a local broadcast of the specified action.
     *
     * @param action Action of the message that should be broadcast.
     * @param b the extras
     */
    public static void sendLocalBroadcast(final String action, final Bundle b, final String tag, final Context context) {
        // With a null context or an empty action nothing is sent and no error is raised.
        if (context != null && !TextUtils.isEmpty(action)) {
            final Intent intent = new Intent(action);
            if (b != null) {
                intent.putExtras(b);
            }

            // An empty or null tag falls back to the class TAG.
            final String tag2 = (TextUtils.isEmpty(tag)) ? TAG : tag;
            LoggerFactory.getLogger(tag2).debug("Local broadcasting " + intent.getAction() + " " + intent.getExtras());

            // Goes through LocalBroadcastManager, so only receivers registered with it in this
            // process get the intent.
            final LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(context);
            lbm.sendBroadcast(intent);
        }
    }

    /**
     * Posts a broadcast of the specified action that only receivers holding the app's
     * receive permission get.
     *
     * @param action Action of the message that should be broadcast.
     * @param b the extras
     */
    public static void sendGlobalBroadcast(final String action, final Bundle b, final String tag, final Context context) {
        // Does nothing for a null context. An empty action is dropped inside
        // sendBroadcastInternal.
        if (context != null) {
            String receivePermission = getReceivePermission(context);
            sendBroadcastInternal(context, action, tag, receivePermission, b);
        }
    }

    /**
     * Posts a broadcast of the specified action without a receive permission. The extras are
     * tagged with the sending package.
     *
     * @param action Action of the message that should be broadcast.
     * @param b the extras
     */
    public static void sendGlobalBroadcastWithoutPermission(final String action, final Bundle b, final String tag, final Context context) {
        if (context != null) {
            sendBroadcastInternal(context, action, tag, null, b);
        }
    }

    /**
     * Derived from the package name, e.g. package "x.y" gives "x.y.permission.RECEIVE_BROADCASTS".
     */
    public static String getReceivePermission(Context context) {
        return context.getPackageName() + ".permission.RECEIVE_BROADCASTS";
    }

    public static void sendBroadcastInternal(final Context context, final String action, final String tag, final String receivePermission, final Bundle bundle) {
        if (!TextUtils.isEmpty(action)) {
            final Intent intent = new Intent(action);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            if (bundle != null) {
                // Only broadcasts without a permission get the source-package extra. It is written
                // into the caller's bundle, so the caller sees the added key afterwards.
                if (receivePermission == null) {
                    bundle.putString("com.garmin.android.deviceinterface.utils.EXTRA_SOURCE_PACKAGE", context.getPackageName());
                }
                intent.putExtras(bundle);
            }

            // On Android 14 and above the intent is restricted to this app's package, so other
            // apps' receivers do not get it there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                intent.setPackage(context.getPackageName());
            }

            final String tag2 = (TextUtils.isEmpty(tag)) ? TAG : tag;
            LoggerFactory.getLogger(tag2).debug("Global broadcasting " + intent.getAction() + " " + intent.getExtras());

            // A null permission means receivers need no permission to get the broadcast.
            context.sendBroadcast(intent, receivePermission);
        }
    }
}

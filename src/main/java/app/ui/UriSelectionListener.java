package app.ui;

import android.net.Uri;

/**
 * Callback that receives each picked URI.
 */
public interface UriSelectionListener {
   void onUriPicked(Uri uri);
}

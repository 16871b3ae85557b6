/*
 * Callback pairing the avatar crop controller with delivery of the cropped image Uri.
 */
package app.ui;

import android.net.Uri;

import app.ui.avatar.AvatarImageProvider;

public interface CropResultListener {
   AvatarImageProvider getCropController();

   void onResultUri(Uri uri);
}

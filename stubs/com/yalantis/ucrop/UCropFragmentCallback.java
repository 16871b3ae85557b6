// A stand-in for uCrop's UCropFragmentCallback (uCrop is served only by JitPack, not Maven Central): how a UCropFragment reports to its host.
package com.yalantis.ucrop;

public interface UCropFragmentCallback {

    /** True while the fragment loads or saves the image. */
    void loadingProgress(boolean showLoader);

    /** The crop is done: RESULT_OK with the output uri, or UCrop.RESULT_ERROR with the error. */
    void onCropFinish(UCropFragment.UCropResult result);
}

/*
 * Dispatches clicks from the crop fragment's controls on the action fixed at construction. Action
 * 0 applies the aspect ratio held by the clicked view's first child, 1 rotates the image back to
 * an angle of zero, and 2 rotates it by 90 degrees. Any other value hands the view id to the
 * fragment's X method when the view is not already selected. Cases 1 and 2 update the fragment's v
 * text through the view's listener, and all three transform cases end by fitting the image to the
 * crop bounds again.
 */
package app.crop;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yalantis.ucrop.UCropFragment;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.widget.AspectRatioTextView;

import java.util.Iterator;
import java.util.Locale;

import cropview.CropView;
import cropview.TransformListener;

// Click handler for the crop fragment's controls; the action picks which one
public final class CropClickListener implements View.OnClickListener {
    public final UCropFragment fragment;
    public final int action;

    public CropClickListener(UCropFragment fr, int action) {
        this.action = action;
        this.fragment = fr;
    }

    @Override
    public final void onClick(View view) {
        UCropFragment fragment = this.fragment;
        switch (action) {
            case 0: {
                CropView cropImageView = fragment.m;
                // The clicked view must be a ViewGroup whose first child is an
                // AspectRatioTextView, or these casts throw ClassCastException.
                ViewGroup group = (ViewGroup) view;
                AspectRatioTextView tvChild = (AspectRatioTextView) group.getChildAt(0);

                // A click on the already selected view flips the ratio; a first click keeps it as
                // is.
                if (view.isSelected()) {
                    if (tvChild.i != 0.0F) {
                        // swap both sides of the ratio
                        float oldX = tvChild.k;
                        float newX = tvChild.k = tvChild.l;
                        tvChild.l = oldX;
                        // Example: k=4, l=3 becomes k=3, l=4, and i=3/4=0.75. When i is 0, nothing
                        // is swapped.
                        tvChild.i = newX / oldX;
                    }
                    tvChild.b();
                }

                float aspectRatioX = tvChild.i;
                // i is passed as the target aspect ratio whether or not it was flipped.
                cropImageView.setTargetAspectRatio(aspectRatioX);
                fragment.m.setImageToWrapCropBounds(true);

                // if the view is already selected, don't reset it
                if (!view.isSelected()) {
                    Iterator it = fragment.u.iterator();

                    while (it.hasNext()) {
                        ViewGroup aspectRatioView = (ViewGroup) it.next();
                        // Leaves only the clicked view selected among the views in u.
                        aspectRatioView.setSelected(aspectRatioView == view);
                    }
                }
                break;
            }
            case 1: { // reset image rotation
                GestureCropImageView cropImageView = fragment.m;
                // Negating the current angle rotates the image back to zero. For example, at 30
                // degrees it rotates by -30.
                float angle = -cropImageView.getCurrentAngle();
                RectF cropRect = cropImageView.w;
                // The rotation pivots on the centre of the view's w rectangle.
                float centerX = cropRect.centerX();
                float centerY = cropRect.centerY();

                // When the image is already at zero, the matrix is left untouched.
                if (angle != 0.0F) {
                    Matrix imageMatrix = cropImageView.i;
                    imageMatrix.postRotate(angle, centerX, centerY);
                    cropImageView.setImageMatrix(imageMatrix);
                    TransformListener viewListener = cropImageView.l;
                    // Without a listener no text is updated; with one, it must be a
                    // CropRotationListener for the cast below.
                    if (viewListener != null) {
                        float[] values = cropImageView.h;
                        imageMatrix.getValues(values);
                        double skew = values[1];
                        imageMatrix.getValues(values);
                        // atan2 of values[1] and values[0] gives the angle in radians, and
                        // 57.2957... converts it to degrees. A 30 degree rotation stores
                        // values[0]=0.866 and values[1]=-0.5, so atan2 gives -30 and the text
                        // shows 30.0°.
                        float rotationAngle = (float) -(Math.atan2(skew, values[0]) * 57.29577951308232);
                        TextView text = ((CropRotationListener) viewListener).fragment.v;
                        if (text != null) {
                            // One decimal in the default locale, so some locales show a comma.
                            text.setText(String.format(Locale.getDefault(), "%.1f\u00b0", Float.valueOf(rotationAngle)));
                        }
                    }
                }

                // Runs even when no rotation happened, so the image is re-fitted to the crop
                // bounds after every click.
                fragment.m.setImageToWrapCropBounds(true);
                break;
            }

            // rotate by 90 degrees
            case 2: {
                GestureCropImageView cropImageView2 = fragment.m;
                // Fixed at 90, so the zero check below always passes, and each click adds 90
                // degrees about the same centre.
                float  rotateAngle  = 90f;
                RectF cropRect2     = cropImageView2.w;
                float  centerX2      = cropRect2.centerX();
                float  centerY2      = cropRect2.centerY();

                if (rotateAngle != 0.0F) {
                    Matrix imageMatrix = cropImageView2.i;
                    imageMatrix.postRotate(rotateAngle, centerX2, centerY2);
                    cropImageView2.setImageMatrix(imageMatrix);
                    TransformListener viewListener = cropImageView2.l;
                    if (viewListener != null) {
                        float[] values = cropImageView2.h;
                        imageMatrix.getValues(values);
                        double skew = values[1];
                        imageMatrix.getValues(values);
                        // Example: starting from 0, one click leaves values[0]≈0 and values[1]=-1,
                        // so atan2 gives -90 and the text shows 90.0°.
                        float rotationAngle = (float) -(Math.atan2(skew, values[0]) * 57.29577951308232);
                        TextView text = ((CropRotationListener) viewListener).fragment.v;
                        if (text != null) {
                            text.setText(String.format(Locale.getDefault(), "%.1f\u00b0", Float.valueOf(rotationAngle)));
                        }
                    }
                }

                fragment.m.setImageToWrapCropBounds(true);
                break;
            }

            default:
                // Nothing happens for a view that is already selected; otherwise its id goes to X.
                if (!view.isSelected()) {
                    int id = view.getId();
                    Bitmap.CompressFormat format = UCropFragment.D;
                    fragment.X(id);
                }
        }
    }
}

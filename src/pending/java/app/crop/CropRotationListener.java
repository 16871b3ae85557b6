/*
 * Handles callbacks for one crop fragment, with mode choosing rotation or scaling once, in the
 * constructor. onProgress turns each movement value into a rotation or a scale change on the
 * fragment's GestureCropImageView. onStart re-fits the image to the crop bounds, and onStop
 * removes the view's B and C runnables. It also serves as the view's transform listener:
 * CropClickListener and the rotation branch cast the view's listener to this class to reach the
 * fragment's v text.
 */
package app.crop;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.widget.TextView;

import com.yalantis.ucrop.UCropFragment;
import com.yalantis.ucrop.view.GestureCropImageView;

import java.util.Locale;

import cropview.TransformListener;

import ui.animation.AnimationCallback;

public final class CropRotationListener implements TransformListener, AnimationCallback {
    public final UCropFragment fragment;

    // 1 = rotation wheel, any other value = scale wheel
    public final int mode;

    @Override
    public void onStart() {
        // Both modes behave the same here.
        switch (mode) {
            case 1:
                fragment.m.setImageToWrapCropBounds(true);
                break;
            default:
                fragment.m.setImageToWrapCropBounds(true);
        }
    }

    @Override
    public void onStop() {
        switch (mode) {
            case 1: {
                GestureCropImageView cropImageView = fragment.m;
                // Drops any pending posts of the view's B and C runnables; both modes do the same.
                cropImageView.removeCallbacks(cropImageView.B);
                cropImageView.removeCallbacks(cropImageView.C);
                break;
            }
            default: {
                GestureCropImageView cropImageView = fragment.m;
                cropImageView.removeCallbacks(cropImageView.B);
                cropImageView.removeCallbacks(cropImageView.C);
                break;
            }
        }
    }

    @Override
    public void onProgress(float y) {
        switch (mode) {
            case 1: {
                GestureCropImageView cropImageView = fragment.m;
                // 42 units of y make one degree, so y=84 rotates by 2 degrees and y=-21 by -0.5.
                float currentAngle = y / 42.0F;
                RectF cropRect = cropImageView.w;
                float px = cropRect.centerX();
                float py = cropRect.centerY();

                // A zero step leaves both the matrix and the text unchanged.
                if (currentAngle != 0.0F) {
                    Matrix imageMatrix = cropImageView.i;
                    imageMatrix.postRotate(currentAngle, px, py);
                    cropImageView.setImageMatrix(imageMatrix);
                    TransformListener viewListener = cropImageView.l;
                    if (viewListener != null) {
                        float[] values = cropImageView.h;
                        imageMatrix.getValues(values);
                        double skew = values[1];
                        imageMatrix.getValues(values);
                        // Same reading as in CropClickListener: the negated atan2 of values[1] and
                        // values[0], in degrees.
                        float angle = (float) -(Math.atan2(skew, values[0]) * 57.29577951308232);
                        // show the resulting rotation in degrees
                        TextView text = ((CropRotationListener) viewListener).fragment.v;
                        if (text != null) {
                            text.setText(String.format(Locale.getDefault(), "%.1f\u00b0", Float.valueOf(angle)));
                        }
                    }
                }
                break;
            }
            default: {
                // The step is y times 1/15000 of the scale range; with scales from 1 to 10, y=1500
                // adds 0.9. Growing passes the new absolute scale to f, while shrinking passes the
                // ratio to the current scale to e.
                if (y > 0.0F) {
                    GestureCropImageView cropImageView = fragment.m;
                    float newScale = cropImageView.getCurrentScale() + y * ((fragment.m.getMaxScale() - fragment.m.getMinScale()) / 15000.0F);
                    RectF cropRect = cropImageView.w;
                    cropImageView.f(newScale, cropRect.centerX(), cropRect.centerY());
                } else {
                    GestureCropImageView cropImageView = fragment.m;
                    float newScale = cropImageView.getCurrentScale() + y * ((fragment.m.getMaxScale() - fragment.m.getMinScale()) / 15000.0F);
                    RectF cropRect = cropImageView.w;
                    float px = cropRect.centerX();
                    float py = cropRect.centerY();
                    // A step that would go below the minimum scale is skipped, not clamped.
                    // Example: current 2 and step -0.9 give 1.1 and a ratio of 0.55, but with a
                    // minimum of 1.2 nothing happens. y=0 lands here with a ratio of 1.
                    if (newScale >= cropImageView.getMinScale()) {
                        float currentScale = newScale / cropImageView.getCurrentScale();
                        cropImageView.e(currentScale, px, py);
                    }
                }
            }
        }
    }

    // shows the scale as a percentage
    public void updateScaleText(float scale) {
        TextView text;
        text = this.fragment.w;

        if (text != null) {
            // The cast truncates toward zero: 1.234 shows 123% and 0.999 shows 99%. A null w text
            // is skipped.
            text.setText(String.format(Locale.getDefault(), "%d%%", (int) (scale * 100)));
        }
    }

    public CropRotationListener(UCropFragment fr, int n) {
        this.mode = n;
        this.fragment = fr;
    }
}

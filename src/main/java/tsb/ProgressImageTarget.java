/*
 * Glide target that receives a loaded Bitmap and places it into one of three image views, chosen
 * by the variant code. Variant 0 uses the home toolbar's ProgressImageView in TsbMainActivity, 1
 * the progress view of a HomeFragment, and 2 or any other value the device image in the onboarding
 * complete-later dialog. The target is held as Object and cast per branch, so it must match the
 * variant. Clearing a load triggers no work.
 */
package tsb;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import databinding.DialogOnboardingCompleteLaterBinding;

import com.garmin.android.apps.dive.ui.home.HomeFragment;
import com.garmin.android.apps.dive.ui.home.onboarding.OnboardingCompleteLaterFragment;
import com.garmin.android.apps.dive.ui.tsb.TsbMainActivity;
import com.garmin.ui.ProgressImageView;

public final class ProgressImageTarget extends com.bumptech.glide.request.target.CustomTarget<Bitmap> {
    public final int variant;
    public final Object target;

    public ProgressImageTarget(int size, Object target, int variant) {
        // The single size is used for both width and height of the request.
        super(size, size);
        this.variant = variant;
        this.target = target;
    }

    public ProgressImageTarget(OnboardingCompleteLaterFragment fragment) {
        // The onboarding constructor fixes a 250 by 250 request and variant 2.
        super(250, 250);
        variant = 2;
        target = fragment;
    }

    private final void clearTsbImage(Drawable drawable) {}

    private final void clearHomeImage(Drawable drawable) {}

    private final void clearOnboardingImage(Drawable drawable) {}

    @Override
    public final void onLoadCleared(Drawable drawable) {
        int variant = this.variant;
    }

    @Override
    public final void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
        Object target = this.target;
        switch (variant) {
            case 0:
                {
                    ((ProgressImageView) ((TsbMainActivity) target).getHomeToolbarBinding().secondRef)
                            .setImageBitmap(resource);
                    return;
                }
            case 1:
                {
                    ProgressImageView view = ((HomeFragment) target).getProgressView();
                    // If the home fragment has no progress view, the bitmap is dropped.
                    if (view != null) {
                        view.setImageBitmap(resource);
                    }
                    return;
                }
            default:
                {
                    // The binding is rebuilt from the fragment's root view on every delivery.
                    // requireView throws if the fragment has no view.
                    DialogOnboardingCompleteLaterBinding.bind(((OnboardingCompleteLaterFragment) target).requireView()).deviceImageView
                            .setImageBitmap(resource);
                    return;
                }
        }
    }
}

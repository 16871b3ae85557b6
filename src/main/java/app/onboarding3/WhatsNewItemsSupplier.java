/*
 * A no-argument callback over a fragment whose behavior depends on kind. Kind 0 reads the
 * WhatsNewSectionItem list stored under "onboardingItems" in the fragment arguments and returns it
 * through toList, or an empty list when the arguments or that entry are absent. Any other kind
 * sets a fragment result with an empty Bundle under "WhatsNewFragment", then dismisses the sheet
 * and returns Unit.
 */
package app.onboarding3;

import kotlin.Unit;


import android.os.Bundle;

import androidx.core.os.BundleCompat;
import androidx.fragment.app.FragmentKt;

import com.garmin.android.apps.dive.onboarding.whatsnew.WhatsNewFragment;
import com.garmin.android.apps.dive.onboarding.whatsnew.WhatsNewSectionItem;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

public final class WhatsNewItemsSupplier implements Function0 {
    public final int kind;
    public final WhatsNewFragment fragment;

    public WhatsNewItemsSupplier(WhatsNewFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // items passed in the fragment arguments, or an empty list
                Bundle arguments = this.fragment.getArguments();
                if (arguments != null) {
                    ArrayList parcelableArrayList = BundleCompat.getParcelableArrayList(arguments, "onboardingItems", WhatsNewSectionItem.class);
                    if (parcelableArrayList != null) {
                        return kotlin.collections.CollectionsKt.toList(parcelableArrayList);
                    }
                }
                return kotlin.collections.CollectionsKt.emptyList();
            default:
                // reports the result and closes the sheet
                BottomSheetDialogFragment bottomSheetDialogFragment = this.fragment;
                // The result is unused; the call throws NullPointerException when fragment is
                // null, before any result is set.
                bottomSheetDialogFragment.getClass();
                FragmentKt.setFragmentResult(bottomSheetDialogFragment, "WhatsNewFragment", new Bundle());
                bottomSheetDialogFragment.dismiss();
                return Unit.INSTANCE;
        }
    }
}

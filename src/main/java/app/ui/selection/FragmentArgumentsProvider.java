/*
 * Reads values from the owning sheet fragment's arguments bundle, or dismisses the fragment,
 * depending on lambdaId. Cases 0 to 2 return a nested bundle, a ConsentTypeId or a boolean flag,
 * and any other id dismisses and returns Unit. Each invoke reads the arguments afresh, so results
 * reflect the bundle at call time.
 */
package app.ui.selection;

import android.os.Build;
import android.os.Bundle;

import com.garmin.android.apps.dive.ui.common.itemlist.SimpleListSelectSheetFragment;

import consent.repository.ConsentTypeId;

import kotlin.jvm.functions.Function0;

import java.io.Serializable;

import kotlin.Unit;

/**
 * Lambdas on a {@link SimpleListSelectSheetFragment} merged into one class; {@code lambdaId} selects which body runs.
 */
public final class FragmentArgumentsProvider implements Function0 {

    /**
     * Fixed at construction; 0, 1 and 2 pick the readers and every other value runs the dismiss
     * branch.
     */
    public final int lambdaId;

    public final SimpleListSelectSheetFragment fragment;

    public FragmentArgumentsProvider(SimpleListSelectSheetFragment fragment, int lambdaId) {
        this.lambdaId = lambdaId;
        this.fragment = fragment;
    }

    @Override // functions2.Function0
    public final Object invoke() {
        switch (this.lambdaId) {
            case 0:
                Bundle arguments = this.fragment.getArguments();
                // Absent fragment arguments give null instead of an exception.
                return arguments != null ? arguments.getBundle("mArgsKey") : null;
            case 1:
                Bundle arguments2 = this.fragment.getArguments();
                if (arguments2 != null) {
                    // From API 33 the lookup goes through IntentExtras.consentTypeFromBundle;
                    // older levels use untyped getSerializable, and the instanceof check turns a
                    // value of another type into null rather than a ClassCastException.
                    if (Build.VERSION.SDK_INT >= 33) {
                        return (ConsentTypeId) IntentExtras.consentTypeFromBundle(arguments2);
                    }
                    Serializable serializable = arguments2.getSerializable("mConsentType");
                    return serializable instanceof ConsentTypeId ? (ConsentTypeId) serializable : null;
                }
                return null;
            case 2:
                Bundle arguments3 = this.fragment.getArguments();
                // Missing arguments and a missing key both give false, since getBoolean defaults
                // to false.
                return Boolean.valueOf(arguments3 != null && arguments3.getBoolean("mGdprDeleteBlockedKey"));
            default:
                this.fragment.dismiss();
                return Unit.INSTANCE;
        }
    }
}

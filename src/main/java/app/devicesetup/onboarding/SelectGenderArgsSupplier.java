/*
 * Reads SelectGenderFragment's arguments on each invoke and picks the value by kind. Kind 0
 * returns the existing Gender, or null when there is no bundle or no such entry. Every other kind
 * returns the areStepsSkippable flag, which is false when absent. Neither branch throws for
 * missing data.
 */
package app.devicesetup.onboarding;

import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;

import app.ui.selection.IntentExtras;

import com.garmin.android.apps.dive.ui.devicesetup.onboarding.SelectGenderFragment;

import kotlin.jvm.functions.Function0;

import java.io.Serializable;

public final class SelectGenderArgsSupplier implements Function0 {
    public final int kind;
    public final SelectGenderFragment selectGenderFragment;

    public SelectGenderArgsSupplier(SelectGenderFragment selectGenderFragment, int i) {
        this.kind = i;
        this.selectGenderFragment = selectGenderFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    Bundle arguments = this.selectGenderFragment.getArguments();
                    // Stays null unless a Gender is found, so a missing bundle yields null.
                    Serializable serializable = null;
                    if (arguments != null) {
                        Serializable serializable1;
                        // API 33 and above use IntentExtras; older releases call the untyped
                        // getSerializable and keep the value only if it is a Gender, so a wrongly
                        // typed entry reads as null.
                        if (Build.VERSION.SDK_INT >= 33) {
                            serializable1 = IntentExtras.existingGenderFromBundle(arguments);
                        } else {
                            Serializable serializable2 = arguments.getSerializable("existingGender");
                            if (serializable2 instanceof SelectGenderFragment.Gender) {
                                serializable = serializable2;
                            }
                            serializable1 = (SelectGenderFragment.Gender) serializable;
                        }
                        serializable = (SelectGenderFragment.Gender) serializable1;
                    }
                    return serializable;
                }
            default:
                {
                    BaseBundle arguments = this.selectGenderFragment.getArguments();
                    // A null bundle or a missing key gives false.
                    return arguments != null ? arguments.getBoolean("areStepsSkippable") : false;
                }
        }
    }
}

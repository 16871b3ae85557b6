/*
 * Function0 whose untyped target is cast according to actionId: 0 treats it as an
 * InstantInputHelpActivity and 1 as an InstantInputSettingActivity for their callbacks, and any
 * other id as a GDIInstantInput.InstantInputService to build an end request command.
 */
package com.garmin.android.instantinput;

import com.garmin.proto.generated.GDIInstantInput;

import kotlin.jvm.functions.Function0;

public final class TargetSupplier implements Function0
{
    public final int actionId;
    public final Object target;

    public TargetSupplier(final Object target, final int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.actionId) {
            default: {
                // A target that does not match the type expected for the id throws
                // ClassCastException when invoked.
                return InstantInputProtobufRequestHandler.getEndRequestCommand((GDIInstantInput.InstantInputService)this.target);
            }
            case 1: {
                return InstantInputSettingActivity$InstantInputSettingContentView$1$1.onInvoke((InstantInputSettingActivity)this.target);
            }
            case 0: {
                return InstantInputHelpActivity$InstantInputHelpView$1$1.onInvoke((InstantInputHelpActivity)this.target);
            }
        }
    }
}

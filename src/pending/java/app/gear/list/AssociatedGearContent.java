/*
 * A Compose restart lambda that re-runs the fragment's bottomButtonView with the enabled flag and
 * changed flags captured at construction. The runtime invokes it with a Composer and a boxed Int.
 * It casts the Int without using its value, sets the lowest bit on the captured flags, passes them
 * through updateChangedFlags and hands the result on. Both variant branches make the same call and
 * return Unit.
 */
package app.gear.list;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.garmin.android.apps.dive.ui.gear.list.AssociatedGearListFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AssociatedGearContent implements Function2 {
    public final int variant;
    public final AssociatedGearListFragment fragment;
    public final boolean enabled;
    /**
     * Changed-flag bits from the original composable call, reused each time the scope restarts.
     */
    public final int changedFlags;

    public AssociatedGearContent(AssociatedGearListFragment associatedGearListFragment, boolean z, int i, int i2) {
        this.variant = i2;
        this.fragment = associatedGearListFragment;
        this.enabled = z;
        this.changedFlags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int i = this.changedFlags;
                // Setting the lowest bit before updateChangedFlags is the usual Compose pattern
                // for restart calls; for example, captured flags of 0 become 1 before the update.
                int i2 = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                boolean z = this.enabled;
                AssociatedGearListFragment associatedGearListFragment = this.fragment;
                // The same fragment instance is called on every restart, so the button reflects
                // the fragment's state at that time, together with the captured enabled value.
                associatedGearListFragment.bottomButtonView(z, composer, i2);
                break;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int i3 = this.changedFlags;
                int i4 = RecomposeScopeImplKt.updateChangedFlags(i3 | 1);
                boolean z2 = this.enabled;
                AssociatedGearListFragment associatedGearListFragment2 = this.fragment;
                associatedGearListFragment2.bottomButtonView(z2, composer2, i4);
                break;
        }
        return unit;
    }
}

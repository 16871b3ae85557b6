/*
 * Restart lambda that redraws a list-backed composable when Compose recomposes its scope. classId
 * 0 calls HelpComposables.TroubleshootingListSection, and any other value calls
 * DetailsCardDataBricksKt.detailsColumn. Each receives the captured list and the captured changed
 * flags with bit 1 set via updateChangedFlags.
 */
package app.help.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.garmin.android.apps.dive.ui.home.DetailsCardDataBricksKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ListComposable implements Function2 {
    public final int $$changed;
    public final int classId;
    public final List $items;

    public ListComposable(List list, int changed, int classId) {
        this.classId = classId;
        this.$items = list;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.classId;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                // The list passed here is the one captured at construction, not whatever the
                // caller holds at recomposition time.
                HelpComposables.TroubleshootingListSection(this.$items, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            default:
                DetailsCardDataBricksKt.detailsColumn(this.$items, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
        }
    }
}

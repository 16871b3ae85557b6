/*
 * Acts as a restart lambda for two composables that each take a float and two flag words: kind 0
 * re-invokes the repeatable badge text and kind 1 an auto distance legend. Only the constructor's
 * parameter order chooses the kind: float first gives kind 0, and int first gives kind 1.
 */
package app.badges;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.orientation.DistanceLegendKt;

import kotlin.jvm.functions.Function2;

public final class UpdatingComposeLambda implements Function2 {
    public final int kind;
    public final float weight;
    public final int count;
    public final int mask;

    public UpdatingComposeLambda(float weight, int count, int mask) {
        this.kind = 0;
        this.weight = weight;
        this.count = count;
        this.mask = mask;
    }

    public UpdatingComposeLambda(int count, float weight, int mask) {
        this.kind = 1;
        this.count = count;
        this.weight = weight;
        this.mask = mask;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                BadgeListRowsKt.BadgeRepeatableText(this.weight, composer, RecomposeScopeImplKt.updateChangedFlags(this.count | 1), this.mask);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Unlike kind 0, count is passed through as is, and mask is the word ORed with 1
                // and updated.
                DistanceLegendKt.AutoDistanceLegend(this.weight, composer2, this.count, RecomposeScopeImplKt.updateChangedFlags(this.mask | 1));
                return Unit.INSTANCE;
        }
    }
}

/*
 * Defers one of two composable calls until Compose invokes it with a Composer and a changed mask,
 * then forwards the captured arguments together with that Composer. The constructor used fixes
 * kind, invoke switches on it, and both paths return Unit.
 */
package wifisettings.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.garmin.android.apps.dive.ui.logs.details.FenveTixCardsKt;
import com.garmin.android.wifisettings.ui.SavedNetworksActivity;

import java.util.ArrayList;

/**
 * One class covers two deferred composable calls. When kind is 0 it calls
 * SavedNetworksActivity.ListView; when kind is 1 it calls FenveTixCardsKt.groupedHeader.
 */
public final class DeferredComposable implements kotlin.jvm.functions.Function2 {

    public final Object target;
    public final Object arg;
    public final Object payload;
    /**
     * In kind 0 this is the int argument passed to ListView; in kind 1 it is the changed mask fed
     * to updateChangedFlags.
     */
    public final int index;
    public final kotlin.Function content;
    /**
     * In kind 0 this is the changed mask; in kind 1 it is passed unchanged as the last argument of
     * groupedHeader, so the two int fields swap roles between kinds.
     */
    public final int flags;
    public final int kind;

    public DeferredComposable(SavedNetworksActivity savedNetworksActivity, Modifier modifier, ArrayList arrayList, int i, kotlin.jvm.functions.Function1 function1, int i2) {
        this.kind = 0;
        this.target = savedNetworksActivity;
        this.arg = modifier;
        this.payload = arrayList;
        this.index = i;
        this.content = function1;
        this.flags = i2;
    }

    public DeferredComposable(String str, String str2, kotlin.jvm.functions.Function0 function0, kotlin.jvm.functions.Function2 function2, int i, int i2) {
        this.kind = 1;
        this.target = str;
        this.arg = str2;
        this.payload = function0;
        this.content = function2;
        this.index = i;
        this.flags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        Object obj3 = this.payload;
        Object obj4 = this.arg;
        Object obj5 = this.target;
        kotlin.Function consumer2 = this.content;
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                SavedNetworksActivity.Companion companion = SavedNetworksActivity.Companion;
                // Bit 0 is set before updateChangedFlags, so a stored flags value of 6 is passed
                // as 7.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ArrayList arrayList = (ArrayList) obj3;
                int i2 = this.index;
                kotlin.jvm.functions.Function1 function1 = (kotlin.jvm.functions.Function1) consumer2;
                ((SavedNetworksActivity) obj5).ListView((Modifier) obj4, arrayList, i2, function1, composer, updateChangedFlags);
                return unit;
            // Every kind except 0 takes this branch, which casts target and arg to String and
            // payload to Function0.
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Here index carries the mask, so index 0 becomes 1 before updateChangedFlags.
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.index | 1);
                kotlin.jvm.functions.Function2 function2 = (kotlin.jvm.functions.Function2) consumer2;
                int i3 = this.flags;
                FenveTixCardsKt.groupedHeader((String) obj5, (String) obj4, (kotlin.jvm.functions.Function0) obj3, function2, composer2, updateChangedFlags2, i3);
                return unit;
        }
    }
}

/*
 * Combines five restart lambdas in one class. kind picks the composable to rerun, and the six
 * generic slots owner, icon, content, badgeContent, onClick and priority are cast to that
 * composable's parameter types. The typed constructors fix kind at 1, 4 and 3, and each stores its
 * arguments in the slots its branch reads; the generic constructor accepts any kind. If kind and
 * slot contents do not match, invoke fails with ClassCastException.
 */
package explore.drawer.compose;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavHostController;
import androidx.navigation.compose.NavHostKt;

import com.garmin.android.apps.dive.ui.common.compose.components.LeadingDataTableKt;
import com.garmin.android.apps.dive.ui.common.compose.components.RowData;
import com.garmin.android.apps.dive.ui.common.compose.components.StyledAlertDialogKt;
import com.garmin.android.apps.dive.ui.explore.drawer.HeaderState;
import com.garmin.android.apps.dive.ui.logs.details.events.DiveEventsListActivity;

import java.util.ArrayList;
import java.util.List;

// Restart lambdas for several composables; kind selects which one runs
public final class SearchComposableLambda implements kotlin.jvm.functions.Function2 {

    /**
     * Kind 0 runs dimenPickerLayout, 1 runs NavHostKt.m, 2 runs mainGridContent and 3 runs
     * StyledAlertDialog. Any other value runs headerCell on a DiveEventsListActivity.
     */
    public final int kind;
    public final Object owner;
    public final Object icon;
    public final Object content;
    public final Object badgeContent;
    public final Object onClick;
    /**
     * priority usually carries an int argument. In kind 3 it is instead the mask that gets the
     * force bit, and changedFlags is passed as a second mask.
     */
    public final int priority;
    public final int changedFlags;

    public SearchComposableLambda(NavHostController owner, String icon, Modifier content,
                                  String badgeContent, kotlin.jvm.functions.Function1 onClick, int priority,
                                  int changedFlags) {
        kind = 1;
        this.owner = owner;
        this.icon = icon;
        this.content = content;
        this.badgeContent = badgeContent;
        this.onClick = onClick;
        this.priority = priority;
        this.changedFlags = changedFlags;
    }

    /**
     * The alignment is stored in onClick and the modifier in badgeContent, which is where the
     * default branch reads them.
     */
    public SearchComposableLambda(DiveEventsListActivity owner, String icon, String content,
                                  Modifier badgeContent, int priority,
                                  Alignment.Horizontal onClick, int changedFlags) {
        kind = 4;
        this.owner = owner;
        this.icon = icon;
        this.content = content;
        this.badgeContent = badgeContent;
        this.priority = priority;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    /**
     * The ComposableLambda goes into content and the second String into badgeContent. The kind 3
     * branch then passes them in the order owner, icon, badgeContent, content, onClick.
     */
    public SearchComposableLambda(kotlin.jvm.functions.Function0 owner, String icon, String badgeContent,
                                  ComposableLambda content, kotlin.jvm.functions.Function2 onClick, int priority,
                                  int changedFlags) {
        kind = 3;
        this.owner = owner;
        this.icon = icon;
        this.badgeContent = badgeContent;
        this.content = content;
        this.onClick = onClick;
        this.priority = priority;
        this.changedFlags = changedFlags;
    }

    /**
     * The typed constructors only set kinds 1, 3 and 4, so this is the only way to build kinds 0
     * and 2. The slot types are checked only when invoke casts them.
     */
    public SearchComposableLambda(Object owner, int priority, Object icon, Object content,
                                  Object badgeContent, Object onClick, int changedFlags,
                                  int kind) {
        this.kind = kind;
        this.owner = owner;
        this.priority = priority;
        this.icon = icon;
        this.content = content;
        this.badgeContent = badgeContent;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        return switch (kind) {
    
        case 0 -> {
            ((Integer) changed).getClass();
            int updatedChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
            ExploreSearchDetailHeaderKt.dimenPickerLayout(
                    (MutableState) owner,
                    priority,
                (HeaderState) icon,
                (ComposableLambda) content,
                (ComposableLambda) badgeContent,
                (ComposableLambda) onClick,
                composer2, updatedChangedFlags);
            yield kotlin.Unit.INSTANCE;
        }
        case 1 -> {
            // Kind 1 is the only branch that uses the incoming changed value. It passes that value
            // together with changedFlags to m and returns whatever m returns instead of Unit.
            int changedValue = (Integer) changed;
            yield NavHostKt.m(
                    (NavHostController) owner,
                    (String) icon,
                    (Modifier) content,
                    (String) badgeContent,
                    (kotlin.jvm.functions.Function1) onClick,
                    priority, changedFlags, composer2, changedValue);
        }
        case 2 -> {
            ((Integer) changed).getClass();
            // The force bit 1 makes mainGridContent run on restart. The RowData, scroll state, int
            // state and both lists come from the slots owner, icon, content, badgeContent and
            // onClick.
            int updatedChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
            LeadingDataTableKt.mainGridContent(
                    (RowData) owner,
                    priority,
                    (ScrollState) icon,
                    (MutableIntState) content,
                    (ArrayList) badgeContent,
                    (List) onClick,
                    composer2, updatedChangedFlags);
            yield kotlin.Unit.INSTANCE;
        }
        case 3 -> {
            ((Integer) changed).getClass();
            // Here priority, not changedFlags, gets the force bit. changedFlags follows unchanged
            // as the second mask.
            int updatedChangedFlags = RecomposeScopeImplKt.updateChangedFlags(priority | 1);
            StyledAlertDialogKt.StyledAlertDialog(
                    (kotlin.jvm.functions.Function0) owner,
                    (String) icon,
                    (String) badgeContent,
                (ComposableLambda) content,
                    (kotlin.jvm.functions.Function2) onClick,
                    composer2, updatedChangedFlags, changedFlags);
            yield kotlin.Unit.INSTANCE;
        }
        default -> {
            ((Integer) changed).getClass();
            int stability = DiveEventsListActivity.stabilityParameters;
            // As in kinds 0 and 2, the force bit goes on changedFlags; headerCell is called on the
            // captured activity rather than through a static.
            int updatedChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
            ((DiveEventsListActivity) owner).headerCell(
                    (String) icon, (String) content,
                    (Modifier) badgeContent,
                    priority,
                (Alignment.Horizontal) onClick,
                    composer2, updatedChangedFlags);
            yield kotlin.Unit.INSTANCE;
        }
    };
    }
}

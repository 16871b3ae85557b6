/*
 * Serves as the computation handed to derivedStateOf, reading both States on every call so Compose
 * tracks them as dependencies.
 */
package explore.drawer.compose;

import androidx.compose.runtime.State;

import com.garmin.android.apps.dive.network.gcs.dto.activity.EventCategory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Derived-state lambdas. Kind 0 is true when the first state is false and the second is null;
 * any other kind collects the indices of the categories that are in the selected list.
 */
public final class EventCategoryFilter implements kotlin.jvm.functions.Function0 {
    public final State eventsState;
    public final State selectedCategories;

    public EventCategoryFilter(State eventsState, State selectedCategories, int kind) {
        this.kind = kind;
        this.eventsState = eventsState;
        this.selectedCategories = selectedCategories;
    }

    public final int kind;

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                boolean isInProgress = ((Boolean) eventsState.getValue()).booleanValue();
                if (isInProgress || selectedCategories.getValue() != null) {
                    return Boolean.FALSE;
                }
                return Boolean.TRUE;
            }
            default: {
                Iterable categories = (Iterable) eventsState.getValue();
                Collection result = new ArrayList();
                int index = 0;
                for (Object item : categories) {
                    int itemIndex = index + 1;
                    // Guards the running index against int overflow past Integer.MAX_VALUE items;
                    // throwIndexOverflow throws, so the following throw is never reached.
                    if (index < 0) {
                        kotlin.collections.CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    EventCategory category = (EventCategory) item;
                    // The selected list is read again for each item and must not be null, since a
                    // null list throws at contains.
                    List filtered = (List) selectedCategories.getValue();
                    // Matches become boxed indices in input order; for example, items [A, B, C]
                    // with selected [C, A] give [0, 2], and an empty item list gives an empty
                    // result.
                    Object matched = filtered.contains(category) ? index : null;
                    if (matched != null) {
                        result.add(matched);
                    }
                    index = itemIndex;
                }
                return result;
            }
        }
    }
}

/*
 * Builds a SuspendingComponent for a Context after seeding the builder's state map with
 * SettingsHolder.defaultKey mapped to Unit.
 */
package app.state;

import android.content.Context;
import app.background.ResponseDispatcher;

import java.util.LinkedHashMap;

public abstract class AppInitializer2 {
    public static SuspendingComponent buildComponent(Context owner) {
        ComponentBuilder builder = new ComponentBuilder(owner);
        ResponseDispatcher key = SettingsHolder.defaultKey;
        kotlin.Unit value = kotlin.Unit.INSTANCE;
        // The builder's stateMap must be a StateMap or this cast throws ClassCastException.
        StateMap map = (StateMap) builder.stateMap;
        LinkedHashMap entries = map.entries;
        // If the key is already present, put replaces its value and keeps its original insertion
        // position.
        entries.put(key, value);
        return builder.build();
    }
}

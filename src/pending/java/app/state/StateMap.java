package app.state;

import app.collections.MapFactory;

import java.util.LinkedHashMap;

public final class StateMap {
    /**
     * LinkedHashMap keeps entries in insertion order when iterated.
     */
    public final LinkedHashMap entries;

    // Copies the entries of a snapshot.
    public StateMap(StateSnapshot snapshot) {
        this.entries = MapFactory.copyOf(snapshot.entries);
    }

    // Starts empty.
    public StateMap() {
        this.entries = new LinkedHashMap();
    }
}

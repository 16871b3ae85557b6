/*
 * A DiveMetricSource for an ItemValue type whose toString prefixes the type with "{Transient} : ".
 */
package app.descriptor;

import app.dive.DiveMetricSource;

import types.ItemValue;

public final class TransientState extends DiveMetricSource {
    public TransientState(ItemValue type) {
        super(type);
    }

    @Override
    public final String toString() {
        return "{Transient} : " + getType();
    }
}

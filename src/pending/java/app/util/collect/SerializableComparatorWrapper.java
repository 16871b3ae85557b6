/*
 * Wraps a comparator and adds Serializable to the type, delegating compare, equals, hashCode and
 * toString to the wrapped comparator.
 */
package app.util.collect;

import java.io.Serializable;

public final class SerializableComparatorWrapper extends DeviceSettingsCreator implements Serializable {

    public final java.util.Comparator comparator;

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return this.comparator.compare(obj, obj2);
    }

    @Override // java.util.Comparator
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Only another SerializableComparatorWrapper can be equal, and then only when the wrapped
        // comparators are equal; hashCode follows the same wrapped comparator.
        if (obj instanceof SerializableComparatorWrapper) {
            return this.comparator.equals(((SerializableComparatorWrapper) obj).comparator);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.comparator.hashCode();
    }

    @Override
    public final String toString() {
        return this.comparator.toString();
    }

    public SerializableComparatorWrapper(java.util.Comparator comparator) {
        this.comparator = comparator;
    }
}

/*
 * Immutable value of four float measurements: three margins and a total height, with no width.
 * Equality, hashing and text form all use these four fields in declaration order, with
 * Float.compare semantics for equality.
 */
package app.dive.transform;

public final class ConfigMetricsShort {
    public final float separatorMargin;
    public final float smallMargin;
    public final float partialMargin;
    public final float totalHeight;

    /**
     * Values are stored unchecked; a zero or negative height is accepted as given.
     */
    public ConfigMetricsShort(float separatorMargin, float smallMargin, float partialMargin, float totalHeight) {
        this.separatorMargin = separatorMargin;
        this.smallMargin = smallMargin;
        this.partialMargin = partialMargin;
        this.totalHeight = totalHeight;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConfigMetricsShort)) {
            return false;
        }
        ConfigMetricsShort configMetricsShort = (ConfigMetricsShort) obj;
        // NaN equals NaN here, while 0.0f and -0.0f compare unequal.
        return Float.compare(this.separatorMargin, configMetricsShort.separatorMargin) == 0 && Float.compare(this.smallMargin, configMetricsShort.smallMargin) == 0 && Float.compare(this.partialMargin, configMetricsShort.partialMargin) == 0 && Float.compare(this.totalHeight, configMetricsShort.totalHeight) == 0;
    }

    @Override
    public final int hashCode() {
        // Seeded with separatorMargin's hash times 31, folded through smallMargin and
        // partialMargin with nested helper calls, then totalHeight's hash is added.
        return Float.hashCode(this.totalHeight) + androidx.camera.core.impl.OutlinedHashHelpers.b(this.partialMargin, androidx.camera.core.impl.OutlinedHashHelpers.b(this.smallMargin, Float.hashCode(this.separatorMargin) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        // Uses the same "ConfigMetrics(" prefix as the other metric holders.
        return "ConfigMetrics(separatorMargin=" + this.separatorMargin + ", smallMargin=" + this.smallMargin + ", partialMargin=" + this.partialMargin + ", totalHeight=" + this.totalHeight + ")";
    }
}

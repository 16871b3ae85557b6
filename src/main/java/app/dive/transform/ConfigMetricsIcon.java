/*
 * Immutable value of six float layout measurements for an icon row: three margins, the icon size,
 * and total height and width. Two instances are equal only when all six floats match under
 * Float.compare. Hashing and text form use the same fields in the same order.
 */
package app.dive.transform;

public final class ConfigMetricsIcon {
    public final float separatorMargin;
    public final float smallMargin;
    public final float partialMargin;
    public final float iconSize;
    public final float totalHeight;
    public final float totalWidth;

    /**
     * Parameter order puts totalHeight before totalWidth, the reverse of the divider metrics, so
     * positional callers must pass height fifth and width sixth.
     */
    public ConfigMetricsIcon(float separatorMargin, float smallMargin, float partialMargin, float iconSize, float totalHeight, float totalWidth) {
        this.separatorMargin = separatorMargin;
        this.smallMargin = smallMargin;
        this.partialMargin = partialMargin;
        this.iconSize = iconSize;
        this.totalHeight = totalHeight;
        this.totalWidth = totalWidth;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConfigMetricsIcon)) {
            return false;
        }
        ConfigMetricsIcon configMetricsIcon = (ConfigMetricsIcon) obj;
        // Float.compare treats NaN as equal to itself and 0.0f as unequal to -0.0f, so equality is
        // by bit pattern rather than numeric ==.
        return Float.compare(this.separatorMargin, configMetricsIcon.separatorMargin) == 0 && Float.compare(this.smallMargin, configMetricsIcon.smallMargin) == 0 && Float.compare(this.partialMargin, configMetricsIcon.partialMargin) == 0 && Float.compare(this.iconSize, configMetricsIcon.iconSize) == 0 && Float.compare(this.totalHeight, configMetricsIcon.totalHeight) == 0 && Float.compare(this.totalWidth, configMetricsIcon.totalWidth) == 0;
    }

    @Override
    public final int hashCode() {
        // Folds the fields from separatorMargin through totalHeight with nested helper calls,
        // seeded by separatorMargin's hash times 31, then adds totalWidth's hash last.
        return Float.hashCode(this.totalWidth) + androidx.camera.core.impl.OutlinedHashHelpers.b(this.totalHeight, androidx.camera.core.impl.OutlinedHashHelpers.b(this.iconSize, androidx.camera.core.impl.OutlinedHashHelpers.b(this.partialMargin, androidx.camera.core.impl.OutlinedHashHelpers.b(this.smallMargin, Float.hashCode(this.separatorMargin) * 31, 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        // Text carries the shared "ConfigMetrics(" prefix, so the field list rather than the
        // prefix tells these metric types apart.
        return "ConfigMetrics(separatorMargin=" + this.separatorMargin + ", smallMargin=" + this.smallMargin + ", partialMargin=" + this.partialMargin + ", iconSize=" + this.iconSize + ", totalHeight=" + this.totalHeight + ", totalWidth=" + this.totalWidth + ")";
    }
}

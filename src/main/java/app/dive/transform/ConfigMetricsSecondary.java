/*
 * Immutable value with the same six float fields, parameter order and value semantics as the icon
 * metrics. Being a separate type, an instance never equals a ConfigMetricsIcon built from the same
 * numbers, because equals first requires instanceof ConfigMetricsSecondary.
 */
package app.dive.transform;

public final class ConfigMetricsSecondary {
    public final float separatorMargin;
    public final float smallMargin;
    public final float partialMargin;
    public final float iconSize;
    public final float totalHeight;
    public final float totalWidth;

    /**
     * Like the icon metrics, totalHeight comes fifth and totalWidth sixth; nothing is validated.
     */
    public ConfigMetricsSecondary(float separatorMargin, float smallMargin, float partialMargin, float iconSize, float totalHeight, float totalWidth) {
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
        // Null and any other type, including the icon metrics with identical values, return false
        // here.
        if (!(obj instanceof ConfigMetricsSecondary)) {
            return false;
        }
        ConfigMetricsSecondary configMetricsSecondary = (ConfigMetricsSecondary) obj;
        // Float.compare makes NaN fields match each other and keeps 0.0f and -0.0f apart.
        return Float.compare(this.separatorMargin, configMetricsSecondary.separatorMargin) == 0 && Float.compare(this.smallMargin, configMetricsSecondary.smallMargin) == 0 && Float.compare(this.partialMargin, configMetricsSecondary.partialMargin) == 0 && Float.compare(this.iconSize, configMetricsSecondary.iconSize) == 0 && Float.compare(this.totalHeight, configMetricsSecondary.totalHeight) == 0 && Float.compare(this.totalWidth, configMetricsSecondary.totalWidth) == 0;
    }

    @Override
    public final int hashCode() {
        // Seeded with separatorMargin's hash times 31 and folded through nested helper calls up to
        // totalHeight, with totalWidth's hash added at the end.
        return Float.hashCode(this.totalWidth) + androidx.camera.core.impl.OutlinedHashHelpers.b(this.totalHeight, androidx.camera.core.impl.OutlinedHashHelpers.b(this.iconSize, androidx.camera.core.impl.OutlinedHashHelpers.b(this.partialMargin, androidx.camera.core.impl.OutlinedHashHelpers.b(this.smallMargin, Float.hashCode(this.separatorMargin) * 31, 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        // Produces exactly the same text as an icon metrics object with equal values, so log
        // output alone cannot tell the two types apart.
        return "ConfigMetrics(separatorMargin=" + this.separatorMargin + ", smallMargin=" + this.smallMargin + ", partialMargin=" + this.partialMargin + ", iconSize=" + this.iconSize + ", totalHeight=" + this.totalHeight + ", totalWidth=" + this.totalWidth + ")";
    }
}

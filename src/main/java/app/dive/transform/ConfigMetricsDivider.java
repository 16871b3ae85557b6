/*
 * Immutable value holding eight float measurements for a divider layout: three margins, total
 * width and height, and the divider's own margin, width and height. Instances compare by value, so
 * two built from the same numbers are interchangeable as map keys or in change checks. Equality,
 * hashing and text form all use every field, in declaration order.
 */
package app.dive.transform;

public final class ConfigMetricsDivider {
    public final float separatorMargin;
    public final float smallMargin;
    public final float partialMargin;
    public final float totalWidth;
    public final float totalHeight;
    public final float dividerMargin;
    public final float dividerWidth;
    public final float dividerHeight;

    /**
     * Arguments are stored as given, with no range or sign checks, so negative or NaN measurements
     * are kept unchanged.
     */
    public ConfigMetricsDivider(float separatorMargin, float smallMargin, float partialMargin, float totalWidth, float totalHeight, float dividerMargin, float dividerWidth, float dividerHeight) {
        this.separatorMargin = separatorMargin;
        this.smallMargin = smallMargin;
        this.partialMargin = partialMargin;
        this.totalWidth = totalWidth;
        this.totalHeight = totalHeight;
        this.dividerMargin = dividerMargin;
        this.dividerWidth = dividerWidth;
        this.dividerHeight = dividerHeight;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The instanceof test also rejects null, so equals(null) returns false without a null
        // check.
        if (!(obj instanceof ConfigMetricsDivider)) {
            return false;
        }
        ConfigMetricsDivider configMetricsDivider = (ConfigMetricsDivider) obj;
        // Float.compare rather than == makes NaN equal to NaN and treats 0.0f and -0.0f as
        // different, so a metric computed as -0.0f will not match one written as 0.0f.
        return Float.compare(this.separatorMargin, configMetricsDivider.separatorMargin) == 0 && Float.compare(this.smallMargin, configMetricsDivider.smallMargin) == 0 && Float.compare(this.partialMargin, configMetricsDivider.partialMargin) == 0 && Float.compare(this.totalWidth, configMetricsDivider.totalWidth) == 0 && Float.compare(this.totalHeight, configMetricsDivider.totalHeight) == 0 && Float.compare(this.dividerMargin, configMetricsDivider.dividerMargin) == 0 && Float.compare(this.dividerWidth, configMetricsDivider.dividerWidth) == 0 && Float.compare(this.dividerHeight, configMetricsDivider.dividerHeight) == 0;
    }

    @Override
    public final int hashCode() {
        // The hash is seeded with separatorMargin's hash times 31, each later field goes through
        // one nested helper call, and dividerHeight's hash is added outside. Float.hashCode
        // follows the same bit-level equality as Float.compare, which keeps it consistent with
        // equals.
        return Float.hashCode(this.dividerHeight) + androidx.camera.core.impl.OutlinedHashHelpers.b(this.dividerWidth, androidx.camera.core.impl.OutlinedHashHelpers.b(this.dividerMargin, androidx.camera.core.impl.OutlinedHashHelpers.b(this.totalHeight, androidx.camera.core.impl.OutlinedHashHelpers.b(this.totalWidth, androidx.camera.core.impl.OutlinedHashHelpers.b(this.partialMargin, androidx.camera.core.impl.OutlinedHashHelpers.b(this.smallMargin, Float.hashCode(this.separatorMargin) * 31, 31), 31), 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        // Output starts with "ConfigMetrics(" and lists every field by name in declaration order.
        return "ConfigMetrics(separatorMargin=" + this.separatorMargin + ", smallMargin=" + this.smallMargin + ", partialMargin=" + this.partialMargin + ", totalWidth=" + this.totalWidth + ", totalHeight=" + this.totalHeight + ", dividerMargin=" + this.dividerMargin + ", dividerWidth=" + this.dividerWidth + ", dividerHeight=" + this.dividerHeight + ")";
    }
}

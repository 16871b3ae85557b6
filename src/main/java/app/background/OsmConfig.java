/*
 * Immutable key made of integer x, y and zoom plus the nightMode and prod flags. Equality and
 * hashing cover all five fields, so configurations that differ only in a flag are kept apart when
 * used as keys.
 */
package app.background;

import androidx.camera.core.impl.OutlinedHashHelpers;

import app.onboarding3.Utils2;

public final class OsmConfig {
    public final int x;
    public final int y;
    public final int zoom;
    public final boolean nightMode;
    public final boolean prod;

    /**
     * The parameter order differs from the field order: the two flags come second and third. For
     * example, new OsmConfig(3, false, true, 5, 12) gives x=3, y=5, zoom=12, nightMode=false and
     * prod=true.
     */
    public OsmConfig(int x, boolean nightMode, boolean prod, int y, int zoom) {
        this.x = x;
        this.y = y;
        this.zoom = zoom;
        this.nightMode = nightMode;
        this.prod = prod;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OsmConfig)) {
            return false;
        }
        OsmConfig osmConfig = (OsmConfig) obj;
        // Two configurations are equal only if every integer and both flags match.
        return this.x == osmConfig.x && this.y == osmConfig.y && this.zoom == osmConfig.zoom && this.nightMode == osmConfig.nightMode && this.prod == osmConfig.prod;
    }

    public int hashCode() {
        int xHash = Integer.hashCode(this.x) * 31;
        int yHash = OutlinedHashHelpers.c(this.y, xHash, 31);
        // The integers are folded in order x, y, zoom, and nightMode is folded in through the
        // helper with multiplier 31.
        int hashCode = OutlinedHashHelpers.e(OutlinedHashHelpers.c(this.zoom, yHash, 31), 31, this.nightMode);

        // The prod flag's hash is added last and is not multiplied.
        return Boolean.hashCode(this.prod) + hashCode;
    }

    public String toString() {
        StringBuilder sbDrawString = new StringBuilder("OsmConfig(x=");
        sbDrawString.append(this.x);
        sbDrawString.append(", y=");
        sbDrawString.append(this.y);
        sbDrawString.append(", zoom=");
        sbDrawString.append(this.zoom);
        sbDrawString.append(", nightMode=");
        sbDrawString.append(this.nightMode);
        sbDrawString.append(", prod=");
        return Utils2.appendBooleanThenString(")", sbDrawString, this.prod);
    }
}

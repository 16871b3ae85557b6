/*
 * Immutable integer rectangle given by its left and top offsets and its width and height. Two
 * instances compare equal by value, and hashCode and toString are built from all four fields, so
 * instances can serve as map keys and be logged.
 */
package app.background;

import androidx.camera.core.impl.OutlinedHashHelpers;

import app.onboarding3.Utils2;

public final class CropRegion {
    public final int left;
    public final int top;
    public final int width;
    public final int height;
    
    public CropRegion(int left, int top, int width, int height) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }
    
    /**
     * Returns true only when all four fields match. Null or any other type returns false.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CropRegion)) {
            return false;
        }
        CropRegion cropRegion = (CropRegion) obj;
        if (this.left != cropRegion.left) {
            return false;
        }
        if (this.top != cropRegion.top) {
            return false;
        }
        if (this.width != cropRegion.width) {
            return false;
        }
        return this.height == cropRegion.height;
    }
    
    public final int hashCode() {
        // The hash starts from left times 31. Top and width are then folded in through the helper
        // with multiplier 31, and height is added last.
        int leftHash = Integer.hashCode(this.left) * 31;
        int topHash = OutlinedHashHelpers.c(this.top, leftHash, 31);

        return Integer.hashCode(this.height) + OutlinedHashHelpers.c(this.width, topHash, 31);
    }
    
    public final String toString() {
        StringBuilder sbDrawString = new StringBuilder("CropRegion(left=");
        sbDrawString.append(this.left);
        sbDrawString.append(", top=");
        sbDrawString.append(this.top);
        sbDrawString.append(", width=");
        sbDrawString.append(this.width);
        sbDrawString.append(", height=");
        // The helper finishes the text from the builder, the closing string and height.
        return Utils2.appendIntThenString(sbDrawString, ")", this.height);
    }
}

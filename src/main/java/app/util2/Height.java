package app.util2;

import app.onboarding3.Utils2;

/**
 * Immutable value pair with no range check or normalization, so inches may be negative or 12 and
 * over, and Height(5, 12) is not equal to Height(6, 0).
 */
public final class Height {

    /**
     * Gets the feet component of the height.
     */
    public final int feet;

    /**
     * Gets the inches component of the height.
     */
    public final int inches;

    public Height(int feet, int inches) {
        this.feet = feet;
        this.inches = inches;
    }

    /**
     * Gets a string representation of this height in the format "Height(feet=..., inches=...)".
     * @return The height as a display string
     */
    @Override
    public String toString() {
        return Utils2.appendIntThenString(new StringBuilder().append("Height(feet=").append(feet).append(", inches="), ")", inches);
    }

    @Override
    public int hashCode() {
        int result = feet;
        // For feet 5 and inches 11 this gives 5 * 31 + 11 = 166.
        result = result * 31 + inches;
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Height)) return false;
        Height height = (Height) other;
        return feet == height.feet && inches == height.inches;
    }
}

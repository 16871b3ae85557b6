/*
 * Immutable pair of boolean flags compared by value; the no-argument constructor gives resetOffset
 * true and disableCompression false.
 */
package app.transfer3;

public final class RestartOptions {
    public final boolean resetOffset;
    public final boolean disableCompression;

    public RestartOptions() {
        this(true, false);
    }

    @Override
    public final boolean equals(Object obj) {
        // Equal when it is the same object, or another RestartOptions with both flags matching;
        // null or any other type gives false.
        if (this != obj) {
            if (obj instanceof RestartOptions) {
                RestartOptions restartOptions = (RestartOptions) obj;
                if (this.resetOffset == restartOptions.resetOffset) {
                    if (this.disableCompression == restartOptions.disableCompression) {
                        return true;
                    }
                    return false;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // resetOffset counts 31 and disableCompression counts 1, so the four combinations hash to
        // 0, 1, 31 and 32; for example the default (true, false) gives 31.
        int i = (this.resetOffset ? 1 : 0) * 31;
        return i + (this.disableCompression ? 1 : 0);
    }

    @Override
    public final String toString() {
        return "RestartOptions(resetOffset=" + this.resetOffset + ", disableCompression=" + this.disableCompression + ")";
    }

    public RestartOptions(boolean resetOffset, boolean disableCompression) {
        this.resetOffset = resetOffset;
        this.disableCompression = disableCompression;
    }
}

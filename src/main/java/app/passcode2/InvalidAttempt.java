/*
 * Value object for a rejected passcode attempt that carries a retries count. Equality, hash code
 * and text all depend only on that count.
 */
package app.passcode2;

import app.onboarding3.Utils2;

public final class InvalidAttempt extends AttemptBase {
    public final int retries;

    public InvalidAttempt(int retries) {
        this.retries = retries;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof InvalidAttempt)) {
            return false;
        }
        InvalidAttempt other = (InvalidAttempt) o;
        // For example, two attempts with retries 3 are equal and both hash to 3.
        return retries == other.retries;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(retries);
    }

    @Override
    public final String toString() {
        // Builds the text from the "InvalidAttempt(retries=" prefix, the count and a closing
        // parenthesis.
        return Utils2.appendIntThenString(new StringBuilder("InvalidAttempt(retries="), ")", retries);
    }
}

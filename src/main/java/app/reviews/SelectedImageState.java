/*
 * Immutable value pairing an image index with a retry flag; equality, hashing and text all use
 * both fields.
 */
package app.reviews;

public final class SelectedImageState {
    public final int index;
    public final boolean retry;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SelectedImageState)) {
            return false;
        }
        SelectedImageState selectedImageState = (SelectedImageState) other;
        return this.index == selectedImageState.index && this.retry == selectedImageState.retry;
    }

    @Override
    public final int hashCode() {
        // Index 2 with retry false hashes to 2 * 31 + 1237 = 1299, because Boolean.hashCode(false)
        // is 1237 and Boolean.hashCode(true) is 1231.
        return (Integer.hashCode(this.index) * 31) + Boolean.hashCode(this.retry);
    }

    @Override
    public final String toString() {
        return "SelectedImageState(index=" + this.index + ", retry=" + this.retry + ")";
    }

    public SelectedImageState(int index, boolean retry) {
        this.index = index;
        this.retry = retry;
    }
}

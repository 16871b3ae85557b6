/*
 * Immutable holder that pairs a character string with its height and width.
 */
package app.lottie;

public final class CharacterMetrics {
    public final String character;

    public final float height;

    public final float width;


    /**
     * Takes height before width, so callers must pass them in that order.
     */
    public CharacterMetrics(String character, float height, float width) {
        this.character = character;
        this.height = height;
        this.width = width;
    }
}

package app.lottie;

public final class CharacterMetrics {
    public final String character;

    /**
     * Immutable holder; the constructor takes height before width.
     */
    public final float height;

    public final float width;


    public CharacterMetrics(String str, float f, float f2) {
        this.character = str;
        this.height = f;
        this.width = f2;
    }
}

/*
 * Builds a table once, at class load, from JsonToken ordinals to the case numbers 1 to 6 used in a
 * switch on the token type. Tokens not listed, such as END_ARRAY, keep 0, which matches no case.
 */
package app.util2;

import com.google.gson.stream.JsonToken;

/**
 * Maps each JsonToken to the case index used when switching on it.
 */
public abstract class JsonTokenSwitchMap {
    public static final int[] $SwitchMap$com$google$gson$stream$JsonToken;

    static {
        // The array is sized from the enum present at run time, so every ordinal is in range.
        int[] indices = new int[JsonToken.values().length];
        // Each entry is set in its own try, so a constant missing from the loaded enum leaves only
        // that slot at 0.
        try {
            indices[JsonToken.BEGIN_ARRAY.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            indices[JsonToken.BEGIN_OBJECT.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            indices[JsonToken.STRING.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            indices[JsonToken.NUMBER.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            indices[JsonToken.BOOLEAN.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            indices[JsonToken.NULL.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$google$gson$stream$JsonToken = indices;
    }
}

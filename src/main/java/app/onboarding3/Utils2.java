/*
 * Static helpers that build strings through StringBuilder, add camera SurfaceConfig entries to
 * SurfaceCombination objects, draw a Compose spacer, store a coroutine-scope canceller in a
 * composer, and do small arithmetic and list lookups. The class holds no fields, so calls share
 * nothing except the builders, lists and combinations the caller passes in. Methods that take a
 * StringBuilder append to it in place and return the whole buffer as a string, so earlier contents
 * come back with the new text and the caller's builder keeps it.
 */
package app.onboarding3;

import kotlinx.coroutines.CoroutineScope;

import android.net.Uri;

import androidx.camera.core.impl.SurfaceCombination;
import androidx.camera.core.impl.SurfaceConfig;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import java.util.ArrayList;
import java.util.List;

/**
 * String and layout helpers. new StringBuilder(String) throws NullPointerException on a null string,
 * while append(null) writes "null".
 */
public abstract class Utils2 {
    /**
     * Returns the unfinished builder rather than a string, so the caller can keep appending.
     */
    public static StringBuilder concatFive(String first, String second, String third, String fourth, String fifth) {
        return new StringBuilder(first).append(second).append(third).append(fourth).append(fifth);
    }

    public static void addSpacerHeight(float heightDp, Modifier.Companion companion, Composer composer, int changed) {
        // heightDp is in dp. changed is the caller's Compose changed-flags word, passed on unchanged.
        SpacerHeightKt.addSpacerHeight(heightDp, companion, composer, changed);
    }

    /**
     * Adds two configs, each built from its own type and size pair, with the first pair added
     * first.
     */
    public static void addTwoSurfaceConfigs(SurfaceConfig.ConfigType configType, SurfaceConfig.ConfigSize configSize, SurfaceCombination surfaceCombination, SurfaceConfig.ConfigType configType2, SurfaceConfig.ConfigSize configSize2) {
        surfaceCombination.addSurfaceConfig(SurfaceConfig.create(configType, configSize));
        surfaceCombination.addSurfaceConfig(SurfaceConfig.create(configType2, configSize2));
    }

    /**
     * Uses the + operator, which writes "null" for a null first argument where the
     * StringBuilder(String) helpers here throw: (null, "x") gives "nullx".
     */
    public static String concatStrings(String first, String second) {
        return first + second;
    }

    /**
     * Example: angle = π/2, scale = 3, offset = 1 gives 3·1 + 1 = 4.
     */
    public static double sinScaleOffset(double angle, double scale, double offset) {
        return (Math.sin(angle) * scale) + offset;
    }

    /**
     * Shifts value by shift, scales by scale, then offsets by offset. Example: (5 − 2)·3 + 1 = 10.
     */
    public static float scaleOffsetFloat(float value, float shift, float scale, float offset) {
        return ((value - shift) * scale) + offset;
    }

    /**
     * The new config goes into surfaceCombination while the list receives surfaceCombination2, a
     * separate parameter; a new empty SurfaceCombination is returned for the caller to fill next.
     */
    public static SurfaceCombination addSurfaceConfigAndRecord(SurfaceConfig.ConfigType configType, SurfaceConfig.ConfigSize configSize, SurfaceCombination surfaceCombination, ArrayList arrayList, SurfaceCombination surfaceCombination2) {
        surfaceCombination.addSurfaceConfig(SurfaceConfig.create(configType, configSize));
        arrayList.add(surfaceCombination2);
        return new SurfaceCombination();
    }

    /**
     * Records the given combination in the list and hands back a fresh empty one, so a caller can
     * fill, record and start over in a chain.
     */
    public static SurfaceCombination addToListNewCombination(ArrayList arrayList, SurfaceCombination surfaceCombination) {
        arrayList.add(surfaceCombination);
        return new SurfaceCombination();
    }

    /**
     * Wraps the scope in a canceller, stores it as the composer's remembered value for the current
     * slot, then returns the same object.
     */
    public static CompositionScopedCoroutineScopeCanceller rememberCoroutineScopeCanceller(CoroutineScope coroutineScope, Composer composer) {
        CompositionScopedCoroutineScopeCanceller compositionScopedCoroutineScopeCanceller = new CompositionScopedCoroutineScopeCanceller(coroutineScope);
        composer.updateRememberedValue(compositionScopedCoroutineScopeCanceller);
        return compositionScopedCoroutineScopeCanceller;
    }

    /**
     * positionFromEnd counts from the end starting at 1: 1 is the last element. 0 or more than size throws
     * IndexOutOfBoundsException.
     */
    public static Object getFromEnd(int positionFromEnd, List list) {
        // Example: for list [a, b, c], positionFromEnd 1 reads index 3 − 1 = 2 and gives c, while
        // 3 reads index 0 and gives a.
        return list.get(list.size() - positionFromEnd);
    }

    /**
     * prefix is written before value despite the parameter order: (7, "id=") gives "id=7".
     */
    public static String concatIntString(int value, String prefix) {
        return new StringBuilder(prefix).append(value).toString();
    }

    /**
     * Example: (7, "[", "]") gives "[7]".
     */
    public static String concatIntStringString(int value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix).toString();
    }

    /**
     * Appends to the caller's builder: with sb holding "t=", (42L, "ms", sb) returns "t=42ms" and
     * sb keeps that text.
     */
    public static String appendLongThenString(long value, String suffix, StringBuilder sb) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    /**
     * The Uri is appended through its toString, and a null uri writes "null".
     */
    public static String concatUri(String prefix, Uri uri) {
        return new StringBuilder(prefix).append(uri).toString();
    }

    public static String appendString(String first, String second) {
        return new StringBuilder(first).append(second).toString();
    }

    public static String concat3(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third).toString();
    }

    public static String concat4(String first, String second, String third, String fourth) {
        return new StringBuilder(first).append(second).append(third).append(fourth).toString();
    }

    public static String concat5(String first, String second, String third, String fourth, String fifth) {
        return new StringBuilder(first).append(second).append(third).append(fourth).append(fifth).toString();
    }

    /**
     * The boolean is written as "true" or "false" before suffix.
     */
    public static String appendBooleanThenString(String suffix, StringBuilder sb, boolean value) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    /**
     * The list is written with its own toString, so an ArrayList of 1 and 2 gives "[1, 2]" before
     * suffix.
     */
    public static String appendListThenString(String suffix, List list, StringBuilder sb) {
        sb.append(list);
        sb.append(suffix);
        return sb.toString();
    }

    /**
     * The char is appended as a character, not a number: (sb, 3, 'x') adds "3x".
     */
    public static String appendIntAndChar(StringBuilder sb, int value, char c) {
        sb.append(value);
        sb.append(c);
        return sb.toString();
    }

    public static String appendObjectThenString(StringBuilder sb, Object value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    /**
     * Float text follows Float.toString: 2f is written "2.0" and 1.5f "1.5".
     */
    public static String appendFloatThenString(StringBuilder sb, String suffix, float value) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static String appendIntThenString(StringBuilder sb, String suffix, int value) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static String appendTwoStrings(StringBuilder sb, String first, String second) {
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }

    public static String appendThreeStrings(StringBuilder sb, String first, String second, String third) {
        sb.append(first);
        sb.append(second);
        sb.append(third);
        return sb.toString();
    }

    /**
     * Example: (5, "n", "!") gives a builder holding "n5!".
     */
    public static StringBuilder newBuilderIntStrings(int value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    /**
     * secondNumber is appended before third: ("x", 1, "y", "z", 2) gives "x1y2z".
     */
    public static StringBuilder newBuilderMixed(String first, int firstNumber, String second, String third, int secondNumber) {
        return new StringBuilder(first).append(firstNumber).append(second).append(secondNumber).append(third);
    }

    public static StringBuilder newBuilderTwoStrings(String first, String second) {
        // Starts from an empty builder, so a null first appends "null" here instead of throwing.
        return new StringBuilder().append(first).append(second);
    }

    public static StringBuilder newBuilderThreeStrings(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }
}

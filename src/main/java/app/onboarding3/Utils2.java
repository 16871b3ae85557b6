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
 * String and layout helpers. new StringBuilder(str) throws NullPointerException on a null str,
 * while append(null) writes "null".
 */
public abstract class Utils2 {
    /**
     * Returns the builder rather than a String, so the caller can keep appending.
     */
    public static StringBuilder concatFive(String str, String str2, String str3, String str4, String str5) {
        return new StringBuilder(str).append(str2).append(str3).append(str4).append(str5);
    }

    public static void addSpacerHeight(float f, Modifier.Companion companion, Composer composer, int i) {
        // f is in dp. i is the caller's Compose changed-flags word, passed on unchanged.
        SpacerHeightKt.addSpacerHeight(f, companion, composer, i);
    }

    /**
     * Configs are added in argument order, the first pair before the second.
     */
    public static void addTwoSurfaceConfigs(SurfaceConfig.ConfigType configType, SurfaceConfig.ConfigSize configSize, SurfaceCombination surfaceCombination, SurfaceConfig.ConfigType configType2, SurfaceConfig.ConfigSize configSize2) {
        surfaceCombination.addSurfaceConfig(SurfaceConfig.create(configType, configSize));
        surfaceCombination.addSurfaceConfig(SurfaceConfig.create(configType2, configSize2));
    }

    public static String concatStrings(String str, String str2) {
        return str + str2;
    }

    /**
     * Example: d = π/2, d2 = 3, d3 = 1 gives 3·1 + 1 = 4.
     */
    public static double sinScaleOffset(double d, double d2, double d3) {
        return (Math.sin(d) * d2) + d3;
    }

    /**
     * Shifts f by f2, scales by f3, then offsets by f4. Example: (5 − 2)·3 + 1 = 10.
     */
    public static float scaleOffsetFloat(float f, float f2, float f3, float f4) {
        return ((f - f2) * f3) + f4;
    }

    /**
     * The list receives surfaceCombination2, not the combination just extended. A fresh empty
     * combination is returned for the caller to fill next.
     */
    public static SurfaceCombination addSurfaceConfigAndRecord(SurfaceConfig.ConfigType configType, SurfaceConfig.ConfigSize configSize, SurfaceCombination surfaceCombination, ArrayList arrayList, SurfaceCombination surfaceCombination2) {
        surfaceCombination.addSurfaceConfig(SurfaceConfig.create(configType, configSize));
        arrayList.add(surfaceCombination2);
        return new SurfaceCombination();
    }

    /**
     * Records the finished combination and returns an empty one, so building continues without
     * reusing the added object.
     */
    public static SurfaceCombination addToListNewCombination(ArrayList arrayList, SurfaceCombination surfaceCombination) {
        arrayList.add(surfaceCombination);
        return new SurfaceCombination();
    }

    /**
     * Stores the canceller in the composer's current remembered slot, tying the coroutine scope to
     * that composition.
     */
    public static CompositionScopedCoroutineScopeCanceller rememberCoroutineScopeCanceller(CoroutineScope coroutineScope, Composer composer) {
        CompositionScopedCoroutineScopeCanceller compositionScopedCoroutineScopeCanceller = new CompositionScopedCoroutineScopeCanceller(coroutineScope);
        composer.updateRememberedValue(compositionScopedCoroutineScopeCanceller);
        return compositionScopedCoroutineScopeCanceller;
    }

    /**
     * i counts from the end starting at 1: i = 1 is the last element. i = 0 or i > size throws
     * IndexOutOfBoundsException.
     */
    public static Object getFromEnd(int i, List list) {
        return list.get(list.size() - i);
    }

    public static String concatIntString(int i, String str) {
        // The int goes after the text: (7, "n=") gives "n=7".
        return new StringBuilder(str).append(i).toString();
    }

    public static String concatIntStringString(int i, String str, String str2) {
        // The int sits between the strings: (3, "a", "b") gives "a3b".
        return new StringBuilder(str).append(i).append(str2).toString();
    }

    /**
     * Appends into the caller's builder, changing it, then returns a snapshot of its whole
     * contents.
     */
    public static String appendLongThenString(long j, String str, StringBuilder sb) {
        sb.append(j);
        sb.append(str);
        return sb.toString();
    }

    public static String concatUri(String str, Uri uri) {
        return new StringBuilder(str).append(uri).toString();
    }

    public static String appendString(String str, String str2) {
        return new StringBuilder(str).append(str2).toString();
    }

    public static String concat3(String str, String str2, String str3) {
        return new StringBuilder(str).append(str2).append(str3).toString();
    }

    public static String concat4(String str, String str2, String str3, String str4) {
        return new StringBuilder(str).append(str2).append(str3).append(str4).toString();
    }

    public static String concat5(String str, String str2, String str3, String str4, String str5) {
        return new StringBuilder(str).append(str2).append(str3).append(str4).append(str5).toString();
    }

    /**
     * The boolean is written as "true" or "false" before str.
     */
    public static String appendBooleanThenString(String str, StringBuilder sb, boolean z) {
        sb.append(z);
        sb.append(str);
        return sb.toString();
    }

    public static String appendListThenString(String str, List list, StringBuilder sb) {
        sb.append(list);
        sb.append(str);
        return sb.toString();
    }

    public static String appendIntAndChar(StringBuilder sb, int i, char c) {
        sb.append(i);
        sb.append(c);
        return sb.toString();
    }

    public static String appendObjectThenString(StringBuilder sb, Object obj, String str) {
        sb.append(obj);
        sb.append(str);
        return sb.toString();
    }

    public static String appendFloatThenString(StringBuilder sb, String str, float f) {
        sb.append(f);
        sb.append(str);
        return sb.toString();
    }

    public static String appendIntThenString(StringBuilder sb, String str, int i) {
        sb.append(i);
        sb.append(str);
        return sb.toString();
    }

    public static String appendTwoStrings(StringBuilder sb, String str, String str2) {
        sb.append(str);
        sb.append(str2);
        return sb.toString();
    }

    public static String appendThreeStrings(StringBuilder sb, String str, String str2, String str3) {
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        return sb.toString();
    }

    public static StringBuilder newBuilderIntStrings(int i, String str, String str2) {
        return new StringBuilder(str).append(i).append(str2);
    }

    /**
     * i2 is appended before str3: ("x", 1, "y", "z", 2) gives "x1y2z".
     */
    public static StringBuilder newBuilderMixed(String str, int i, String str2, String str3, int i2) {
        return new StringBuilder(str).append(i).append(str2).append(i2).append(str3);
    }

    public static StringBuilder newBuilderTwoStrings(String str, String str2) {
        // Starts from an empty builder, so a null str appends "null" here instead of throwing.
        return new StringBuilder().append(str).append(str2);
    }

    public static StringBuilder newBuilderThreeStrings(String str, String str2, String str3) {
        return new StringBuilder(str).append(str2).append(str3);
    }
}

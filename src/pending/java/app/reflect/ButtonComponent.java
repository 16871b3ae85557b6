/*
 * Fills lookup tables from enum ordinals to small case numbers starting at 1, one table per enum,
 * when the class is first loaded. Each table is an int array sized to the enum's constant count,
 * so any ordinal left unlisted keeps the value 0, which matches no case number. Every write sits
 * in its own try that catches NoSuchFieldError. A missing constant therefore leaves only its own
 * slot at 0 and does not abort the whole static block. Only the CustomAdDuration and MemberKind
 * tables are assigned to static fields.
 */
package app.reflect;

import classes.ClassKind;
import classes.MemberKind;
import classes.MemberKindCompanion;
import model.AccessMode;
import model.CustomAdDuration;
import model.DeclarationKind;
import model.MetricType;
import model.StateLevel;
import types.Variance;

public abstract class ButtonComponent {
    /**
     * Maps CustomAdDuration ordinals 0 to 3 to the numbers 1 to 4 in the same order.
     */
    public static final int[] $SwitchMap$model$CustomAdDuration;
    /**
     * Maps MemberKind ordinals out of order: 0 to 1, 2 to 2, 3 to 3 and 1 to 4. A lookup of
     * ordinal 1 therefore yields 4.
     */
    public static final int[] $SwitchMap$classes$MemberKind;

    static {
        // Indices are written as fixed positions, so each enum needs at least as many constants as
        // its highest index plus one. Only NoSuchFieldError is caught, so an out-of-range index
        // would fail class initialisation.
        int[] adDurations = new int[CustomAdDuration.values().length];
        try {
            adDurations[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            adDurations[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            adDurations[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            adDurations[3] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$model$CustomAdDuration = adDurations;
        int[] memberKinds = new int[MemberKind.values().length];
        try {
            memberKinds[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // The Companion field is read inside the try. If that field is absent at run time, the
            // error lands in the catch and this slot stays 0.
            MemberKindCompanion companion = MemberKind.Companion;
            memberKinds[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            MemberKindCompanion companion = MemberKind.Companion;
            memberKinds[3] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            MemberKindCompanion companion = MemberKind.Companion;
            memberKinds[1] = 4;
        } catch (NoSuchFieldError e) {}
        int[] metricTypes = new int[MetricType.values().length];
        try {
            metricTypes[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            metricTypes[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            // MetricType ordinal 4 gets 3, ahead of ordinals 2 and 3, so this table is not simply
            // ordinal plus one.
            metricTypes[4] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            metricTypes[2] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            metricTypes[3] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            metricTypes[5] = 6;
        } catch (NoSuchFieldError e) {}
        int[] declarationKinds = new int[DeclarationKind.values().length];
        try {
            declarationKinds[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            declarationKinds[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            declarationKinds[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            declarationKinds[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            declarationKinds[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            declarationKinds[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            declarationKinds[6] = 7;
        } catch (NoSuchFieldError e) {}
        // Assigned only after the MetricType and DeclarationKind tables are filled. Any error
        // other than NoSuchFieldError while building those tables leaves this field unassigned.
        $SwitchMap$classes$MemberKind = memberKinds;
        int[] classKinds = new int[ClassKind.values().length];
        try {
            classKinds[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ClassKind kind = ClassKind.CLASS;
            classKinds[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ClassKind kind = ClassKind.CLASS;
            classKinds[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ClassKind kind = ClassKind.CLASS;
            classKinds[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ClassKind kind = ClassKind.CLASS;
            classKinds[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ClassKind kind = ClassKind.CLASS;
            classKinds[5] = 6;
        } catch (NoSuchFieldError e) {}
        int[] stateLevels = new int[StateLevel.values().length];
        try {
            stateLevels[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            stateLevels[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            stateLevels[2] = 3;
        } catch (NoSuchFieldError e) {}
        int[] accessModes = new int[AccessMode.values().length];
        try {
            accessModes[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            accessModes[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            accessModes[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            accessModes[3] = 4;
        } catch (NoSuchFieldError e) {}
        int[] variances = new int[Variance.values().length];
        try {
            // Variance maps ordinal 1 to 1, ordinal 2 to 2 and ordinal 0 to 3.
            variances[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            Variance variance = Variance.INVARIANT;
            variances[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            Variance variance = Variance.INVARIANT;
            variances[0] = 3;
        } catch (NoSuchFieldError e) {}
    }
}

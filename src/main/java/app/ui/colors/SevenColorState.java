/*
 * Holds seven independently observable colors as Compose snapshot state, built from seven packed
 * long values given in order.
 */
package app.ui.colors;

import app.compose.ValueClasses;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.graphics.Color;

public final class SevenColorState {
    /**
     * The fields are declared in alphabetical order, but the constructor fills them from first to
     * seventh.
     */
    public final MutableState fifthColor$delegate;
    public final MutableState firstColor$delegate;
    public final MutableState fourthColor$delegate;
    public final MutableState secondColor$delegate;
    public final MutableState seventhColor$delegate;
    public final MutableState sixthColor$delegate;
    public final MutableState thirdColor$delegate;

    /**
     * Argument order matters: the i-th parameter goes into the i-th named field, so the third long
     * becomes thirdColor.
     */
    public SevenColorState(long firstColor, long secondColor, long thirdColor, long fourthColor, long fifthColor, long sixthColor, long seventhColor) {
        // Each color is boxed with ValueClasses.boxColor and gets its own mutableStateOf, so
        // changing one color invalidates only the readers of that color; structural equality
        // ignores writes equal to the current value.
        this.firstColor$delegate = SnapshotStateKt.mutableStateOf(ValueClasses.boxColor(firstColor), SnapshotStateKt.structuralEqualityPolicy());
        this.secondColor$delegate = SnapshotStateKt.mutableStateOf(ValueClasses.boxColor(secondColor), SnapshotStateKt.structuralEqualityPolicy());
        this.thirdColor$delegate = SnapshotStateKt.mutableStateOf(ValueClasses.boxColor(thirdColor), SnapshotStateKt.structuralEqualityPolicy());
        this.fourthColor$delegate = SnapshotStateKt.mutableStateOf(ValueClasses.boxColor(fourthColor), SnapshotStateKt.structuralEqualityPolicy());
        this.fifthColor$delegate = SnapshotStateKt.mutableStateOf(ValueClasses.boxColor(fifthColor), SnapshotStateKt.structuralEqualityPolicy());
        this.sixthColor$delegate = SnapshotStateKt.mutableStateOf(ValueClasses.boxColor(sixthColor), SnapshotStateKt.structuralEqualityPolicy());
        this.seventhColor$delegate = SnapshotStateKt.mutableStateOf(ValueClasses.boxColor(seventhColor), SnapshotStateKt.structuralEqualityPolicy());
    }
}

/*
 * Holds a ScrollView root with forty-four TitleSubtitleRows and two ToggleButtonRows, all assigned
 * once by the constructor. getRoot returns the ScrollView. Nothing is looked up here, so whoever
 * builds the binding must find every row first and pass it in the constructor's parameter order.
 */
package app.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;

import com.garmin.android.apps.dive.ui.common.TitleSubtitleRow;
import com.garmin.android.apps.dive.ui.common.ToggleButtonRow;

public final class ScrollRowsBinding implements ViewBinding {
    public final ScrollView rootView;
    public final TitleSubtitleRow rowA;
    public final TitleSubtitleRow rowB;
    public final TitleSubtitleRow rowC;
    public final TitleSubtitleRow rowD;
    public final TitleSubtitleRow rowE;
    public final TitleSubtitleRow rowF;
    public final TitleSubtitleRow rowG;
    /**
     * rowGroup and rowHeader are TitleSubtitleRows like the lettered rows, so they accept the same
     * calls.
     */
    public final TitleSubtitleRow rowGroup;
    public final TitleSubtitleRow rowH;
    public final TitleSubtitleRow rowHeader;
    public final TitleSubtitleRow rowI;
    /**
     * The rows with a 2 suffix form a second lettered series alongside the first. The series has
     * no rowR2 or rowV2.
     */
    public final TitleSubtitleRow rowI2;
    public final TitleSubtitleRow rowJ;
    public final TitleSubtitleRow rowJ2;
    public final TitleSubtitleRow rowK;
    public final TitleSubtitleRow rowK2;
    public final TitleSubtitleRow rowL;
    public final TitleSubtitleRow rowL2;
    public final TitleSubtitleRow rowM;
    public final TitleSubtitleRow rowM2;
    public final TitleSubtitleRow rowN;
    public final TitleSubtitleRow rowN2;
    public final TitleSubtitleRow rowO;
    public final TitleSubtitleRow rowO2;
    public final TitleSubtitleRow rowP;
    public final TitleSubtitleRow rowP2;
    public final TitleSubtitleRow rowQ;
    public final TitleSubtitleRow rowQ2;
    public final TitleSubtitleRow rowR;
    public final TitleSubtitleRow rowS;
    public final TitleSubtitleRow rowS2;
    public final TitleSubtitleRow rowT;
    public final TitleSubtitleRow rowT2;
    public final TitleSubtitleRow rowU;
    public final TitleSubtitleRow rowU2;
    public final TitleSubtitleRow rowV;
    public final TitleSubtitleRow rowW;
    public final TitleSubtitleRow rowW2;
    public final TitleSubtitleRow rowX;
    public final TitleSubtitleRow rowX2;
    public final TitleSubtitleRow rowY;
    public final TitleSubtitleRow rowY2;
    public final TitleSubtitleRow rowZ;
    public final TitleSubtitleRow rowZ2;
    /**
     * The two toggle rows take the parameter positions where rowR2 and rowV2 would fall:
     * toggleRowR sits between rowQ2 and rowS2, and toggleRowV sits between rowU2 and rowW2.
     */
    public final ToggleButtonRow toggleRowR;
    public final ToggleButtonRow toggleRowV;

    /**
     * The parameter order differs from the field order. It starts rowG through rowZ, then rowA
     * through rowF, then rowGroup and rowHeader, then the 2-suffixed rows. Because forty-four
     * parameters share one type, a swapped argument still compiles and binds the wrong row. For
     * example, passing the view meant for rowA first stores it in rowG.
     */
    public ScrollRowsBinding(ScrollView rootView, TitleSubtitleRow rowG, TitleSubtitleRow rowH,
                             TitleSubtitleRow rowI, TitleSubtitleRow rowJ, TitleSubtitleRow rowK,
                             TitleSubtitleRow rowL, TitleSubtitleRow rowM, TitleSubtitleRow rowN,
                             TitleSubtitleRow rowO, TitleSubtitleRow rowP, TitleSubtitleRow rowQ,
                             TitleSubtitleRow rowR,
                             TitleSubtitleRow rowS, TitleSubtitleRow rowT, TitleSubtitleRow rowU,
                             TitleSubtitleRow rowV, TitleSubtitleRow rowW, TitleSubtitleRow rowX,
                             TitleSubtitleRow rowY, TitleSubtitleRow rowZ, TitleSubtitleRow rowA,
                             TitleSubtitleRow rowB, TitleSubtitleRow rowC, TitleSubtitleRow rowD,
                             TitleSubtitleRow rowE, TitleSubtitleRow rowF, TitleSubtitleRow rowGroup,
                             TitleSubtitleRow rowHeader, TitleSubtitleRow rowI2, TitleSubtitleRow rowJ2,
                             TitleSubtitleRow rowK2, TitleSubtitleRow rowL2, TitleSubtitleRow rowM2,
                             TitleSubtitleRow rowN2, TitleSubtitleRow rowO2, TitleSubtitleRow rowP2,
                             TitleSubtitleRow rowQ2, ToggleButtonRow toggleRowR, TitleSubtitleRow rowS2,
                             TitleSubtitleRow rowT2, TitleSubtitleRow rowU2,
                             ToggleButtonRow toggleRowV, TitleSubtitleRow rowW2, TitleSubtitleRow rowX2,
                             TitleSubtitleRow rowY2, TitleSubtitleRow rowZ2) {
        // Assignments go by name, so the order of these lines does not matter; only the parameter
        // order does. No argument is checked for null.
        this.rootView = rootView;
        this.rowA = rowA;
        this.rowB = rowB;
        this.rowC = rowC;
        this.rowD = rowD;
        this.rowE = rowE;
        this.rowF = rowF;
        this.rowG = rowG;
        this.rowGroup = rowGroup;
        this.rowH = rowH;
        this.rowHeader = rowHeader;
        this.rowI = rowI;
        this.rowI2 = rowI2;
        this.rowJ = rowJ;
        this.rowJ2 = rowJ2;
        this.rowK = rowK;
        this.rowK2 = rowK2;
        this.rowL = rowL;
        this.rowL2 = rowL2;
        this.rowM = rowM;
        this.rowM2 = rowM2;
        this.rowN = rowN;
        this.rowN2 = rowN2;
        this.rowO = rowO;
        this.rowO2 = rowO2;
        this.rowP = rowP;
        this.rowP2 = rowP2;
        this.rowQ = rowQ;
        this.rowQ2 = rowQ2;
        this.rowR = rowR;
        this.rowS = rowS;
        this.rowS2 = rowS2;
        this.rowT = rowT;
        this.rowT2 = rowT2;
        this.rowU = rowU;
        this.rowU2 = rowU2;
        this.rowV = rowV;
        this.rowW = rowW;
        this.rowW2 = rowW2;
        this.rowX = rowX;
        this.rowX2 = rowX2;
        this.rowY = rowY;
        this.rowY2 = rowY2;
        this.rowZ = rowZ;
        this.rowZ2 = rowZ2;
        this.toggleRowR = toggleRowR;
        this.toggleRowV = toggleRowV;
    }

    @Override
    public final View getRoot() {
        // Returns the ScrollView root with no variant check, since the class has only one layout.
        return rootView;
    }

}

/*
 * Holds the named views of three different layouts behind one set of fields, and each constructor
 * fixes the variant number and its own argument order. A field is typed as View, TextView or
 * ViewGroup when the three layouts pass in different concrete types for it, so callers cast a
 * field to the type of the variant they built. getRoot reads the variant to cast the root back to
 * NestedScrollView or ConstraintLayout. There is no lookup or inflate method here, so every view
 * must be found before a constructor is called.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.garmin.android.apps.dive.ui.common.TitleSubtitleRow;

public final class ConstraintRowsBinding implements ViewBinding {
    // Selects which layout this binding wraps and so the root view's type.
    public final int variant;
    public final ViewGroup rootLayout;
    public final View rowL;
    public final View rowM;
    public final TextView textH;
    public final TextView textI;
    public final View rowN;
    public final TextView buttonJ;
    public final View rowO;
    public final View textP;
    public final View rowQ;
    public final View textR;
    public final View rowS;
    public final View rowT;
    public final View rowU;
    public final View rowG;

    /**
     * Variant 0 has a NestedScrollView root, and rowL is a second NestedScrollView passed on its
     * own. Five of the parameters are ComposeViews (textP, rowQ, textR, rowS, rowT) and two pairs
     * are ImageButtons and Buttons, so arguments of the same type can change places without a
     * compile error and end up in the wrong field.
     */
    public ConstraintRowsBinding(NestedScrollView rootLayout, ImageButton rowM, Button buttonJ,
                                 ImageButton rowN, Button rowO, ComposeView textP, ComposeView rowQ,
                                 View rowU, TextView textH, NestedScrollView rowL, ComposeView textR,
                                 ComposeView rowS, TitleSubtitleRow rowG, TextView textI,
                                 ComposeView rowT) {
        this.variant = 0;
        this.rootLayout = rootLayout;
        this.rowM = rowM;
        this.buttonJ = buttonJ;
        this.rowN = rowN;
        this.rowO = rowO;
        this.textP = textP;
        this.rowQ = rowQ;
        this.rowU = rowU;
        this.textH = textH;
        this.rowL = rowL;
        this.textR = textR;
        this.rowS = rowS;
        this.rowG = rowG;
        this.textI = textI;
        this.rowT = rowT;
    }

    /**
     * Variant 1 has a ConstraintLayout root, and nine of its arguments are TitleSubtitleRows.
     * Their relative order is the only thing that ties each row to its field name.
     */
    public ConstraintRowsBinding(ConstraintLayout rootLayout, TitleSubtitleRow rowG,
                                 TitleSubtitleRow rowL, TitleSubtitleRow rowM, TitleSubtitleRow rowN,
                                 TextView textH, TextView textI, TitleSubtitleRow rowO, Button buttonJ,
                                 TextView textP, TitleSubtitleRow rowQ, TextView textR,
                                 TitleSubtitleRow rowS, TitleSubtitleRow rowT, TitleSubtitleRow rowU) {
        this.variant = 1;
        this.rootLayout = rootLayout;
        this.rowG = rowG;
        this.rowL = rowL;
        this.rowM = rowM;
        this.rowN = rowN;
        this.textH = textH;
        this.textI = textI;
        this.rowO = rowO;
        this.buttonJ = buttonJ;
        this.textP = textP;
        this.rowQ = rowQ;
        this.textR = textR;
        this.rowS = rowS;
        this.rowT = rowT;
        this.rowU = rowU;
    }

    /**
     * Variant 2 takes two ImageViews (rowL, rowM) and then twelve TextViews. Even the fields named
     * row or button receive TextViews here, which is why buttonJ is declared as TextView and not
     * Button.
     */
    public ConstraintRowsBinding(ConstraintLayout rootLayout, ImageView rowL, ImageView rowM,
                                 TextView textH, TextView textI, TextView rowN, TextView buttonJ,
                                 TextView rowO, TextView textP, TextView rowQ,
                                 TextView textR, TextView rowS, TextView rowT,
                                 TextView rowU, TextView rowG) {
        this.variant = 2;
        this.rootLayout = rootLayout;
        this.rowL = rowL;
        this.rowM = rowM;
        this.textH = textH;
        this.textI = textI;
        this.rowN = rowN;
        this.buttonJ = buttonJ;
        this.rowO = rowO;
        this.textP = textP;
        this.rowQ = rowQ;
        this.textR = textR;
        this.rowS = rowS;
        this.rowT = rowT;
        this.rowU = rowU;
        this.rowG = rowG;
    }

    @Override
    public final View getRoot() {
        // The casts only check that the root has the type its variant expects; the method still
        // returns a plain View. Variants 1 and 2 both end up as ConstraintLayout through the
        // second case or the default.
        switch (variant) {
            case 0:
                return (NestedScrollView) rootLayout;
            case 1:
                return (ConstraintLayout) rootLayout;
            default:
                return (ConstraintLayout) rootLayout;
        }
    }

}

/*
 * Visitor singleton that folds an expression tree into one of three labels. Wrapper nodes pass
 * their inner expression's label through, leaf kinds map to a fixed label, and the optional,
 * backref and resolved lookahead nodes merge both sides through combine. Labels are compared with
 * ==, which holds because each label is a string literal, and equal literals are interned as one
 * object.
 */
package app.filter2;

import app.consumer.ConsumerTunnel;

import app.dive.ActionListener;
import app.dive.ActivityTsbBinding;
import app.dive.AlertTypes;
import app.dive.ApiService;
import app.dive.BadgeClickListener;
import app.dive.BadgeViewUpdater;
import app.dive.BannerClickListener;
import app.dive.BinaryExpr;
import app.dive.CapturedStarType;
import app.dive.ChipClickAction;
import app.dive.DatePickerBlock;
import app.dive.FilterEntry;
import app.dive.TerminalNode;

import app.pattern.RepeatExpr;

// Classifies an expression as one of three string constants:
// "anyString", "noString" or "someString".
public final class FilterValueResolver implements ApiService {
    /**
     * Holds no state, so one shared instance serves every fold, including nested ones.
     */
    public static final FilterValueResolver INSTANCE = new FilterValueResolver();

    @Override
    public final Object visitSeq(RepeatExpr expr) {
        return expr.inner.fold(this);
    }

    @Override
    public final Object visitAny(ActivityTsbBinding expr) {
        return "anyString";
    }

    @Override
    public final Object visitNone() {
        return "noString";
    }

    @Override
    public final Object visitEmpty(BadgeViewUpdater expr) {
        return "noString";
    }

    @Override
    public final Object visitGroup(TerminalNode expr) {
        return expr.inner.fold(this);
    }

    @Override
    public final Object visitEnd() {
        return "noString";
    }

    @Override
    public final Object visitRepeat(ChipClickAction expr) {
        return expr.inner.fold(this);
    }

    @Override
    public final Object visitOptional(BadgeClickListener expr) {
        return combine(expr);
    }

    @Override
    public final Object visitNever(BannerClickListener expr) {
        return "noString";
    }

    @Override
    public final Object visitLookahead(AlertTypes expr) {
        // An unresolved left side decides the label alone, and the right side is never visited;
        // once the left side is resolved, both sides are combined.
        if (!expr.left.isResolved()) return expr.left.fold(this);
        return combine(expr);
    }

    @Override
    public final Object visitBackref(CapturedStarType expr) {
        return combine(expr);
    }

    @Override
    public final Object visitOpaque(DatePickerBlock expr) {
        return "someString";
    }

    // Classifies both sub-expressions of the binary node and combines
    // the two results.
    public final String combine(BinaryExpr expr) {
        // Both sides are always folded, left first.
        Object l = expr.left.fold(this), r = expr.right.fold(this);
        // Only agreement keeps a definite label: anyString with anyString gives anyString, and
        // noString with noString gives noString. anyString with noString, or either side being
        // someString, gives someString.
        if (l == "anyString" && r == "anyString") return "anyString";
        if (l == "noString"  && r == "noString" ) return "noString" ;
        return "someString";
    }

    @Override
    public final Object visitCapture(ActivityTsbBinding expr) {
        return "someString";
    }

    @Override
    public final Object visitRef(FilterEntry expr) {
        // A ref yields anyString only when its state is NO_MATCH and its value is non-null and
        // defined; any other state, or a null or undefined value, gives someString.
        if (expr.state == ActionListener.NO_MATCH) {
            ConsumerTunnel value = expr.value;
            if (value != null && value.isDefined()) {
                return "anyString";
            }
        }
        return "someString";
    }

    @Override
    public final Object visitWildcard() {
        return "anyString";
    }

}

package app.filter2;

import app.consumer.ConsumerTunnel;
import app.consumer.HeartRateChartType;

import app.dive.ActionListener;
import app.dive.ActivityTsbBinding;
import app.dive.DatePickerBlock;
import app.dive.FilterEntry;

import app.dive.support.DiveRenderHelper;

import app.controls.ControlsHelper;

import app.proxy.AppUtils;

import app.sink.MatchSink;

import java.util.StringTokenizer;

public class QueryTerm extends AppUtils {

    // A shared empty list of values
    public static final ConsumerTunnel[] EMPTY_VALUES = new ConsumerTunnel[] { };

    // The resolver applied to entry states
    public final ControlsHelper resolver;

    // The expression this term matches against
    public final String expression;

    // Notified of matched values, if non-null
    public final MatchSink sink;

    // Receives the single value matched by this term, if non-null;
    // its result is cleared when matches differ
    public final DiveRenderHelper target;

    // The expression is blank
    public final boolean blank;

    // Whether the target's result has already been set
    public boolean hasValues;

    public QueryTerm(ControlsHelper resolver, String expression, 
                      MatchSink sink, DiveRenderHelper list) {
        this.resolver = resolver;
        this.expression = expression;
        this.sink = sink;
        this.target = list;
        this.hasValues = false;
        // Whitespace-only text counts as blank, e.g. "  ". A null expression throws here.
        this.blank = expression.trim().length() == 0;

        // A blank expression gets an empty value list
        if (blank && list != null) {
            list.result = EMPTY_VALUES;
        }
    }

    @Override
    public final boolean isSupported() {
        return blank;
    }

    @Override
    public boolean shouldHandleFilter(FilterEntry entry) {
        // The value must match the expression
        ConsumerTunnel value = entry.value;
        // entry.value must be non-null; this call dereferences it.
        if (!value.matches(expression, sink)) return false;

        // Rejects the entry if its state resolves against this term
        if (entry.state != ActionListener.NO_MATCH && 
            resolver.applyTypeVisitor(entry.state, this).isResolved()) return false;

        // Records the value in the target, if set
        if (target != null) recordValue(entry.value); 

        // Reports the match to the sink, if set
        if (value.count() != 0 && sink != null) {
            // A value with count 0 is still recorded in the target but is not reported.
            sink.notifyMatch(value, this);
        }

        return true;
    }

    @Override
    public boolean shouldHandleRecord(DatePickerBlock entry) {
        // The evaluated value must equal the entry's raw value
        ConsumerTunnel value = entry.value;
        Object raw = entry.value.evaluate(expression, sink);
        // A null evaluation result always rejects the entry.
        if (!(raw != null && raw.equals(entry.raw))) return false;

        // Records the value in the target, if set
        if (target != null) recordValue(entry.value); 

        // Reports the match to the sink, if set
        if (value.count() != 0 && sink != null) {
            sink.notifyMatch(value, this);
        }

        return true;
    }

    @Override
    public boolean shouldHandleTarget(ActivityTsbBinding entry) {
        // Splits the expression into whitespace-separated tokens
        StringTokenizer regexes = new StringTokenizer(expression);
        ActionListener state = entry.inner;

        // Applies one term per token, collecting the single value
        // each token matched when a target is set
        DiveRenderHelper list = null;
        ConsumerTunnel[] values = null;
        if (target != null) {
            // All token terms share this one list, and each writes its single recorded value into
            // it.
            list = new DiveRenderHelper(4, '\0');
            list.result = null;
            // StringTokenizer never yields empty tokens, so a blank expression gives a zero-length
            // array and the loop does not run.
            values = new ConsumerTunnel[regexes.countTokens()];
        }
        int index = 0;
        while (regexes.hasMoreTokens()) {
            QueryTerm filter = withToken(regexes.nextToken(), list);
            state = resolver.applyTypeVisitor(state, filter);
            // Stops at the first token that leaves no match. Later tokens are not tried and the
            // target is left unchanged.
            if (state == ActionListener.NO_MATCH) return false;
            if (list != null) {
                ConsumerTunnel[] singleValue = (ConsumerTunnel[])list.result;
                // A null result means the values differed. The combined result is cleared and
                // collection stops, but the remaining tokens are still applied.
                if (singleValue == null) {
                    hasValues = true;
                    target.result = null;
                    list = null;
                    continue;
                }
                if (singleValue.length != 1) {
                    // Each token term records at most one value, so any other length breaks that
                    // rule.
                    throw new Error();
                }
                values[index++] = singleValue[0];
            }
        }

        // Returns false if the resulting state does not resolve
        if (!state.isResolved()) {
            return false;
        }

        // Stores the collected values in the target, or clears its
        // result if it was already set
        if (values != null) {
            // A second successful match clears the result. E.g. tokens "a b" matching v1 and v2
            // store [v1, v2] once; the next success sets null.
            if (hasValues) {
                target.result = null;
            }
            else {
                target.result = values;
            }
            hasValues = true;
        }

        return true;
    }

    @Override
    public final boolean isAsync() {
        if (target != null) {
            // Records NONE as the value, so any later differing value clears the result.
            recordValue(HeartRateChartType.NONE);
        }
        return true;
    }

    // Stores the value as the target's single result; a differing
    // value clears the result.
    public final void recordValue(ConsumerTunnel value) {
        ConsumerTunnel[] list;
        // Once cleared to null, the result stays null. E.g. v then v keeps [v]; w then clears it;
        // a further v leaves it null.
        if (hasValues) {
            list = (ConsumerTunnel[])target.result;
            // Values compare by identity, not by equals.
            if (list != null && (list.length != 1 || list[0] != value)) {
                target.result = null;
            }
        }
        else {
            list = new ConsumerTunnel[] { value };
            target.result = list;
            hasValues = true;
        }
    }

    // Creates a term for the given token that shares this term's
    // resolver and sink.
    public QueryTerm withToken(String regex, DiveRenderHelper list) {
        return new QueryTerm(resolver, regex, sink, list);
    }

}

/*
 * Wraps a QueryTerm so that no check ever fails. Filter and record entries go to the inherited
 * QueryTerm checks, and rejected ones are added to a set. Target entries are only passed through.
 * withToken keeps this wrapping, so each per-token term gets its own collecting filter with its
 * own set.
 */
package app.filter2;

import app.dive.ActivityTsbBinding;
import app.dive.DatePickerBlock;
import app.dive.FilterEntry;

import app.dive.support.DiveRenderHelper;

import java.util.HashSet;

// Accepts every entry; entries that the underlying term rejects are
// collected in matchedFilters.
public final class CollectingFilter extends QueryTerm {

    // Entries rejected by the underlying term
    public final HashSet<Object> matchedFilters;

    public CollectingFilter(QueryTerm filter) {
        // Copies the resolver, expression and sink from the given term but passes no target, so
        // recordValue never runs for this wrapper; the given term itself is not kept.
        super(filter.resolver, filter.expression, filter.sink, null);
        matchedFilters = new HashSet<>();
    }

    @Override
    public final boolean shouldHandleFilter(FilterEntry entry) {
        if (super.shouldHandleFilter(entry)) return true;
        // HashSet ignores duplicates, so an entry rejected twice is stored once.
        matchedFilters.add(entry);
        return true;
    }

    @Override
    public final boolean shouldHandleRecord(DatePickerBlock entry) {
        if (super.shouldHandleRecord(entry)) return true;
        matchedFilters.add(entry);
        return true;
    }

    @Override
    public final boolean shouldHandleTarget(ActivityTsbBinding entry) {
        // The inner result is discarded, and unlike the other two checks, a rejected target entry
        // is not added to matchedFilters.
        super.shouldHandleTarget(entry);
        return true;
    }

    @Override
    public final QueryTerm withToken(String regex, DiveRenderHelper list) {
        // The inner QueryTerm only supplies its fields; the CollectingFilter built from it drops
        // the target, so nothing is later recorded into list.
        return new CollectingFilter(new QueryTerm(resolver, regex, sink, list));
    }  
}

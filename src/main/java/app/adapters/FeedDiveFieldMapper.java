/*
 * Reads one fragment keyed on __typename from the response and wraps the FeedDive2 it yields in a
 * FeedDiveFragments.
 */
package app.adapters;

import com.apollographql.apollo.api.internal.ResponseReader;
import app.dive.helpers.FeedDive2;
import app.state.ComponentBuilder;
import java.util.Collections;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;

public final class FeedDiveFieldMapper implements ResponseFieldMapper {
    public final ComponentBuilder cache = new ComponentBuilder(1);
    public static final ResponseField[] fields = {com.apollographql.apollo.api.ResponseField.forFragment("__typename", "__typename", Collections.emptyList())};

    @Override
    public Object map(ResponseReader reader) {
        // The reader gets a new DiveVideoAdapter bound to this mapper; the result is cast to
        // FeedDive2, and FeedDiveFragments then rejects a null one.
        FeedDive2 feedDive = (FeedDive2) reader.readFragment(fields[0],
            new DiveVideoAdapter(this, 6));
        return new FeedDiveFragments(feedDive);
    }
}

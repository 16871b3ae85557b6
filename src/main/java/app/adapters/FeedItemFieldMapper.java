/*
 * Reads the Activity-conditioned fragment of a feed entry and wraps its FeedDive2 in a
 * FeedItemFragments.
 */
package app.adapters;

import app.dive.helpers.FeedDive2;
import app.state.ComponentBuilder;
import java.util.Arrays;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseReader;

public final class FeedItemFieldMapper implements ResponseFieldMapper {
    public final ComponentBuilder cache = new ComponentBuilder(1);
    /**
     * The type condition limits the fragment to the Activity type; FeedItemFragments accepts a
     * null feedDive, unlike FeedDiveFragments.
     */
    public static final ResponseField[] FIELDS = {
        com.apollographql.apollo.api.ResponseField.forFragment("__typename", "__typename", Arrays.asList(
            new ResponseField.Condition[] { ResponseField.Condition.typeCondition(new String[] { "Activity" }) }))
    };

    @Override
    public Object map(ResponseReader reader) {
        // A new DiveVideoAdapter bound to this mapper reads the fragment fields.
        FeedDive2 feedDive = (FeedDive2) reader.readFragment(FIELDS[0],
            new DiveVideoAdapter(this, 8));
        return new FeedItemFragments(feedDive);
    }
}

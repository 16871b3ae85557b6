package app.adapters;

import app.dive.helpers.FeedDive2;
import app.state.ComponentBuilder;
import java.util.Arrays;
import com.apollographql.apollo.api.ResponseField;
import api.PossibleTypes;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseReader;

public final class FeedItemFieldMapper implements ResponseFieldMapper {
    public final ComponentBuilder cache = new ComponentBuilder(1);
    /**
     * Restricts the fragment to Activity, the type condition of the FeedDive fragment. The other
     * mappers here pass an empty list.
     */
    public static final ResponseField[] fields = {
        com.apollographql.apollo.api.ResponseField.forFragment("__typename", "__typename", Arrays.asList(
            new PossibleTypes[] { PossibleTypes.of(new String[] { "Activity" }) }))
    };

    @Override
    public Object map(ResponseReader reader) {
        FeedDive2 feedDive = (FeedDive2) reader.readFragment(fields[0],
            new DiveVideoAdapter(this, 8));
        return new FeedItemFragments(feedDive);
    }
}

package app.dive.helpers;

import java.util.Collections;

import app.serialization3.GraphQlSupport;
import pairing.DelegatingHandler;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.ResponseField;

public final class MediaQueryMapper implements ResponseFieldMapper {
    public static final ResponseField[] FIELDS = {com.apollographql.apollo.api.ResponseField.forFragment("__typename", "__typename", Collections.emptyList())};
    public final GraphQlSupport mapper = new GraphQlSupport(22);

    @Override
    public Object map(ResponseReader responseReader) {
        // Reads the lone fragment descriptor and wraps the decoded GraphVideo in
        // GraphVideoFragments for the caller.
        return new GraphVideoFragments((GraphVideo) responseReader.readFragment(FIELDS[0], new DelegatingHandler(this, 27)));
    }
}

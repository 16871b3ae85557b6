/*
 * Decodes a PageMediaFragment from a GraphQL response and returns it wrapped in a
 * PageMediaFragments.
 */
package app.dive.helpers;

import app.devicesync.DeviceSyncHandler;

import java.util.Collections;

public final class PageMediaMapper implements com.apollographql.apollo.api.internal.ResponseFieldMapper
{
    public static final com.apollographql.apollo.api.ResponseField[] FIELDS = {
            com.apollographql.apollo.api.ResponseField.forFragment("__typename", "__typename", Collections.emptyList())
    };
    public final FieldCodec resolver = new FieldCodec(5);

    public PageMediaMapper() {
    }

    @Override
    public final Object map(com.apollographql.apollo.api.internal.ResponseReader decodeContext) {
        // A DeviceSyncHandler bound to this mapper reads the fragment body. If the read yields
        // null, the wrapper's constructor fails.
        PageMediaFragment fragment = (PageMediaFragment) decodeContext.readFragment(FIELDS[0], new DeviceSyncHandler(this, 29));
        return new PageMediaFragments(fragment);
    }
}

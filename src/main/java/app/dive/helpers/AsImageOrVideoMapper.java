/*
 * Decodes a media entry from a GraphQL response into a GraphNode. It first tries an Image
 * fragment, then a Video fragment, and otherwise builds an AsMedia that carries only the
 * __typename. Each fragment attempt passes this mapper to a handler object that reads the fragment
 * body, and the first non-null result is returned.
 */
package app.dive.helpers;

import app.background.ResponseDispatcher;
import pairing.DelegatingHandler;
import app.devicesync.DeviceSyncHandler;
import app.settings.bridge.SettingsBridge;

import java.util.Arrays;

public final class AsImageOrVideoMapper implements com.apollographql.apollo.api.internal.ResponseFieldMapper
{
    /**
     * Both entries use the response name __typename and differ only in their type condition, so
     * the object's typename decides which one, if any, applies.
     */
    public static final com.apollographql.apollo.api.ResponseField[] FIELDS = {
            com.apollographql.apollo.api.ResponseField.forFragment("__typename", "__typename", Arrays.asList(new com.apollographql.apollo.api.ResponseField.Condition[]{
                    com.apollographql.apollo.api.ResponseField.Condition.typeCondition(new String[]{"Image"})
            })),
            com.apollographql.apollo.api.ResponseField.forFragment("__typename", "__typename", Arrays.asList(new com.apollographql.apollo.api.ResponseField.Condition[]{
                    com.apollographql.apollo.api.ResponseField.Condition.typeCondition(new String[]{"Video"})
            }))
    };
    public final DelegatingHandler poiFactory = new DelegatingHandler(26);
    public final DeviceSyncHandler siteFactory = new DeviceSyncHandler(27);
    public final SettingsBridge unknownFactory = new SettingsBridge(22);
    /** Maps the image fragment of an Image entry. */
    public final GraphImageMapper2 imageMapper = new GraphImageMapper2();

    public AsImageOrVideoMapper()
    {
    }

    @Override
    public final GraphNode map(com.apollographql.apollo.api.internal.ResponseReader decodeContext)
    {
        // Image is tried first. A null result means no Image fragment was read, so decoding moves
        // on to the Video fragment.
        AsImage asImage = (AsImage) decodeContext.readFragment(FIELDS[0], new ResponseDispatcher(this, 28));
        if (asImage != null)
            return asImage;

        AsVideo asVideo = (AsVideo) decodeContext.readFragment(FIELDS[1], new DelegatingHandler(this, 28));
        if (asVideo != null)
            return asVideo;

        // neither fragment matched: fall back to a node holding only the typename
        String typename = decodeContext.readString(AsMedia.FIELDS[0]);
        return new AsMedia(typename);
    }
}

package app.dive.helpers;

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;

/**
 * The GraphQL union of a dive site and a point of interest (AsSite3, AsPOI3): each variant writes
 * itself back through its marshaller. It is the PoiResult fragment (PageMediaType) that
 * PoiResultFieldMapper reads.
 */
public interface SiteOrPoi extends PageMediaType {
    ResponseFieldMarshaller marshaller();
}

/*
 * Marker interface for GraphQL fragment types used as page media.
 */
package app.dive.helpers;

public interface PageMediaType extends com.apollographql.apollo.api.GraphqlFragment
{
}

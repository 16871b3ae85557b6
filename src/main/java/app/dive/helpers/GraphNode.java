/*
 * Marker interface for decoded GraphQL fragment nodes that mappers return.
 */
package app.dive.helpers;

public interface GraphNode extends com.apollographql.apollo.api.GraphqlFragment {
}

/*
 * Marker interface: implementors become Apollo GraphqlFragment types without adding any members.
 */
package app.dive.helpers;

public interface Fragment2 extends com.apollographql.apollo.api.GraphqlFragment {
}

/*
 * Pairs a server response with whether it was served from cache.
 */
package app.dive.util3

data class GraphQLResponse<T>(val response: ServerResponse<T>, val fromCache: Boolean);

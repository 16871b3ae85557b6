package app.dive.util3

/**
 * Data class equality compares both the response and fromCache.
 */
data class GraphQLResponse(val response: CardComponent, val fromCache: Boolean);

/*
 * Pairs a numeric server status code with optional maintenance details.
 */
package app.connectivity

data class ServerStatusResponse(
    val serverStatus: Int,
    val serverStatusData: ServerStatusData?
)

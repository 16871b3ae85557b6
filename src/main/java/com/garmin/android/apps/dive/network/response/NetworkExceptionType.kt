/*
 * Categories a NetworkException can carry; Http is the only one the class-based factory never
 * assigns.
 */
package com.garmin.android.apps.dive.network.response

enum class NetworkExceptionType {
    Apollo,
    Cancelled,
    Connect,
    Http,
    IOException,
    JsonData,
    MalformedUrl,
    NetworkNotAvailable,
    NoRouteToHost,
    PortUnreachable,
    Protocol,
    Retry,
    Socket,
    SSL,
    SSLPeerUnverified,
    SSLHandshake,
    Timeout,
    UnknownService,
    UnknownHost,
}

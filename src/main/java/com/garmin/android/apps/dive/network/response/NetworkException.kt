/*
 * Wraps failures from sockets, SSL, GraphQL calls and JSON parsing in one IOException subclass
 * that carries a category and an optional status code. The companion factory maps a throwable's
 * exact class to a NetworkExceptionType and keeps the throwable as the cause. Throwables whose
 * class is not listed yield null rather than a wrapper.
 */
package com.garmin.android.apps.dive.network.response

import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.squareup.moshi.JsonDataException
import java.io.IOException
import java.net.ConnectException
import java.net.HttpRetryException
import java.net.MalformedURLException
import java.net.NoRouteToHostException
import java.net.PortUnreachableException
import java.net.ProtocolException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.net.UnknownServiceException
import javax.net.ssl.SSLException
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLPeerUnverifiedException

/**
 * type and code are mutable after construction; code is only filled when the constructor is given
 * one, and the factory below never passes it.
 */
class NetworkException(
    var type: NetworkExceptionType,
    var code: Int? = null,
    cause: Throwable? = null
) : IOException("Network Exception", cause) {

    companion object {
        fun getAsNetworkException(throwable: Throwable): NetworkException? {
            return throwable.run {
                // Matching is on the exact runtime class, not on subclasses, so an unlisted
                // subclass of any listed exception falls to else and yields null.
                val exceptionType: NetworkExceptionType? = when (javaClass) {
                    ApolloException::class.java -> NetworkExceptionType.Apollo
                    ApolloNetworkException::class.java -> NetworkExceptionType.Apollo
                    ConnectException::class.java -> NetworkExceptionType.Connect
                    HttpRetryException::class.java -> NetworkExceptionType.Retry
                    // A plain IOException whose message is exactly "Canceled" counts as a
                    // cancelled call; any other message, or none, maps to the general IOException
                    // type.
                    IOException::class.java -> if ((this as? IOException)?.message == "Canceled") {
                        NetworkExceptionType.Cancelled
                    } else {
                        NetworkExceptionType.IOException
                    }
                    JsonDataException::class.java -> NetworkExceptionType.JsonData
                    MalformedURLException::class.java -> NetworkExceptionType.MalformedUrl
                    NetworkNotAvailableException::class.java -> NetworkExceptionType.NetworkNotAvailable
                    NoRouteToHostException::class.java -> NetworkExceptionType.NoRouteToHost
                    PortUnreachableException::class.java -> NetworkExceptionType.PortUnreachable
                    ProtocolException::class.java -> NetworkExceptionType.Protocol
                    SocketException::class.java -> NetworkExceptionType.Socket
                    SocketTimeoutException::class.java -> NetworkExceptionType.Timeout
                    SSLException::class.java -> NetworkExceptionType.SSL
                    SSLPeerUnverifiedException::class.java -> NetworkExceptionType.SSLPeerUnverified
                    SSLHandshakeException::class.java -> NetworkExceptionType.SSLHandshake
                    UnknownHostException::class.java -> NetworkExceptionType.UnknownHost
                    UnknownServiceException::class.java -> NetworkExceptionType.UnknownService
                    else -> null
                }
                // Only a mapped type produces a wrapper; its code stays null.
                exceptionType?.let {
                    NetworkException(
                        type = it,
                        cause = this
                    )
                }
            }
        }
    }
}

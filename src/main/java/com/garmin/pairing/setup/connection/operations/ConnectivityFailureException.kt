/*
 * An Exception subclass with no message, cause or extra state.
 */
package com.garmin.pairing.setup.connection.operations

class ConnectivityFailureException : Exception()

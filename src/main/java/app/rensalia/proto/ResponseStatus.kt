package app.rensalia.proto

/**
 * The GFDI response status under the name the protocol handlers import.
 */
typealias ResponseStatus = com.garmin.gfdi.ResponseStatus

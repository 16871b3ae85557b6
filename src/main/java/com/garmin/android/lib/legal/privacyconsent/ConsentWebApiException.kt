/*
 * Exception with no message or cause, distinguished only by its type.
 */
package com.garmin.android.lib.legal.privacyconsent

class ConsentWebApiException : Exception()

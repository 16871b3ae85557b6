/*
 * Exception with a fixed message for a wrong or missing TSB.
 */
package com.garmin.android.apps.dive.network.tsb.api

class WrongTsbException : Exception("WrongTsbException - Wrong or missing TSB")

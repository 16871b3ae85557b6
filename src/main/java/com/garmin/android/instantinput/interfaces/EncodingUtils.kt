/*
 * Abstracts computing the size of a possibly null text under a given code page.
 */
package com.garmin.android.instantinput.interfaces

interface EncodingUtils {
  fun calculateSize(codePage: Int, text: String?): Int
}

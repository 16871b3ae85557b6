/*
 * Carries one update record that kotlinx.serialization can read and that can be passed between
 * Android components as a Parcelable. Its release notes become one text: notes are ordered by
 * numeric version, newest first, and each change log line is trimmed by the companion's helper.
 */
package com.garmin.android.apps.dive.network.omt.dto

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class Update(
    val dataType: String?,
    val deliverable: Deliverable?,
    val deliveryRestrictions: List<String>?,
    val description: String?,
    val eulaUrl: String?,
    val installation: Installation?,
    val isPrimaryFirmware: Boolean?,
    val locale: String?,
    val partNumber: String?,
    val productName: String?,
    val releaseDate: String?,
    val releaseNotes: List<ReleaseNote>?,
    val releaseState: String?,
    val severity: String?,
    val version: String?
) : Parcelable {

    companion object {

        // Strips bullet markers and whitespace from both ends of a change log line.
        fun trimBullets(string: String): CharSequence {
            var start = 0
            var end = string.length - 1
            // startedTally switches the scan from the front to the back, so only one end is
            // trimmed at a time.
            var startedTally = false

            while (start <= end) {
                val startChar = string[if (!startedTally) start else end]
                val isBullet = BULLET_CHARS.contains(startChar)

                if (!startedTally) {
                    if (!isBullet)
                        startedTally = true
                    else
                        start++
                } else {
                    if (isBullet)
                        end--
                    else
                        break
                }

            }

            // A string of only bullets leaves start equal to length, giving an empty result; for
            // example "- Fixed bug *" yields "Fixed bug".
            return string.subSequence(start, end + 1).toString()
        }
    }

    val releaseNoteString: String?
        get() = releaseNotes?.sortedByDescending {
            // Versions that are null or not numeric sort as 0.0, after any positive version.
            it.version?.let { versionNumber -> versionNumber.toDoubleOrNull() } ?: 0.0
        }?.flatMap { n -> n.changeLog ?: emptyList() }?.joinToString("\n") { line -> trimBullets(line) }
}

/**
 * Private to this file; trimBullets tests each single character against this set.
 */
private val BULLET_CHARS = "-•*\t "

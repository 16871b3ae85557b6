/*
 * Seven states of a consent check: loading, showing, grant and revoke outcomes, and three error
 * states.
 */
package com.garmin.android.apps.dive.util.consent

enum class ConsentCheckState {
    LOADING,
    SHOWING,
    UPLOAD_CONSENT_GRANTED,
    UPLOAD_CONSENT_REVOKED,
    UPLOAD_CONSENT_UPDATE_ERROR,
    UPLOAD_CONSENT_REVOKE_406_ERROR,
    CONSENT_CHECK_ERROR
}

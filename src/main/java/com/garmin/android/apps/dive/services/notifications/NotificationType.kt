/*
 * Enumerates four notification kinds, from gear service reminders to certification renewals.
 */
package com.garmin.android.apps.dive.services.notifications

enum class NotificationType {

    GearServiceReminder,
    DiveDetail,
    CertificationRenewalReminder,
    FenveTixNumberUpdate;
}

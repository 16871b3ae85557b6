/*
 * Lists the stages and failure outcomes that a device pairing run reports.
 */
package com.garmin.android.apps.dive.ui.devicesetup.pairing

enum class DevicePairingEvent {
	Started,
	Connecting,
	Connected,
	RetrievingXml,
	RetrievedXml,
	Registered,
	SyncFinished,
	Completed,
	NetworkFailure,
	DeviceFailure
}

package app.crypto

import com.garmin.proto.generated.WifiSetup

/**
 * The outcome of a connection test: the status the device reports for the tested network, as
 * handleVerificationStatusCoroutine resumes the test's continuation with it.
 */
typealias WifiConnectionStatusResponse = WifiSetup.StatusType

package syncerrors

import app.sync.SyncFailureCode

/** The sync failure codes, under the name that the sync handlers use. */
typealias SyncError = SyncFailureCode

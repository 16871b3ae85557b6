package messages

import app.sync.SyncFailureCode

/** The sync failure codes, under the name that the file transfer code uses. */
typealias ServerFailure = SyncFailureCode

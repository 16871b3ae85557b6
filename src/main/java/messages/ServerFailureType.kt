package messages

import app.sync.SyncFailureCode

/** The sync failure codes, under the name that the URL data source uses. */
typealias ServerFailureType = SyncFailureCode

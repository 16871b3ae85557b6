package app.result

/**
 * The state of one endpoint check on the API status screen: pending (idle or loading) or failed.
 */
abstract class ResultState

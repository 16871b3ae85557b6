package app.clicks

/**
 * The list that owns an inline-edit entry view ([MultiInLineEditAdapter]); each entry view keeps
 * it as its entriesHelper.
 */
interface EntriesHelper

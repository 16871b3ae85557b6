package app.clicks

/**
 * Per-list settings that an inline-edit list hands to each of its entry views, such as
 * [TextInputConfig] for text entries and [InlineVideoConfig] for video links.
 */
interface InlineData

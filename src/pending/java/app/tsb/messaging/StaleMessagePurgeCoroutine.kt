package app.tsb.messaging

/*
 * Deletes stored TSB messages that are older than two days.
 */
suspend fun purgeStaleMessages() {
    // 2 * 24 * 60 * 60 * 1000 = 172,800,000 ms, computed as Long to match currentTimeMillis.
    val twoDaysAgo = System.currentTimeMillis() - 2 * 24 * 60 * 60 * 1000L
    TsbMessagingManager.database.tsbMessageDao().deleteMessagesOlderThan(twoDaysAgo)
}

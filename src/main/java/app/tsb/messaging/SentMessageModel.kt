package app.tsb.messaging

/**
 * A sent message row (live or from the history). MessageRowView renders these; BindingFactory
 * kind 4 builds their holders.
 */
interface SentMessageModel : MessageSectionModel

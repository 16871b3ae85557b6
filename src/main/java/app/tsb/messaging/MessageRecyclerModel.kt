package app.tsb.messaging

/**
 * A received message row (from a diver, another surface user or the history). ReceivedMessageRowView
 * renders these; BindingFactory kind 3 builds their holders.
 */
interface MessageRecyclerModel : MessageSectionModel

package app.grouping

/**
 * The edit-gear list names the group builder Grouper; it is the shared app.list.ListItemBuilder.
 */
typealias Grouper = app.list.ListItemBuilder

package app.inlinefield

/**
 * A list adapter whose rows the user can drag to new places.
 */
interface ReorderableList

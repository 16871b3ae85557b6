package traits

/** Marks an adapter whose list can be narrowed by a search query. */
interface FilterableAdapter

package app.gear.edit

/**
 * The gear rows are written against two names for one base: the row classes and their callers
 * say EditGearItem, the describing code says GearFieldDescriber, which holds the members.
 */
typealias EditGearItem = GearFieldDescriber

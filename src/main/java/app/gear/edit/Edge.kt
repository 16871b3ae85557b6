/*
 * Wraps a nullable gear field value of any type as an EditGearItem.
 */
package app.gear.edit

data class Edge(val gearField: Any?) : EditGearItem()

package com.apollographql.apollo.compiler.ir

/**
 * rawValue keeps the external name, for example "BooleanCondition" for BOOLEAN.
 */
class Condition {
  /** The set of possible condition types.  */
  enum class Kind(@JvmField val rawValue: String) {
    /** The exclusion of a selection depends on a boolean value  */
    BOOLEAN("BooleanCondition");

  }
}

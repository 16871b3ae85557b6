package com.apollographql.apollo.compiler

/**
 * Holds only the nested Type enum; instances carry no state.
 */
class InputFieldSpec {
  /** The set of possible input field types.  */
  enum class Type {
    STRING, INT, LONG, DOUBLE, BOOLEAN, ENUM,

    OBJECT, LIST, CUSTOM
  }
}

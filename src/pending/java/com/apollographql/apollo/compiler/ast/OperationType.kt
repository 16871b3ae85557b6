package com.apollographql.apollo.compiler.ast

/**
 * Holds only the nested Type enum; instances carry no state.
 */
class OperationType {
  /**
   * Every GraphQL operation is one of these types.
   */
  enum class Type {
    QUERY, MUTATION, SUBSCRIPTION
  }
}

package com.apollographql.apollo.compiler.parser

class Schema {
  /**
   * List possible graphql types used in field type.
   */
  enum class Kind {
    /**
     * Names follow GraphQL's type kinds; NON_NULL and LIST wrap another type.
     */
    ENUM, INTERFACE, OBJECT, INPUT_OBJECT, SCALAR,

    /**
     * Non null graphql type
     */
    NON_NULL,

    /**
     * List graphql type
     */
    LIST, UNION
  }
}

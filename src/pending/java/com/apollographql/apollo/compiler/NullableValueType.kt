package com.apollographql.apollo.compiler

/**
 * Each constant carries a string form in value, for example "apolloOptional" for APOLLO_OPTIONAL.
 */
enum class NullableValueType private constructor(@JvmField val value: String) {
  /** Annotations specify whether a field/parameter is optional.  */
  ANNOTATED("annotated"),

  /** Use a special ApolloOptional type for fields/parameters that are optional.  */
  APOLLO_OPTIONAL("apolloOptional"),

  /** Use the Guava Optional type for fields/parameters that are optional.  */
  GUAVA_OPTIONAL("guavaOptional"),

  /**
   * Use the Java version of Optional type for fields/parameters that are optional.
   */
  JAVA_OPTIONAL("javaOptional"),

  /** Use the InputType class for every field in the schema.  */
  INPUT_TYPE("inputType")
}

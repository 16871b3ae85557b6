/*
 * Plain unchecked parse error carrying no message, cause or custom behaviour.
 */
package com.apollographql.apollo.compiler.parser

class ParseException : RuntimeException() {
  companion object
}

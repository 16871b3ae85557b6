/*
 * Unchecked parse error whose fillInStackTrace returns itself, skipping stack capture.
 */
package com.apollographql.apollo.compiler.parser

class GraphQLDocumentParseException : RuntimeException() {
  override fun fillInStackTrace(): Throwable {
    return this
  }

  companion object
}

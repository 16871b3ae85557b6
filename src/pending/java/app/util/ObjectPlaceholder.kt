/*
 * Declares a TypedBase subtype typed on Any, with no members of its own.
 */
package app.util

import base.TypedBase

class ObjectPlaceholder() : TypedBase<Any>()

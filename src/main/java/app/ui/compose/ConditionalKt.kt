/*
 * Applies a composable modifier only when the condition holds and otherwise returns the receiver
 * unchanged.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun Modifier.conditional(condition: Boolean, factory: @Composable Modifier.() -> Modifier) : Modifier =
  if (condition) this then Modifier.factory()
  else this

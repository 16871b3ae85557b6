/*
 * Wraps the generated enum serializer in NullableEnumSerializer for CategoryDetailsAccessRule
 * fields.
 */
package com.garmin.android.apps.dive.network.gc.dto

import app.flow.NullableEnumSerializer

class CategoryDetailsAccessRuleSerializer :
  NullableEnumSerializer<CategoryDetailsAccessRule>(CategoryDetailsAccessRule.serializer())

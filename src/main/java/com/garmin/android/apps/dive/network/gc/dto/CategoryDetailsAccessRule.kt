/*
 * Defines the access rules as they appear in serialized data, where each lowercase string maps to
 * one constant. Each constant also converts to the privacy key of EditPrivacyFragment.
 */
package com.garmin.android.apps.dive.network.gc.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class CategoryDetailsAccessRule {
  @SerialName("public")
  Public,

  @SerialName("groups")
  Groups,

  @SerialName("subscribers")
  Subscribers,

  @SerialName("private")
  Private,

  @SerialName("custom")
  Custom;

  val toPrivacyTypeKey: com.garmin.android.apps.dive.ui.divelogs.EditPrivacyFragment.PrivacyTypeKey
    get() = when (this) {
      Public -> com.garmin.android.apps.dive.ui.divelogs.EditPrivacyFragment.PrivacyTypeKey.Public
      Groups -> com.garmin.android.apps.dive.ui.divelogs.EditPrivacyFragment.PrivacyTypeKey.Groups
      Subscribers -> com.garmin.android.apps.dive.ui.divelogs.EditPrivacyFragment.PrivacyTypeKey.Subscribers
      // Custom has no key of its own, so it becomes Private, and the key cannot be turned back
      // into Custom.
      Private, Custom -> com.garmin.android.apps.dive.ui.divelogs.EditPrivacyFragment.PrivacyTypeKey.Private
    }
}

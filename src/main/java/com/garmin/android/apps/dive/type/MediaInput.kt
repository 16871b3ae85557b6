package com.garmin.android.apps.dive.type

/**
 * The GraphQL input type MediaInput: TwelveFieldKey, whose marshaller writes it as a media input
 * (MultiRoleHandler kind 13).
 */
typealias MediaInput = TwelveFieldKey

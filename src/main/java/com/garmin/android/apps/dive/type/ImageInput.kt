package com.garmin.android.apps.dive.type

/**
 * The GraphQL input type ImageInput: ElevenFieldKey, whose marshaller writes it as an image input
 * (MultiRoleHandler kind 9).
 */
typealias ImageInput = ElevenFieldKey

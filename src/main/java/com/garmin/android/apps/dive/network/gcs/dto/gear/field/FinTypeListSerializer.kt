/*
 * Serializes FinType lists through NullFilteringListSerializer, using FinTypeSerializer for each
 * element.
 */
package com.garmin.android.apps.dive.network.gcs.dto.gear.field

import serialization.NullFilteringListSerializer

internal class FinTypeListSerializer : NullFilteringListSerializer<FinType?>(FinTypeSerializer())

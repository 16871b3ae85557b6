/*
 * Builds a static table, indexed by CarouselAdapter.ViewType ordinal, that gives LiteMap, FullMap,
 * Image and Video the case numbers 1 to 4 for switch statements elsewhere. A constant missing at
 * run time is caught and leaves its slot 0.
 */
package com.garmin.android.apps.dive.ui.logs.details;

import app.carousel.CarouselAdapter;

public abstract class CarouselViewTypeMapping {
	public static final int[] $SwitchMap$com$garmin$android$apps$dive$ui$common$carousel$CarouselAdapter$ViewType;

	static {
		int[] mapping = new int[CarouselAdapter.ViewType.values().length];
		try {
			mapping[CarouselAdapter.ViewType.LiteMap.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			mapping[CarouselAdapter.ViewType.FullMap.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			mapping[CarouselAdapter.ViewType.Image.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			mapping[CarouselAdapter.ViewType.Video.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$com$garmin$android$apps$dive$ui$common$carousel$CarouselAdapter$ViewType = mapping;
	}
}

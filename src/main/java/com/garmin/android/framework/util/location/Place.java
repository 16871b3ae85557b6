/*
 * Represents a named place held in two Bundles: mAttributes, which callers read and replace
 * directly, and mData, which keeps name, latitude, longitude and their presence flags under
 * private keys. Coordinates are stored in degrees, and the int setters and deprecated int getters
 * convert to and from semicircles. A Place is parcelled by writing mAttributes and then mData, and
 * readObjectBody must read them back in that same order. Static helpers attach, find and remove
 * one Place or an array of them in an Intent or Bundle, and getFromGeoUri and getGeoUri convert
 * between a Place and a geo: Uri.
 */
package com.garmin.android.framework.util.location;

import app.dive.permissions.DtoCreator;

import utils.DiveUtilsMergedHelpers;

import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.address.AddressFormatter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Getters prefer the Address from DiveUtilsMergedHelpers.getAddressFromPlace and fall back to mData. Setters
 * write to both so the two stay in step.
 */
public class Place implements Parcelable{
    private static final String NAME = "com.garmin.android.location.Name";
    private static final String LATITUDE = "com.garmin.android.location.Latitude";
    private static final String HAS_LATITUDE = "com.garmin.android.location.HasLatitude";
    private static final String LONGITUDE = "com.garmin.android.location.Longitude";
    private static final String HAS_LONGITUDE = "com.garmin.android.location.HasLongitude";
    public static final String TIMESTAMP = "timestamp";
    public static final String INTENT_EXTRAS_ID = "com.garmin.android.location.Place";
    /**
     * Appending "[]" gives the array its own extras key, so a single place and an array of places
     * can sit in the same extras.
     */
    public static final String INTENT_ARRAY_EXTRAS_ID = (INTENT_EXTRAS_ID + "[]");
    public static final String TAG = INTENT_EXTRAS_ID;
    public static final Parcelable.Creator<Place> CREATOR = (Parcelable.Creator) new DtoCreator(1);
    /**
     * getGeoUri only checks whether this bundle holds the key "android.location.Address"; the rest
     * of the contents is up to callers.
     */
    private Bundle mAttributes;
    /**
     * Bundle.getBoolean returns false for a missing key, so a new Place reports no latitude or
     * longitude until a setter stores the HAS_ flags.
     */
    private Bundle mData;

    public Place() {
        this.mAttributes = new Bundle();
        this.mData = new Bundle();
    }

    /**
     * this() creates empty bundles first, and readObjectBody then replaces both with the ones read
     * from the parcel.
     */
    public Place(Parcel parcel) {
    this();
    readObjectBody(parcel);
}

/**
 * Used by clone; copy replaces both bundles with clones of the source's bundles.
 */
private Place(Place place) {
    copy(place);
}

/**
 * A null location leaves a Place with no coordinates instead of throwing.
 */
public Place(Location location) {
    this.mAttributes = new Bundle();
    this.mData = new Bundle();
    if (location != null) {
        setLat(location.getLatitude());
        setLon(location.getLongitude());
    }
}

    /**
     * Bundle.clone is shallow: the copy gets its own mappings, but objects stored as values are
     * shared with the source place.
     */
    public void copy(Place place) {
        this.mData = (Bundle) place.mData.clone();
        this.mAttributes = (Bundle) place.mAttributes.clone();
    }

    public void readObjectBody(Parcel parcel) {
        // Must mirror writeToParcel: attributes first, with this class's loader so parcelable
        // values can be rebuilt, then mData, which this class fills only with strings, doubles and
        // booleans.
        this.mAttributes = parcel.readBundle(Place.class.getClassLoader());
        this.mData = parcel.readBundle();
    }

    /**
     * Returns the live bundle, so changes made through it change this place.
     */
    public Bundle getAttributes() {
        return this.mAttributes;
    }

    /**
     * When an Address is found its feature name is returned even if that is null; mData is only
     * read when there is no Address.
     */
    public String getName() {
        if (DiveUtilsMergedHelpers.getAddressFromPlace(this) != null) {
            return DiveUtilsMergedHelpers.getAddressFromPlace(this).getFeatureName();
        }
        return this.mData.getString(NAME);
    }


    public boolean hasLatitude() {
        Address address = DiveUtilsMergedHelpers.getAddressFromPlace(this);
        if (address != null && address.hasLatitude()) {
            return true;
        }
        return this.mData.getBoolean(HAS_LATITUDE);
    }

    /**
     * Only clears the flag; the stored double stays, and an Address with a latitude still makes
     * hasLatitude return true.
     */
    public void clearLatitude() {
        this.mData.putBoolean(HAS_LATITUDE, false);
    }

    /**
     * Throws when neither source has a latitude, so callers such as toLocation and getGeoUri check
     * hasLatitude first.
     */
    public double getLat() {
        Address address = DiveUtilsMergedHelpers.getAddressFromPlace(this);
        if (address != null && address.hasLatitude()) {
            return address.getLatitude();
        }
        if (this.mData.getBoolean(HAS_LATITUDE)) {
            return this.mData.getDouble(LATITUDE);
        }
        throw new IllegalStateException("No latitude exists for this place");
    }

    @Deprecated
    public int getLatitude() {
        // Degrees to semicircles, truncated toward zero: 90.0 gives 90 * 2147483648 / 180 =
        // 1073741824. 180.0 gives 2^31, which is above the int range, so the cast yields
        // Integer.MAX_VALUE.
        return (int) ((getLat() * 2.147483648E9d) / 180.0d);
    }

    public boolean hasLongitude() {
        Address address = DiveUtilsMergedHelpers.getAddressFromPlace(this);
        if (address != null && address.hasLongitude()) {
            return true;
        }
        return this.mData.getBoolean(HAS_LONGITUDE);
    }

    public void clearLongitude() {
        this.mData.putBoolean(HAS_LONGITUDE, false);
    }

    /**
     * Same fallback order as getLat: the Address value first, then the flagged value in mData, and
     * otherwise an IllegalStateException.
     */
    public double getLon() {
        Address address = DiveUtilsMergedHelpers.getAddressFromPlace(this);
        if (address != null && address.hasLongitude()) {
            return address.getLongitude();
        }
        if (this.mData.getBoolean(HAS_LONGITUDE)) {
            return this.mData.getDouble(LONGITUDE);
        }
        throw new IllegalStateException("No longitude exists for this place");
    }

    @Deprecated
    public int getLongitude() {
        return (int) ((getLon() * 2.147483648E9d) / 180.0d);
    }

    // Semicircles to degrees: 2^31 semicircles are 180 degrees
    public void setLatitude(int latitude) {
        // Example: 1073741824 gives 90.0 degrees and Integer.MIN_VALUE gives -180.0.
        setLat((((double) latitude) * 180.0d) / 2.147483648E9d);
    }

    public void setLongitude(int longitude) {
        setLon((((double) longitude) * 180.0d) / 2.147483648E9d);
    }

    /**
     * Converts both values and stores them with one setPosition call.
     */
    public void setSemicirclePosition(int latitude, int longitude) {
        setPosition((((double) latitude) * 180.0d) / 2.147483648E9d, (((double) longitude) * 180.0d) / 2.147483648E9d);
    }

    public void setName(String name) {
        Address address = DiveUtilsMergedHelpers.getAddressFromPlace(this);
        if (address != null) {
            address.setFeatureName(name);
        }
        this.mData.putString(NAME, name);
    }

    /**
     * mData is written even when an Address was updated, so the fallback still holds the value if
     * no Address is found later.
     */
    public void setLat(double latitude) {
        Address address = DiveUtilsMergedHelpers.getAddressFromPlace(this);
        if (address != null) {
            address.setLatitude(latitude);
        }
        this.mData.putDouble(LATITUDE, latitude);
        this.mData.putBoolean(HAS_LATITUDE, true);
    }

    public void setLon(double longitude) {
        Address address = DiveUtilsMergedHelpers.getAddressFromPlace(this);
        if (address != null) {
            address.setLongitude(longitude);
        }
        this.mData.putDouble(LONGITUDE, longitude);
        this.mData.putBoolean(HAS_LONGITUDE, true);
    }

    /**
     * Sets both coordinates and both HAS_ flags, so hasLatitude and hasLongitude are true
     * afterwards.
     */
    public void setPosition(double latitude, double longitude) {
        Address address = DiveUtilsMergedHelpers.getAddressFromPlace(this);
        if (address != null) {
            address.setLatitude(latitude);
            address.setLongitude(longitude);
        }
        this.mData.putDouble(LATITUDE, latitude);
        this.mData.putDouble(LONGITUDE, longitude);
        this.mData.putBoolean(HAS_LATITUDE, true);
        this.mData.putBoolean(HAS_LONGITUDE, true);
    }

    /**
     * The bundle is kept by reference, not copied; it must not be null, because describeContents
     * and writeToParcel call methods on it.
     */
    public void setAttributes(Bundle attributes) {
        this.mAttributes = attributes;
    }

    public void attachToIntent(Intent intent) {
        // Stored as a Parcelable under INTENT_EXTRAS_ID, where hasPlaceAttached and getFromIntent
        // look for it.
        intent.putExtra(INTENT_EXTRAS_ID, this);
    }

    public static void attachToIntent(Intent intent, Place[] places) {
        intent.putExtra(INTENT_ARRAY_EXTRAS_ID, places);
    }

    public void attachToBundle(Bundle bundle) {
        if (bundle != null) {
            bundle.putParcelable(INTENT_EXTRAS_ID, this);
        }
    }

    /**
     * An intent without extras is reported as having no place.
     */
    public static boolean hasPlaceAttached(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return false;
        }
        return bundle.containsKey(INTENT_EXTRAS_ID);
    }

    public static boolean hasPlacesAttached(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return false;
        }
        return bundle.containsKey(INTENT_ARRAY_EXTRAS_ID);
    }

    public static void removePlaceFromIntent(Intent intent) {
        removePlaceFromBundle(intent.getExtras());
    }

    public static void removePlaceFromBundle(Bundle bundle) {
        if (bundle != null) {
            bundle.remove(INTENT_EXTRAS_ID);
        }
    }

    public static void removePlacesFromIntent(Intent intent) {
        removePlacesFromBundle(intent.getExtras());
    }

    public static void removePlacesFromBundle(Bundle bundle) {
        if (bundle != null) {
            bundle.remove(INTENT_ARRAY_EXTRAS_ID);
        }
    }

    public static Place getFromIntent(Intent intent) {
        return getFromBundle(intent.getExtras());
    }

    /**
     * Returns null when there are no extras or no array under the key. getParcelableArray gives a
     * Parcelable[], so elements are copied into a new Place[]; System.arraycopy throws
     * ArrayStoreException if an element is not a Place.
     */
    public static Place[] getPlacesFromIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return null;
        }
        Parcelable[] parcelables = bundle.getParcelableArray(INTENT_ARRAY_EXTRAS_ID);
        if (parcelables == null) {
            return null;
        }
        Place[] places = new Place[parcelables.length];
        System.arraycopy(parcelables, 0, places, 0, parcelables.length);
        return places;
    }

    /**
     * A null bundle or a missing key yields null.
     */
    public static Place getFromBundle(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        return (Place) bundle.getParcelable(INTENT_EXTRAS_ID);
    }

    /**
     * Only the "geo" scheme is accepted, compared without regard to case; any other scheme returns
     * null.
     */
    public static Place getFromGeoUri(Uri uri) {
        if (!uri.getScheme().equalsIgnoreCase("geo")) {
            return null;
        }
        // Latitude and longitude are each an optional minus sign and then digits, possibly with a
        // decimal point and at least one digit after it. An optional tail may start with "?z=" and
        // digits, or with "?" or ";". No spaces, plus signs or exponents are allowed.
        Matcher m = Pattern.compile("\\A(-?(?:[0-9]*\\.[0-9]+|[0-9]+)),(-?(?:[0-9]*\\.[0-9]+|[0-9]+))(?:(?:\\?z=([0-9]+)+.*)|(?:[\\?;]+.*))?\\z").matcher(uri.getSchemeSpecificPart());
        boolean matched = m.matches();
        double lat = 0.0d;
        if (matched) {
            // A parse failure clears matched, which makes the method return null further down.
            try {
                lat = Double.parseDouble(m.group(1));
            } catch (Exception e) {
                matched = false;
            }
        }
        double lon = 0.0d;
        if (matched) {
            try {
                lon = Double.parseDouble(m.group(2));
            } catch (Exception e) {
                matched = false;
            }
        }
        // Group 3 is the zoom level; it is only checked and never stored. A digit string too long
        // for an int, such as "99999999999", fails parseInt and the method returns null.
        String zoom = matched ? m.group(3) : null;
        if (matched && zoom != null && zoom.length() > 0) {
            try {
                Integer.parseInt(zoom);
            } catch (NumberFormatException e) {
                matched = false;
            }
        }
        String query = uri.getQuery();
        String name = null;
        // Whatever comes after the first two characters of the query is taken as a name.
        if (matched && query != null && query.length() > 2) {
            name = uri.getQuery().substring(2);
        }
        // A named location returns null, so only bare coordinates become a Place. Example:
        // "geo:47.6,-122.3" gives a Place at 47.6, -122.3 named "Coordinates".
        if (!matched || (name != null && name.length() > 0)) {
            return null;
        }
        Place place = new Place();
        place.setPosition(lat, lon);
        place.setName("Coordinates");
        return place;
    }

    /**
     * Returns null unless both coordinates exist. Example: latitude 47.6, longitude -122.3, name
     * "Home" and no address attribute give "geo:47.6,-122.3?n=Home".
     */
    public Uri getGeoUri() {
        if (!hasLatitude() || !hasLongitude()) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("geo:");
        sb.append(getLat());
        sb.append(",");
        sb.append(getLon());
        String name = getName();
        boolean usedName = false;
        // The name is left out when the formatted address already starts with it
        boolean nameInAddress = false;
        if (getAttributes().containsKey("android.location.Address")) {
            // Address format lines are separated by "BR"
            String[] splittedAddress = AddressFormatter.getFormat2(AddressFormatter.getIso3CountryCode(this)).split("BR");
            Address address = DiveUtilsMergedHelpers.getAddressFromPlace(this);
            // Format line i fills address line i only when that line is empty, so lines already
            // present are kept.
            for (int i = 0; i < splittedAddress.length; i++) {
                String singleLineAddress = AddressFormatter.formatAddress2(splittedAddress[i], this);
                if (!TextUtils.isEmpty(singleLineAddress.trim()) && address != null
                        && TextUtils.isEmpty(address.getAddressLine(i))) {
                    address.setAddressLine(i, singleLineAddress);
                }
            }
            // Joins the non-empty address lines with newlines; a newline is added before any such
            // line after index 0, so an empty first line leaves a leading newline that the trim
            // below removes.
            StringBuilder addressBuilder = new StringBuilder();
            Address filledAddress = DiveUtilsMergedHelpers.getAddressFromPlace(this);
            if (filledAddress != null) {
                int maxAddressLine = filledAddress.getMaxAddressLineIndex();
                if (maxAddressLine != -1) {
                    for (int i = 0; i <= maxAddressLine; i++) {
                        if (!TextUtils.isEmpty(filledAddress.getAddressLine(i))) {
                            if (i != 0) {
                                addressBuilder.append("\n");
                            }
                            addressBuilder.append(filledAddress.getAddressLine(i).trim());
                        }
                    }
                }
            }
            String addressBase = addressBuilder.toString().trim();
            // When the Address has no usable lines, the text is rebuilt from the format lines
            // without writing it back to the Address.
            if (TextUtils.isEmpty(addressBase)) {
                String[] formatLines = AddressFormatter.getFormat2(AddressFormatter.getIso3CountryCode(this)).split("BR");
                StringBuilder rebuiltAddressBuilder = new StringBuilder();
                int previousLineLength = 0;
                for (int i = 0; i < formatLines.length; i++) {
                    String addressLine = AddressFormatter.formatAddress2(formatLines[i], this).trim();
                    if (addressLine.length() > 0) {
                        // previousLineLength stays 0 until a non-empty line is written, so the
                        // first non-empty line never gets a newline before it.
                        if (i != 0 && previousLineLength > 0) {
                            rebuiltAddressBuilder.append("\n");
                        }
                        rebuiltAddressBuilder.append(addressLine);
                        previousLineLength = addressLine.length();
                    }
                }
                addressBase = rebuiltAddressBuilder.toString();
            }
            // A null name is compared as "", which every non-empty address starts with; a null
            // name is left out of the Uri either way.
            nameInAddress = !TextUtils.isEmpty(addressBase) && addressBase.startsWith(name != null ? name.trim() : "");
        }
        if (!nameInAddress && name != null) {
            sb.append("?n=");
            sb.append(Uri.encode(name));
            usedName = true;
        }
        if (getAttributes().containsKey("android.location.Address")) {
            // The first parameter must start with "?", and each later one with "&".
            if (usedName) {
                sb.append("&");
            } else {
                sb.append("?");
                usedName = true;
            }
            Address address = DiveUtilsMergedHelpers.getAddressFromPlace(this);
            int lineIndex = 0;
            // getMaxAddressLineIndex returns -1 when there are no lines, so no aN parameters are
            // written; two lines give "a1=...&a2=...".
            while (lineIndex <= address.getMaxAddressLineIndex()) {
                // Address line lineIndex becomes parameter a(lineIndex+1).
                sb.append("a" + (lineIndex + 1) + "=");
                sb.append(Uri.encode(address.getAddressLine(lineIndex)));
                if (lineIndex != address.getMaxAddressLineIndex()) {
                    sb.append("&");
                }
                lineIndex++;
            }
            if (address.getPhone() != null) {
                // With no address lines the separator written before this block is already in
                // place, so no "&" is added.
                if (lineIndex > 0) {
                    sb.append("&");
                }
                sb.append("t=");
                sb.append(address.getPhone());
            }
        }
        return Uri.parse(sb.toString());
    }

    /**
     * The flags of both bundles are combined, so a file descriptor in either one is reported.
     */
    public int describeContents() {
        int attributes = this.mAttributes.describeContents();
        return attributes | this.mData.describeContents();
    }

    /**
     * Must write in the order that readObjectBody reads: attributes first, then mData.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        this.mAttributes.writeToParcel(parcel, flags);
        this.mData.writeToParcel(parcel, flags);
    }

    public Place clone() {
        return new Place(this);
    }

    /**
     * Returns getName, so this can be null.
     */
    public String toString() {
        return getName();
    }

    /**
     * Only latitude and longitude are copied; the Location gets the provider name "ITEM_LOCATION"
     * and no other fields.
     */
    public Location toLocation() {
        if (!hasLatitude() || !hasLongitude()) {
            return null;
        }
        Location location = new Location("ITEM_LOCATION");
        location.setLatitude(getLat());
        location.setLongitude(getLon());
        return location;
    }
}

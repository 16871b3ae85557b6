/*
 * Turns the Android Address attached to a Place into display text using country-specific
 * templates. getIso3CountryCode derives a three-letter country code from the address's country
 * code or, failing that, its country name, through two lookup tables filled on first use.
 * getFormat2 takes that code and a FormatTypes value and picks a space-separated template from
 * four maps, which are loaded in one pass from an XML resource, or else a built-in default.
 * parseAddress then swaps each template token for an address field and joins the pieces with
 * spacing and line-break rules. All shared state is held in public static maps that stay empty
 * until first use.
 */
package com.garmin.android.framework.util.location;

import android.content.res.XmlResourceParser;
import android.location.Address;
import android.text.TextUtils;
import android.util.Log;

import com.garmin.android.apps.dive.DiveApp;
import com.garmin.android.apps.dive.R;

import java.util.HashMap;

// @formatter:off
public final class AddressFormatter {

	/**
	 * Full-address templates keyed by the country attribute of each region-rule in the XML
	 * resource. getFormat2 fills this map and the next three in a single pass, and only while this
	 * one is empty.
	 */
	public static HashMap<String, String> fullAddressFormats = new HashMap<String, String>();
	/**
	 * City-region templates, filled in the same XML pass as fullAddressFormats and read by
	 * getFormat2 for FormatTypes.CityRegion.
	 */
	public static HashMap<String, String> cityRegionFormats = new HashMap<String, String>();
	/**
	 * Summary templates, filled in the same XML pass and read for FormatTypes.Summary.
	 */
	public static HashMap<String, String> summaryFormats = new HashMap<String, String>();
	/**
	 * Street templates, filled in the same XML pass and read for FormatTypes.Street.
	 */
	public static HashMap<String, String> streetFormats = new HashMap<String, String>();
	/**
	 * Maps upper-case two-letter country codes to three-letter ones. It stays empty until
	 * populateIso2Iso3Map runs, which getIso3CountryCode does before each two-letter lookup.
	 */
	public static HashMap<String, String> iso2ToIso3Codes = new HashMap<String, String>();
	/**
	 * Maps lower-case country names to three-letter codes. getIso3CountryCode matches keys by
	 * equality, by a "name," prefix or by substring, so the shape of each key matters there.
	 */
	public static HashMap<String, String> countryNameToIso3Codes = new HashMap<String, String>();
	/**
	 * Maps template token text to FormatFields values, which are stored as Object and cast back in
	 * parseAddress. The map is filled on the first parseAddress call.
	 */
	public static HashMap<String, Object> fieldTokens = new HashMap<String, Object>();
	/**
	 * Fallback templates that getFormat2 returns when no country entry exists for the requested
	 * type. Tokens are separated by single spaces and read by parseAddress, where R4 and R2 become
	 * the admin area, Z2 and Z1 the postal code, and BR a line break.
	 */
	public static String defaultFullAddressFormat = "STREET BR CITY , R4 Z2 BR COUNTRY";
	public static String defaultSummaryFormat = "STREET BR CITY , R2 Z1";
	public static String defaultCityRegionFormat = "CITY , R2";
	public static String defaultStreetFormat = "STREET";

	/**
	 * Field kinds that a template token can name; parseAddress reaches these through fieldTokens.
	 * Place has no token, and BR stands for a line break rather than for an address value.
	 */
	public enum FormatFields {
		Street, 
		Street_No, 
		Street_Name, 
		City, 
		State, 
		Region, 
		Province, 
		Territory, 
		Suburb, 
		Village, 
		Locality, 
		IslandName, 
		Prefecture, 
		County, 
		Place, 
		PCode, 
		Zip,
		Country, 
		BR; 
	}

	/**
	 * Chooses which of the four format maps getFormat2 reads and which default template it falls
	 * back to.
	 */
	public enum FormatTypes {		
		FullAddress,
		CityRegion,
		Summary,
		Street;
	}

	/**
	 * Fills iso2ToIso3Codes on the first call. Later calls find the map non-empty and return at
	 * once, so callers may invoke it before every lookup.
	 */
	public static void populateIso2Iso3Map() {
		// Locking on the map itself means two threads calling this together cannot both see it
		// empty and fill it twice.
		synchronized (iso2ToIso3Codes) {
			if (iso2ToIso3Codes.isEmpty()) {
				Log.i("AddressFormatter", "Iso2 to Iso3 map created.");
				iso2ToIso3Codes.put("AF", "AFG");
				iso2ToIso3Codes.put("AL", "ALB");
				iso2ToIso3Codes.put("DZ", "DZA");
				iso2ToIso3Codes.put("AS", "ASM");
				iso2ToIso3Codes.put("AD", "AND");
				iso2ToIso3Codes.put("AO", "AGO");
				iso2ToIso3Codes.put("AI", "AIA");
				iso2ToIso3Codes.put("AQ", "ATA");
				iso2ToIso3Codes.put("AG", "ATG");
				iso2ToIso3Codes.put("AR", "ARG");
				iso2ToIso3Codes.put("AM", "ARM");
				iso2ToIso3Codes.put("AW", "ABW");
				iso2ToIso3Codes.put("AU", "AUS");
				iso2ToIso3Codes.put("AT", "AUT");
				iso2ToIso3Codes.put("AZ", "AZE");
				iso2ToIso3Codes.put("BS", "BHS");
				iso2ToIso3Codes.put("BH", "BHR");
				iso2ToIso3Codes.put("BD", "BGD");
				iso2ToIso3Codes.put("BB", "BRB");
				iso2ToIso3Codes.put("BY", "BLR");
				iso2ToIso3Codes.put("BE", "BEL");
				iso2ToIso3Codes.put("BZ", "BLZ");
				iso2ToIso3Codes.put("BJ", "BEN");
				iso2ToIso3Codes.put("BM", "BMU");
				iso2ToIso3Codes.put("BT", "BTN");
				iso2ToIso3Codes.put("BO", "BOL");
				iso2ToIso3Codes.put("BA", "BIH");
				iso2ToIso3Codes.put("BW", "BWA");
				iso2ToIso3Codes.put("BV", "BVT");
				iso2ToIso3Codes.put("BR", "BRA");
				iso2ToIso3Codes.put("IO", "IOT");
				iso2ToIso3Codes.put("VG", "VGB");
				iso2ToIso3Codes.put("BN", "BRN");
				iso2ToIso3Codes.put("BG", "BGR");
				iso2ToIso3Codes.put("BF", "BFA");
				iso2ToIso3Codes.put("BI", "BDI");
				iso2ToIso3Codes.put("KH", "KHM");
				iso2ToIso3Codes.put("CM", "CMR");
				iso2ToIso3Codes.put("CA", "CAN");
				iso2ToIso3Codes.put("CV", "CPV");
				iso2ToIso3Codes.put("KY", "CYM");
				iso2ToIso3Codes.put("CF", "CAF");
				iso2ToIso3Codes.put("TD", "TCD");
				iso2ToIso3Codes.put("CL", "CHL");
				iso2ToIso3Codes.put("CN", "CHN");
				iso2ToIso3Codes.put("CX", "CXR");
				iso2ToIso3Codes.put("CC", "CCK");
				iso2ToIso3Codes.put("CO", "COL");
				iso2ToIso3Codes.put("KM", "COM");
				iso2ToIso3Codes.put("CD", "COD");
				iso2ToIso3Codes.put("CG", "COG");
				iso2ToIso3Codes.put("CK", "COK");
				iso2ToIso3Codes.put("CR", "CRI");
				iso2ToIso3Codes.put("CI", "CIV");
				iso2ToIso3Codes.put("CU", "CUB");
				iso2ToIso3Codes.put("CY", "CYP");
				iso2ToIso3Codes.put("CZ", "CZE");
				iso2ToIso3Codes.put("DK", "DNK");
				iso2ToIso3Codes.put("DJ", "DJI");
				iso2ToIso3Codes.put("DM", "DMA");
				iso2ToIso3Codes.put("DO", "DOM");
				iso2ToIso3Codes.put("EC", "ECU");
				iso2ToIso3Codes.put("EG", "EGY");
				iso2ToIso3Codes.put("SV", "SLV");
				iso2ToIso3Codes.put("GQ", "GNQ");
				iso2ToIso3Codes.put("ER", "ERI");
				iso2ToIso3Codes.put("EE", "EST");
				iso2ToIso3Codes.put("ET", "ETH");
				iso2ToIso3Codes.put("FO", "FRO");
				iso2ToIso3Codes.put("FK", "FLK");
				iso2ToIso3Codes.put("FJ", "FJI");
				iso2ToIso3Codes.put("FI", "FIN");
				iso2ToIso3Codes.put("FR", "FRA");
				iso2ToIso3Codes.put("GF", "GUF");
				iso2ToIso3Codes.put("PF", "PYF");
				iso2ToIso3Codes.put("TF", "ATF");
				iso2ToIso3Codes.put("GA", "GAB");
				iso2ToIso3Codes.put("GM", "GMB");
				iso2ToIso3Codes.put("GE", "GEO");
				iso2ToIso3Codes.put("DE", "DEU");
				iso2ToIso3Codes.put("GH", "GHA");
				iso2ToIso3Codes.put("GI", "GIB");
				iso2ToIso3Codes.put("GR", "GRC");
				iso2ToIso3Codes.put("GL", "GRL");
				iso2ToIso3Codes.put("GD", "GRD");
				iso2ToIso3Codes.put("GP", "GLP");
				iso2ToIso3Codes.put("GU", "GUM");
				iso2ToIso3Codes.put("GT", "GTM");
				iso2ToIso3Codes.put("GN", "GIN");
				iso2ToIso3Codes.put("GW", "GNB");
				iso2ToIso3Codes.put("GY", "GUY");
				iso2ToIso3Codes.put("HT", "HTI");
				iso2ToIso3Codes.put("HM", "HMD");
				iso2ToIso3Codes.put("VA", "VAT");
				iso2ToIso3Codes.put("HN", "HND");
				iso2ToIso3Codes.put("HK", "HKG");
				iso2ToIso3Codes.put("HR", "HRV");
				iso2ToIso3Codes.put("HU", "HUN");
				iso2ToIso3Codes.put("IS", "ISL");
				iso2ToIso3Codes.put("IN", "IND");
				iso2ToIso3Codes.put("ID", "IDN");
				iso2ToIso3Codes.put("IR", "IRN");
				iso2ToIso3Codes.put("IQ", "IRQ");
				iso2ToIso3Codes.put("IE", "IRL");
				iso2ToIso3Codes.put("IL", "ISR");
				iso2ToIso3Codes.put("IT", "ITA");
				iso2ToIso3Codes.put("JM", "JAM");
				iso2ToIso3Codes.put("JP", "JPN");
				iso2ToIso3Codes.put("JO", "JOR");
				iso2ToIso3Codes.put("KZ", "KAZ");
				iso2ToIso3Codes.put("KE", "KEN");
				iso2ToIso3Codes.put("KI", "KIR");
				iso2ToIso3Codes.put("KP", "PRK");
				iso2ToIso3Codes.put("KR", "KOR");
				iso2ToIso3Codes.put("KW", "KWT");
				iso2ToIso3Codes.put("KG", "KGZ");
				iso2ToIso3Codes.put("LA", "LAO");
				iso2ToIso3Codes.put("LV", "LVA");
				iso2ToIso3Codes.put("LB", "LBN");
				iso2ToIso3Codes.put("LS", "LSO");
				iso2ToIso3Codes.put("LR", "LBR");
				iso2ToIso3Codes.put("LY", "LBY");
				iso2ToIso3Codes.put("LI", "LIE");
				iso2ToIso3Codes.put("LT", "LTU");
				iso2ToIso3Codes.put("LU", "LUX");
				iso2ToIso3Codes.put("MO", "MAC");
				iso2ToIso3Codes.put("MK", "MKD");
				iso2ToIso3Codes.put("MG", "MDG");
				iso2ToIso3Codes.put("MW", "MWI");
				iso2ToIso3Codes.put("MY", "MYS");
				iso2ToIso3Codes.put("MV", "MDV");
				iso2ToIso3Codes.put("ML", "MLI");
				iso2ToIso3Codes.put("MT", "MLT");
				iso2ToIso3Codes.put("MH", "MHL");
				iso2ToIso3Codes.put("MQ", "MTQ");
				iso2ToIso3Codes.put("MR", "MRT");
				iso2ToIso3Codes.put("MU", "MUS");
				iso2ToIso3Codes.put("YT", "MYT");
				iso2ToIso3Codes.put("MX", "MEX");
				iso2ToIso3Codes.put("FM", "FSM");
				iso2ToIso3Codes.put("MD", "MDA");
				iso2ToIso3Codes.put("MC", "MCO");
				iso2ToIso3Codes.put("MN", "MNG");
				iso2ToIso3Codes.put("MS", "MSR");
				iso2ToIso3Codes.put("MA", "MAR");
				iso2ToIso3Codes.put("MZ", "MOZ");
				iso2ToIso3Codes.put("MM", "MMR");
				iso2ToIso3Codes.put("NA", "NAM");
				iso2ToIso3Codes.put("NR", "NRU");
				iso2ToIso3Codes.put("NP", "NPL");
				iso2ToIso3Codes.put("AN", "ANT");
				iso2ToIso3Codes.put("NL", "NLD");
				iso2ToIso3Codes.put("NC", "NCL");
				iso2ToIso3Codes.put("NZ", "NZL");
				iso2ToIso3Codes.put("NI", "NIC");
				iso2ToIso3Codes.put("NE", "NER");
				iso2ToIso3Codes.put("NG", "NGA");
				iso2ToIso3Codes.put("NU", "NIU");
				iso2ToIso3Codes.put("NF", "NFK");
				iso2ToIso3Codes.put("MP", "MNP");
				iso2ToIso3Codes.put("NO", "NOR");
				iso2ToIso3Codes.put("OM", "OMN");
				iso2ToIso3Codes.put("PK", "PAK");
				iso2ToIso3Codes.put("PW", "PLW");
				iso2ToIso3Codes.put("PS", "PSE");
				iso2ToIso3Codes.put("PA", "PAN");
				iso2ToIso3Codes.put("PG", "PNG");
				iso2ToIso3Codes.put("PY", "PRY");
				iso2ToIso3Codes.put("PE", "PER");
				iso2ToIso3Codes.put("PH", "PHL");
				iso2ToIso3Codes.put("PN", "PCN");
				iso2ToIso3Codes.put("PL", "POL");
				iso2ToIso3Codes.put("PT", "PRT");
				iso2ToIso3Codes.put("PR", "PRI");
				iso2ToIso3Codes.put("QA", "QAT");
				iso2ToIso3Codes.put("RE", "REU");
				iso2ToIso3Codes.put("RO", "ROU");
				iso2ToIso3Codes.put("RU", "RUS");
				iso2ToIso3Codes.put("RW", "RWA");
				iso2ToIso3Codes.put("SH", "SHN");
				iso2ToIso3Codes.put("KN", "KNA");
				iso2ToIso3Codes.put("LC", "LCA");
				iso2ToIso3Codes.put("PM", "SPM");
				iso2ToIso3Codes.put("VC", "VCT");
				iso2ToIso3Codes.put("WS", "WSM");
				iso2ToIso3Codes.put("SM", "SMR");
				iso2ToIso3Codes.put("ST", "STP");
				iso2ToIso3Codes.put("SA", "SAU");
				iso2ToIso3Codes.put("SN", "SEN");
				iso2ToIso3Codes.put("CS", "SCG");
				iso2ToIso3Codes.put("SC", "SYC");
				iso2ToIso3Codes.put("SL", "SLE");
				iso2ToIso3Codes.put("SG", "SGP");
				iso2ToIso3Codes.put("SK", "SVK");
				iso2ToIso3Codes.put("SI", "SVN");
				iso2ToIso3Codes.put("SB", "SLB");
				iso2ToIso3Codes.put("SO", "SOM");
				iso2ToIso3Codes.put("ZA", "ZAF");
				iso2ToIso3Codes.put("GS", "SGS");
				iso2ToIso3Codes.put("ES", "ESP");
				iso2ToIso3Codes.put("LK", "LKA");
				iso2ToIso3Codes.put("SD", "SDN");
				iso2ToIso3Codes.put("SR", "SUR");
				iso2ToIso3Codes.put("SJ", "SJM");
				iso2ToIso3Codes.put("SZ", "SWZ");
				iso2ToIso3Codes.put("SE", "SWE");
				iso2ToIso3Codes.put("CH", "CHE");
				iso2ToIso3Codes.put("SY", "SYR");
				iso2ToIso3Codes.put("TW", "TWN");
				iso2ToIso3Codes.put("TJ", "TJK");
				iso2ToIso3Codes.put("TZ", "TZA");
				iso2ToIso3Codes.put("TH", "THA");
				iso2ToIso3Codes.put("TL", "TLS");
				iso2ToIso3Codes.put("TG", "TGO");
				iso2ToIso3Codes.put("TK", "TKL");
				iso2ToIso3Codes.put("TO", "TON");
				iso2ToIso3Codes.put("TT", "TTO");
				iso2ToIso3Codes.put("TN", "TUN");
				iso2ToIso3Codes.put("TR", "TUR");
				iso2ToIso3Codes.put("TM", "TKM");
				iso2ToIso3Codes.put("TC", "TCA");
				iso2ToIso3Codes.put("TV", "TUV");
				iso2ToIso3Codes.put("VI", "VIR");
				iso2ToIso3Codes.put("UG", "UGA");
				iso2ToIso3Codes.put("UA", "UKR");
				iso2ToIso3Codes.put("AE", "ARE");
				iso2ToIso3Codes.put("GB", "GBR");
				iso2ToIso3Codes.put("UM", "UMI");
				iso2ToIso3Codes.put("US", "USA");
				iso2ToIso3Codes.put("UY", "URY");
				iso2ToIso3Codes.put("UZ", "UZB");
				iso2ToIso3Codes.put("VU", "VUT");
				iso2ToIso3Codes.put("VE", "VEN");
				iso2ToIso3Codes.put("VN", "VNM");
				iso2ToIso3Codes.put("WF", "WLF");
				iso2ToIso3Codes.put("EH", "ESH");
				iso2ToIso3Codes.put("YE", "YEM");
				iso2ToIso3Codes.put("ZM", "ZMB");
				iso2ToIso3Codes.put("ZW", "ZWE");										
			}
		}
	}

	/**
	 * Fills countryNameToIso3Codes with lower-case names, many written as "short name, long form",
	 * each mapped to a three-letter code. Like populateIso2Iso3Map, it fills only an empty map and
	 * holds the map's own lock while doing so.
	 */
	public static void populateCountryIso3Map() {
		synchronized (countryNameToIso3Codes) {
			if (countryNameToIso3Codes.isEmpty()) {
				Log.i("AddressFormatter", "Country to Iso3 map created.");
				countryNameToIso3Codes.put("afghanistan", "AFG");
				// Keys of the form "albania, ..." let a plain name such as "Albania" match through
				// the prefix test in getIso3CountryCode, because the lower-cased name followed by
				// a comma starts this key.
				countryNameToIso3Codes.put("albania, people's socialist republic of", "ALB");
				countryNameToIso3Codes.put("algeria, people's democratic republic of", "DZA");
				countryNameToIso3Codes.put("american samoa", "ASM");
				countryNameToIso3Codes.put("andorra, principality of", "AND");
				countryNameToIso3Codes.put("angola, republic of", "AGO");
				countryNameToIso3Codes.put("anguilla", "AIA");
				countryNameToIso3Codes.put("antarctica (the territory south of 60 deg s)", "ATA");
				countryNameToIso3Codes.put("antigua and barbuda", "ATG");
				countryNameToIso3Codes.put("argentina, argentine republic", "ARG");
				countryNameToIso3Codes.put("armenia", "ARM");
				countryNameToIso3Codes.put("aruba", "ABW");
				countryNameToIso3Codes.put("australia, commonwealth of", "AUS");
				countryNameToIso3Codes.put("austria, republic of", "AUT");
				countryNameToIso3Codes.put("azerbaijan, republic of", "AZE");
				countryNameToIso3Codes.put("bahamas, commonwealth of the", "BHS");
				countryNameToIso3Codes.put("bahrain, kingdom of", "BHR");
				countryNameToIso3Codes.put("bangladesh, people's republic of", "BGD");
				countryNameToIso3Codes.put("barbados", "BRB");
				countryNameToIso3Codes.put("belarus", "BLR");
				countryNameToIso3Codes.put("belgium, kingdom of", "BEL");
				countryNameToIso3Codes.put("belize", "BLZ");
				countryNameToIso3Codes.put("benin, people's republic of", "BEN");
				countryNameToIso3Codes.put("bermuda", "BMU");
				countryNameToIso3Codes.put("bhutan, kingdom of", "BTN");
				countryNameToIso3Codes.put("bolivia, republic of", "BOL");
				countryNameToIso3Codes.put("bosnia and herzegovina", "BIH");
				countryNameToIso3Codes.put("botswana, republic of", "BWA");
				countryNameToIso3Codes.put("bouvet island (bouvetoya)", "BVT");
				countryNameToIso3Codes.put("brazil, federative republic of", "BRA");
				countryNameToIso3Codes.put("british indian ocean territory (chagos archipelago)", "IOT");
				countryNameToIso3Codes.put("british virgin islands", "VGB");
				countryNameToIso3Codes.put("brunei darussalam", "BRN");
				countryNameToIso3Codes.put("bulgaria, people's republic of", "BGR");
				countryNameToIso3Codes.put("burkina faso", "BFA");
				countryNameToIso3Codes.put("burundi, republic of", "BDI");
				countryNameToIso3Codes.put("cambodia, kingdom of", "KHM");
				countryNameToIso3Codes.put("cameroon, united republic of", "CMR");
				countryNameToIso3Codes.put("canada", "CAN");
				countryNameToIso3Codes.put("cape verde, republic of", "CPV");
				countryNameToIso3Codes.put("cayman islands", "CYM");
				countryNameToIso3Codes.put("central african republic", "CAF");
				countryNameToIso3Codes.put("chad, republic of", "TCD");
				countryNameToIso3Codes.put("chile, republic of", "CHL");
				countryNameToIso3Codes.put("china, people's republic of", "CHN");
				countryNameToIso3Codes.put("christmas island", "CXR");
				countryNameToIso3Codes.put("cocos (keeling) islands", "CCK");
				countryNameToIso3Codes.put("colombia, republic of", "COL");
				countryNameToIso3Codes.put("comoros, union of the", "COM");
				countryNameToIso3Codes.put("congo, democratic republic of", "COD");
				countryNameToIso3Codes.put("congo, people's republic of", "COG");
				countryNameToIso3Codes.put("cook islands", "COK");
				countryNameToIso3Codes.put("costa rica, republic of", "CRI");
				countryNameToIso3Codes.put("cote d'ivoire, ivory coast, republic of the", "CIV");
				countryNameToIso3Codes.put("cuba, republic of", "CUB");
				countryNameToIso3Codes.put("cyprus, republic of", "CYP");
				countryNameToIso3Codes.put("czech republic", "CZE");
				countryNameToIso3Codes.put("denmark, kingdom of", "DNK");
				countryNameToIso3Codes.put("djibouti, republic of", "DJI");
				countryNameToIso3Codes.put("dominica, commonwealth of", "DMA");
				countryNameToIso3Codes.put("dominican republic", "DOM");
				countryNameToIso3Codes.put("ecuador, republic of", "ECU");
				countryNameToIso3Codes.put("egypt, arab republic of", "EGY");
				countryNameToIso3Codes.put("el salvador, republic of", "SLV");
				countryNameToIso3Codes.put("equatorial guinea, republic of", "GNQ");
				countryNameToIso3Codes.put("eritrea", "ERI");
				countryNameToIso3Codes.put("estonia", "EST");
				countryNameToIso3Codes.put("ethiopia", "ETH");
				countryNameToIso3Codes.put("faeroe islands", "FRO");
				countryNameToIso3Codes.put("falkland islands (malvinas)", "FLK");
				countryNameToIso3Codes.put("fiji, republic of the fiji islands", "FJI");
				countryNameToIso3Codes.put("finland, republic of", "FIN");
				countryNameToIso3Codes.put("france, french republic", "FRA");
				countryNameToIso3Codes.put("french guiana", "GUF");
				countryNameToIso3Codes.put("french polynesia", "PYF");
				countryNameToIso3Codes.put("french southern territories", "ATF");
				countryNameToIso3Codes.put("gabon, gabonese republic", "GAB");
				countryNameToIso3Codes.put("gambia, republic of the", "GMB");
				countryNameToIso3Codes.put("georgia", "GEO");
				countryNameToIso3Codes.put("germany", "DEU");
				countryNameToIso3Codes.put("ghana, republic of", "GHA");
				countryNameToIso3Codes.put("gibraltar", "GIB");
				countryNameToIso3Codes.put("greece, hellenic republic", "GRC");
				countryNameToIso3Codes.put("greenland", "GRL");
				countryNameToIso3Codes.put("grenada", "GRD");
				countryNameToIso3Codes.put("guadaloupe", "GLP");
				countryNameToIso3Codes.put("guam", "GUM");
				countryNameToIso3Codes.put("guatemala, republic of", "GTM");
				countryNameToIso3Codes.put("guinea, revolutionary people's rep'c of", "GIN");
				countryNameToIso3Codes.put("guinea-bissau, republic of", "GNB");
				countryNameToIso3Codes.put("guyana, republic of", "GUY");
				countryNameToIso3Codes.put("haiti, republic of", "HTI");
				countryNameToIso3Codes.put("heard and mcdonald islands", "HMD");
				countryNameToIso3Codes.put("holy see (vatican city state)", "VAT");
				countryNameToIso3Codes.put("honduras, republic of", "HND");
				countryNameToIso3Codes.put("hong kong, special administrative region of china", "HKG");
				countryNameToIso3Codes.put("hrvatska (croatia)", "HRV");
				countryNameToIso3Codes.put("hungary, hungarian people's republic", "HUN");
				countryNameToIso3Codes.put("iceland, republic of", "ISL");
				countryNameToIso3Codes.put("india, republic of", "IND");
				countryNameToIso3Codes.put("indonesia, republic of", "IDN");
				countryNameToIso3Codes.put("iran, islamic republic of", "IRN");
				countryNameToIso3Codes.put("iraq, republic of", "IRQ");
				countryNameToIso3Codes.put("ireland", "IRL");
				countryNameToIso3Codes.put("israel, state of", "ISR");
				countryNameToIso3Codes.put("italy, italian republic", "ITA");
				countryNameToIso3Codes.put("jamaica", "JAM");
				countryNameToIso3Codes.put("japan", "JPN");
				countryNameToIso3Codes.put("jordan, hashemite kingdom of", "JOR");
				countryNameToIso3Codes.put("kazakhstan, republic of", "KAZ");
				countryNameToIso3Codes.put("kenya, republic of", "KEN");
				countryNameToIso3Codes.put("kiribati, republic of", "KIR");
				countryNameToIso3Codes.put("korea, democratic people's republic of", "PRK");
				countryNameToIso3Codes.put("korea, republic of", "KOR");
				countryNameToIso3Codes.put("kuwait, state of", "KWT");
				countryNameToIso3Codes.put("kyrgyz republic", "KGZ");
				countryNameToIso3Codes.put("lao people's democratic republic", "LAO");
				countryNameToIso3Codes.put("latvia", "LVA");
				countryNameToIso3Codes.put("lebanon, lebanese republic", "LBN");
				countryNameToIso3Codes.put("lesotho, kingdom of", "LSO");
				countryNameToIso3Codes.put("liberia, republic of", "LBR");
				countryNameToIso3Codes.put("libyan arab jamahiriya", "LBY");
				countryNameToIso3Codes.put("liechtenstein, principality of", "LIE");
				countryNameToIso3Codes.put("lithuania", "LTU");
				countryNameToIso3Codes.put("luxembourg, grand duchy of", "LUX");
				countryNameToIso3Codes.put("macao, special administrative region of china", "MAC");
				countryNameToIso3Codes.put("macedonia, the former yugoslav republic of", "MKD");
				countryNameToIso3Codes.put("madagascar, republic of", "MDG");
				countryNameToIso3Codes.put("malawi, republic of", "MWI");
				countryNameToIso3Codes.put("malaysia", "MYS");
				countryNameToIso3Codes.put("maldives, republic of", "MDV");
				countryNameToIso3Codes.put("mali, republic of", "MLI");
				countryNameToIso3Codes.put("malta, republic of", "MLT");
				countryNameToIso3Codes.put("marshall islands", "MHL");
				countryNameToIso3Codes.put("martinique", "MTQ");
				countryNameToIso3Codes.put("mauritania, islamic republic of", "MRT");
				countryNameToIso3Codes.put("mauritius", "MUS");
				countryNameToIso3Codes.put("mayotte", "MYT");
				countryNameToIso3Codes.put("mexico, united mexican states", "MEX");
				countryNameToIso3Codes.put("micronesia, federated states of", "FSM");
				countryNameToIso3Codes.put("moldova, republic of", "MDA");
				countryNameToIso3Codes.put("monaco, principality of", "MCO");
				countryNameToIso3Codes.put("mongolia, mongolian people's republic", "MNG");
				countryNameToIso3Codes.put("montserrat", "MSR");
				countryNameToIso3Codes.put("morocco, kingdom of", "MAR");
				countryNameToIso3Codes.put("mozambique, people's republic of", "MOZ");
				countryNameToIso3Codes.put("myanmar", "MMR");
				countryNameToIso3Codes.put("namibia", "NAM");
				countryNameToIso3Codes.put("nauru, republic of", "NRU");
				countryNameToIso3Codes.put("nepal, kingdom of", "NPL");
				countryNameToIso3Codes.put("netherlands antilles", "ANT");
				countryNameToIso3Codes.put("netherlands, kingdom of the", "NLD");
				countryNameToIso3Codes.put("new caledonia", "NCL");
				countryNameToIso3Codes.put("new zealand", "NZL");
				countryNameToIso3Codes.put("nicaragua, republic of", "NIC");
				countryNameToIso3Codes.put("niger, republic of the", "NER");
				countryNameToIso3Codes.put("nigeria, federal republic of", "NGA");
				countryNameToIso3Codes.put("niue, republic of", "NIU");
				countryNameToIso3Codes.put("norfolk island", "NFK");
				countryNameToIso3Codes.put("northern mariana islands", "MNP");
				countryNameToIso3Codes.put("norway, kingdom of", "NOR");
				countryNameToIso3Codes.put("oman, sultanate of", "OMN");
				countryNameToIso3Codes.put("pakistan, islamic republic of", "PAK");
				countryNameToIso3Codes.put("palau", "PLW");
				countryNameToIso3Codes.put("palestinian territory, occupied", "PSE");
				countryNameToIso3Codes.put("panama, republic of", "PAN");
				countryNameToIso3Codes.put("papua new guinea", "PNG");
				countryNameToIso3Codes.put("paraguay, republic of", "PRY");
				countryNameToIso3Codes.put("peru, republic of", "PER");
				countryNameToIso3Codes.put("philippines, republic of the", "PHL");
				countryNameToIso3Codes.put("pitcairn island", "PCN");
				countryNameToIso3Codes.put("poland, polish people's republic", "POL");
				countryNameToIso3Codes.put("portugal, portuguese republic", "PRT");
				countryNameToIso3Codes.put("puerto rico", "PRI");
				countryNameToIso3Codes.put("qatar, state of", "QAT");
				countryNameToIso3Codes.put("reunion", "REU");
				countryNameToIso3Codes.put("romania, socialist republic of", "ROU");
				countryNameToIso3Codes.put("russian federation", "RUS");
				countryNameToIso3Codes.put("rwanda, rwandese republic", "RWA");
				countryNameToIso3Codes.put("st. helena", "SHN");
				countryNameToIso3Codes.put("st. kitts and nevis", "KNA");
				countryNameToIso3Codes.put("st. lucia", "LCA");
				countryNameToIso3Codes.put("st. pierre and miquelon", "SPM");
				countryNameToIso3Codes.put("st. vincent and the grenadines", "VCT");
				countryNameToIso3Codes.put("samoa, independent state of", "WSM");
				countryNameToIso3Codes.put("san marino, republic of", "SMR");
				countryNameToIso3Codes.put("sao tome and principe, democratic republic of", "STP");
				countryNameToIso3Codes.put("saudi arabia, kingdom of", "SAU");
				countryNameToIso3Codes.put("senegal, republic of", "SEN");
				countryNameToIso3Codes.put("serbia and montenegro", "SCG");
				countryNameToIso3Codes.put("seychelles, republic of", "SYC");
				countryNameToIso3Codes.put("sierra leone, republic of", "SLE");
				countryNameToIso3Codes.put("singapore, republic of", "SGP");
				countryNameToIso3Codes.put("slovakia (slovak republic)", "SVK");
				countryNameToIso3Codes.put("slovenia", "SVN");
				countryNameToIso3Codes.put("solomon islands", "SLB");
				countryNameToIso3Codes.put("somalia, somali republic", "SOM");
				countryNameToIso3Codes.put("south africa, republic of", "ZAF");
				countryNameToIso3Codes.put("south georgia and the south sandwich islands", "SGS");
				countryNameToIso3Codes.put("spain, spanish state", "ESP");
				countryNameToIso3Codes.put("sri lanka, democratic socialist republic of", "LKA");
				countryNameToIso3Codes.put("sudan, democratic republic of the", "SDN");
				countryNameToIso3Codes.put("suriname, republic of", "SUR");
				countryNameToIso3Codes.put("svalbard & jan mayen islands", "SJM");
				countryNameToIso3Codes.put("swaziland, kingdom of", "SWZ");
				countryNameToIso3Codes.put("sweden, kingdom of", "SWE");
				countryNameToIso3Codes.put("switzerland, swiss confederation", "CHE");
				countryNameToIso3Codes.put("syrian arab republic", "SYR");
				countryNameToIso3Codes.put("taiwan, province of china", "TWN");
				countryNameToIso3Codes.put("tajikistan", "TJK");
				countryNameToIso3Codes.put("tanzania, united republic of", "TZA");
				countryNameToIso3Codes.put("thailand, kingdom of", "THA");
				countryNameToIso3Codes.put("timor-leste, democratic republic of", "TLS");
				countryNameToIso3Codes.put("togo, togolese republic", "TGO");
				countryNameToIso3Codes.put("tokelau (tokelau islands)", "TKL");
				countryNameToIso3Codes.put("tonga, kingdom of", "TON");
				countryNameToIso3Codes.put("trinidad and tobago, republic of", "TTO");
				countryNameToIso3Codes.put("tunisia, republic of", "TUN");
				countryNameToIso3Codes.put("turkey, republic of", "TUR");
				countryNameToIso3Codes.put("turkmenistan", "TKM");
				countryNameToIso3Codes.put("turks and caicos islands", "TCA");
				countryNameToIso3Codes.put("tuvalu", "TUV");
				countryNameToIso3Codes.put("us virgin islands", "VIR");
				countryNameToIso3Codes.put("uganda, republic of", "UGA");
				countryNameToIso3Codes.put("ukraine", "UKR");
				countryNameToIso3Codes.put("united arab emirates", "ARE");
				countryNameToIso3Codes.put("united kingdom of great britain & n. ireland", "GBR");
				countryNameToIso3Codes.put("united states minor outlying islands", "UMI");
				countryNameToIso3Codes.put("united states of america", "USA");
				countryNameToIso3Codes.put("uruguay, eastern republic of", "URY");
				countryNameToIso3Codes.put("uzbekistan", "UZB");
				countryNameToIso3Codes.put("vanuatu", "VUT");
				countryNameToIso3Codes.put("venezuela, bolivarian republic of", "VEN");
				countryNameToIso3Codes.put("viet nam, socialist republic of", "VNM");
				countryNameToIso3Codes.put("wallis and futuna islands", "WLF");
				countryNameToIso3Codes.put("western sahara", "ESH");
				countryNameToIso3Codes.put("yemen", "YEM");
				countryNameToIso3Codes.put("zambia, republic of", "ZMB");
				countryNameToIso3Codes.put("zimbabwe", "ZWE");							
			}
		}
	}
	
	/**
	 * Get the ISO3 country code using the supplied place object. Note that the map is only populated when needed.
	 * @return Returns the ISO3 country code, an empty string if there is no place or address, or null if no code was found.
	 */	
	public static String getIso3CountryCode(Place place) {
		// Stays empty only on the null-place and null-address paths. Once an address exists, the
		// method returns either a found code or null.
		String iso3 = "";
		if (place != null) {
			// The Address is read from the place's attributes under the key
			// "android.location.Address"; a place without that entry takes the null-address
			// branch.
			Address address = place.getAttributes().getParcelable("android.location.Address");
			if (address != null) {
				// Try to get the country code if it exists, if not try the country name.
				String iso2 = address.getCountryCode();
				// A null code, or one whose length is neither 2 nor 3 (for example an empty
				// string), skips both branches and goes straight to the name search.
				if (iso2 != null) {
					// A three-character code is taken to be ISO3 already and is returned
					// unchanged, without being checked against the table.
					if (iso2.length() == 3) {
						return iso2;
					} else if (iso2.length() == 2) {
						// The table is filled lazily here, so callers need no setup step before
						// the first lookup.
						populateIso2Iso3Map();				
						// The lookup is case-sensitive against upper-case keys: "US" gives "USA"
						// while "us" finds nothing. A miss falls through to the name search below.
						iso3 = iso2ToIso3Codes.get(iso2);
						if (iso3 != null) {
							return iso3;
						} else {
							Log.i("AddressFormatter", "formatAddress() -> iso3 code not found from iso2.");
						}	
					}
				}
				// No country code found so try the country name.
				String countryName = address.getCountryName();
				// Reset to null so that the loop can treat null as "no match yet". The null-code
				// and other-length paths arrive here still holding the initial empty string.
				iso3 = null;
				// Filled before the name is tested, so the table is built even when the address
				// has no country name.
				populateCountryIso3Map();	
				// A null or empty name skips the search, leaves iso3 null and ends in the
				// not-found logs.
				if (countryName != null && countryName.length() > 0) {
					// A key equal to the lower-cased name, or starting with it followed by a comma,
					// wins. Otherwise this is a substring test: "korea" is contained in two keys,
					// and the first key in HashMap iteration order that contains the name is used.
					// Iteration order is unspecified, so for such names the result can differ.
					String lowerName = countryName.toLowerCase();
					for (String key : countryNameToIso3Codes.keySet()) {
						// Worked case: for "Niger", the key "nigeria, federal republic of"
						// contains "niger" and may set NGA first. But "niger, republic of the"
						// starts with "niger,", so it overwrites that with NER and breaks. An
						// exact or prefix match therefore always beats an earlier substring match.
						if (key.equals(lowerName) || key.startsWith(lowerName + ",")) {
							iso3 = countryNameToIso3Codes.get(key);
							break;
						}
						// Only the first substring match is kept, because once iso3 is non-null
						// later contains-matches are skipped; only an exact or prefix match can
						// still replace it.
						if (iso3 == null && key.contains(lowerName)) {
							iso3 = countryNameToIso3Codes.get(key);
						}
					}	
				}
				if (iso3 != null) {
					return iso3;
				} else {
					Log.i("AddressFormatter", "formatAddress() -> iso3 code not found from Country Name");				
				}
				Log.i("AddressFormatter", "formatAddress -> iso3 code not found at all.");					
			} else {
				Log.i("AddressFormatter", "getCountryCode() -> Null Address.");				
			}
		} else {
			Log.i("AddressFormatter", "getCountryCode() -> Null Place.");			
		}
		// Reached with "" when the place or address is null, and with null when an address exists
		// but neither its code nor its name resolved.
		return iso3;
		
	}	
	
	/**
	 * Get the default format for the country.
	 * @return Returns the format for the country. If it can't find one, it returns one of the default formats.
	 */	
	public static String getFormat2(String iso3, FormatTypes type) {
		// Stays null unless a country entry is found; null sends control to the defaults at the
		// end.
		String toBeUsed = null;

		// When iso3 is the empty literal, loading and lookup are both skipped and a default
		// template is returned.
		if (iso3 != "") {
			HashMap<String, String> full = fullAddressFormats;
			HashMap<String, String> city = cityRegionFormats;
			HashMap<String, String> summary = summaryFormats;
			HashMap<String, String> street = streetFormats;	
	
			// On first call, will populate the map on demand.
			if (full != null) {
				// Declared outside the try so that the finally block can close the parser whether
				// parsing ends normally or with an exception.
				XmlResourceParser xml = null;
				try {
					// If the map is empty, populate it.
					if(full.isEmpty()) {
						// Whether fullAddressFormats is empty is the only test for loading, so all
						// four maps are filled together from the country_address_format XML
						// resource through DiveApp.appContext. If that context is not set, the
						// resulting exception is caught below and the maps stay empty.
						xml = DiveApp.appContext.getResources().getXml(R.xml.country_address_format);
						// Pull-parser loop: each event is handled, then next() advances, until
						// END_DOCUMENT. The flags below carry, from one event to the next, which
						// region and which format type the parser is inside.
						int eventType = xml.getEventType();
						boolean isFormatNode = false;
						boolean isFullAddressNode = false;
						boolean isCityRegionNode = false;
						boolean isSummaryNode = false;
						boolean isStreetNode = false;
						// Holds the current region-rule's country value. It is reset to this same
						// empty literal at the rule's end tag, and the text branch tests against
						// that literal to ignore text outside a region rule.
						String tempCode = "";
						String tempAttrValue = "";
						while (eventType != XmlResourceParser.END_DOCUMENT) {					
							if (eventType == XmlResourceParser.START_TAG) {
								String elName = xml.getName();
								// Found the region rule node.
								if (elName.equals("region-rule")) {
									// Only the first attribute is examined, so country here, and
									// type on format elements, must be the first attribute of its
									// element to be recognised.
									String attName = xml.getAttributeName(0);
									// Found the country attribute.
									if (attName.equals("country")) {
										tempCode = xml.getAttributeValue(0);
									}
								} else if (elName.equals("format")) {
									String attName = xml.getAttributeName(0);
									// Found the type attribute.
									if (attName.equals("type")) {
										tempAttrValue = xml.getAttributeValue(0);
									}	
									
									// Each recognised type sets exactly one target flag. For
									// example, text inside a format of type "summary" within a
									// region-rule lands in summaryFormats under that rule's
									// country value. That value must equal the code
									// getIso3CountryCode produces, or the lookup below never hits
									// it.
									if (tempAttrValue.equals("full-address")) {
										isFullAddressNode = true;
										isCityRegionNode = false;
										isSummaryNode = false;
										isStreetNode = false;
										isFormatNode = true;
									} else if (tempAttrValue.equals("city-region")) {
										isFullAddressNode = false;
										isCityRegionNode = true;
										isSummaryNode = false;
										isStreetNode = false;
										isFormatNode = true;
									} else if (tempAttrValue.equals("summary")) {
										isFullAddressNode = false;
										isCityRegionNode = false;
										isSummaryNode = true;
										isStreetNode = false;
										isFormatNode = true;
									} else if (tempAttrValue.equals("street")) {
										isFullAddressNode = false;
										isCityRegionNode = false;
										isSummaryNode = false;
										isStreetNode = true;
										isFormatNode = true;
									} else {
										// An unknown type still marks a format node, but every
										// target flag is still false from the last end tag, so its
										// text is stored nowhere.
										isFormatNode = true;
									}
								}
							} else if (eventType == XmlResourceParser.END_TAG) {
								String elName = xml.getName();
								// Leaving a region rule clears the country, so format text that
								// follows it before the next rule is ignored.
								if (elName.equals("region-rule")) {
									tempCode = "";
								} else if (elName.equals("format")) {
									// Clearing all flags at a format end tag keeps whitespace text
									// between elements from being stored as a template.
									isFormatNode = false;
									isFullAddressNode = false;
									isCityRegionNode = false;
									isSummaryNode = false;
									isStreetNode = false;
								}									
							} else if (eventType == XmlResourceParser.TEXT) {
								// Text inside a format node of a region rule.
								if (tempCode != "" && isFormatNode) {
									// Each TEXT event overwrites the entry for that country and
									// type, so a later format of the same type for the same
									// country replaces an earlier one.
									if (isFullAddressNode) {
										full.put(tempCode, xml.getText());
									} else if (isCityRegionNode) {
										city.put(tempCode, xml.getText());
									} else if (isSummaryNode) {
										summary.put(tempCode, xml.getText());
									} else if (isStreetNode) {
										street.put(tempCode, xml.getText());
									}
								}
							}
			
							// Advances to the next event; without it the loop would handle the
							// same event forever.
							eventType = xml.next();
						}
					}
				} catch (Exception ex) {
					// Any resource or parse failure is logged and swallowed. Entries stored before
					// the failure stay in the maps, and the lookup below uses whatever is there,
					// falling back to defaults for anything missing.
					Log.i("AddressParserHandler", "Exception thrown.");
					Log.i("AddressParserHandler","Localized Mssg: " + ex.getLocalizedMessage());
				} finally {
					// Releases the XML parser whether or not parsing finished.
					if (xml != null) {
						xml.close();
					}
				}
			}

			// Lookup is by exact key. A miss yields null, which selects the default below.
			switch (type) {
				case FullAddress:
					toBeUsed = fullAddressFormats.get(iso3);
					break;
	
				case Summary:
					toBeUsed = summaryFormats.get(iso3);
					break;
	
				case CityRegion:
					toBeUsed = cityRegionFormats.get(iso3);
					break;
	
				case Street:
					toBeUsed = streetFormats.get(iso3);
					break;
			}
		}
		
		// No format found. Use one of the many default formats.
		if (toBeUsed == null) {
			if (type == FormatTypes.FullAddress) {
				toBeUsed = defaultFullAddressFormat;
			} else if (type == FormatTypes.CityRegion) {
				toBeUsed = defaultCityRegionFormat;
			} else if (type == FormatTypes.Street) {
				toBeUsed = defaultStreetFormat;				
			} else if (type == FormatTypes.Summary) {
				toBeUsed = defaultSummaryFormat;
			}		
			Log.i("AddressFormatter", "getFormat() ->Using default format. ");
		}
		
		// Never returns null for any of the four FormatTypes values, because each has a default.
		return toBeUsed;	}

	/**
	 * Parse the supplied address using the supplied format.
	 * @return Returns the parsed address using the format provided.
	 */	
	public static String parseAddress(String formatFromXML, Place place) {
		
		// Holds the field for the current token; null means the token is literal text such as ",".
		FormatFields field;
		// The token table is filled once under its own lock, so the first call from any thread
		// builds it and later calls only read it.
		synchronized (fieldTokens) {
			if (fieldTokens.isEmpty()) {
				fieldTokens.put("STREET",FormatFields.Street);
				fieldTokens.put("STREET_NO",FormatFields.Street_No);
				fieldTokens.put("STREET_NAME",FormatFields.Street_Name);
				fieldTokens.put("CITY",FormatFields.City);
				// R1 to R10 name distinct fields, but the switch below reads the same admin area
				// for all of them except R10. County has no case there, so R10 always adds
				// nothing.
				fieldTokens.put("R1",FormatFields.Region);
				fieldTokens.put("R2",FormatFields.State);
				fieldTokens.put("R3",FormatFields.Province);
				fieldTokens.put("R4",FormatFields.Territory);
				fieldTokens.put("R5",FormatFields.Suburb);
				fieldTokens.put("R6",FormatFields.Village);
				fieldTokens.put("R7",FormatFields.Locality);
				fieldTokens.put("R8",FormatFields.IslandName);
				fieldTokens.put("R9",FormatFields.Prefecture);
				fieldTokens.put("R10",FormatFields.County);
				// Z1 and Z2 differ only in name; the switch reads the postal code for both.
				fieldTokens.put("Z1",FormatFields.Zip);
				fieldTokens.put("Z2",FormatFields.PCode);
				fieldTokens.put("COUNTRY",FormatFields.Country);		
				fieldTokens.put("BR",FormatFields.BR);				
			}
		}
		
		// Tokens are split on single spaces. A double space yields an empty token that counts as a
		// literal and appends nothing. Because it is not ",", it suppresses the space before a
		// following field, so "CITY  R2" gives "SpringfieldIL".
		String[] tokens = formatFromXML.split(" ");
		String value = "";
		int len = tokens.length;
		// Field of the previous token, or null after a literal; the spacing rules below read it.
		FormatFields previousField = null;
		// Stays null when the place or address is missing, which makes the method return the empty
		// string.
		StringBuilder address = null;	
		if (place != null) {
			Address adrs = place.getAttributes().getParcelable("android.location.Address");
			if (adrs != null) {
				address = new StringBuilder();	
				for (int i = 0; i < len; i++) {
					// Unknown words, including lower-case forms of the tokens, find no field and
					// are copied as literals.
					field = (FormatFields) fieldTokens.get(tokens[i]);					
					
					// Tokens that are not fields (such as separators) are appended as they are.
					if (field == null) {
						// Literals are written with no leading space, even when the fields around
						// them are empty. A missing city in "CITY , R2" still leaves the comma, so
						// with admin area "IL" the output is ", IL".
						address.append(tokens[i]);
					} else {						
						// Reset for each field so that a value from the previous token cannot leak
						// into a field whose case assigns nothing, such as County.
						value = "";
												
						switch (field) {
							case Village:
							case IslandName:								
							case Locality:
							case Prefecture:
							case Territory:
							case Province:
							case Region:
							case Suburb:								
							case State:
								// All of these regional fields read the single admin area that
								// Address offers.
								value = adrs.getAdminArea();
								break;
							case PCode:
							case Zip:
								// Both postal tokens read the same postal code, so a template
								// using Z1 and Z2 together would print it twice.
								value = adrs.getPostalCode();
								break;
							case City:
								value = adrs.getLocality();
								break;
							case Street:
								value = adrs.getAddressLine(0);
								if (value == null || value.length() <= 0) {
									value = adrs.getThoroughfare();
								}
								break;
							case Street_No:
								// Street number and name come from the address extras under these
								// keys. A missing key gives null, so nothing is appended for that
								// token.
								value = adrs.getExtras().getString("street_num");
								break;
							case Street_Name:
								value = adrs.getExtras().getString("street_name");
								break;
							case Country:
								// COUNTRY writes the country name, not the code.
								value = adrs.getCountryName();
								break;
							case BR:
								// The trim below would strip this newline, which is why the BR
								// check after it appends "\n" directly instead of relying on
								// value.
								value = "\n";
								break;
						}
						
						// Trimming makes a value made only of whitespace count as empty, so it is
						// skipped along with its separating space.
						if (value != null) {
							value = value.trim();
						} else {
							value = "";
						}
						
						// A line break is appended as is; otherwise the value must not be empty.
						if (field == FormatFields.BR) {
							// Line breaks are written even when the fields around them are empty.
							// With an empty city, "STREET BR CITY BR COUNTRY" gives a blank middle
							// line; line breaks at either end are removed by the final trim.
							address.append("\n");
						} else if (!TextUtils.isEmpty(value.trim())) {
							// Spacing rules decide the gaps. A field after another field gets a
							// space, unless either of them is a line break. A field after a literal
							// gets one only when that literal is exactly ",". A literal never gets
							// a space before it. For "CITY , R2" with city "Springfield" and admin
							// area "IL", the output is "Springfield, IL".
							if (i != 0) {
								// After a literal token only a comma is followed by a space.
								if (previousField == null) {
									// compareTo returning 0 is plain string equality with ",". Any
									// other literal, such as "-", is followed directly by the
									// value.
									if (tokens[i-1].compareTo(",") == 0) {
										address.append(" ");									
									}
								} else if (previousField != FormatFields.BR) {
									// Worked case: the summary default "STREET BR CITY , R2 Z1"
									// with street "Main St", locality "Springfield", admin area
									// "IL" and postal code "62701" gives "Main St\nSpringfield, IL
									// 62701". There is no space after BR, one after ",", and one
									// between the adjacent fields R2 and Z1.
									address.append(" ");
								}
							}
							// Only non-empty values reach this append, so an empty field leaves no
							// text of its own, though any literal beside it stays.
							address.append(value);
						}
					}
					// Set even when the field produced no text. In "STREET_NO STREET_NAME" with no
					// number, the name still gets a leading space, and the final trim removes it
					// when nothing comes before it.
					previousField = field;
				}
			} else {
				Log.i("AddressFormatter", "parse() -> Null Address.");				
			}
		} else {
			Log.i("AddressFormatter", "parse() -> Null Place.");			
		}
		
		// Callers get the empty string, not null, for a missing place or address.
		String toBeReturned = "";
		if (address != null) {
			// Trimming removes leading and trailing spaces and line breaks, for example from a BR
			// at either end of the template or from a skipped first field.
			toBeReturned = address.toString().trim();
		}
		
		return toBeReturned;
	}

}
// @formatter:on

/*
 * Turns a place's geocoded address into one display string in three steps. getIso3CountryCode
 * finds the country's three-letter code, getFormat2 looks up that country's format string, and
 * formatAddress2 fills the format's words with address fields. The methods do not call one
 * another; a caller chains them by passing each result into the next. Every lookup table is a
 * static HashMap shared by all callers and filled lazily on first use: the two country tables and
 * the token table are filled under a lock on the map itself, and the four format maps are filled
 * by parsing an XML resource while the full-address map is empty. When nothing is found,
 * getFormat2 falls back to defaultFormat and formatAddress2 returns an empty string if there is no
 * address.
 */
package app.address;

import android.content.res.XmlResourceParser;
import android.location.Address;
import android.text.TextUtils;
import android.util.Log;

import com.garmin.android.apps.dive.DiveApp;
import com.garmin.android.apps.dive.R;
import com.garmin.android.framework.util.location.Place;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * Formats an Android Geocoder Address object into a specific string
 * representation.
 */
public abstract class AddressFormatter {
	
	/**
	 * Fallback format for getFormat2. Words are separated by single spaces; words listed in
	 * fieldTokens are replaced by address fields, and anything else, such as the comma, is copied
	 * as literal text.
	 */
	public final static String defaultFormat = "STREET BR CITY , R4 Z2 BR COUNTRY";

	/**
	 * The four format maps are keyed by the ISO-3 country code taken from the resource's
	 * region-rule elements. They are filled only by getFormat2.
	 */
	public final static HashMap fullAddressFormats = new HashMap();
	public final static HashMap cityRegionFormats = new HashMap();
	public final static HashMap summaryFormats = new HashMap();
	public final static HashMap streetFormats = new HashMap();
	/**
	 * Maps upper-case two-letter country codes to three-letter codes. It is empty until
	 * loadIso2ToIso3 runs, which getIso3CountryCode does on demand.
	 */
	public final static HashMap iso2ToIso3 = new HashMap();
	/**
	 * Maps lower-case long-form country names to three-letter codes. It is filled by
	 * loadCountryNameToIso3 and searched by equality, prefix and substring in getIso3CountryCode,
	 * so its keys must stay lower case to match.
	 */
	public final static HashMap countryNameToIso3 = new HashMap();
	/**
	 * Maps format-string words to AddressComponentType values. It is filled inside formatAddress2
	 * on that method's first call.
	 */
	public final static HashMap fieldTokens = new HashMap();
	
	/**
	 * Fills countryNameToIso3 once. The isEmpty check runs inside a lock on the map itself, so
	 * concurrent first callers fill it only once and later calls return without change. Keys are
	 * lower case because the lookup lower-cases the geocoder's name before comparing.
	 */
	public static void loadCountryNameToIso3(){
		synchronized(countryNameToIso3){
			if(countryNameToIso3.isEmpty()){
				Log.i("AddressFormatter", "Country to Iso3 map created.");
				// Several keys carry a qualifier after a comma, and the comma-prefix match in
				// getIso3CountryCode relies on that to accept the short name.
				countryNameToIso3.put("afghanistan", "AFG");
				countryNameToIso3.put("albania, people's socialist republic of", "ALB");
				countryNameToIso3.put("algeria, people's democratic republic of", "DZA");
				countryNameToIso3.put("american samoa", "ASM");
				countryNameToIso3.put("andorra, principality of", "AND");
				countryNameToIso3.put("angola, republic of", "AGO");
				countryNameToIso3.put("anguilla", "AIA");
				countryNameToIso3.put("antarctica (the territory south of 60 deg s)", "ATA");
				countryNameToIso3.put("antigua and barbuda", "ATG");
				countryNameToIso3.put("argentina, argentine republic", "ARG");
				countryNameToIso3.put("armenia", "ARM");
				countryNameToIso3.put("aruba", "ABW");
				countryNameToIso3.put("australia, commonwealth of", "AUS");
				countryNameToIso3.put("austria, republic of", "AUT");
				countryNameToIso3.put("azerbaijan, republic of", "AZE");
				countryNameToIso3.put("bahamas, commonwealth of the", "BHS");
				countryNameToIso3.put("bahrain, kingdom of", "BHR");
				countryNameToIso3.put("bangladesh, people's republic of", "BGD");
				countryNameToIso3.put("barbados", "BRB");
				countryNameToIso3.put("belarus", "BLR");
				countryNameToIso3.put("belgium, kingdom of", "BEL");
				countryNameToIso3.put("belize", "BLZ");
				countryNameToIso3.put("benin, people's republic of", "BEN");
				countryNameToIso3.put("bermuda", "BMU");
				countryNameToIso3.put("bhutan, kingdom of", "BTN");
				countryNameToIso3.put("bolivia, republic of", "BOL");
				countryNameToIso3.put("bosnia and herzegovina", "BIH");
				countryNameToIso3.put("botswana, republic of", "BWA");
				countryNameToIso3.put("bouvet island (bouvetoya)", "BVT");
				countryNameToIso3.put("brazil, federative republic of", "BRA");
				countryNameToIso3.put("british indian ocean territory (chagos archipelago)", "IOT");
				countryNameToIso3.put("british virgin islands", "VGB");
				countryNameToIso3.put("brunei darussalam", "BRN");
				countryNameToIso3.put("bulgaria, people's republic of", "BGR");
				countryNameToIso3.put("burkina faso", "BFA");
				countryNameToIso3.put("burundi, republic of", "BDI");
				countryNameToIso3.put("cambodia, kingdom of", "KHM");
				countryNameToIso3.put("cameroon, united republic of", "CMR");
				countryNameToIso3.put("canada", "CAN");
				countryNameToIso3.put("cape verde, republic of", "CPV");
				countryNameToIso3.put("cayman islands", "CYM");
				countryNameToIso3.put("central african republic", "CAF");
				countryNameToIso3.put("chad, republic of", "TCD");
				countryNameToIso3.put("chile, republic of", "CHL");
				countryNameToIso3.put("china, people's republic of", "CHN");
				countryNameToIso3.put("christmas island", "CXR");
				countryNameToIso3.put("cocos (keeling) islands", "CCK");
				countryNameToIso3.put("colombia, republic of", "COL");
				countryNameToIso3.put("comoros, union of the", "COM");
				countryNameToIso3.put("congo, democratic republic of", "COD");
				countryNameToIso3.put("congo, people's republic of", "COG");
				countryNameToIso3.put("cook islands", "COK");
				countryNameToIso3.put("costa rica, republic of", "CRI");
				countryNameToIso3.put("cote d'ivoire, ivory coast, republic of the", "CIV");
				countryNameToIso3.put("cuba, republic of", "CUB");
				countryNameToIso3.put("cyprus, republic of", "CYP");
				countryNameToIso3.put("czech republic", "CZE");
				countryNameToIso3.put("denmark, kingdom of", "DNK");
				countryNameToIso3.put("djibouti, republic of", "DJI");
				countryNameToIso3.put("dominica, commonwealth of", "DMA");
				countryNameToIso3.put("dominican republic", "DOM");
				countryNameToIso3.put("ecuador, republic of", "ECU");
				countryNameToIso3.put("egypt, arab republic of", "EGY");
				countryNameToIso3.put("el salvador, republic of", "SLV");
				countryNameToIso3.put("equatorial guinea, republic of", "GNQ");
				countryNameToIso3.put("eritrea", "ERI");
				countryNameToIso3.put("estonia", "EST");
				countryNameToIso3.put("ethiopia", "ETH");
				countryNameToIso3.put("faeroe islands", "FRO");
				countryNameToIso3.put("falkland islands (malvinas)", "FLK");
				countryNameToIso3.put("fiji, republic of the fiji islands", "FJI");
				countryNameToIso3.put("finland, republic of", "FIN");
				countryNameToIso3.put("france, french republic", "FRA");
				countryNameToIso3.put("french guiana", "GUF");
				countryNameToIso3.put("french polynesia", "PYF");
				countryNameToIso3.put("french southern territories", "ATF");
				countryNameToIso3.put("gabon, gabonese republic", "GAB");
				countryNameToIso3.put("gambia, republic of the", "GMB");
				countryNameToIso3.put("georgia", "GEO");
				countryNameToIso3.put("germany", "DEU");
				countryNameToIso3.put("ghana, republic of", "GHA");
				countryNameToIso3.put("gibraltar", "GIB");
				countryNameToIso3.put("greece, hellenic republic", "GRC");
				countryNameToIso3.put("greenland", "GRL");
				countryNameToIso3.put("grenada", "GRD");
				countryNameToIso3.put("guadaloupe", "GLP");
				countryNameToIso3.put("guam", "GUM");
				countryNameToIso3.put("guatemala, republic of", "GTM");
				countryNameToIso3.put("guinea, revolutionary people's rep'c of", "GIN");
				countryNameToIso3.put("guinea-bissau, republic of", "GNB");
				countryNameToIso3.put("guyana, republic of", "GUY");
				countryNameToIso3.put("haiti, republic of", "HTI");
				countryNameToIso3.put("heard and mcdonald islands", "HMD");
				countryNameToIso3.put("holy see (vatican city state)", "VAT");
				countryNameToIso3.put("honduras, republic of", "HND");
				countryNameToIso3.put("hong kong, special administrative region of china", "HKG");
				countryNameToIso3.put("hrvatska (croatia)", "HRV");
				countryNameToIso3.put("hungary, hungarian people's republic", "HUN");
				countryNameToIso3.put("iceland, republic of", "ISL");
				countryNameToIso3.put("india, republic of", "IND");
				countryNameToIso3.put("indonesia, republic of", "IDN");
				countryNameToIso3.put("iran, islamic republic of", "IRN");
				countryNameToIso3.put("iraq, republic of", "IRQ");
				countryNameToIso3.put("ireland", "IRL");
				countryNameToIso3.put("israel, state of", "ISR");
				countryNameToIso3.put("italy, italian republic", "ITA");
				countryNameToIso3.put("jamaica", "JAM");
				countryNameToIso3.put("japan", "JPN");
				countryNameToIso3.put("jordan, hashemite kingdom of", "JOR");
				countryNameToIso3.put("kazakhstan, republic of", "KAZ");
				countryNameToIso3.put("kenya, republic of", "KEN");
				countryNameToIso3.put("kiribati, republic of", "KIR");
				countryNameToIso3.put("korea, democratic people's republic of", "PRK");
				countryNameToIso3.put("korea, republic of", "KOR");
				countryNameToIso3.put("kuwait, state of", "KWT");
				countryNameToIso3.put("kyrgyz republic", "KGZ");
				countryNameToIso3.put("lao people's democratic republic", "LAO");
				countryNameToIso3.put("latvia", "LVA");
				countryNameToIso3.put("lebanon, lebanese republic", "LBN");
				countryNameToIso3.put("lesotho, kingdom of", "LSO");
				countryNameToIso3.put("liberia, republic of", "LBR");
				countryNameToIso3.put("libyan arab jamahiriya", "LBY");
				countryNameToIso3.put("liechtenstein, principality of", "LIE");
				countryNameToIso3.put("lithuania", "LTU");
				countryNameToIso3.put("luxembourg, grand duchy of", "LUX");
				countryNameToIso3.put("macao, special administrative region of china", "MAC");
				countryNameToIso3.put("macedonia, the former yugoslav republic of", "MKD");
				countryNameToIso3.put("madagascar, republic of", "MDG");
				countryNameToIso3.put("malawi, republic of", "MWI");
				countryNameToIso3.put("malaysia", "MYS");
				countryNameToIso3.put("maldives, republic of", "MDV");
				countryNameToIso3.put("mali, republic of", "MLI");
				countryNameToIso3.put("malta, republic of", "MLT");
				countryNameToIso3.put("marshall islands", "MHL");
				countryNameToIso3.put("martinique", "MTQ");
				countryNameToIso3.put("mauritania, islamic republic of", "MRT");
				countryNameToIso3.put("mauritius", "MUS");
				countryNameToIso3.put("mayotte", "MYT");
				countryNameToIso3.put("mexico, united mexican states", "MEX");
				countryNameToIso3.put("micronesia, federated states of", "FSM");
				countryNameToIso3.put("moldova, republic of", "MDA");
				countryNameToIso3.put("monaco, principality of", "MCO");
				countryNameToIso3.put("mongolia, mongolian people's republic", "MNG");
				countryNameToIso3.put("montserrat", "MSR");
				countryNameToIso3.put("morocco, kingdom of", "MAR");
				countryNameToIso3.put("mozambique, people's republic of", "MOZ");
				countryNameToIso3.put("myanmar", "MMR");
				countryNameToIso3.put("namibia", "NAM");
				countryNameToIso3.put("nauru, republic of", "NRU");
				countryNameToIso3.put("nepal, kingdom of", "NPL");
				countryNameToIso3.put("netherlands antilles", "ANT");
				countryNameToIso3.put("netherlands, kingdom of the", "NLD");
				countryNameToIso3.put("new caledonia", "NCL");
				countryNameToIso3.put("new zealand", "NZL");
				countryNameToIso3.put("nicaragua, republic of", "NIC");
				countryNameToIso3.put("niger, republic of the", "NER");
				countryNameToIso3.put("nigeria, federal republic of", "NGA");
				countryNameToIso3.put("niue, republic of", "NIU");
				countryNameToIso3.put("norfolk island", "NFK");
				countryNameToIso3.put("northern mariana islands", "MNP");
				countryNameToIso3.put("norway, kingdom of", "NOR");
				countryNameToIso3.put("oman, sultanate of", "OMN");
				countryNameToIso3.put("pakistan, islamic republic of", "PAK");
				countryNameToIso3.put("palau", "PLW");
				countryNameToIso3.put("palestinian territory, occupied", "PSE");
				countryNameToIso3.put("panama, republic of", "PAN");
				countryNameToIso3.put("papua new guinea", "PNG");
				countryNameToIso3.put("paraguay, republic of", "PRY");
				countryNameToIso3.put("peru, republic of", "PER");
				countryNameToIso3.put("philippines, republic of the", "PHL");
				countryNameToIso3.put("pitcairn island", "PCN");
				countryNameToIso3.put("poland, polish people's republic", "POL");
				countryNameToIso3.put("portugal, portuguese republic", "PRT");
				countryNameToIso3.put("puerto rico", "PRI");
				countryNameToIso3.put("qatar, state of", "QAT");
				countryNameToIso3.put("reunion", "REU");
				countryNameToIso3.put("romania, socialist republic of", "ROU");
				countryNameToIso3.put("russian federation", "RUS");
				countryNameToIso3.put("rwanda, rwandese republic", "RWA");
				countryNameToIso3.put("st. helena", "SHN");
				countryNameToIso3.put("st. kitts and nevis", "KNA");
				countryNameToIso3.put("st. lucia", "LCA");
				countryNameToIso3.put("st. pierre and miquelon", "SPM");
				countryNameToIso3.put("st. vincent and the grenadines", "VCT");
				countryNameToIso3.put("samoa, independent state of", "WSM");
				countryNameToIso3.put("san marino, republic of", "SMR");
				countryNameToIso3.put("sao tome and principe, democratic republic of", "STP");
				countryNameToIso3.put("saudi arabia, kingdom of", "SAU");
				countryNameToIso3.put("senegal, republic of", "SEN");
				countryNameToIso3.put("serbia and montenegro", "SCG");
				countryNameToIso3.put("seychelles, republic of", "SYC");
				countryNameToIso3.put("sierra leone, republic of", "SLE");
				countryNameToIso3.put("singapore, republic of", "SGP");
				countryNameToIso3.put("slovakia (slovak republic)", "SVK");
				countryNameToIso3.put("slovenia", "SVN");
				countryNameToIso3.put("solomon islands", "SLB");
				countryNameToIso3.put("somalia, somali republic", "SOM");
				countryNameToIso3.put("south africa, republic of", "ZAF");
				countryNameToIso3.put("south georgia and the south sandwich islands", "SGS");
				countryNameToIso3.put("spain, spanish state", "ESP");
				countryNameToIso3.put("sri lanka, democratic socialist republic of", "LKA");
				countryNameToIso3.put("sudan, democratic republic of the", "SDN");
				countryNameToIso3.put("suriname, republic of", "SUR");
				countryNameToIso3.put("svalbard & jan mayen islands", "SJM");
				countryNameToIso3.put("swaziland, kingdom of", "SWZ");
				countryNameToIso3.put("sweden, kingdom of", "SWE");
				countryNameToIso3.put("switzerland, swiss confederation", "CHE");
				countryNameToIso3.put("syrian arab republic", "SYR");
				countryNameToIso3.put("taiwan, province of china", "TWN");
				countryNameToIso3.put("tajikistan", "TJK");
				countryNameToIso3.put("tanzania, united republic of", "TZA");
				countryNameToIso3.put("thailand, kingdom of", "THA");
				countryNameToIso3.put("timor-leste, democratic republic of", "TLS");
				countryNameToIso3.put("togo, togolese republic", "TGO");
				countryNameToIso3.put("tokelau (tokelau islands)", "TKL");
				countryNameToIso3.put("tonga, kingdom of", "TON");
				countryNameToIso3.put("trinidad and tobago, republic of", "TTO");
				countryNameToIso3.put("tunisia, republic of", "TUN");
				countryNameToIso3.put("turkey, republic of", "TUR");
				countryNameToIso3.put("turkmenistan", "TKM");
				countryNameToIso3.put("turks and caicos islands", "TCA");
				countryNameToIso3.put("tuvalu", "TUV");
				countryNameToIso3.put("us virgin islands", "VIR");
				countryNameToIso3.put("uganda, republic of", "UGA");
				countryNameToIso3.put("ukraine", "UKR");
				countryNameToIso3.put("united arab emirates", "ARE");
				countryNameToIso3.put("united kingdom of great britain & n. ireland", "GBR");
				countryNameToIso3.put("united states minor outlying islands", "UMI");
				countryNameToIso3.put("united states of america", "USA");
				countryNameToIso3.put("uruguay, eastern republic of", "URY");
				countryNameToIso3.put("uzbekistan", "UZB");
				countryNameToIso3.put("vanuatu", "VUT");
				countryNameToIso3.put("venezuela, bolivarian republic of", "VEN");
				countryNameToIso3.put("viet nam, socialist republic of", "VNM");
				countryNameToIso3.put("wallis and futuna islands", "WLF");
				countryNameToIso3.put("western sahara", "ESH");
				countryNameToIso3.put("yemen", "YEM");
				countryNameToIso3.put("zambia, republic of", "ZMB");
				countryNameToIso3.put("zimbabwe", "ZWE");
			}
		}
	}
	
	/**
	 * Fills iso2ToIso3 once, with the same lock on the map and empty check as
	 * loadCountryNameToIso3. Keys are upper case, so a two-letter code in any other case is not
	 * found and the lookup moves on to the country name.
	 */
	public static void loadIso2ToIso3(){
		synchronized(iso2ToIso3){
			if(iso2ToIso3.isEmpty()){
				Log.i("AddressFormatter", "Iso2 to Iso3 map created.");
				iso2ToIso3.put("AF", "AFG");
				iso2ToIso3.put("AL", "ALB");
				iso2ToIso3.put("DZ", "DZA");
				iso2ToIso3.put("AS", "ASM");
				iso2ToIso3.put("AD", "AND");
				iso2ToIso3.put("AO", "AGO");
				iso2ToIso3.put("AI", "AIA");
				iso2ToIso3.put("AQ", "ATA");
				iso2ToIso3.put("AG", "ATG");
				iso2ToIso3.put("AR", "ARG");
				iso2ToIso3.put("AM", "ARM");
				iso2ToIso3.put("AW", "ABW");
				iso2ToIso3.put("AU", "AUS");
				iso2ToIso3.put("AT", "AUT");
				iso2ToIso3.put("AZ", "AZE");
				iso2ToIso3.put("BS", "BHS");
				iso2ToIso3.put("BH", "BHR");
				iso2ToIso3.put("BD", "BGD");
				iso2ToIso3.put("BB", "BRB");
				iso2ToIso3.put("BY", "BLR");
				iso2ToIso3.put("BE", "BEL");
				iso2ToIso3.put("BZ", "BLZ");
				iso2ToIso3.put("BJ", "BEN");
				iso2ToIso3.put("BM", "BMU");
				iso2ToIso3.put("BT", "BTN");
				iso2ToIso3.put("BO", "BOL");
				iso2ToIso3.put("BA", "BIH");
				iso2ToIso3.put("BW", "BWA");
				iso2ToIso3.put("BV", "BVT");
				iso2ToIso3.put("BR", "BRA");
				iso2ToIso3.put("IO", "IOT");
				iso2ToIso3.put("VG", "VGB");
				iso2ToIso3.put("BN", "BRN");
				iso2ToIso3.put("BG", "BGR");
				iso2ToIso3.put("BF", "BFA");
				iso2ToIso3.put("BI", "BDI");
				iso2ToIso3.put("KH", "KHM");
				iso2ToIso3.put("CM", "CMR");
				iso2ToIso3.put("CA", "CAN");
				iso2ToIso3.put("CV", "CPV");
				iso2ToIso3.put("KY", "CYM");
				iso2ToIso3.put("CF", "CAF");
				iso2ToIso3.put("TD", "TCD");
				iso2ToIso3.put("CL", "CHL");
				iso2ToIso3.put("CN", "CHN");
				iso2ToIso3.put("CX", "CXR");
				iso2ToIso3.put("CC", "CCK");
				iso2ToIso3.put("CO", "COL");
				iso2ToIso3.put("KM", "COM");
				iso2ToIso3.put("CD", "COD");
				iso2ToIso3.put("CG", "COG");
				iso2ToIso3.put("CK", "COK");
				iso2ToIso3.put("CR", "CRI");
				iso2ToIso3.put("CI", "CIV");
				iso2ToIso3.put("CU", "CUB");
				iso2ToIso3.put("CY", "CYP");
				iso2ToIso3.put("CZ", "CZE");
				iso2ToIso3.put("DK", "DNK");
				iso2ToIso3.put("DJ", "DJI");
				iso2ToIso3.put("DM", "DMA");
				iso2ToIso3.put("DO", "DOM");
				iso2ToIso3.put("EC", "ECU");
				iso2ToIso3.put("EG", "EGY");
				iso2ToIso3.put("SV", "SLV");
				iso2ToIso3.put("GQ", "GNQ");
				iso2ToIso3.put("ER", "ERI");
				iso2ToIso3.put("EE", "EST");
				iso2ToIso3.put("ET", "ETH");
				iso2ToIso3.put("FO", "FRO");
				iso2ToIso3.put("FK", "FLK");
				iso2ToIso3.put("FJ", "FJI");
				iso2ToIso3.put("FI", "FIN");
				iso2ToIso3.put("FR", "FRA");
				iso2ToIso3.put("GF", "GUF");
				iso2ToIso3.put("PF", "PYF");
				iso2ToIso3.put("TF", "ATF");
				iso2ToIso3.put("GA", "GAB");
				iso2ToIso3.put("GM", "GMB");
				iso2ToIso3.put("GE", "GEO");
				iso2ToIso3.put("DE", "DEU");
				iso2ToIso3.put("GH", "GHA");
				iso2ToIso3.put("GI", "GIB");
				iso2ToIso3.put("GR", "GRC");
				iso2ToIso3.put("GL", "GRL");
				iso2ToIso3.put("GD", "GRD");
				iso2ToIso3.put("GP", "GLP");
				iso2ToIso3.put("GU", "GUM");
				iso2ToIso3.put("GT", "GTM");
				iso2ToIso3.put("GN", "GIN");
				iso2ToIso3.put("GW", "GNB");
				iso2ToIso3.put("GY", "GUY");
				iso2ToIso3.put("HT", "HTI");
				iso2ToIso3.put("HM", "HMD");
				iso2ToIso3.put("VA", "VAT");
				iso2ToIso3.put("HN", "HND");
				iso2ToIso3.put("HK", "HKG");
				iso2ToIso3.put("HR", "HRV");
				iso2ToIso3.put("HU", "HUN");
				iso2ToIso3.put("IS", "ISL");
				iso2ToIso3.put("IN", "IND");
				iso2ToIso3.put("ID", "IDN");
				iso2ToIso3.put("IR", "IRN");
				iso2ToIso3.put("IQ", "IRQ");
				iso2ToIso3.put("IE", "IRL");
				iso2ToIso3.put("IL", "ISR");
				iso2ToIso3.put("IT", "ITA");
				iso2ToIso3.put("JM", "JAM");
				iso2ToIso3.put("JP", "JPN");
				iso2ToIso3.put("JO", "JOR");
				iso2ToIso3.put("KZ", "KAZ");
				iso2ToIso3.put("KE", "KEN");
				iso2ToIso3.put("KI", "KIR");
				iso2ToIso3.put("KP", "PRK");
				iso2ToIso3.put("KR", "KOR");
				iso2ToIso3.put("KW", "KWT");
				iso2ToIso3.put("KG", "KGZ");
				iso2ToIso3.put("LA", "LAO");
				iso2ToIso3.put("LV", "LVA");
				iso2ToIso3.put("LB", "LBN");
				iso2ToIso3.put("LS", "LSO");
				iso2ToIso3.put("LR", "LBR");
				iso2ToIso3.put("LY", "LBY");
				iso2ToIso3.put("LI", "LIE");
				iso2ToIso3.put("LT", "LTU");
				iso2ToIso3.put("LU", "LUX");
				iso2ToIso3.put("MO", "MAC");
				iso2ToIso3.put("MK", "MKD");
				iso2ToIso3.put("MG", "MDG");
				iso2ToIso3.put("MW", "MWI");
				iso2ToIso3.put("MY", "MYS");
				iso2ToIso3.put("MV", "MDV");
				iso2ToIso3.put("ML", "MLI");
				iso2ToIso3.put("MT", "MLT");
				iso2ToIso3.put("MH", "MHL");
				iso2ToIso3.put("MQ", "MTQ");
				iso2ToIso3.put("MR", "MRT");
				iso2ToIso3.put("MU", "MUS");
				iso2ToIso3.put("YT", "MYT");
				iso2ToIso3.put("MX", "MEX");
				iso2ToIso3.put("FM", "FSM");
				iso2ToIso3.put("MD", "MDA");
				iso2ToIso3.put("MC", "MCO");
				iso2ToIso3.put("MN", "MNG");
				iso2ToIso3.put("MS", "MSR");
				iso2ToIso3.put("MA", "MAR");
				iso2ToIso3.put("MZ", "MOZ");
				iso2ToIso3.put("MM", "MMR");
				iso2ToIso3.put("NA", "NAM");
				iso2ToIso3.put("NR", "NRU");
				iso2ToIso3.put("NP", "NPL");
				iso2ToIso3.put("AN", "ANT");
				iso2ToIso3.put("NL", "NLD");
				iso2ToIso3.put("NC", "NCL");
				iso2ToIso3.put("NZ", "NZL");
				iso2ToIso3.put("NI", "NIC");
				iso2ToIso3.put("NE", "NER");
				iso2ToIso3.put("NG", "NGA");
				iso2ToIso3.put("NU", "NIU");
				iso2ToIso3.put("NF", "NFK");
				iso2ToIso3.put("MP", "MNP");
				iso2ToIso3.put("NO", "NOR");
				iso2ToIso3.put("OM", "OMN");
				iso2ToIso3.put("PK", "PAK");
				iso2ToIso3.put("PW", "PLW");
				iso2ToIso3.put("PS", "PSE");
				iso2ToIso3.put("PA", "PAN");
				iso2ToIso3.put("PG", "PNG");
				iso2ToIso3.put("PY", "PRY");
				iso2ToIso3.put("PE", "PER");
				iso2ToIso3.put("PH", "PHL");
				iso2ToIso3.put("PN", "PCN");
				iso2ToIso3.put("PL", "POL");
				iso2ToIso3.put("PT", "PRT");
				iso2ToIso3.put("PR", "PRI");
				iso2ToIso3.put("QA", "QAT");
				iso2ToIso3.put("RE", "REU");
				iso2ToIso3.put("RO", "ROU");
				iso2ToIso3.put("RU", "RUS");
				iso2ToIso3.put("RW", "RWA");
				iso2ToIso3.put("SH", "SHN");
				iso2ToIso3.put("KN", "KNA");
				iso2ToIso3.put("LC", "LCA");
				iso2ToIso3.put("PM", "SPM");
				iso2ToIso3.put("VC", "VCT");
				iso2ToIso3.put("WS", "WSM");
				iso2ToIso3.put("SM", "SMR");
				iso2ToIso3.put("ST", "STP");
				iso2ToIso3.put("SA", "SAU");
				iso2ToIso3.put("SN", "SEN");
				iso2ToIso3.put("CS", "SCG");
				iso2ToIso3.put("SC", "SYC");
				iso2ToIso3.put("SL", "SLE");
				iso2ToIso3.put("SG", "SGP");
				iso2ToIso3.put("SK", "SVK");
				iso2ToIso3.put("SI", "SVN");
				iso2ToIso3.put("SB", "SLB");
				iso2ToIso3.put("SO", "SOM");
				iso2ToIso3.put("ZA", "ZAF");
				iso2ToIso3.put("GS", "SGS");
				iso2ToIso3.put("ES", "ESP");
				iso2ToIso3.put("LK", "LKA");
				iso2ToIso3.put("SD", "SDN");
				iso2ToIso3.put("SR", "SUR");
				iso2ToIso3.put("SJ", "SJM");
				iso2ToIso3.put("SZ", "SWZ");
				iso2ToIso3.put("SE", "SWE");
				iso2ToIso3.put("CH", "CHE");
				iso2ToIso3.put("SY", "SYR");
				iso2ToIso3.put("TW", "TWN");
				iso2ToIso3.put("TJ", "TJK");
				iso2ToIso3.put("TZ", "TZA");
				iso2ToIso3.put("TH", "THA");
				iso2ToIso3.put("TL", "TLS");
				iso2ToIso3.put("TG", "TGO");
				iso2ToIso3.put("TK", "TKL");
				iso2ToIso3.put("TO", "TON");
				iso2ToIso3.put("TT", "TTO");
				iso2ToIso3.put("TN", "TUN");
				iso2ToIso3.put("TR", "TUR");
				iso2ToIso3.put("TM", "TKM");
				iso2ToIso3.put("TC", "TCA");
				iso2ToIso3.put("TV", "TUV");
				iso2ToIso3.put("VI", "VIR");
				iso2ToIso3.put("UG", "UGA");
				iso2ToIso3.put("UA", "UKR");
				iso2ToIso3.put("AE", "ARE");
				iso2ToIso3.put("GB", "GBR");
				iso2ToIso3.put("UM", "UMI");
				iso2ToIso3.put("US", "USA");
				iso2ToIso3.put("UY", "URY");
				iso2ToIso3.put("UZ", "UZB");
				iso2ToIso3.put("VU", "VUT");
				iso2ToIso3.put("VE", "VEN");
				iso2ToIso3.put("VN", "VNM");
				iso2ToIso3.put("WF", "WLF");
				iso2ToIso3.put("EH", "ESH");
				iso2ToIso3.put("YE", "YEM");
				iso2ToIso3.put("ZM", "ZMB");
				iso2ToIso3.put("ZW", "ZWE");
			}
		}
	}
	
	/**
	 * Returns the three-letter code for the place's address. It first tries the address's own
	 * code, used as is when three characters long and mapped through iso2ToIso3 when two, then
	 * searches countryNameToIso3 by the address's country name. It returns an empty string when
	 * the place or its address is null, and null when an address exists but neither route finds a
	 * code.
	 */
	public static String getIso3CountryCode(Place place){

		// Stays empty only on the null-place and null-address paths; every other path overwrites
		// it.
		String countryCode120 = "";
		if(place != null) {
			// The geocoder address is read from the place's attributes under this key. Without it,
			// no code can be derived.
			Address address = place.getAttributes().getParcelable("android.location.Address");
			if (address != null) {
				countryCode120 = address.getCountryCode();

				if (countryCode120 != null) {
					// A three-character code is taken to be ISO-3 already and is returned
					// unchecked. A code of any length other than two or three goes straight to the
					// name search.
					if (countryCode120.length() == 3) {
						return countryCode120;
					} else if (countryCode120.length() == 2) {
						// The table is loaded here on first use, so callers need not load it
						// beforehand.
						AddressFormatter.loadIso2ToIso3();
						// Example: "DE" maps to "DEU". An unknown two-letter code yields null and
						// falls through to the name search below.
						String tempCode = (String) AddressFormatter.iso2ToIso3.get(countryCode120);
						if (tempCode != null) {
							return tempCode;
						}
						Log.i("AddressFormatter", "formatAddress() -> iso3 code not found from iso2.");
					}
				}
				// The name search also runs when getCountryCode returned null.
				String countryName = address.getCountryName();
				AddressFormatter.loadCountryNameToIso3();
				// Cleared so that a two-letter code that was not found is never returned as if it
				// were a three-letter result. From here on, null means not found.
				countryCode120 = null; // Reset;

				// A null or empty name skips the search and leaves the result null.
				if (countryName != null && countryName.length() > 0) {
					// A key equal to the name, or starting with the name followed by a comma, is
					// preferred. Otherwise HashMap iteration order is unspecified, and the first
					// key containing the name wins.
					Set entrySet = AddressFormatter.countryNameToIso3.keySet();
					Iterator iterator = entrySet.iterator();
					// Lower-casing is needed because all keys are lower case. For example, "Japan"
					// becomes "japan", which equals a key and yields "JPN".
					String lowerName = countryName.toLowerCase();
					while (iterator.hasNext()) {
						String value = (String) iterator.next();
						// An equal key, or one that starts with the name and a comma, wins at once.
						// This lets a short name such as "france" match the long form "france,
						// french republic".
						if (value.equals(lowerName) || value.startsWith(lowerName + ",")) {
							// An exact or comma-prefix match ends the search and replaces any
							// containment match found earlier.
							countryCode120 = (String) AddressFormatter.countryNameToIso3.get(value);
							break;
						}
						// Otherwise the first key that merely contains the name is the fallback.
						if (countryCode120 == null && value.contains(lowerName)) {
							// The null check keeps the first containing key seen, so later
							// containing keys never replace it; an exact or comma-prefix match
							// found later still does. For example, "Czech" is contained only in
							// "czech republic" and yields "CZE".
							countryCode120 = (String) AddressFormatter.countryNameToIso3.get(value);
						}
					}
				}

				// This is reached with null when the name was null, empty or matched no key.
				if (countryCode120 != null) {
					return countryCode120;
				} else {
					Log.i("AddressFormatter", "formatAddress() -> iso3 code not found from Country " + "Name");
				}
				Log.i("AddressFormatter", "formatAddress -> iso3 code not found at all.");
			} else {
				Log.i("AddressFormatter", "getCountryCode() -> Null Address.");
			}
		} else {
			Log.i("AddressFormatter", "getCountryCode() -> Null Place.");
		}

		// Reached only from the null-place, null-address and not-found branches, so the result
		// here is an empty string or null.
		return countryCode120;
	}

	/**
	 * Returns the address format string for the specific country as specified in the
	 * ISO-3166-1 alpha-3 standard.  This is read from the address-formatter resource.
	 * 
	 * @param iso3CountryCode - The ISO-3 code for the country.
	 * @return The format string for the given country.
	 */
	public static String getFormat2(final String iso3CountryCode){
		// Stays null unless a map entry is found; null selects the default format at the end.
		String result = null;
		if(iso3CountryCode != ""){
			// The format resource is only parsed while no formats have been loaded yet.
			if(fullAddressFormats.isEmpty()){
				// Declared outside the try so the finally block can close the parser even when
				// reading fails part way.
				XmlResourceParser parser = null;
				
				try{
					// Reads the compiled XML resource through the application's global context, so
					// DiveApp.appContext must be set before the first call.
					parser = DiveApp.appContext.getResources().getXml(R.xml.country_address_format);
					
					// The parser starts at START_DOCUMENT, and the loop below advances one event
					// at a time until END_DOCUMENT.
					int event = parser.getEventType();
					// Parser state: countryCode holds the current region-rule's code and is
					// cleared on its end tag. The four flags track which format kind the current
					// text belongs to, with at most one of them true.
					String countryCode = "";
					String formatType = "";
					boolean inAddressData = false;
					boolean inFullAddress = false;
					boolean inCityRegion = false;
					boolean inSummary = false;
					boolean inStreet = false;
					String tagValue;
					
					// Expected resource shape: region-rule elements whose first attribute is
					// country, each holding format elements whose first attribute is type and
					// whose text is the format string.
					while(event != XmlPullParser.END_DOCUMENT){
						if(event == XmlPullParser.START_TAG){
							tagValue = parser.getName();
							
							// Only these two element names change state. Any other start tag is
							// ignored, though text inside it is still stored while a format
							// element is open.
							if(tagValue.equals("region-rule")){
								// Only the first attribute is checked, so country must come first;
								// otherwise countryCode stays empty and this rule's formats are
								// skipped. An element with no attributes makes XmlPullParser throw
								// here, which ends parsing through the catch with only earlier
								// rules loaded.
								if (parser.getAttributeName(0).equals(
										"country")) {
									countryCode = parser.getAttributeValue(0);
								}
							}
							else if (tagValue.equals("format")) {
								// A format without a type attribute keeps the type of the previous
								// format element, because formatType is not reset between
								// elements.
								if (parser.getAttributeName(0).equals("type")) {
									formatType = parser.getAttributeValue(0);
								}

								// Exactly one flag is set for each of the four known types. An
								// unknown type leaves all four false, so its text is dropped.
								inAddressData = true;
								if (formatType.equals("full-address")) {
									inFullAddress = true;
									inCityRegion = false;
									inSummary = false;
									inStreet = false;
								} else if (formatType.equals("city-region")) {
									inFullAddress = false;
									inCityRegion = true;
									inSummary = false;
									inStreet = false;
								} else if (formatType.equals("summary")) {
									inFullAddress = false;
									inCityRegion = false;
									inSummary = true;
									inStreet = false;
								} else if (formatType.equals("street")) {
									inFullAddress = false;
									inCityRegion = false;
									inSummary = false;
									inStreet = true;
								}
							}
						}
						else if(event == XmlPullParser.END_TAG){
							tagValue = parser.getName();
							
							// Clearing the code stops text between rules from being stored under
							// the previous country.
							if(tagValue.equals("region-rule")){
								countryCode = "";
							}
							else if(tagValue.equals("format")){
								// Resetting every flag here keeps whitespace text that follows a
								// format element from overwriting the stored format.
								inAddressData = false;
								inFullAddress = false;
								inCityRegion = false;
								inSummary = false;
								inStreet = false;
							}
						}
						else if(event == XmlPullParser.TEXT && countryCode != ""){
							// Text is stored only inside a format element of a region-rule whose
							// country code was read.
							if(inAddressData){
								if(inFullAddress){
									// HashMap.put replaces any earlier value, so a second
									// full-address format for the same country, or a second text
									// event within one element, replaces the first.
									fullAddressFormats.put(countryCode, parser.getText());
								}
								else if(inCityRegion){
									cityRegionFormats.put(countryCode, parser.getText());
								}
								else if(inSummary){
									summaryFormats.put(countryCode, parser.getText());
								}
								else if(inStreet){
									streetFormats.put(countryCode, parser.getText());
								}
							}
						}
						
						// next() is what moves the loop forward. It can throw, which exits the
						// loop through the catch.
						event = parser.next();
					}
				}
				catch(Exception e){
					 // Failures are only logged. Formats read before the error stay in the maps,
					 // and missing ones fall back to the default. If nothing was loaded, the next
					 // call parses again because the full-address map is still empty.
					 Log.i("AddressParserHandler", "Exception thrown.");
					 Log.i("AddressParserHandler", "Localized Mssg: " +   e.getLocalizedMessage());
				}
				finally{
					// Closing releases the resource parser on success and on failure alike.
					if (parser != null) {
			            parser.close();
			        }
				}
			}

			// The format kind is fixed to full-address (case 0); the other cases read the
			// city-region, summary and street maps.
			switch(0){
			case 0:
				// A country with no full-address entry, or a null code (HashMap accepts a null
				// key), gives null here and the default format below.
				result = (String)fullAddressFormats.get(iso3CountryCode);
				break;
			case 1:
				result = (String)cityRegionFormats.get(iso3CountryCode);
				break;
			case 2:
				result = (String)summaryFormats.get(iso3CountryCode);
				break;
			case 3:
				result = (String)streetFormats.get(iso3CountryCode);
				break;
			default:
				result = null;
				break;
			}
		}
		
		// Every path that finds no entry ends here, so the method never returns null.
		if(result == null){
			result = AddressFormatter.defaultFormat;
			Log.i("AddressFormatter", "getFormat() ->Using default format. ");
		}
		
		return result;
	}

	/**
	 * Returns a formatted address based on address components provided by the Geocoder.
	 * 
	 * @param format - The format string made of space separated address tokens.
	 * @param place - The place object returned from the Geocoder.
	 * @return A formatted string using the country specific formatting.
	 */
	public static String formatAddress2(final String format, final Place place) {
		// Fills the token table once under a lock on the table, like the country tables. Words are
		// matched case-sensitively, so a lower-case word in a format is copied as literal text.
		synchronized(fieldTokens){
			if(fieldTokens.isEmpty()){
				fieldTokens.put("STREET", AddressComponentType.Street);
				fieldTokens.put("STREET_NO", AddressComponentType.Street_No);
				fieldTokens.put("STREET_NAME", AddressComponentType.Street_Name);
				fieldTokens.put("CITY", AddressComponentType.City);
				fieldTokens.put("R1", AddressComponentType.Region);
				fieldTokens.put("R2", AddressComponentType.State);
				fieldTokens.put("R3", AddressComponentType.Province);
				fieldTokens.put("R4", AddressComponentType.Territory);
				fieldTokens.put("R5", AddressComponentType.Suburb);
				fieldTokens.put("R6", AddressComponentType.Village);
				fieldTokens.put("R7", AddressComponentType.Locality);
				fieldTokens.put("R8", AddressComponentType.IslandName);
				fieldTokens.put("R9", AddressComponentType.Prefecture);
				fieldTokens.put("R10", AddressComponentType.County);
				fieldTokens.put("Z1", AddressComponentType.Zip);
				fieldTokens.put("Z2", AddressComponentType.PCode);
				fieldTokens.put("COUNTRY", AddressComponentType.Country);
				fieldTokens.put("BR", AddressComponentType.BR);
			}
		}

		// Splitting on a single space means a word and its punctuation must be separated, as in
		// "CITY , R4", for the comma to become its own literal token. Two spaces in a row produce
		// an empty token, which matches no word and appends nothing.
		String[] tokens = format.split(" ");
		int size = tokens.length;
		StringBuilder formattedString = null;
		String currentComponent;
		// priorToken and priorType describe the previous token, literal or not, whether or not it
		// added text. Together they decide the space placed before the next field.
		String priorToken = null;
		AddressComponentType priorType = null;
		AddressComponentType token;

		// formattedString stays null on both failure branches, which makes the method return an
		// empty string.
		if(place != null){
			Address address = place.getAttributes().getParcelable("android.location.Address");
			if (address != null) {
				formattedString = new StringBuilder();
				for(int n = 0; n < size; n++) {
					// A null result marks the token as literal text rather than an address field.
					token = (AddressComponentType)AddressFormatter.fieldTokens.get(tokens[n]);

					// Literals are appended with no space before them, so "CITY , Z1" puts the
					// comma directly after the city.
					if (token == null) {
						formattedString.append(tokens[n]); // Add delimitters & constant fields
					} else { // populate fields
						// Selects the address field by the component's position in AddressComponentType.
						switch (token.ordinal()) {
						// The case numbers follow the declaration order of AddressComponentType,
						// so reordering that enum changes which address field each token reads.
						case 0:
							currentComponent = address.getAddressLine(0);

							// Falls back to the thoroughfare when the first address line is
							// missing or empty.
							if (currentComponent == null || currentComponent.length() <= 0){
								currentComponent = address.getThoroughfare();
							}
							break;
						case 1:
							// Street number and street name come from the address extras under
							// these keys rather than from Address getters.
							currentComponent = address.getExtras().getString("street_num");
							break;
						case 2:
							currentComponent = address.getExtras().getString("street_name");
							break;
						case 3:
							currentComponent = address.getLocality();
							break;
						case 4:
						case 5:
						case 6:
						case 7:
						case 8:
						case 9:
						case 10:
						case 11:
						case 12:
							// All of these ordinals read the same admin-area field.
							currentComponent = address.getAdminArea();
							break;
						case 15:
						case 16:
							currentComponent = address.getPostalCode();
							break;
						case 17:
							currentComponent = address.getCountryName();
							break;
						case 18:
							currentComponent = "\n";
							break;
						// Ordinals 13 and 14, and any ordinal above 18, add nothing.
						default:
							currentComponent = "";
							break;
						}
						// Null fields become empty, and surrounding whitespace is removed before
						// the emptiness check. A blank field therefore adds neither text nor a
						// space.
						if (currentComponent == null) {
							currentComponent = "";
						} else {
							currentComponent = currentComponent.trim();
						}

						//Only add delimitter if there is data between punctuation.

						if(!TextUtils.isEmpty(currentComponent.trim())) {
							// The first token's text gets no space before it. A later field gets
							// one space after another field token, or after a literal comma, but
							// not after any other literal.
							if(n != 0){
								if(priorType == null){
									if(priorToken.compareTo(",") == 0){
										formattedString.append(" ");
									}
								}
								else {
									// Example: if CITY's field is "Springfield" and Z1's is
									// "62701", then "CITY , Z1" gives "Springfield", then the
									// literal ",", then a space because the prior literal was a
									// comma, then "62701", which makes "Springfield, 62701".
									formattedString.append(" ");
								}
							}
							formattedString.append(currentComponent);
						}
					}
					// Updated for every token, including fields that came out empty, so a field
					// that added nothing still causes a space before the next field.
					priorToken = tokens[n];
					priorType = token;
				}
			}
			else {
				Log.i("AddressFormatter", "parse() -> Null Address.");
			}
		}
		else{
			Log.i("AddressFormatter", "parse() -> Null Place.");
		}

		if(formattedString != null){
			// Trimming removes a leading or trailing space left when fields at either end of the
			// format are empty.
			return formattedString.toString().trim();
		}
		else {
			return "";
		}
	}
}

/*
 * Catalogues device models as enum constants. Each constant carries a comma-separated
 * product-number string, a comma-separated category string, a HandshakeOptions value, and the
 * class names of a setup strategy and of a non-setup handshake strategy. Constants built with
 * three arguments get both strategy names from a delegating constructor, based only on whether the
 * options value is non-null; five-argument constants name them explicitly. Once every constant
 * exists, the static initializer splits each product-number string and fills
 * lookupByProductNumber, so a caller can go from one product number to its constant. Class
 * initialization aborts if any product number appears twice.
 */
package com.garmin.device.pairing;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.device.pairing.nonsetup.BleNonSetupHandshakeStrategy;
import com.garmin.device.pairing.setup.BleSetupStrategy;
import com.garmin.device.pairing.setup.BtcDeviceNonSetupStrategy;
import com.garmin.device.pairing.setup.IndexScaleSetupStrategy;
import com.garmin.device.pairing.setup.VivomoveHRSetupStrategy;

import com.garmin.device.pairing.setup.BluetoothClassicDeviceStrategy;
import com.garmin.device.pairing.setup.HandshakeOptions;

import java.util.HashMap;
import java.util.Map;

/**
 * Declaration order matters to the static initializer, because values() is walked in this order.
 * When a product number repeats, the error names the later constant as the one being added and the
 * earlier one as the existing owner.
 */
public enum GarminDeviceType
{
    /**
     * Passes explicit nulls for both strategy names through the five-argument constructor. Had it
     * used the three-argument form, a non-null DEFAULT would have picked up the BLE strategy names
     * instead.
     */
    NONE( "",
        "",
        HandshakeOptions.DEFAULT,
        null,
        null ),

    /**
     * Three-argument form: if EDGE_BLE_OPTIONS is non-null, this constant stores the
     * BleSetupStrategy and BleNonSetupHandshakeStrategy names, unlike the neighbouring Edge
     * constants that name the Bluetooth Classic pair. Its lookup keys are 2147, 2288 and 2289,
     * each mapped to EDGE_25.
     */
    EDGE_25( "2147,2288,2289",
        "FITNESS",
        HandshakeOptions.EDGE_BLE_OPTIONS ),

    /**
     * Five-argument form pairing BluetoothClassicDeviceStrategy for setup with
     * BtcDeviceNonSetupStrategy for the non-setup flow. The later BTC-option constants repeat this
     * pair, and each passes its own strings, so editing one constant's strategies leaves the
     * others unchanged.
     */
    EDGE_510( "1561,1821,1742,1918",
        "FITNESS",
        HandshakeOptions.EDGE_BTC_OPTIONS,
        BluetoothClassicDeviceStrategy.class.getName(),
        BtcDeviceNonSetupStrategy.class.getName() ),

    EDGE_520( "2067,2260,2261",
        "FITNESS",
        HandshakeOptions.EDGE_BTC_OPTIONS,
        BluetoothClassicDeviceStrategy.class.getName(),
        BtcDeviceNonSetupStrategy.class.getName() ),

    EDGE_810( "1567,1822,1721,1823",
        "FITNESS",
        HandshakeOptions.EDGE_BTC_OPTIONS,
        BluetoothClassicDeviceStrategy.class.getName(),
        BtcDeviceNonSetupStrategy.class.getName() ),

    EDGE_820( "2530,2599,2600,2628,2629,2630",
        "FITNESS",
        HandshakeOptions.EDGE_BTC_OPTIONS,
        BluetoothClassicDeviceStrategy.class.getName(),
        BtcDeviceNonSetupStrategy.class.getName() ),

    EDGE_820_Explore( "2531",
        "FITNESS",
        HandshakeOptions.EDGE_BTC_OPTIONS,
        BluetoothClassicDeviceStrategy.class.getName(),
        BtcDeviceNonSetupStrategy.class.getName() ),

    EDGE_1000( "1836,2052,2053,2070,2100,2274",
        "FITNESS",
        HandshakeOptions.EDGE_BTC_OPTIONS,
        BluetoothClassicDeviceStrategy.class.getName(),
        BtcDeviceNonSetupStrategy.class.getName() ),

    EDGE_1000_Touring( "2204",
        "FITNESS",
        HandshakeOptions.EDGE_BTC_OPTIONS,
        BluetoothClassicDeviceStrategy.class.getName(),
        BtcDeviceNonSetupStrategy.class.getName() ),

    /**
     * Uses EDGE_DUAL_OPTIONS yet still names the Bluetooth Classic pair explicitly, so the option
     * set alone does not decide the strategies. Only the three-argument constructor derives them,
     * and only from the options being null or not.
     */
    EDGE_1030( "2713,2924",
        "FITNESS",
        HandshakeOptions.EDGE_DUAL_OPTIONS,
        BluetoothClassicDeviceStrategy.class.getName(),
        BtcDeviceNonSetupStrategy.class.getName() ),

    EDGE_1030_BONTRAGER( "3095",
        "FITNESS",
        HandshakeOptions.EDGE_DUAL_OPTIONS,
        BluetoothClassicDeviceStrategy.class.getName(),
        BtcDeviceNonSetupStrategy.class.getName() ),

    /**
     * Shares EDGE_130_OPTIONS with EDGE_EXPLORE and EDGE_1040, all through the three-argument
     * form, so all three resolve to the same default strategy names.
     */
    EDGE_130( "2909,3092",
        "FITNESS",
        HandshakeOptions.EDGE_130_OPTIONS ),

    EDGE_1030_PLUS( "3570,3812",
        "FITNESS",
        HandshakeOptions.EDGE_DUAL_DELAYED_SYNC_OPTIONS,
        BluetoothClassicDeviceStrategy.class.getName(),
        BtcDeviceNonSetupStrategy.class.getName() ),

    EDGE_130_PLUS( "3558,3813",
        "FITNESS",
        HandshakeOptions.EDGE_130_PLUS_OPTIONS ),

    EDGE_EXPLORE( "3011",
        "FITNESS",
        HandshakeOptions.EDGE_130_OPTIONS ),

    EDGE_520_PLUS( "3112,3142",
                   "FITNESS",
                    HandshakeOptions.EDGE_DUAL_OPTIONS,
                   BluetoothClassicDeviceStrategy.class.getName(),
                   BtcDeviceNonSetupStrategy.class.getName() ),

    EDGE_530( "3121,3349",
        "FITNESS",
        HandshakeOptions.EDGE_DUAL_OPTIONS,
        BluetoothClassicDeviceStrategy.class.getName(),
        BtcDeviceNonSetupStrategy.class.getName() ),

    EDGE_830( "3122,3350",
        "FITNESS",
        HandshakeOptions.EDGE_DUAL_OPTIONS,
        BluetoothClassicDeviceStrategy.class.getName(),
        BtcDeviceNonSetupStrategy.class.getName() ),

    EDGE_1040( "3843",
        "FITNESS",
        HandshakeOptions.EDGE_130_OPTIONS ),

    /**
     * Takes its own setup class, IndexScaleSetupStrategy, but the same
     * BleNonSetupHandshakeStrategy that the three-argument default would supply for the non-setup
     * flow.
     */
    INDEX_SMART_SCALE( "2429",
                       "WELLNESS",
                       HandshakeOptions.INDEX_SCALE_OPTIONS,
                       IndexScaleSetupStrategy.class.getName(),
                       BleNonSetupHandshakeStrategy.class.getName() ),

    FORERUNNER_220( "1632,1931,1930,2073,2174",
        "FITNESS",
        HandshakeOptions.LEGACY_FORERUNNER_OPTIONS ),

    /**
     * Categories are stored exactly as written. This file never splits commaDelimitedCategories,
     * so turning "FITNESS,WELLNESS" into separate values is left to whatever reads the field.
     */
    FORERUNNER_223( "2229",
        "FITNESS,WELLNESS",
        HandshakeOptions.HYBRID_OPTIONS ),

    FORERUNNER_225( "2153,2219,2220",
        "FITNESS,WELLNESS",
        HandshakeOptions.HYBRID_OPTIONS ),

    FORERUNNER_230( "2157,2313",
        "FITNESS,WELLNESS",
        HandshakeOptions.FORERUNNER_230_OPTIONS ),

    FORERUNNER_235( "2431,2396,2397,2516,2653,2733",
        "FITNESS,WELLNESS",
        HandshakeOptions.FORERUNNER_230_OPTIONS ),

    FORERUNNER_235L( "3144",
            "FITNESS,WELLNESS",
            HandshakeOptions.FORERUNNER_230_OPTIONS ),

    /**
     * FORERUNNER_245_OPTIONS is shared by both 245 variants and the four COLT constants that
     * follow, all built with the three-argument form.
     */
    FORERUNNER_245( "3076,3145,3914",
                    "FITNESS,WELLNESS",
                    HandshakeOptions.FORERUNNER_245_OPTIONS),

    FORERUNNER_245M( "3077,3321,3913",
            "FITNESS,WELLNESS",
            HandshakeOptions.FORERUNNER_245_OPTIONS),

    COLT_SMALL( "3993",
            "FITNESS,WELLNESS",
            HandshakeOptions.FORERUNNER_245_OPTIONS),

    COLT_LARGE( "3992",
            "FITNESS,WELLNESS",
            HandshakeOptions.FORERUNNER_245_OPTIONS),

    COLT_MUSIC_SMALL( "3991",
            "FITNESS,WELLNESS",
            HandshakeOptions.FORERUNNER_245_OPTIONS),

    COLT_MUSIC_LARGE( "3990",
            "FITNESS,WELLNESS",
            HandshakeOptions.FORERUNNER_245_OPTIONS),

    FORERUNNER_645( "2886,3003",
        "FITNESS,WELLNESS",
        HandshakeOptions.FORERUNNER_230_OPTIONS ),

    FORERUNNER_645M( "2888,3004",
        "FITNESS,WELLNESS",
        HandshakeOptions.FORERUNNER_230_OPTIONS ),

    FORERUNNER_935( "2691,2833",
        "FITNESS,WELLNESS",
        HandshakeOptions.FORERUNNER_230_OPTIONS ),

    /**
     * This is one of many constants across the watch families below that all reference the same
     * HandshakeOptions.FENIX_3_OPTIONS field, so they share one options value rather than holding
     * separate copies.
     */
    FORERUNNER_945( "3113,3441",
        "FITNESS,WELLNESS,GOLF,OUTDOOR",
        HandshakeOptions.FENIX_3_OPTIONS ),

    HORNET( "3652,3978",
        "FITNESS,WELLNESS,GOLF,OUTDOOR",
        HandshakeOptions.FENIX_3_OPTIONS ),

    STEED( "4024",
        "FITNESS,WELLNESS,GOLF,OUTDOOR",
        HandshakeOptions.FENIX_3_OPTIONS ),

    FORERUNNER_620( "1623,1929,1928,2072,2173",
        "FITNESS",
        HandshakeOptions.LEGACY_FORERUNNER_OPTIONS ),

    FORERUNNER_630( "2156,2310,2311",
        "FITNESS,WELLNESS",
        HandshakeOptions.FORERUNNER_230_OPTIONS ),

    FORERUNNER_920XT( "1765,2130,2131,2132",
        "FITNESS,WELLNESS",
        HandshakeOptions.HYBRID_OPTIONS ),

    FORERUNNER_735XT( "2158,2533,2534",
        "FITNESS,WELLNESS",
        HandshakeOptions.FORERUNNER_230_OPTIONS ),

    FORERUNNER_745( "3589,3794",
        "FITNESS,WELLNESS,GOLF,OUTDOOR",
        HandshakeOptions.FENIX_3_OPTIONS ),

    FORERUNNER_25( "2148",
        "FITNESS,WELLNESS",
        HandshakeOptions.HYBRID_OPTIONS ),

    FORERUNNER_35( "2503,2667,2668,2650,2727,2814",
        "FITNESS,WELLNESS",
        HandshakeOptions.FORERUNNER_230_OPTIONS ),

    FORERUNNER_30( "2891,2977",
        "FITNESS,WELLNESS",
        HandshakeOptions.FORERUNNER_230_OPTIONS ),

    FORERUNNER_45( "3282,3469",
        "FITNESS,WELLNESS",
        HandshakeOptions.FORERUNNER_230_OPTIONS ),

    CUPID( "3847",
        "FITNESS,WELLNESS",
        HandshakeOptions.FORERUNNER_230_OPTIONS ),

    FOAL( "3869,4033",
          "FITNESS,WELLNESS",
          HandshakeOptions.FORERUNNER_230_OPTIONS ),

    VIVOFIT( "1837",
        "WELLNESS",
        HandshakeOptions.VIVOFIT_OPTIONS ),

    VIVOFIT2( "2150",
        "FITNESS,WELLNESS",
        HandshakeOptions.VIVOFIT_OPTIONS ),

    VIVOFIT3( "2406",
        "FITNESS,WELLNESS",
        HandshakeOptions.VIVOFIT_3_OPTIONS ),

    VIVOFIT4( "2878",
        "FITNESS,WELLNESS",
        HandshakeOptions.VIVOFIT_4_OPTIONS ),

    VIVOMOVE( "2368",
        "WELLNESS",
        HandshakeOptions.VIVOFIT_OPTIONS ),

    /**
     * Built with five arguments so setup runs through VivomoveHRSetupStrategy. VIVOSMART_HR and
     * the other three-argument constants with the same VIVOSMART_HR_OPTIONS receive
     * BleSetupStrategy instead, so the options field alone does not tell which setup class
     * applies.
     */
    VIVOMOVE_HR( "2772,2945",
                 "FITNESS,WELLNESS",
                 HandshakeOptions.VIVOSMART_HR_OPTIONS,
                 VivomoveHRSetupStrategy.class.getName(),
                 BleNonSetupHandshakeStrategy.class.getName() ),

    VIVOMOVE_3_CLASSIC( "3308,3572",
                        "FITNESS,WELLNESS",
                        HandshakeOptions.VIVOSMART_HR_OPTIONS,
                        VivomoveHRSetupStrategy.class.getName(),
                        BleNonSetupHandshakeStrategy.class.getName() ),

    VIVOMOVE_3_SPORT( "3378,3422,3573",
                      "FITNESS,WELLNESS",
                      HandshakeOptions.VIVOSMART_HR_OPTIONS,
                      VivomoveHRSetupStrategy.class.getName(),
                      BleNonSetupHandshakeStrategy.class.getName() ),

    QUARTZ( "3982",
            "FITNESS,WELLNESS",
            HandshakeOptions.VIVOSMART_HR_OPTIONS,
            VivomoveHRSetupStrategy.class.getName(),
            BleNonSetupHandshakeStrategy.class.getName() ),

    /**
     * AUTO_UPLOAD_ONLY is paired with explicit null strategy names, so both strategy fields are
     * null here even though an options value is supplied; code reading those fields must handle
     * null. TRU_SWING, VECTOR_3 and VECTOR_AIR are built the same way.
     */
    VIVOKI( "1885",
        "WELLNESS",
        HandshakeOptions.AUTO_UPLOAD_ONLY,
        null,
        null ),

    VIVOSMART( "1956,2135,2294",
        "WELLNESS",
        HandshakeOptions.VIVOFIT_OPTIONS ),

    VIVOSMART_HR( "2348,2361",
        "WELLNESS",
        HandshakeOptions.VIVOSMART_HR_OPTIONS ),

    VIVOSMART_GPS_HR( "2347,2362,2639",
        "FITNESS,WELLNESS",
        HandshakeOptions.VIVOSMART_HR_OPTIONS ),

    VIVOSMART_3( "2622,2831",
        "FITNESS,WELLNESS",
        HandshakeOptions.VIVOSMART_HR_OPTIONS ),

    VIVOSMART_4( "2927,3218",
        "FITNESS,WELLNESS",
        HandshakeOptions.VIVOSMART_HR_OPTIONS ),

    FRANKLIN( "4063",
             "FITNESS,WELLNESS",
              HandshakeOptions.VIVOSMART_HR_OPTIONS ),

    VIVOSPORT( "2623,2832",
        "FITNESS,WELLNESS",
        HandshakeOptions.VIVOSMART_HR_OPTIONS ),

    VIVOACTIVE( "1907,2160",
        "FITNESS,WELLNESS,GOLF",
        HandshakeOptions.FENIX_3_OPTIONS ),

    VIVOACTIVE_HR( "2337,2497",
        "FITNESS,WELLNESS,GOLF",
        HandshakeOptions.FENIX_3_OPTIONS ),

    VIVOACTIVE_3( "2700,2976",
        "FITNESS,WELLNESS,GOLF",
        HandshakeOptions.FENIX_3_OPTIONS ),

    VIVOACTIVE_3T( "3446",
                  "FITNESS,WELLNESS,GOLF",
                  HandshakeOptions.FENIX_3_OPTIONS ),

    VIVOLIFE( "3428",
                   "FITNESS,WELLNESS,GOLF",
                   HandshakeOptions.FENIX_3_OPTIONS ),

    VIVOACTIVE_3_DAIMLER( "3473,3477",
        "FITNESS,WELLNESS,GOLF",
        HandshakeOptions.FENIX_3_OPTIONS ),

    VIVOACTIVE_3_MUSIC( "2988,3163",
        "FITNESS,WELLNESS,GOLF",
        HandshakeOptions.FENIX_3_OPTIONS ),

    VIVOACTIVE_3_MUSIC_LTE( "3066",
        "FITNESS,WELLNESS,GOLF",
        HandshakeOptions.FENIX_3_OPTIONS ),
    
    VIVOACTIVE_4S( "3224,3387",
                  "FITNESS,WELLNESS,GOLF",
                  HandshakeOptions.FENIX_3_OPTIONS ),

    VIVOACTIVE_4_VENU( "3226,3389",
                   "FITNESS,WELLNESS,GOLF",
                   HandshakeOptions.FENIX_3_OPTIONS ),

    VIVOACTIVE_4( "3225,3388",
                   "FITNESS,WELLNESS,GOLF",
                   HandshakeOptions.FENIX_3_OPTIONS ),

    VIVOACTIVE_4_CAPTAIN_MARVEL( "3500,3535",
                   "FITNESS,WELLNESS,GOLF",
                   HandshakeOptions.FENIX_3_OPTIONS ),

    VIVOACTIVE_4_FIRST_AVENGER( "3501,3536",
                   "FITNESS,WELLNESS,GOLF",
                   HandshakeOptions.FENIX_3_OPTIONS ),

    VIVOACTIVE_4_REY( "3498,3537",
                   "FITNESS,WELLNESS,GOLF",
                   HandshakeOptions.FENIX_3_OPTIONS ),

    VIVOACTIVE_4_DARTH_VADER( "3499,3538",
                   "FITNESS,WELLNESS,GOLF",
                   HandshakeOptions.FENIX_3_OPTIONS ),

    LUMEN( "3615,3809",
           "FITNESS,WELLNESS,GOLF",
           HandshakeOptions.FENIX_3_OPTIONS ),

    VENU_D2_AIR( "2187",
        "FITNESS,WELLNESS,GOLF",
        HandshakeOptions.FENIX_3_OPTIONS ),

    VENU_DAIMLER( "3740,3737",
                  "FITNESS,WELLNESS,GOLF",
                 HandshakeOptions.FENIX_3_OPTIONS ),

    VENU_2( "3703,3950",
                  "FITNESS,WELLNESS,GOLF",
                  HandshakeOptions.FENIX_3_OPTIONS ),

    VENU_2S( "3704,3949",
                 "FITNESS,WELLNESS,GOLF",
                 HandshakeOptions.FENIX_3_OPTIONS ),

    /**
     * Each comma-separated number becomes its own key whatever its position, so 4171 and 1731 both
     * map to this constant. The order of numbers in the string has no effect on lookup.
     */
    VENU_2_DAIMLER( "4171,1731",
            "FITNESS,WELLNESS,GOLF",
            HandshakeOptions.FENIX_3_OPTIONS ),

    VENU_2S_DAIMLER( "4175,1732",
            "FITNESS,WELLNESS,GOLF",
            HandshakeOptions.FENIX_3_OPTIONS ),

    VENU_2_PLUS( "3851,4017",
            "FITNESS,WELLNESS,GOLF",
            HandshakeOptions.FENIX_3_OPTIONS ),

    VENU_2_PLUS_PROPELLER( "4125,1693",
            "FITNESS,WELLNESS,GOLF",
            HandshakeOptions.FENIX_3_OPTIONS ),

    ELF( "3600,3837,3603,3596,3838,3599,4118,4119",
        "FITNESS,WELLNESS,GOLF",
        HandshakeOptions.FENIX_3_OPTIONS ),

    FENIX( "1551,1676,1677,1678,1679",
        "FITNESS",
        HandshakeOptions.OUTDOOR_OPTIONS ),

    FENIX2( "1967,2054,2094",
        "FITNESS",
        HandshakeOptions.OUTDOOR_OPTIONS ),

    FENIX3( "2050,2051,2543,2188,2189,2293,2407,2408",
        "FITNESS,OUTDOOR,GOLF,WELLNESS",
        HandshakeOptions.FENIX_3_OPTIONS ),

    FENIX3HR( "2413,2473,2474,2475,2476,2477",
        "FITNESS,OUTDOOR,GOLF,WELLNESS",
        HandshakeOptions.FENIX_3_OPTIONS ),

    FENIX_CHRONOS( "2432,2675",
        "FITNESS,OUTDOOR,GOLF,WELLNESS",
        HandshakeOptions.FENIX_3_OPTIONS ),

    FENIX_INSTINCT( "3126,3273",
           "FITNESS,OUTDOOR,WELLNESS",
           HandshakeOptions.FENIX_3_OPTIONS ),

    FENIX_5( "2697,2796",
        "FITNESS,OUTDOOR,GOLF,WELLNESS",
        HandshakeOptions.FENIX_3_OPTIONS ),

    FENIX_5X( "2604,2798,2084,2085,2086",
        "FITNESS,OUTDOOR,GOLF,WELLNESS",
        HandshakeOptions.FENIX_3_OPTIONS ),

    FENIX_5S( "2544,2797",
           "FITNESS,OUTDOOR,GOLF,WELLNESS",
           HandshakeOptions.FENIX_3_OPTIONS ),

    FENIX_5_PLUS( "3110,3089",
        "FITNESS,OUTDOOR,GOLF,WELLNESS",
        HandshakeOptions.FENIX_3_OPTIONS ),

    FENIX_5S_PLUS( "2900,3134",
        "FITNESS,OUTDOOR,GOLF,WELLNESS",
        HandshakeOptions.FENIX_3_OPTIONS ),

    FENIX_5X_PLUS( "3111,3135",
        "FITNESS,OUTDOOR,GOLF,WELLNESS",
        HandshakeOptions.FENIX_3_OPTIONS ),

    INSTINCT_SOLAR( "3466,3778,3779",
        "FITNESS,OUTDOOR,WELLNESS",
        HandshakeOptions.FENIX_3_OPTIONS ),

    D2_CHARLIE( "2819,2994",
        "FITNESS,OUTDOOR,GOLF,WELLNESS",
        HandshakeOptions.FENIX_3_OPTIONS ),

    D2_DELTA( "3197",
        "FITNESS,OUTDOOR,GOLF,WELLNESS",
        HandshakeOptions.FENIX_3_OPTIONS ),

    D2_DELTA_S( "3196",
           "FITNESS,OUTDOOR,GOLF,WELLNESS",
           HandshakeOptions.FENIX_3_OPTIONS ),

    D2_DELTA_PX( "3198,3324",
        "FITNESS,OUTDOOR,GOLF,WELLNESS",
        HandshakeOptions.FENIX_3_OPTIONS ),

    FENIX_6( "3290,3515,3767,3771,3782",
        "FITNESS,OUTDOOR,GOLF,WELLNESS",
        HandshakeOptions.FENIX_3_OPTIONS ),

    FENIX_6S( "3288,3513,3765,3769",
             "FITNESS,OUTDOOR,GOLF,WELLNESS",
             HandshakeOptions.FENIX_3_OPTIONS ),

    FENIX_6X( "3291,3516,3783",
              "FITNESS,OUTDOOR,GOLF,WELLNESS",
              HandshakeOptions.FENIX_3_OPTIONS ),

    FENIX_6_SPORT( "3289,3514,3766",
             "FITNESS,OUTDOOR,GOLF,WELLNESS",
             HandshakeOptions.FENIX_3_OPTIONS ),

    FENIX_6S_SPORT( "3287,3512,3764",
               "FITNESS,OUTDOOR,GOLF,WELLNESS",
               HandshakeOptions.FENIX_3_OPTIONS ),

    ENDURO( "3638,3872",
        "FITNESS,OUTDOOR,GOLF,WELLNESS",
        HandshakeOptions.FENIX_3_OPTIONS ),

    MAPLE( "3906,3909",
        "FITNESS,OUTDOOR,GOLF,WELLNESS",
        HandshakeOptions.FENIX_3_OPTIONS ),

    BONSAI( "3905,3908",
        "FITNESS,OUTDOOR,GOLF,WELLNESS",
        HandshakeOptions.FENIX_3_OPTIONS ),

    SEQUOIA( "3907,3910",
            "FITNESS,OUTDOOR,GOLF,WELLNESS",
            HandshakeOptions.FENIX_3_OPTIONS ),

    AUSTIN( "3943,3944",
        "FITNESS,OUTDOOR,GOLF,WELLNESS",
        HandshakeOptions.FENIX_3_OPTIONS ),

    XWING( "4079",
            "FITNESS,OUTDOOR,GOLF,WELLNESS",
            HandshakeOptions.FENIX_3_OPTIONS ),

    EBONY( "4135",
            "FITNESS,OUTDOOR,GOLF,WELLNESS",
            HandshakeOptions.FENIX_3_OPTIONS ),

    CRANSTON( "3888,4071",
            "FITNESS,OUTDOOR,WELLNESS",
            HandshakeOptions.FENIX_3_OPTIONS ),

    ODENKIRK( "3889,4091",
            "FITNESS,OUTDOOR,WELLNESS",
            HandshakeOptions.FENIX_3_OPTIONS ),

    EL_CAMINO( "4045",
            "FITNESS,OUTDOOR,WELLNESS",
            HandshakeOptions.FENIX_3_OPTIONS ),

    MARQ_ATHLETE( "3251,3451",
           "FITNESS,OUTDOOR,GOLF,WELLNESS",
           HandshakeOptions.FENIX_3_OPTIONS ),

    MARQ_AVIATOR( "3247,3421",
        "FITNESS,OUTDOOR,GOLF,WELLNESS",
        HandshakeOptions.FENIX_3_OPTIONS ),

    MARQ_CAPTAIN( "3248,3448",
        "FITNESS,OUTDOOR,GOLF,WELLNESS",
        HandshakeOptions.FENIX_3_OPTIONS ),

    MARQ_COMMANDER( "3249,3449",
        "FITNESS,OUTDOOR,GOLF,WELLNESS",
        HandshakeOptions.FENIX_3_OPTIONS ),

    MARQ_DRIVER( "3246,3420",
        "FITNESS,OUTDOOR,GOLF,WELLNESS",
        HandshakeOptions.FENIX_3_OPTIONS ),

    MARQ_EXPEDITION( "3250,3450",
        "FITNESS,OUTDOOR,GOLF,WELLNESS",
        HandshakeOptions.FENIX_3_OPTIONS ),

    MARQ_ADVENTURER( "3624,3648",
        "FITNESS,OUTDOOR,GOLF,WELLNESS",
        HandshakeOptions.FENIX_3_OPTIONS ),

    MARQ_GOLFER( "3739,3850",
        "FITNESS,OUTDOOR,GOLF,WELLNESS",
        HandshakeOptions.FENIX_3_OPTIONS ),

    EPIX( "1988,2330,2331,2332,2457",
        "FITNESS,OUTDOOR,WELLNESS",
        HandshakeOptions.FENIX_3_OPTIONS ),

    D2_BRAVO( "2262,2467",
        "FITNESS,OUTDOOR,GOLF,WELLNESS",
        HandshakeOptions.FENIX_3_OPTIONS ),

    D2_BRAVO_TITANIUM( "2547",
        "FITNESS,OUTDOOR,GOLF,WELLNESS",
        HandshakeOptions.FENIX_3_OPTIONS ),

    GPSMAP_64( "1859,2123,2124,2281,2285",
        "OUTDOOR",
        HandshakeOptions.GPS_MAP_OPTIONS ),

    GPSMAP_64SC( "2614,2763,2764,2765,2766,2767,2937,3115",
        "OUTDOOR",
        HandshakeOptions.GPS_MAP_OPTIONS ),

    GPSMAP_64x( "3431,3660,3661",
               "OUTDOOR",
               HandshakeOptions.GPS_MAP_OPTIONS ),

    GPSMAP_64csx( "3432,3663,3664,3665,3666,3667,3668",
                 "OUTDOOR",
                 HandshakeOptions.GPS_MAP_OPTIONS ),

    GPSMAP_65("3725,4003",
            "OUTDOOR",
            HandshakeOptions.GPS_MAP_OPTIONS ),

    /**
     * Its category is OUTDOOR, like the three-argument GPSMAP_65 just above, yet it takes
     * EDGE_DUAL_OPTIONS and the Bluetooth Classic strategy pair. Category plays no part in
     * choosing strategies.
     */
    GPSMAP_66("3028,3657",
              "OUTDOOR",
              HandshakeOptions.EDGE_DUAL_OPTIONS,
              BluetoothClassicDeviceStrategy.class.getName(),
              BtcDeviceNonSetupStrategy.class.getName() ),

    GPSMAP_66i("3284,3658",
               "OUTDOOR",
               HandshakeOptions.EDGE_DUAL_OPTIONS,
               BluetoothClassicDeviceStrategy.class.getName(),
               BtcDeviceNonSetupStrategy.class.getName() ),

    GPSMAP_66sr("3694",
                "OUTDOOR",
                HandshakeOptions.EDGE_DUAL_OPTIONS,
                BluetoothClassicDeviceStrategy.class.getName(),
                BtcDeviceNonSetupStrategy.class.getName() ),

    GPSMAP_86s("3452",
               "OUTDOOR",
               HandshakeOptions.EDGE_DUAL_OPTIONS,
               BluetoothClassicDeviceStrategy.class.getName(),
               BtcDeviceNonSetupStrategy.class.getName() ),

    GPSMAP_86sc("3453",
                 "OUTDOOR",
                 HandshakeOptions.EDGE_DUAL_OPTIONS,
                 BluetoothClassicDeviceStrategy.class.getName(),
                 BtcDeviceNonSetupStrategy.class.getName() ),

    GPSMAP_86I("3454",
               "OUTDOOR",
               HandshakeOptions.EDGE_DUAL_OPTIONS,
               BluetoothClassicDeviceStrategy.class.getName(),
               BtcDeviceNonSetupStrategy.class.getName() ),

    GPSMAP_86scI("3455",
                 "OUTDOOR",
                 HandshakeOptions.EDGE_DUAL_OPTIONS,
                 BluetoothClassicDeviceStrategy.class.getName(),
                 BtcDeviceNonSetupStrategy.class.getName() ),

    MONTANA_7XX("3459",
            "OUTDOOR",
             HandshakeOptions.EDGE_DUAL_OPTIONS,
                 BluetoothClassicDeviceStrategy.class.getName(),
                 BtcDeviceNonSetupStrategy.class.getName() ),

    ETREX_TOUCH_35( "2140,2563,2997",
        "FITNESS,OUTDOOR",
        HandshakeOptions.OUTDOOR_OPTIONS ),

    /**
     * OREGON_BTC_OPTIONS appears only in this constant, combined with the same Bluetooth Classic
     * strategy pair as the Edge BTC constants.
     */
    OREGON_7XX( "2512,2444,2479,2681,2692,3187,3262",
        "OUTDOOR",
        HandshakeOptions.OREGON_BTC_OPTIONS,
        BluetoothClassicDeviceStrategy.class.getName(),
        BtcDeviceNonSetupStrategy.class.getName() ),

    FORETREX( "2769,3317",
        "OUTDOOR",
        HandshakeOptions.OUTDOOR_OPTIONS ),

    APPROACH_G7( "1842",
        "GOLF",
        HandshakeOptions.APPROACH_OPTIONS ),

    APPROACH_G8( "1917",
        "GOLF",
        HandshakeOptions.APPROACH_OPTIONS ),

    APPROACH_G30( "2652",
                  "GOLF",
                  HandshakeOptions.APPROACH_OPTIONS ),

    APPROACH_S2( "1649,1999,1891",
        "GOLF",
        HandshakeOptions.APPROACH_OPTIONS ),

    APPROACH_S4( "1811,2035",
        "GOLF",
        HandshakeOptions.APPROACH_OPTIONS ),

    APPROACH_S5( "2182",
        "GOLF",
        HandshakeOptions.APPROACH_OPTIONS ),

    APPROACH_S6( "1936,2194",
        "GOLF",
        HandshakeOptions.APPROACH_OPTIONS ),

    APPROACH_S12( "3823,3986",
                  "GOLF",
                  HandshakeOptions.APPROACH_OPTIONS ),

    APPROACH_S20( "2266,2559",
        "GOLF,WELLNESS",
        HandshakeOptions.APPROACH_OPTIONS ),

    APPROACH_S60("2656,2907",
            "GOLF,WELLNESS",
            HandshakeOptions.APPROACH_OPTIONS),

    APPROACH_S62("3393,3700",
            "GOLF,WELLNESS",
            HandshakeOptions.APPROACH_OPTIONS),

    /**
     * APPROACH_G80_OPTIONS is also used by APPROACH_G12 and APPROACH_R10, even though R10 lists
     * only the GOLF category.
     */
    APPROACH_G80("3085,3519",
            "GOLF,WELLNESS",
                 HandshakeOptions.APPROACH_G80_OPTIONS),

    APPROACH_G12("3927,4001",
            "GOLF,WELLNESS",
                 HandshakeOptions.APPROACH_G80_OPTIONS),

    APPROACH_Z82( "3526,3710",
                  "GOLF",
                  HandshakeOptions.APPROACH_OPTIONS ),

    APPROACH_R10( "3622",
            "GOLF",
            HandshakeOptions.APPROACH_G80_OPTIONS ),

    APPROACH_S40( "3314,3447",
            "GOLF, WELLNESS",
            HandshakeOptions.APPROACH_S40_OPTIONS ),

    APPROACH_S42( "3934,4002",
            "GOLF, WELLNESS",
            HandshakeOptions.APPROACH_S40_OPTIONS ),

    APPROACH_X40( "2292",
            "GOLF,WELLNESS",
            HandshakeOptions.APPROACH_X40_OPTIONS ),

    TRU_SWING( "2175",
        "GOLF",
        HandshakeOptions.AUTO_UPLOAD_ONLY,
        null,
        null ),

    DESCENT( "2859,2991",
        "FITNESS,OUTDOOR,GOLF,WELLNESS,DIVE",
        HandshakeOptions.FENIX_3_OPTIONS ),

    DESCENT_MK2( "3258,3702",
        "FITNESS,OUTDOOR,GOLF,WELLNESS,DIVE",
        HandshakeOptions.FENIX_3_OPTIONS ),

    DESCENT_MK2S( "3542,3930",
                  "FITNESS,OUTDOOR,GOLF,WELLNESS,DIVE",
                  HandshakeOptions.FENIX_3_OPTIONS),

    MINKE( "4005,4132",
            "FITNESS,OUTDOOR,GOLF,WELLNESS,DIVE",
            HandshakeOptions.FENIX_3_OPTIONS),

    SPEED_SENSOR_ORCA( "3192",
        "",
        HandshakeOptions.SPEED_SENSOR_ORCA_OPTIONS ),

    SPEED_SENSOR_ORCA_CND( "3307",
        "",
        HandshakeOptions.SPEED_SENSOR_ORCA_OPTIONS ),

    GARMIN_SWIM_2( "3405,3639",
                   "FITNESS,WELLNESS",
                   HandshakeOptions.FORERUNNER_230_OPTIONS ),

    VECTOR_3( "2787",
        "",
        HandshakeOptions.AUTO_UPLOAD_ONLY,
        null,
        null ),

    VECTOR_AIR( "2839",
        "",
        HandshakeOptions.AUTO_UPLOAD_ONLY,
        null,
        null ),

    /**
     * VIVOJR_OPTIONS is passed with explicit nulls for the strategies, so this constant and
     * VIVOFITJR2 carry an options value but no strategy class names.
     */
    VIVOFITJR( "2606",
        "",
        HandshakeOptions.VIVOJR_OPTIONS,
        null,
        null ),

    VIVOFITJR2( "2944",
        "",
        HandshakeOptions.VIVOJR_OPTIONS,
        null,
        null ),

    /**
     * Shares INDEX_SCALE_OPTIONS with INDEX_SMART_SCALE, but because it uses the three-argument
     * constructor it gets BleSetupStrategy rather than IndexScaleSetupStrategy whenever that
     * options value is non-null.
     */
    INDEX_SMART_SCALE_2( "3461",
        "WELLNESS",
        HandshakeOptions.INDEX_SCALE_OPTIONS ),

    HRM_DUAL_ADVANCED( "3300",
        "",
        HandshakeOptions.HRM_DUAL_ADVANCED_OPTIONS ),

    RALLY( "3578",
        "",
        HandshakeOptions.RALLY_OPTIONS ),

    /**
     * The semicolon ends the constant list, so any new constant goes before it. Its product
     * numbers must not match any existing ones, or class initialization fails.
     */
    MERCURY( "3827",
                   "WELLNESS",
                   HandshakeOptions.INDEX_SCALE_OPTIONS );

    /**
     * Filled by the static initializer, not by this declaration. Static initializers run in
     * textual order: the constants are built first, then this null is assigned, and then the
     * static block replaces it with a HashMap. Keys are single product-number strings exactly as
     * written between commas; values are the owning constant. A number listed by no constant gives
     * null from get. The field is public, static and not final, so any caller can reassign it.
     */
    public static Map<String, GarminDeviceType> lookupByProductNumber = null;

    @NonNull
    public final String productNumbers;
    @NonNull
    public final String commaDelimitedCategories;
    @Nullable
    public final HandshakeOptions handshakeOptions;
    @Nullable
    public final String setupStrategyClassName;
    @Nullable
    public final String nonSetupFlowHandshakeCompletedStrategyClassName;

    /**
     * Convenience constructor for the common BLE case. A this(...) call must be the first
     * statement, which is why the defaults are computed inline as conditional expressions.
     */
    GarminDeviceType( @NonNull final String productNumbers,
                      @NonNull final String commaDelimitedCategories,
                      @Nullable final HandshakeOptions handshakeOptions )
    {
        // Both names hinge on the same null test, so null options yield no strategies at all
        // rather than half a pair. For example, EDGE_25 passes EDGE_BLE_OPTIONS; if that reference
        // is non-null, the constant stores the names of BleSetupStrategy and
        // BleNonSetupHandshakeStrategy.
        this( productNumbers,
                commaDelimitedCategories,
                handshakeOptions,
                handshakeOptions != null ? BleSetupStrategy.class.getName() : null,
                handshakeOptions != null ? BleNonSetupHandshakeStrategy.class.getName() : null);
    }

    /**
     * Every constant ends up here. It only assigns the five final fields and checks nothing, so a
     * repeated product number is caught later by the static initializer, and only that problem is
     * caught.
     */
    GarminDeviceType( @NonNull final String productNumbers,
                      @NonNull final String commaDelimitedCategories,
                      @Nullable final HandshakeOptions handshakeOptions,
                      @Nullable final String setupStrategyClassName,
                      @Nullable final String nonSetupFlowHandshakeCompletedStrategyClassName)
    {
        this.productNumbers = productNumbers;
        this.commaDelimitedCategories = commaDelimitedCategories;
        this.handshakeOptions = handshakeOptions;
        this.setupStrategyClassName = setupStrategyClassName;
        this.nonSetupFlowHandshakeCompletedStrategyClassName = nonSetupFlowHandshakeCompletedStrategyClassName;
    }

    /**
     * Runs once during class initialization, after every constant has been constructed. Enum
     * constants are initialized before any static initializer that appears later in the class.
     */
    static
    {
        // Fail if a single product number is referenced by more than one type.
        lookupByProductNumber = new HashMap<>();
        // values() returns a fresh array in declaration order, and the walk covers every constant,
        // NONE included.
        for( GarminDeviceType type : GarminDeviceType.values() )
        {
            // Splitting on a single comma gives one key per listed number. For example,
            // "2147,2288,2289" yields 2147, 2288 and 2289, each mapped to EDGE_25, with the text
            // between commas used as the key exactly as written.
            for( String productNumber : type.productNumbers.split( "," ) )
            {
                // put returns the previous value for the key, so one call both inserts and detects
                // a clash without a separate containsKey check. By the time the clash is seen, the
                // new constant has already overwritten the old entry in the map.
                GarminDeviceType existing = lookupByProductNumber.put( productNumber, type );
                // A clash can come from two constants or from one number repeated within a single
                // constant's string, and both are rejected. For example, if a constant declared
                // after EDGE_25 listed 2288, put would return EDGE_25 and initialization would
                // stop here.
                if( existing != null )
                {
                    // Thrown from a static initializer, this reaches the first code that touches
                    // GarminDeviceType wrapped in ExceptionInInitializerError. Later uses of the
                    // enum then fail with NoClassDefFoundError. The message names the number, the
                    // constant being processed and the constant that already held it.
                    throw new IllegalArgumentException( "Product number "
                        + productNumber
                        + " for "
                        + type.name()
                        + " already defined by "
                        + existing.name() );
                }
            }
        }
    }
}

package com.garmin.net.omtanalytics

/**
 * Identifies the OMT environment to use.
 *
 * @property url web service URL of the OMT environment.
 */
enum class OmtEnvironment(val url: String) {

    /** Production */
    PROD("https://omt.vendor.example"),

    /** China Production */
    CHINA("https://omt.vendor-cn.example"),

    /** Demo */
    DEMO("https://omtdemo.vendor.example"),

    /** Test */
    TEST("https://omttest.vendor.example"),

    /** Stage */
    STAGE("https://omtstg.vendor.example");

    companion object {
        /**
         * The OMT environment that goes with the app's server environment: production, China,
         * stage and demo have their own, every other server environment uses the test one.
         */
        @JvmStatic
        fun forServer(environment: config2.ServerEnvironment): OmtEnvironment = when (environment) {
            config2.ServerEnvironment.PROD -> PROD
            config2.ServerEnvironment.CHINA -> CHINA
            config2.ServerEnvironment.STAGE -> STAGE
            config2.ServerEnvironment.DEMO -> DEMO
            else -> TEST
        }
    }
}

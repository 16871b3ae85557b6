package server

import config2.ServerEnvironment

/**
 * Base URLs of the connect API by environment code, the code that ReportUploader derives from the
 * sign-in environment: 1 production, 2 China, 3 China test, anything else test.
 */
object ServerUrls {

    /** The connect API's base URL for [code], ending in "/" so a path can follow. */
    @JvmStatic
    fun getBaseUrl(code: Int): String {
        val environment = when (code) {
            1 -> ServerEnvironment.PROD
            2 -> ServerEnvironment.CHINA
            3 -> ServerEnvironment.CHINA_TEST
            else -> ServerEnvironment.TEST
        }
        return environment.baseUrl + "/"
    }
}

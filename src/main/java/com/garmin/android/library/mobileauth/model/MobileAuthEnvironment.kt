package com.garmin.android.library.mobileauth.model

import com.garmin.connectenvironment.ConnectEnvironment

/**
 * Connect environments with static host configurations.
 *
 * @property hostSSO SSO host
 * @property hostConnectAPI Connect API host
 * @property hostITServiceGateway Services base url for the IT gateway
 */
public enum class MobileAuthEnvironment(
    public val hostSSO: String,
    public val hostConnectAPI: String,
    public val hostITServiceGateway: String
) {

    PROD(
        hostSSO = "https://${ConnectEnvironment.PROD.ssoHost}",
        hostConnectAPI = "https://${ConnectEnvironment.PROD.hostName}",
        hostITServiceGateway = ITServicesGatewayEnvironment.PROD.servicesBaseURL
    ),

    CHINA(
        hostSSO = "https://${ConnectEnvironment.CHINA.ssoHost}",
        hostConnectAPI = "https://${ConnectEnvironment.CHINA.hostName}",
        hostITServiceGateway = ITServicesGatewayEnvironment.CHINA.servicesBaseURL
    ),

    TEST(
        hostSSO = "https://${ConnectEnvironment.TEST.ssoHost}",
        hostConnectAPI = "https://${ConnectEnvironment.TEST.hostName}",
        hostITServiceGateway = ITServicesGatewayEnvironment.TEST.servicesBaseURL,
    ),

    STAGE(
        hostSSO = "https://${ConnectEnvironment.STAGE.ssoHost}",
        hostConnectAPI = "https://${ConnectEnvironment.STAGE.hostName}",
        hostITServiceGateway = ITServicesGatewayEnvironment.STAGE.servicesBaseURL
    ),

    /**
     * From DEMO through JADE, every constant gets the same gateway base that TEST uses. Their
     * hostITServiceGateway values are therefore identical, and any difference between them lies
     * only in the SSO and Connect API hosts.
     */
    DEMO(
        hostSSO = "https://${ConnectEnvironment.DEMO.ssoHost}",
        hostConnectAPI = "https://${ConnectEnvironment.DEMO.hostName}",
        hostITServiceGateway = ITServicesGatewayEnvironment.DEMO.servicesBaseURL
    ),

    PINK(
        hostSSO = "https://${ConnectEnvironment.PINK.ssoHost}",
        hostConnectAPI = "https://${ConnectEnvironment.PINK.hostName}",
        hostITServiceGateway = ITServicesGatewayEnvironment.PINK.servicesBaseURL
    ),

    BLUE(
        hostSSO = "https://${ConnectEnvironment.BLUE.ssoHost}",
        hostConnectAPI = "https://${ConnectEnvironment.BLUE.hostName}",
        hostITServiceGateway = ITServicesGatewayEnvironment.BLUE.servicesBaseURL
    ),

    RED(
        hostSSO = "https://${ConnectEnvironment.RED.ssoHost}",
        hostConnectAPI = "https://${ConnectEnvironment.RED.hostName}",
        hostITServiceGateway = ITServicesGatewayEnvironment.RED.servicesBaseURL
    ),

    AQUA(
        hostSSO = "https://${ConnectEnvironment.AQUA.ssoHost}",
        hostConnectAPI = "https://${ConnectEnvironment.AQUA.hostName}",
        hostITServiceGateway = ITServicesGatewayEnvironment.AQUA.servicesBaseURL
    ),

    MANGO(
        hostSSO = "https://${ConnectEnvironment.MANGO.ssoHost}",
        hostConnectAPI = "https://${ConnectEnvironment.MANGO.hostName}",
        hostITServiceGateway = ITServicesGatewayEnvironment.MANGO.servicesBaseURL,
    ),

    JADE(
        hostSSO = "https://${ConnectEnvironment.JADE.ssoHost}",
        hostConnectAPI = "https://${ConnectEnvironment.JADE.hostName}",
        hostITServiceGateway = ITServicesGatewayEnvironment.JADE.servicesBaseURL,
    )

}

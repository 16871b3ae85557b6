package config

import config2.ServerEnvironment

/**
 * True for the China service environments (live and test), where, as in
 * environment.EnvironmentRules.isRestricted, content shared with the rest of the world (such as
 * ratings) is not offered; the explore filter hides its rating and no-depth rows there.
 */
val ServerEnvironment.isMobileSpecs: Boolean
    get() = this == ServerEnvironment.CHINA || this == ServerEnvironment.CHINA_TEST

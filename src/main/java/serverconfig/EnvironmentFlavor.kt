package serverconfig

import app.auth3.Environment2
import config2.ServerEnvironment

/**
 * The server environment (hosts) of a sign-in environment; both enums hold the same environments
 * by name.
 */
fun toEnvironmentFlavor(environment: Environment2): ServerEnvironment = ServerEnvironment.valueOf(environment.name)

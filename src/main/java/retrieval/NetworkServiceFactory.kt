package retrieval

import config2.ServerEnvironment
import retrofit2.Retrofit

/**
 * Builds the Retrofit service that the device retriever talks to, for the current server
 * environment.
 */
interface NetworkServiceFactory {
    fun getEnv(): ServerEnvironment?

    fun createService(baseUrl: String?): Retrofit
}

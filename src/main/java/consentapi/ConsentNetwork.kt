package consentapi

import app.auth3.Environment2
import app.consent.network.BearerAuthInterceptor
import app.consent.network.HeaderInterceptor
import app.consent.network.ResponseBodyCloser
import app.consent.network.TokenAuthenticator
import app.consent2.ConsentAppDelegate
import config2.ServerEnvironment
import java.lang.reflect.Type
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * The service addresses of the consent library: the content endpoint is a host (the caller adds
 * the scheme), the terms and privacy policy texts are full base URLs of the IT services gateway.
 */
data class ConsentURLs(
    val contentEndpointURL: String,
    val consentTermsTextURL: String,
    val privacyPolicyTextURL: String
)

/** The addresses of the environment this delegate selects. */
fun ConsentAppDelegate.consentURLs(): ConsentURLs {
    val environment = Environment2.valueOf(getEnvironment().name)
    return ConsentURLs(
        // The host setting (ServerEnvironment.pointed) applies here too; the caller adds the scheme.
        environment.hostConnectAPI.removePrefix("https://"),
        environment.itBaseUrl,
        environment.itBaseUrl
    )
}

/** The client of the consent service on the API host; every request carries the app headers. */
val gcHttpClient: OkHttpClient by lazy {
    OkHttpClient.Builder()
        .addInterceptor(HeaderInterceptor())
        .build()
}

/** The client of the IT services gateway: bearer token, refreshed once when a call is refused. */
val itHttpClient: OkHttpClient by lazy {
    OkHttpClient.Builder()
        .addInterceptor(HeaderInterceptor())
        .addInterceptor(BearerAuthInterceptor())
        .authenticator(TokenAuthenticator())
        .build()
}

/** Closes the body of calls that return Unit; other types go to the next factory. */
object ConsentConverterFactory : Converter.Factory() {
    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? =
        if (type == Unit::class.java) ResponseBodyCloser else null
}

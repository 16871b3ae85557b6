/*
 * Builds Retrofit service proxies for the app's network APIs, one builder method per backend. Each
 * builder picks a base host, often chosen from the server environment that
 * SsoUtil.getServiceConfig() returns, and gets an HTTP client builder from HTTPClientManager. It
 * then hands both to getService, or to getGsonService for the Gson-based pair. Those two methods
 * add interceptors, converters and an optional Job-scoped call adapter, build the client and
 * create the service. Every call creates a new Retrofit instance and client, and the client
 * builder passed in is changed by having interceptors added to it.
 */
package com.garmin.android.apps.dive.network

import app.dive.util3.SsoUtil
import app.flow.Providers
import app.network.auth.HttpClientFactory
import app.preferences.PreferencesUtil
import config2.ServerEnvironment
import com.garmin.android.apps.dive.network.request.JsonInterceptor
import com.garmin.android.apps.dive.network.request.JsonPatchInterceptor
import com.garmin.android.apps.dive.network.request.ProgressResponseBody
import com.garmin.android.apps.dive.network.request.YouTubeAPIInterceptor
import com.garmin.android.apps.dive.network.response.EmptyToNullConverterFactory
import com.garmin.android.apps.dive.network.response.LoggingInterceptor
import kotlinx.coroutines.Job
import kotlin.coroutines.coroutineContext
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import com.google.gson.Gson
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * The private constructor means no instance can exist, so all the builders are reached through the
 * companion object.
 */
class RetrofitServiceFactory private constructor() {

    /**
     * Selects the body handling in getService and getGsonService. NONE adds neither an interceptor
     * nor a JSON converter, so endpoints can only use raw and scalar bodies. JSON and JSONPatch
     * each add their own request interceptor, followed by the empty-to-null and JSON converters.
     */
    enum class ContentType {
        NONE,
        JSON,
        JSONPatch,
    }

    /**
     * getService stays public even though only this class builds services, because the public
     * inline reified builders call it, and a public inline function cannot reach private members.
     */
    companion object {

        /**
         * The caller supplies the base host and the Job, so this is the only builder that leaves
         * both the host and the auth type fully open. The Job is passed on, so the service gets
         * the scoped call adapter.
         */
        suspend fun <Service, Request, Response> getGenericService(
            baseUrl: String,
            urlPath: String,
            job: Job,
            classType: Class<Service>,
            requestSerializer: KSerializer<Request>?,
            responseSerializer: KSerializer<Response>?,
            contentType: ContentType,
            authType: HTTPClientManager.AuthType,
        ): Service {
            val httpClientBuilder = HTTPClientManager.createHttpClientBuilder(
                baseUrl, urlPath, authType
            )
            return getService<Service, Request, Response>(
                httpClientBuilder,
                classType,
                baseUrl,
                contentType,
                requestSerializer,
                responseSerializer,
                job = job
            )
        }

        /**
         * Uses one fixed host for every environment. With the defaults, the call uses OAuth1 and
         * no JSON converter.
         */
        suspend inline fun <reified Service, Request, Response> getAsyncAppReviewService(
            urlPath: String,
            contentType: ContentType = ContentType.NONE,
            requestSerializer: KSerializer<Request>,
            responseSerializer: KSerializer<Response>,
            authType: HTTPClientManager.AuthType = HTTPClientManager.AuthType.Oauth1,
        ): Service {
            val httpClientBuilder =
                HTTPClientManager.createHttpClientBuilder("appreview.vendor.example/", urlPath, authType)
            return getService<Service, Request, Response>(
                httpClientBuilder,
                Service::class.java,
                "appreview.vendor.example/",
                contentType,
                requestSerializer,
                responseSerializer,
            )
        }

        /**
         * Builds the client itself and passes it as s1ClientBuilder with a null HttpClientFactory.
         * getService then builds from that OkHttp builder, so followRedirects has no effect here.
         */
        suspend inline fun <reified Service, Request, Response> getAsyncTsbService(
            urlPath: String,
            requestSerializer: KSerializer<Request>,
            responseSerializer: KSerializer<Response>,
            contentType: ContentType = ContentType.NONE,
            addLoggingInterceptor: Boolean = true,
        ): Service {
            // With addLoggingInterceptor false, null reaches createTsbHttpClientBuilder, and what
            // that builder does with a missing logger is decided there.
            val interceptor = if (addLoggingInterceptor) LoggingInterceptor("192.168.1.1", urlPath) else null
            val httpClientBuilder = HTTPClientManager.createTsbHttpClientBuilder(interceptor)
            return getService<Service, Request, Response>(
                null,
                Service::class.java,
                "192.168.1.1",
                contentType,
                requestSerializer,
                responseSerializer,
                s1ClientBuilder = httpClientBuilder,
            )
        }

        /**
         * The host is taken from the environment when the call runs: CHINA gets its own CDN host,
         * and every other environment, PROD included, shares the other one.
         */
        suspend inline fun <reified Service, Request, Response> getAsyncCdnService(
            urlPath: String,
            contentType: ContentType = ContentType.NONE,
            requestSerializer: KSerializer<Request>,
            responseSerializer: KSerializer<Response>,
            authType: HTTPClientManager.AuthType = HTTPClientManager.AuthType.Oauth1,
        ): Service {
            val baseUrl = when (SsoUtil.getServiceConfig()) {
                ServerEnvironment.CHINA -> "static.vendor-cn.example/"
                else -> "static.vendorcdn.example/"
            }
            val httpClientBuilder = HTTPClientManager.createHttpClientBuilder(baseUrl, urlPath, authType)
            return getService<Service, Request, Response>(
                httpClientBuilder,
                Service::class.java,
                baseUrl,
                contentType,
                requestSerializer,
                responseSerializer,
            )
        }

        /**
         * Non-suspending variant for a caller-supplied host. It uses the minimal client builder
         * with no auth type, binds calls to the given Job, and turns off redirect following.
         */
        fun <Service, Request, Response> getDouyinService(
            classType: Class<Service>,
            douyinUrl: String,
            job: Job,
            urlPath: String,
            requestSerializer: KSerializer<Request>,
            responseSerializer: KSerializer<Response>
        ): Service {
            // With followRedirects false, OkHttp returns a 3xx response to the service method as
            // it is, instead of requesting the Location target.
            return getService<Service, Request, Response>(
                HTTPClientManager.createMinimalHttpClientBuilder(douyinUrl, urlPath),
                classType,
                douyinUrl,
                ContentType.NONE,
                requestSerializer,
                responseSerializer,
                job = job,
                followRedirects = false
            )
        }

        /**
         * Same setup as getDownloadService's sibling getDouyinService, but with no Job, so
         * Retrofit's default call adapters handle the calls.
         */
        suspend inline fun <reified Service, Request, Response> getAsyncDouyinService(
            baseUrl: String,
            urlPath: String,
            requestSerializer: KSerializer<Request>,
            responseSerializer: KSerializer<Response>
        ): Service {
            val classType = Service::class.java
            return getService<Service, Request, Response>(
                HTTPClientManager.createMinimalHttpClientBuilder(baseUrl, urlPath),
                classType,
                baseUrl,
                ContentType.NONE,
                requestSerializer,
                responseSerializer,
                followRedirects = false
            )
        }

        /**
         * Unlike the builders with hard-coded hosts, this reads connectApiHost from the
         * environment object itself, so a new environment needs no change here.
         */
        suspend inline fun <reified Service, Request, Response> getAsyncGcService(
            urlPath: String,
            contentType: ContentType = ContentType.NONE,
            requestSerializer: KSerializer<Request>,
            responseSerializer: KSerializer<Response>,
            authType: HTTPClientManager.AuthType = HTTPClientManager.AuthType.Oauth1,
        ): Service {
            val serverConfig = SsoUtil.getServiceConfig()
            // The client builder and the service are both created for the environment's
            // connectApiHost.
            val httpClientBuilder = HTTPClientManager.createHttpClientBuilder(
                serverConfig.connectApiHost,
                urlPath,
                authType,
            )
            return getService<Service, Request, Response>(
                httpClientBuilder,
                Service::class.java,
                baseUrl = serverConfig.connectApiHost,
                contentType = contentType,
                requestSerializer = requestSerializer,
                responseSerializer = responseSerializer,
            )
        }

        /**
         * The content type is always JSON and cannot be overridden, so every endpoint of this
         * service goes through JsonInterceptor and the serialization converter.
         */
        suspend inline fun <reified Service, Request, Response> getAsyncConnectGarminComService(
            urlPath: String,
            requestSerializer: KSerializer<Request>,
            responseSerializer: KSerializer<Response>,
            authType: HTTPClientManager.AuthType = HTTPClientManager.AuthType.Oauth1,
            addServerStatusInterceptor: Boolean = true,
        ): Service {
            // Only PROD and CHINA have their own hosts; for example STAGE or DEV_KC both fall
            // through to the test host.
            val baseUrl = when (SsoUtil.getServiceConfig()) {
                ServerEnvironment.PROD -> "connect.vendor.example"
                ServerEnvironment.CHINA -> "connect.vendor-cn.example"
                else -> "connecttest.vendor.example"
            }
            // addServerStatusInterceptor is passed only here; every other builder uses the
            // three-argument createHttpClientBuilder.
            val httpClientBuilder =
                HTTPClientManager.createHttpClientBuilder(baseUrl, urlPath, authType, addServerStatusInterceptor)
            return getService<Service, Request, Response>(
                httpClientBuilder,
                Service::class.java,
                baseUrl,
                ContentType.JSON,
                requestSerializer,
                responseSerializer,
            )
        }

        /**
         * Five environments map to four distinct host patterns plus a fallback. STAGE has its own
         * host here, while getAsyncConnectGarminComService sends it to the test host.
         */
        suspend inline fun <reified Service, Request, Response> getAsyncOmtService(
            urlPath: String,
            requestSerializer: KSerializer<Request>,
            responseSerializer: KSerializer<Response>,
            contentType: ContentType = ContentType.NONE,
            authType: HTTPClientManager.AuthType = HTTPClientManager.AuthType.Oauth1,
        ): Service {
            // The when is evaluated on every call, so switching the environment at runtime affects
            // the next service built, not services already created.
            val baseUrl = when (SsoUtil.getServiceConfig()) {
                ServerEnvironment.PROD -> "omt.vendor.example"
                ServerEnvironment.CHINA -> "omt.vendor-cn.example"
                ServerEnvironment.DEV_KC -> "omt.kcg.vendor.example"
                ServerEnvironment.STAGE -> "omtstg.vendor.example"
                else -> "omttest.vendor.example"
            }
            val httpClientBuilder = HTTPClientManager.createHttpClientBuilder(baseUrl, urlPath, authType)
            return getService<Service, Request, Response>(
                httpClientBuilder,
                Service::class.java,
                baseUrl,
                contentType,
                requestSerializer,
                responseSerializer,
            )
        }

        /**
         * Defaults to AuthType.None, unlike the OAuth1 defaults of most builders. getItService
         * uses the same host table.
         */
        suspend inline fun <reified Service, Request, Response> getAsyncItService(
            urlPath: String,
            contentType: ContentType = ContentType.NONE,
            requestSerializer: KSerializer<Request>,
            responseSerializer: KSerializer<Response>,
            authType: HTTPClientManager.AuthType = HTTPClientManager.AuthType.None,
        ): Service {
            val baseUrl = when (SsoUtil.getServiceConfig()) {
                ServerEnvironment.PROD -> "services.vendor.example"
                ServerEnvironment.CHINA -> "services.vendor-cn.example"
                ServerEnvironment.DEV_KC -> "services-kcg.vendor.example"
                else -> "servicestest.vendor.example"
            }
            val httpClientBuilder = HTTPClientManager.createHttpClientBuilder(baseUrl, urlPath, authType)
            return getService<Service, Request, Response>(
                httpClientBuilder,
                Service::class.java,
                baseUrl,
                contentType,
                requestSerializer,
                responseSerializer,
            )
        }

        /**
         * interceptors has no default, so callers must pass a list, even an empty one. It is added
         * to the client before any content-type interceptor.
         */
        suspend inline fun <reified Service, Request, Response> getAsyncSsoService(
            urlPath: String,
            contentType: ContentType = ContentType.NONE,
            requestSerializer: KSerializer<Request>,
            responseSerializer: KSerializer<Response>,
            authType: HTTPClientManager.AuthType = HTTPClientManager.AuthType.None,
            interceptors: List<Interceptor>
        ): Service {
            val serverConfig = SsoUtil.getServiceConfig()
            val httpClientBuilder = HTTPClientManager.createHttpClientBuilder(serverConfig.ssoHost, urlPath, authType)
            // The environment's ssoHost serves as both the client builder's host and the Retrofit
            // base URL.
            return getService<Service, Request, Response>(
                httpClientBuilder,
                Service::class.java,
                baseUrl = serverConfig.ssoHost,
                contentType = contentType,
                requestSerializer = requestSerializer,
                responseSerializer = responseSerializer,
                interceptors = interceptors
            )
        }

        /**
         * Same CHINA-or-not split as getAsyncCdnService, but with different hosts and
         * AuthType.None as the default.
         */
        suspend inline fun <reified Service, Request, Response> getAsyncStaticService(
            urlPath: String,
            contentType: ContentType = ContentType.NONE,
            requestSerializer: KSerializer<Request>,
            responseSerializer: KSerializer<Response>,
            authType: HTTPClientManager.AuthType = HTTPClientManager.AuthType.None,
        ): Service {
            val baseUrl = if (SsoUtil.getServiceConfig() == ServerEnvironment.CHINA) {
                "static.vendor-cn.example"
            } else {
                "static.vendor.example"
            }
            val httpClientBuilder = HTTPClientManager.createHttpClientBuilder(baseUrl, urlPath, authType)
            return getService<Service, Request, Response>(
                httpClientBuilder,
                Service::class.java,
                baseUrl = baseUrl,
                contentType = contentType,
                requestSerializer = requestSerializer,
                responseSerializer = responseSerializer,
            )
        }

        /**
         * The only async builder that defaults to OAuth2. The environment table is used only when
         * the custom_server_url preference returns null.
         */
        suspend inline fun <reified Service, Request, Response> getAsyncGcsService(
            urlPath: String,
            contentType: ContentType = ContentType.NONE,
            requestSerializer: KSerializer<Request>,
            responseSerializer: KSerializer<Response>,
            authType: HTTPClientManager.AuthType = HTTPClientManager.AuthType.Oauth2,
            interceptors: List<Interceptor>
        ): Service {
            val serverConfig = SsoUtil.getServiceConfig()
            // A custom server URL from the preferences overrides the environment's host
            val baseUrl = PreferencesUtil.getStringPreference("custom_server_url", true) ?:
                when (serverConfig) {
                    ServerEnvironment.PROD -> "gcs.vendor.example"
                    ServerEnvironment.DEV_KC -> "gold-kc3.vendor.example"
                    ServerEnvironment.CHINA -> "gcs.vendor-cn.example"
                    else -> "gcs.test.vendor.example"
                }
            // The chosen host, custom or not, is passed both to the client builder and to
            // getService, so both agree on the target.
            val httpClientBuilder = HTTPClientManager.createHttpClientBuilder(baseUrl, urlPath, authType)

            return getService<Service, Request, Response>(
                httpClientBuilder,
                Service::class.java,
                baseUrl,
                contentType,
                requestSerializer,
                responseSerializer,
                interceptors = interceptors,
            )
        }

        /**
         * Returns a service whose calls stream through ProgressResponseBody when a listener is
         * given. With listener null, listOfNotNull yields an empty list and no interceptor is
         * added.
         */
        suspend inline fun <reified T> getAsyncDownloadService(
            fileUrl: String,
            listener: ProgressResponseBody.Listener? = null
        ): T {
            // Prepare interceptor to update progress
            val progressInterceptor = if (listener != null) {
                // Runs around every call on this client: it waits for the full response headers
                // from chain.proceed, then swaps in a body wrapper that reports progress to
                // listener as the caller reads.
                object : Interceptor {
                    override fun intercept(chain: Interceptor.Chain): Response {
                        val originalResponse = chain.proceed(chain.request())
                        // The !! throws NullPointerException if the response has no body, and that
                        // exception surfaces from the call.
                        val customResBody = originalResponse.body!!
                        return originalResponse.newBuilder()
                            .body(ProgressResponseBody(customResBody, listener))
                            .build()
                    }
                }
            } else {
                null
            }
            // The file URL goes only to the download client builder; getService receives a fixed
            // host, not fileUrl.
            val httpClientBuilder = HTTPClientManager.createDownloadHttpClientBuilder(fileUrl)
            // With ContentType.NONE the serialization converter is never built, so the null
            // serializers are never used. The calls are bound to the caller's Job, which gives the
            // service its Deferred call adapter.
            return getService<T, Any, Any>(
                httpClientBuilder,
                T::class.java,
                "test.api.url/",
                ContentType.NONE,
                requestSerializer = null,
                responseSerializer = null,
                job = coroutineContext[Job],
                interceptors = listOfNotNull(progressInterceptor)
            )
        }

        /**
         * Non-suspending twin of getAsyncDownloadService: the Job is required here instead of
         * being read from the coroutine context, so the scoped call adapter is always added.
         */
        fun <T> getDownloadService(
            fileUrl: String,
            classType: Class<T>,
            job: Job,
            listener: ProgressResponseBody.Listener? = null
        ): T {
            // Prepare interceptor to update progress
            val interceptor = listener?.let {
                // SAM-converted lambda; it refers to the captured non-null listener from the let,
                // so it is created only when a listener exists.
                Interceptor { chain ->
                    val originalResponse = chain.proceed(chain.request())
                    val customResBody = originalResponse.body!!
                    val newResponse = originalResponse.newBuilder()
                        .body(ProgressResponseBody(customResBody, it))
                        .build()
                    newResponse
                }
            }
            return getService<T, Any, Any>(
                HTTPClientManager.createDownloadHttpClientBuilder(fileUrl),
                classType,
                "test.api.url/",
                ContentType.NONE,
                requestSerializer = null,
                responseSerializer = null,
                job = job,
                interceptors = listOfNotNull(interceptor)
            )
        }

        /**
         * Fixed host with the minimal client builder and JSON content, calls bound to the given
         * Job.
         */
        fun <Service, Request, Response> getYouTubeService(
            classType: Class<Service>,
            job: Job,
            urlPath: String,
            requestSerializer: KSerializer<Request>,
            responseSerializer: KSerializer<Response>
        ): Service {
            val baseUrl = "www.googleapis.com/"
            val httpClientBuilder = HTTPClientManager.createMinimalHttpClientBuilder(baseUrl, urlPath)
            // Added before getService runs, so YouTubeAPIInterceptor sits ahead of the
            // JsonInterceptor that getService appends for ContentType.JSON.
            httpClientBuilder.addInterceptor(YouTubeAPIInterceptor())
            return getService<Service, Request, Response>(
                httpClientBuilder,
                classType,
                baseUrl,
                contentType = ContentType.JSON,
                requestSerializer = requestSerializer,
                responseSerializer = responseSerializer,
                job = job
            )
        }

        /**
         * Same client setup as getYouTubeService, but without a Job, so Retrofit's default call
         * adapters apply.
         */
        suspend inline fun <reified Service, Request, Response> getAsyncYouTubeService(
            urlPath: String,
            requestSerializer: KSerializer<Request>,
            responseSerializer: KSerializer<Response>
        ): Service {
            val classType = Service::class.java
            val baseUrl = "www.googleapis.com/"
            val httpClientBuilder = HTTPClientManager.createMinimalHttpClientBuilder(baseUrl, urlPath)
            httpClientBuilder.addInterceptor(YouTubeAPIInterceptor())
            return getService<Service, Request, Response>(
                httpClientBuilder,
                classType,
                baseUrl,
                contentType = ContentType.JSON,
                requestSerializer = requestSerializer,
                responseSerializer = responseSerializer,
            )
        }

        /**
         * Fixed-host JSON service with the minimal client builder and no added interceptors; calls
         * are bound to the given Job.
         */
        fun <Service, Request, Response> getTikTokService(
            classType: Class<Service>,
            job: Job,
            urlPath: String,
            requestSerializer: KSerializer<Request>,
            responseSerializer: KSerializer<Response>
        ): Service {
            val baseUrl = "www.tiktok.com/"
            return getService<Service, Request, Response>(
                HTTPClientManager.createMinimalHttpClientBuilder(baseUrl, urlPath),
                classType,
                baseUrl,
                contentType = ContentType.JSON,
                requestSerializer = requestSerializer,
                responseSerializer = responseSerializer,
                job = job
            )
        }

        /**
         * Async form of getTikTokService; it differs only in taking the class from the reified
         * type and passing no Job.
         */
        suspend inline fun <reified Service, Request, Response> getAsyncTikTokService(
            urlPath: String,
            requestSerializer: KSerializer<Request>,
            responseSerializer: KSerializer<Response>
        ): Service {
            val classType = Service::class.java
            val baseUrl = "www.tiktok.com/"
            return getService<Service, Request, Response>(
                HTTPClientManager.createMinimalHttpClientBuilder(baseUrl, urlPath),
                classType,
                baseUrl,
                contentType = ContentType.JSON,
                requestSerializer = requestSerializer,
                responseSerializer = responseSerializer,
            )
        }

        /**
         * Fixed-host JSON service on the minimal client builder, Job-scoped.
         */
        fun <Service, Request, Response> getBilibiliService(
            classType: Class<Service>,
            job: Job,
            urlPath: String,
            requestSerializer: KSerializer<Request>,
            responseSerializer: KSerializer<Response>
        ): Service {
            val baseUrl = "api.bilibili.com/"
            return getService<Service, Request, Response>(
                HTTPClientManager.createMinimalHttpClientBuilder(baseUrl, urlPath),
                classType,
                baseUrl,
                contentType = ContentType.JSON,
                requestSerializer = requestSerializer,
                responseSerializer = responseSerializer,
                job = job
            )
        }

        /**
         * Async form of getBilibiliService without a Job.
         */
        suspend inline fun <reified Service, Request, Response> getAsyncBilibiliService(
            urlPath: String,
            requestSerializer: KSerializer<Request>,
            responseSerializer: KSerializer<Response>
        ): Service {
            val classType = Service::class.java
            val baseUrl = "api.bilibili.com/"
            return getService<Service, Request, Response>(
                HTTPClientManager.createMinimalHttpClientBuilder(baseUrl, urlPath),
                classType,
                baseUrl,
                contentType = ContentType.JSON,
                requestSerializer = requestSerializer,
                responseSerializer = responseSerializer,
            )
        }

        /**
         * Caller-supplied host with ContentType.NONE. No JSON converter is installed, so the
         * passed serializers are never used.
         */
        fun <Service, Request, Response> getYoukuService(
            classType: Class<Service>,
            youkuUrl: String,
            job: Job,
            urlPath: String,
            requestSerializer: KSerializer<Request>,
            responseSerializer: KSerializer<Response>
        ): Service {
            return getService<Service, Request, Response>(
                HTTPClientManager.createMinimalHttpClientBuilder(youkuUrl, urlPath),
                classType,
                youkuUrl,
                contentType = ContentType.NONE,
                requestSerializer = requestSerializer,
                responseSerializer = responseSerializer,
                job = job
            )
        }

        /**
         * Async form of getYoukuService; redirects are followed here, unlike the Douyin builders.
         */
        suspend inline fun <reified Service, Request, Response> getAsyncYoukuService(
            baseUrl: String,
            urlPath: String,
            requestSerializer: KSerializer<Request>,
            responseSerializer: KSerializer<Response>
        ): Service {
            val classType = Service::class.java
            return getService<Service, Request, Response>(
                HTTPClientManager.createMinimalHttpClientBuilder(baseUrl, urlPath),
                classType,
                baseUrl,
                contentType = ContentType.NONE,
                requestSerializer = requestSerializer,
                responseSerializer = responseSerializer,
            )
        }

        /**
         * The GC service of [classType] on the environment's connect API host (OAuth1), whose
         * bodies [parser] reads and writes; its Deferred calls are bound to [job].
         */
        suspend fun <Service> getGcService(
            classType: Class<Service>,
            contentType: ContentType,
            parser: Gson,
            job: Job,
            urlPath: String,
        ): Service {
            // Read fresh on every call, so the host follows the current environment.
            val host = SsoUtil.getServiceConfig().connectApiHost
            val builder = HTTPClientManager.createHttpClientBuilder(host, urlPath, HTTPClientManager.AuthType.Oauth1)
            // followRedirects is fixed to true for this service.
            return getGsonService(builder, classType, host, contentType, parser, job, true)
        }

        /**
         * As [getGcService], on the IT services host of the environment, without authentication
         * (the hosts of [getAsyncItService]).
         */
        suspend fun <Service> getItService(
            classType: Class<Service>,
            contentType: ContentType,
            parser: Gson,
            job: Job,
            urlPath: String,
            followRedirects: Boolean,
        ): Service {
            // Same environment-to-host mapping as getAsyncItService; changing one table without
            // the other would point the two variants at different hosts.
            val baseUrl = when (SsoUtil.getServiceConfig()) {
                ServerEnvironment.PROD -> "services.vendor.example"
                ServerEnvironment.CHINA -> "services.vendor-cn.example"
                ServerEnvironment.DEV_KC -> "services-kcg.vendor.example"
                else -> "servicestest.vendor.example"
            }
            // Always unauthenticated; the caller controls only redirects, content type and the
            // Gson parser.
            val builder = HTTPClientManager.createHttpClientBuilder(baseUrl, urlPath, HTTPClientManager.AuthType.None)
            return getGsonService(builder, classType, baseUrl, contentType, parser, job, followRedirects)
        }

        /** Like [getService], with [parser] converting the bodies in place of the serializers. */
        private fun <Service> getGsonService(
            httpClientBuilder: HttpClientFactory,
            classType: Class<Service>,
            baseUrl: String,
            contentType: ContentType,
            parser: Gson,
            job: Job,
            followRedirects: Boolean,
        ): Service {
            // Unlike getService, the scheme here is always https, and pointed() is applied to that
            // URL.
            val retrofitBuilder = Retrofit.Builder().baseUrl(ServerEnvironment.pointed("https://$baseUrl"))
            // Scalars come first, so String and primitive bodies are converted before Gson can
            // claim them.
            retrofitBuilder.converterFactories() += ScalarsConverterFactory.create()
            // The Job is required here, so every service built by this path uses the scoped call
            // adapter.
            retrofitBuilder.callAdapterFactories().add(ScopedCoroutineCallAdapterFactory(job))
            // The interceptor is added to the caller's builder before createClient, so it is part
            // of the built client.
            when (contentType) {
                ContentType.NONE -> {}
                ContentType.JSON -> httpClientBuilder.addInterceptor(JsonInterceptor())
                ContentType.JSONPatch -> httpClientBuilder.addInterceptor(JsonPatchInterceptor())
            }
            // Retrofit asks the converter factories in order, so EmptyToNullConverterFactory gets
            // the first chance at each body and Gson handles what it declines.
            if (contentType != ContentType.NONE) {
                retrofitBuilder.converterFactories() += EmptyToNullConverterFactory()
                // The parser is the caller's Gson instance, so its type adapters and naming policy
                // decide the JSON shape.
                retrofitBuilder.converterFactories() += GsonConverterFactory.create(parser)
            }
            val client = httpClientBuilder.createClient()
            // Redirects are turned off on a copy made by newBuilder, which shares the built
            // client's configuration.
            retrofitBuilder.client(if (followRedirects) client else client.newBuilder().followRedirects(false).build())
            return retrofitBuilder.build().create(classType)
        }

        /**
         * Get the Retrofit service object of [classType] for our API calls on [baseUrl].
         */
        fun <Service, Request, Response> getService(
            httpClientBuilder: HttpClientFactory?,
            classType: Class<Service>,
            baseUrl: String?,
            contentType: ContentType,
            requestSerializer: KSerializer<Request>?,
            responseSerializer: KSerializer<Response>?,
            requestJson: Json? = null,
            responseJson: Json? = null,
            job: Job? = null,
            interceptors: List<Interceptor> = emptyList(),
            followRedirects: Boolean = true,
            isHttps: Boolean = true,
            s1ClientBuilder: OkHttpClient.Builder? = null,
        ): Service {

            // The scheme is chosen by isHttps. None of the builders above pass it, so they all use
            // https. The host setting (ServerEnvironment.pointed) may replace an https host.
            val baseUrlWithHttp = ServerEnvironment.pointed((if (isHttps) "https://" else "http://") + baseUrl)

            // A new Retrofit builder per call, so converters and adapters never carry over between
            // services.
            val retrofitBuilder = Retrofit.Builder()
            retrofitBuilder.baseUrl(baseUrlWithHttp)
            // This is the builder's own list, so the += below adds directly to the factories
            // Retrofit will use, in the order they are added.
            val converterFactories = retrofitBuilder.converterFactories()
            converterFactories += ScalarsConverterFactory.create()
            // A scoped call adapter is added only when a Job is supplied. The async builders pass
            // none, except the download builder.
            job?.let { j -> retrofitBuilder.callAdapterFactories().add(ScopedCoroutineCallAdapterFactory(j)) }

            // Caller interceptors go to whichever builders exist, before the content-type
            // interceptor. In OkHttp's order of application interceptors, they therefore see the
            // request before JsonInterceptor or JsonPatchInterceptor does.
            for (interceptor in interceptors) {
                s1ClientBuilder?.addInterceptor(interceptor)
                httpClientBuilder?.addInterceptor(interceptor)
            }

            // The same content-type interceptor is added to both builders when both exist, but
            // only one of them becomes the client below.
            when (contentType) {
                ContentType.NONE -> {
                    // Nothing to do here
                }
                ContentType.JSON -> {
                    s1ClientBuilder?.addInterceptor(JsonInterceptor())
                    httpClientBuilder?.addInterceptor(JsonInterceptor())
                }
                ContentType.JSONPatch -> {
                    // JSONPatch appends a second ScalarsConverterFactory after the first.
                    converterFactories += ScalarsConverterFactory.create()
                    s1ClientBuilder?.addInterceptor(JsonPatchInterceptor())
                    httpClientBuilder?.addInterceptor(JsonPatchInterceptor())
                }
            }

            // If we need to add type conversion (Json -> Class type)
            if (contentType != ContentType.NONE) {
                // Placed ahead of the serialization converter, so it is asked first. Both come
                // after the scalars factory, so String results never reach JSON decoding.
                converterFactories += EmptyToNullConverterFactory()
                // A caller's Json instance takes precedence over the shared Providers instances.
                // Request and response Json are chosen separately, so one may be custom while the
                // other uses the default.
                val converterFactoryContentTypeJson = SerializationConverterFactory(
                    requestJson ?: Providers.secondaryProvider.value,
                    responseJson ?: Providers.json,
                    requestSerializer,
                    responseSerializer
                )
                converterFactories += converterFactoryContentTypeJson
            }

            // An s1ClientBuilder takes precedence, and then followRedirects is ignored. Otherwise
            // the HttpClientFactory creates the client, copied with redirects off when requested.
            // If both builders are null, error() throws IllegalStateException.
            val client = (
                s1ClientBuilder?.build() ?:
                if (followRedirects) {
                    httpClientBuilder?.createClient()
                } else {
                    // Same client, but without following redirects
                    httpClientBuilder?.createClient()
                        ?.newBuilder()
                        ?.followRedirects(false)
                        ?.build()
                }
            ) ?: error("Http client can not be null")
            // The service uses this one client for all its calls, so every interceptor added above
            // applies to each endpoint.
            retrofitBuilder.client(client)

            // create() builds a dynamic proxy for classType. It fails at this point if classType
            // is not an interface.
            return retrofitBuilder.build().create(classType)

        }
    }
}

/*
 * Wraps one lazily built Apollo GraphQL client with a SQL-backed normalized cache and offers
 * suspend, callback and Flow entry points for queries, mutations and cache watchers. Each request
 * goes through getRequestClient, which derives a per-call client from the shared client's builder
 * and gives it an OkHttp client for the chosen auth type. The callback and Flow paths turn Apollo
 * responses and failures into WrappedApolloResult values. The cache helpers reach the shared
 * client's store, and shutdown clears the cache, drops the client and replaces the worker scope so
 * that later calls start fresh.
 */
package com.garmin.android.apps.dive.network.graphql

import com.apollographql.apollo.cache.normalized.sql.SqlNormalizedCacheFactory
import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.ApolloQueryWatcher
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.cache.CacheHeaders
import com.apollographql.apollo.cache.normalized.ApolloStore
import com.apollographql.apollo.cache.normalized.CacheKey
import com.apollographql.apollo.cache.normalized.CacheKeyResolver
import com.apollographql.apollo.coroutines.await
import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.fetcher.ApolloResponseFetchers
import com.apollographql.apollo.fetcher.ResponseFetcher
import com.garmin.android.apps.dive.DiveApp
import com.garmin.android.apps.dive.network.HTTPClientManager
import com.garmin.android.apps.dive.network.graphql.adapters.DateTimeApolloAdapter
import com.garmin.android.apps.dive.network.graphql.adapters.InstantApolloAdapter
import com.garmin.android.apps.dive.network.graphql.adapters.LongApolloAdapter
import com.garmin.android.apps.dive.network.graphql.adapters.MapIntegerRecordKeyAPIModelScalar
import com.garmin.android.apps.dive.type.CustomType
import config2.ServerEnvironment
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import app.preferences.PreferencesUtil
import app.dive.util3.AppLogger
import app.dive.util3.CoroutineScopeFactory
import app.dive.util3.SsoUtil

object ApolloService {
  private val tag = ApolloService::class.java.simpleName
  /**
   * Built on first use by getClient. shutdown sets it back to null so that the next call rebuilds
   * it.
   */
  private var mClient: ApolloClient? = null
  val path: String = "/diving/graphql/query"
  /**
   * A SupervisorJob means a failing launched request does not cancel its siblings. shutdown
   * replaces this scope after cancelling the old one.
   */
  private var mWorkerScope =
    CoroutineScopeFactory.create(SupervisorJob())

  /**
   * Starts from the shared client's builder and swaps only the OkHttp client, which is built for
   * the given auth type against the same base URL. A new ApolloClient is therefore built on every
   * request.
   */
  private suspend fun getRequestClient(authType: HTTPClientManager.AuthType = HTTPClientManager.AuthType.Oauth2): ApolloClient {
    val builder =
      getClient().newBuilder()
    builder.okHttpClient(
      HTTPClientManager.createHttpClientBuilder(getBaseUrl(), null, authType).createClient()
    )
    return builder.build()
  }

  /**
   * Synchronized so that concurrent first callers build only one client.
   */
  @Synchronized
  private fun getClient(): ApolloClient {
    return mClient ?: buildClient().also { mClient = it }
  }

  private fun buildClient(): ApolloClient {
    val dateTimeApolloAdapter = DateTimeApolloAdapter()
    val longApolloAdapter = LongApolloAdapter()
    val instantApolloAdapter = InstantApolloAdapter()
    val mapIntegerRecordKeyAPIModelScalar = MapIntegerRecordKeyAPIModelScalar()
    val applicationContext = DiveApp.getAppContext()
    val normalizedCacheFactory =
      SqlNormalizedCacheFactory(applicationContext)

    // fromFieldArguments always returns NO_KEY, so fields are never looked up by their arguments.
    // Records get a key only when their __typename is a String that ApolloCacheType recognises;
    // any other record keeps NO_KEY.
    val resolver = object : CacheKeyResolver() {
      override fun fromFieldArguments(
        field: ResponseField,
        variables: Operation.Variables
      ): CacheKey {
        return CacheKey.NO_KEY
      }

      override fun fromFieldRecordSet(
        field: ResponseField,
        recordSet: Map<String, Any>
      ): CacheKey {
        val typeName = recordSet.getValue("__typename") as? String ?: return CacheKey.NO_KEY
        val cacheType = ApolloCacheType.getTypeFromName(typeName) ?: return CacheKey.NO_KEY

        // The key text comes from the type's own id extraction and is passed through
        // formatCacheKey, so records that resolve to the same type and id share one cache entry.
        return formatCacheKey(cacheType, cacheType.getId(recordSet).toString())
      }
    }

    val builder = ApolloClient.builder().apply {
      serverUrl(getBaseUrl())
      // The resolver above decides how response records are keyed in the SQL-backed cache.
      normalizedCache(normalizedCacheFactory, resolver)

      // OFFSETDATETIME and DATETIME share one adapter instance.
      val customAdapter = dateTimeApolloAdapter
      addCustomTypeAdapter(CustomType.OFFSETDATETIME, customAdapter)
      addCustomTypeAdapter(CustomType.DATETIME, customAdapter)
      addCustomTypeAdapter(CustomType.INSTANT, instantApolloAdapter)
      addCustomTypeAdapter(CustomType.LONG, longApolloAdapter)
      addCustomTypeAdapter(
        CustomType.MAP_INTEGER_RECORDKEYAPIMODELSCALAR,
        mapIntegerRecordKeyAPIModelScalar
      )
    }
    return builder.build()
  }

  private fun getBaseUrl(): String {
    var serviceConfig = SsoUtil.getServiceConfig()
    PreferencesUtil.store
    val stringPreference =
      PreferencesUtil.getStringPreference("custom_server_url", true)
    // A stored custom_server_url overrides the environment choice. Any environment without its own
    // case falls back to the last host.
    val name = stringPreference ?: when (serviceConfig) {
      ServerEnvironment.PROD -> "service.example"
      ServerEnvironment.CHINA -> "service-cn.example"
      ServerEnvironment.DEV_KC -> "service-gold.example"
      else -> "service-test.example"
    }
    // The host is joined with path before it is passed to ServerEnvironment.pointed.
    return ServerEnvironment.pointed("https://" + name + path)
  }

  /**
   * This builds the client if it does not yet exist, and then empties its whole store.
   */
  fun clearCache() {
    getClient().apolloStore.clearAll().execute()
    AppLogger.info2(tag, "Cleared Apollo cache.")
  }

  /**
   * A null id gives NO_KEY, which leaves the record without a key of its own.
   */
  fun formatCacheKey(
    type: ApolloCacheType,
    id: String?
  ): CacheKey {
    return id?.let { CacheKey(type.getKey(it)) } ?: CacheKey.NO_KEY
  }

  val apolloStore: ApolloStore
    get() = getClient().apolloStore

  fun removeFromCache(key: CacheKey) {
    getClient().apolloStore.remove(key).execute()
    AppLogger.info2(tag, "Removed $key from Apollo cache.")
  }

  /**
   * Suspends until the mutation completes, and returns the raw Response without wrapping it.
   */
  suspend fun <T : Operation.Data> mutate(mutation: Mutation<*, T, *>): Response<T> {
    return getRequestClient()
      .mutate(mutation)
      .await()
  }

  /**
   * Launched in the worker scope so that callers need no coroutine. Results arrive only through
   * onResponse.
   */
  fun <T : Operation.Data> mutate(
    mutation: Mutation<*, T, *>,
    onResponse: (WrappedApolloResult<T>) -> Unit
  ) {
    mWorkerScope.launch {
      getRequestClient()
        .mutate(mutation)
        .enqueue(Callback(onResponse))
    }
  }

  /**
   * Adapts Apollo's two callbacks into one lambda. Exactly one of data/errors or exception is
   * filled, and failures always report fromCache as false.
   */
  class Callback<T>(val onResponse: (WrappedApolloResult<T>) -> Unit) : ApolloCall.Callback<T>() {
    override fun onResponse(response: Response<T>) {
      val isFromCache = response.isFromCache
      val responseData = response.data
      val errors = response.errors
      onResponse(
        WrappedApolloResult(
          data = responseData,
          errors = errors,
          exception = null,
          fromCache = isFromCache
        )
      )
    }

    override fun onFailure(e: ApolloException) {
      onResponse(
        WrappedApolloResult(
          data = null,
          errors = null,
          exception = e,
          fromCache = false
        )
      )
    }
  }

  /**
   * Fire-and-forget: the fetcher sets the cache and network policy for this single call.
   */
  fun <T : Operation.Data> enqueueQuery(
    query: Query<*, T, *>,
    fetcher: ResponseFetcher,
    onResponse: (WrappedApolloResult<T>) -> Unit
  ) {
    mWorkerScope.launch {
      getRequestClient()
        .query(query)
        .responseFetcher(fetcher)
        .enqueue(Callback(onResponse))
    }
  }

  suspend fun <T : Operation.Data> enqueueQueryAsync(
    query: Query<*, T, *>,
    fetcher: ResponseFetcher
  ): Response<T> {
    return getRequestClient()
      .query(query)
      .toBuilder()
      .responseFetcher(fetcher)
      .build()
      .await()
  }

  /**
   * Starts the watch at once and returns the watcher. The caller keeps it and must cancel it, or
   * updates keep arriving on onResponse.
   */
  suspend fun <T : Operation.Data> watchQuery(
    query: Query<*, T, *>,
    fetcher: ResponseFetcher = ApolloResponseFetchers.CACHE_AND_NETWORK,
    onResponse: (WrappedApolloResult<T>) -> Unit
  ): ApolloQueryWatcher<T> {
    val watcher = getWatcher(query, fetcher)
    watcher.enqueueAndWatch(Callback(onResponse))
    return watcher
  }

  /**
   * The watcher is created when this function is called, but it is enqueued only when the flow is
   * collected.
   */
  suspend fun <T : Operation.Data> watchQueryAsFlow(
    query: Query<*, T, *>,
    fetcher: ResponseFetcher = ApolloResponseFetchers.CACHE_AND_NETWORK
  ): Flow<WrappedApolloResult<T>> {
    val watcher = getWatcher(query, fetcher)
    return callbackFlow {
      watcher.enqueueAndWatch(object : ApolloCall.Callback<T>() {
        override fun onResponse(response: Response<T>) {
          val isFromCache = response.isFromCache
          val responseData = response.data
          val errors = response.errors
          // trySend does not suspend, so a result that the channel cannot accept is dropped rather
          // than blocking Apollo's callback.
          trySend(
            WrappedApolloResult(
              data = responseData,
              errors = errors,
              exception = null,
              fromCache = isFromCache
            )
          )
        }

        override fun onFailure(e: ApolloException) {
          trySend(
            WrappedApolloResult(
              data = null,
              errors = null,
              exception = e,
              fromCache = false
            )
          )
        }
      })
      // Keeps the flow open until the collector stops, then cancels the watcher so that cache
      // updates no longer reach the closed channel.
      awaitClose { watcher.cancel() }
    }
  }

  // Partial responses are kept in the cache; refetches after cache updates read only from the cache.
  private suspend fun <T : Operation.Data> getWatcher(
    query: Query<*, T, *>,
    fetcher: ResponseFetcher = ApolloResponseFetchers.CACHE_AND_NETWORK
  ): ApolloQueryWatcher<T> {
    // The given fetcher controls only the first load. The watcher then stays bound to this query
    // on the request client.
    return getRequestClient().query(query)
      .toBuilder()
      .cacheHeaders(CacheHeaders.builder().addHeader("store-partial-responses", "true").build())
      .responseFetcher(fetcher)
      .build()
      .watcher()
      .refetchResponseFetcher(ApolloResponseFetchers.CACHE_ONLY)
  }

  /**
   * clearCache runs first, while the old client still exists; otherwise it would build a new
   * client only to clear it.
   */
  fun shutdown() {
    clearCache()
    mClient = null
    // Inside also, mWorkerScope still refers to the old scope, so the old scope is cancelled just
    // before the new one is assigned. Coroutines that are still running are cancelled with it.
    mWorkerScope = CoroutineScopeFactory.create(SupervisorJob()).also {
      mWorkerScope.cancel(null)
    }
  }
}

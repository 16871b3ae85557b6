/*
 * Builds Retrofit instances for the pairing server delegate, pointed at the given host or at the
 * configured connectApiHost. It first gets an HTTP client factory by blocking on a suspending task
 * for the base URL. Then it puts that factory's client, a coroutine call adapter and a Gson
 * converter on the builder.
 */
package app.pairing;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import kotlinx.coroutines.BuildersKt;

import app.dive.util3.SsoUtil;
import app.network.auth.HttpClientFactory;
import config2.ServerEnvironment;

import com.garmin.android.apps.dive.network.ScopedCoroutineCallAdapterFactory;
import com.garmin.device.pairing.impl.retrofit.PairingRetrofitServerDelegate;
import com.google.gson.Gson;

public final class ServiceFactory implements PairingRetrofitServerDelegate.IRetrofitServiceFactory {
   @Override
   public final Retrofit createService(String connectApiHost) {
      if (connectApiHost == null) {
         // A null host falls back to the host in the current service config, the same config that
         // getEnv returns.
         connectApiHost = SsoUtil.getServiceConfig().connectApiHost;
      }

      // Always https; the URL goes through ServerEnvironment.pointed, and the result is used both
      // as the base URL and as the client task's input.
      String baseUrl = ServerEnvironment.pointed("https://".concat(connectApiHost));
      HttpClientBuilderTask clientTask = new HttpClientBuilderTask(baseUrl);
      HttpClientFactory clientFactory;
      try {
         clientFactory = (HttpClientFactory) BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (scope, cont) -> clientTask.run(cont));
      } catch (InterruptedException e) {
         // Passed on unchanged, as a Kotlin caller of runBlocking would see it.
         throw ServiceFactory.<RuntimeException>rethrow(e);
      }
      Retrofit.Builder builder = new Retrofit.Builder();
      builder.baseUrl(baseUrl);
      // Each created service gets a new Job with no parent.
      ScopedCoroutineCallAdapterFactory callAdapterFactory = new ScopedCoroutineCallAdapterFactory(kotlinx.coroutines.JobKt.Job(null));
      builder.addCallAdapterFactory(callAdapterFactory);
      Gson gson = new Gson();
      GsonConverterFactory converterFactory = GsonConverterFactory.create(gson);
      builder.addConverterFactory(converterFactory);
      builder.client(clientFactory.createClient());
      return builder.build();
   }

   @Override
   public final ServerEnvironment getEnv() {
      return SsoUtil.getServiceConfig();
   }

   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}

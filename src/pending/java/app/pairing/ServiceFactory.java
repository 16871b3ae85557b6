package app.pairing;

import Dh.T_2;
import Dh.U_2;

import Hg.E_2;

import app.dive.util3.SsoUtil;
import app.network.auth.HttpClientFactory;
import config2.ServerEnvironment;

import com.garmin.android.apps.dive.network.ScopedCoroutineCallAdapterFactory;
import com.garmin.device.pairing.impl.retrofit.PairingRetrofitServerDelegate;
import com.google.gson.Gson;

public final class ServiceFactory implements PairingRetrofitServerDelegate.IRetrofitServiceFactory {
   @Override
   public final U_2 createService(String connectApiHost) {
      // A null host falls back to the connect API host of the current service config, so callers
      // may omit it.
      if (connectApiHost == null) {
         connectApiHost = SsoUtil.getServiceConfig().connectApiHost;
      }

      // Always HTTPS. The same base URL feeds both the client task and the builder, so the two
      // stay in step.
      String baseUrl = "https://".concat(connectApiHost);
      HttpClientBuilderTask clientTask = new HttpClientBuilderTask(baseUrl, null);
      HttpClientFactory clientFactory = (HttpClientFactory) E_2.N(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, clientTask);
      T_2 builder = new T_2();
      builder.a(baseUrl);
      ScopedCoroutineCallAdapterFactory callAdapterFactory = new ScopedCoroutineCallAdapterFactory(kotlinx.coroutines.JobKt.Job(null));
      builder.d.add(callAdapterFactory);
      Gson gson = new Gson();
      Eh.a_2 converterFactory = new Eh.a_2(gson);
      builder.c.add(converterFactory);
      builder.c(clientFactory.createClient());
      return builder.b();
   }

   @Override
   public final ServerEnvironment getEnv() {
      return SsoUtil.getServiceConfig();
   }
}

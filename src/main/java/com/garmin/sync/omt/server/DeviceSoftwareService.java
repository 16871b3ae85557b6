/*
 * Declares a Retrofit endpoint that POSTs a caller-built body to v1/updates, resolved against the
 * Retrofit base URL, with an Accept value and five client identity headers.
 */
package com.garmin.sync.omt.server;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface DeviceSoftwareService
{
	/**
	 * Returns an unexecuted Call whose raw ResponseBody the caller must read and close, and
	 * Retrofit leaves out any header whose argument is null.
	 */
	@POST("v1/updates")
	public Call<ResponseBody> getUpdates(@Header(value="Accept") String version,
	                                     @Header(value="Garmin-Client-Name") String clientName,
	                                     @Header(value="Garmin-Client-Version") String clientVersion,
	                                     @Header(value="Garmin-Client-Platform") String clientPlatform,
	                                     @Header(value="Garmin-Client-Platform-Version") String clientPlatformVersion,
	                                     @Header(value="Garmin-Client-Platform-Version-Revision") String clientPlatformRevision,
	                                     @Body RequestBody requestBody);
}

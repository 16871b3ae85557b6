package com.garmin.android.apps.dive.network

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Adapts Retrofit methods that return Deferred. Each call is bound to parentJob as its child, so
 * cancelling parentJob cancels every in-flight call made through this factory.
 */
class ScopedCoroutineCallAdapterFactory(private val parentJob: Job) : CallAdapter.Factory() {
    override fun get(
        returnType: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        // Returning null lets Retrofit try the next factory for non-Deferred return types.
        if (Deferred::class.java != getRawType(returnType)) {
            return null
        }
        if (returnType !is ParameterizedType) {
            throw IllegalStateException(
                "Deferred return type must be parameterized as "
                    + "Deferred<Foo> or Deferred<out Foo>"
            )
        }
        // The upper bound accepts both Deferred<Foo> and Deferred<out Foo>.
        val responseType = getParameterUpperBound(0, returnType)
        // Deferred<Response<Foo>> delivers the whole response, error statuses included. Any other
        // type argument delivers only the body.
        return if (getRawType(responseType) == Response::class.java) {
            // Generic type is wrapped by Response<T>
            if (responseType !is ParameterizedType) {
                throw IllegalStateException(
                    "Response must be parameterized as "
                        + "Response<Foo> or Response<out Foo>"
                )
            }
            val bodyType = getParameterUpperBound(0, responseType)
            ResponseCallAdapter<Any>(
                bodyType,
                parentJob
            )
        } else BodyCallAdapter<Any>(
            responseType!!,
            parentJob
        )
        // Generic type is T
    }

    companion object {
        val TAG =
            "ScopedCoroutineCallAdapterFactory"
    }

    internal class BodyCallAdapter<T>(
        private val responseType: Type,
        private val job: Job
    ) : CallAdapter<T, Deferred<T>> {
        override fun responseType(): Type {
            return responseType
        }

        override fun adapt(call: Call<T>): Deferred<T> {
            val deferred =
                CompletableDeferred<T>()
            // A child of job while the call runs: job's cancellation cancels the call and job waits for
            // it, but the call's failure reaches only its awaiter, not job. ResponseCallAdapter does the same.
            val link = Job(job)
            link.invokeOnCompletion { deferred.cancel() }
            // This runs on any completion, but it cancels the HTTP call only on cancellation,
            // including cancellation that comes through the parent job.
            deferred.invokeOnCompletion {
                link.complete()
                // cancel the retrofit call once the deferred has been cancelled
                if (deferred.isCancelled) {
                    call.cancel()
                }
            }
            call.enqueue(object : Callback<T> {
                override fun onFailure(call: Call<T>, t: Throwable) {
                    deferred.completeExceptionally(t)
                }

                override fun onResponse(call: Call<T>, response: Response<T>) {
                    // A non-2xx status fails with HttpException. A successful response with no
                    // body completes with null.
                    if (response.raw().isSuccessful) {
                        deferred.complete(response.body() as T)
                    } else {
                        deferred.completeExceptionally(HttpException(response))
                    }
                }
            })
            return deferred
        }
    }

    internal class ResponseCallAdapter<T>(
        private val responseType: Type,
        private val job: Job
    ) : CallAdapter<T, Deferred<Response<T>>> {
        override fun responseType(): Type {
            return responseType
        }

        override fun adapt(call: Call<T>): Deferred<Response<T>> {
            val deferred =
                CompletableDeferred<Response<T>>()
            val link = Job(job)
            link.invokeOnCompletion { deferred.cancel() }
            deferred.invokeOnCompletion {
                link.complete()
                // cancel the retrofit call once the deferred has been cancelled
                if (deferred.isCancelled) {
                    call.cancel()
                }
            }
            call.enqueue(object : Callback<T> {
                override fun onFailure(call: Call<T>, t: Throwable) {
                    deferred.completeExceptionally(t)
                }

                override fun onResponse(call: Call<T>, response: Response<T>) {
                    // Error statuses complete normally here. Only transport failures complete
                    // exceptionally.
                    deferred.complete(response)
                }
            })
            return deferred
        }
    }
}

/*
 * Turns a user-supplied link into a loaded video through a shared coroutine scope. Both entry
 * points normalize the URL scheme, require a match with Patterns.WEB_URL, pick a VideoSource, and
 * then call resolveVideo. resolveVideo reuses a load already running for the same URL.
 */
package app.video;

import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Deferred;

import android.util.Patterns;

import app.dive.util3.CoroutineScopeFactory;
import app.dive.lambdas.MultiCaseLambda;
import app.dive.sharing.FetchImagesContinuation;
import app.util6.TypeUtils;

import com.garmin.android.apps.dive.video.VideoSource;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public abstract class VideoFetcher {
    /**
     * The supervisor job stops one failed load from cancelling the scope and the other loads with
     * it.
     */
    public static final kotlinx.coroutines.CoroutineScope scope = CoroutineScopeFactory.create(kotlinx.coroutines.SupervisorKt.SupervisorJob(null));
    
    // Running lookups keyed by URL, so that callers asking for the same URL share one job
    public static final ConcurrentHashMap activeJobs = new ConcurrentHashMap<>();
    
    /**
     * Throws on an invalid URL or when no source matches it. Unlike fetchFromSources, the source
     * lookup is given no candidate list.
     */
    public static Object fetchVideo(String inputUrl, FetchImagesContinuation continuation) throws Exception {
        String normalized = TypeUtils.normalizeUrlScheme(inputUrl);
        if (!Patterns.WEB_URL.matcher(normalized).matches()) {
            throw new Exception("Invalid URL");
        }
        
        VideoSource.Companion.getClass();
        VideoSource instaVideoSource = VideoSourceRegistry.findSourceByUrl(normalized);
        if (instaVideoSource == null) {
            throw new Exception("Invalid video source");
        }
        
        return resolveVideo(normalized, instaVideoSource, continuation);
    }
    
    /**
     * Same checks as fetchVideo, but the source is picked from the given list, and any failure is
     * rethrown unchanged through sneakyThrow.
     */
    public static Object fetchFromSources(String inputUrl, List allAvailableSources, kotlin.coroutines.Continuation continuation) {
        try {
            String normalized = TypeUtils.normalizeUrlScheme(inputUrl);
            if (!Patterns.WEB_URL.matcher(normalized).matches()) {
                throw new Exception("Invalid URL");
            }
            
            VideoSource.Companion.getClass();
            VideoSource instaVideoSource = VideoSourceRegistry.findSourceForUrl(normalized, allAvailableSources);
            if (instaVideoSource == null) {
                throw new Exception("Invalid video source");
            }
            
            return resolveVideo(normalized, instaVideoSource, continuation);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }
    
    public static Object resolveVideo(String url, VideoSource source, kotlin.coroutines.Continuation continuation) {
        // Only an active job is awaited. A finished or cancelled one is replaced in the map by a
        // fresh load.
        Deferred existingJob = (Deferred) activeJobs.get(url);
        
        if (existingJob != null && existingJob.isActive()) {
            return existingJob.await(continuation);
        }
        
        LoadVideoSourceCoroutine loadJob = new LoadVideoSourceCoroutine(source, url, null);
        // The load runs in the shared scope, not in the caller's coroutine, so it keeps running if
        // this caller is cancelled while awaiting.
        Deferred deferredJob = kotlinx.coroutines.BuildersKt.async(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, loadJob);
        activeJobs.put(url, deferredJob);
        
        deferredJob.invokeOnCompletion((kotlin.jvm.functions.Function1) new MultiCaseLambda(url, 2));
        
        Object result = deferredJob.await(continuation);
        return (result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) ? kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED : result;
    }
    
    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is to an erased type variable, so nothing is checked and the throwable leaves
        // as it is. The RuntimeException return type lets callers write throw before the call.
        throw (T) thrown;
    }
}

/*
 * Loads one dive records file, named relative to the app's files directory, decodes it from JSON
 * and puts the result in the shared records cache under that same name. create copies context and
 * fileName into a new instance, and invoke runs it at once. The result is the decoded DiveRecords,
 * or null when the file is absent or anything fails.
 */
package app.dive.sync;

import android.content.Context;

import app.util8.ComposeHelpers;

import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveRecords;

import java.io.File;
import java.io.FileInputStream;

public final class ReadRecordsFileCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Context context;
    public final String fileName;

    public ReadRecordsFileCoroutine(Context context, String fileName, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.fileName = fileName;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new ReadRecordsFileCoroutine(this.context, this.fileName, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ReadRecordsFileCoroutine) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        String fileName = this.fileName;
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        try {
            File file = new File(this.context.getFilesDir(), fileName);
            if (!file.exists()) {
                // A missing file returns null without logging, so callers cannot tell it apart
                // from a failed read.
                return null;
            }
            // The buffer is sized from the file length cast to int, and a single read call is made
            // into it.
            byte[] bytes = new byte[(int) file.length()];
            FileInputStream stream = new FileInputStream(file);
            try {
                stream.read(bytes);
            } catch (Throwable t) {
                // close the stream, keeping the read failure as the primary error
                kotlin.io.CloseableKt.closeFinally(stream, t);
                throw t;
            }
            kotlin.io.CloseableKt.closeFinally(stream, null);
            String text = new String(bytes, kotlin.text.Charsets.UTF_8);
            kotlinx.serialization.json.Json json = kotlinx.serialization.json.Json.Default;
            DiveRecords records = (DiveRecords) json.decodeFromString((kotlinx.serialization.DeserializationStrategy) DiveRecords.Companion.serializer(), text);
            // Caching under fileName means a later lookup with the same string finds these records
            // without opening the file.
            RecordsCacheUtil.recordsCache.put(fileName, records);
            return records;
        } catch (Exception e) {
            // Every exception, whether from opening, reading or JSON decoding, ends here and
            // yields null.
            ComposeHelpers.logError("Failed to read dive records from file: ", e.getMessage(), "RecordsCacheUtil", null);
            return null;
        }
    }
}

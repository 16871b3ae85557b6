/*
 * Starts an email-sending activity with a log file attached, as a coroutine body that never
 * suspends. The context and file are fixed at construction. create copies them into a new instance
 * for a given completion, and invoke runs that instance at once. The file is shared as a
 * FileProvider content URI rather than a file path.
 */
package app.dive.util3;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public final class SendLogsEmailCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Context context;
    public final File logFile;

    public SendLogsEmailCoroutine(Context context, File file, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.context = context;
        this.logFile = file;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new SendLogsEmailCoroutine(this.context, this.logFile, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SendLogsEmailCoroutine) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        Intent intent = new Intent("android.intent.action.SEND");
        // The SENDTO selector with a mailto: URI limits the matching apps to email handlers, while
        // the outer SEND action still carries the subject and attachment.
        intent.setSelector(new Intent("android.intent.action.SENDTO", Uri.parse("mailto:")));
        intent.putExtra("android.intent.extra.SUBJECT", "Dive Application Logs");
        // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app read the attached
        // content URI.
        intent.addFlags(1);
        Context context = this.context;
        // The authority is the package name plus .fileprovider. getUriForFile throws
        // IllegalArgumentException if the file lies outside the provider's configured paths.
        intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", this.logFile));
        // If no app matches the intent, ActivityNotFoundException propagates out of invokeSuspend.
        context.startActivity(intent);
        return kotlin.Unit.INSTANCE;
    }
}

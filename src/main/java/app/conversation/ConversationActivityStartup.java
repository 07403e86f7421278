/*
 * Runs as a coroutine body that wires up the conversation screen. Each run cancels the job held in
 * the activity's field n and stores there the job returned for a new ObserveChatScreenStateTask.
 * It also hands a CreateSessionTask to the same launcher without keeping its result. On API level
 * 33 or higher it asks the activity's ConversationController, when one is set, for
 * POST_NOTIFICATIONS. invoke builds a fresh instance through a, bound to the given scope, and runs
 * its l with Unit, so the scope is always set before l reads it.
 */
package app.conversation;

import android.os.Build;

import java.util.List;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import app.platform.PlatformProbe;

import zendesk.messaging.android.internal.conversationscreen.ConversationActivity;

// Starts the conversation screen coroutines and, on Android 13 and later, asks for the notification permission.
public final class ConversationActivityStartup extends U6.h_2 implements Function2<Object, Object, Object> {
    public Object scope;
    public final ConversationActivity activity;

    public ConversationActivityStartup(ConversationActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation a(Continuation continuation, Object obj) {
        // Copies the activity into a new instance and records obj as its scope; l casts that scope
        // to CoroutineScope, so obj must be one.
        ConversationActivityStartup conversationActivityStartup = new ConversationActivityStartup(this.activity, continuation);
        conversationActivityStartup.scope = obj;
        return conversationActivityStartup;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        CoroutineScope launchScope = (CoroutineScope) obj;
        ConversationActivityStartup conversationActivityStartup = (ConversationActivityStartup) a((Continuation) continuation, launchScope);
        Unit unit = Unit.INSTANCE;
        conversationActivityStartup.l(unit);
        return unit;
    }

    @Override
    public final Object l(Object obj) {
        // Rethrows if obj carries a failed Result, before any job is touched.
        kotlin.ResultKt.throwOnFailure(obj);
        final CoroutineScope launchScope = (CoroutineScope) this.scope;
        final ConversationActivity conversationActivity = this.activity;
        Job job = conversationActivity.n;
        // Cancelling before overwriting means a repeated run never leaves the earlier stored job
        // alive next to the new one; a null field, as on the first run, skips the cancel.
        if (job != null) {
            job.cancel(null);
        }
        conversationActivity.n = k7.z_2.t(launchScope, null, 0, new ObserveChatScreenStateTask(conversationActivity, null), 3);
        k7.z_2.t(launchScope, null, 0, new CreateSessionTask(conversationActivity, null), 3);
        if (Build.VERSION.SDK_INT >= 33) {
            ConversationController activityUpdater = conversationActivity.u;
            if (activityUpdater == null) {
                int base = PlatformProbe.BASE_VALUE;
            }
            // With no controller the permission request is skipped silently; below API level 33
            // the whole block is skipped.
            if (activityUpdater != null) {
                List listOf = CollectionsKt.listOf("android.permission.POST_NOTIFICATIONS");
                activityUpdater.requestPermissions(conversationActivity.t, listOf);
            }
        }
        return Unit.INSTANCE;
    }
}

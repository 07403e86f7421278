package app.conversation;

import android.os.Build;

import java.util.List;

import kotlin.jvm.functions.Function2;

import concurrency.LaunchScope;
import concurrency.Launcher;
import concurrency.TaskHandle;
import coroutine.SuspendBlock;
import lists.ChatAction;
import outcome.UnitValue;
import app.platform.PlatformProbe;
import app.bridge3.Angles;
import suspension.ContinuationHandle;

import zendesk.messaging.android.internal.conversationscreen.ConversationActivity;

// Starts the conversation screen coroutines and, on Android 13 and later, asks for the notification permission.
public final class ConversationActivityStartup extends SuspendBlock implements Function2 {
    /**
     * Set only through create, so each run reads the scope that the launcher handed to invoke.
     */
    public Object scope;
    public final ConversationActivity activity;

    public ConversationActivityStartup(ConversationActivity activity, ContinuationHandle continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final ContinuationHandle create(ContinuationHandle continuation, Object obj) {
        ConversationActivityStartup conversationActivityStartup = new ConversationActivityStartup(this.activity, continuation);
        conversationActivityStartup.scope = obj;
        return conversationActivityStartup;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        LaunchScope launchScope = (LaunchScope) obj;
        // Every call builds a fresh instance through create, and the result of invokeSuspend is
        // dropped in favour of Unit.
        ConversationActivityStartup conversationActivityStartup = (ConversationActivityStartup) create((ContinuationHandle) continuation, launchScope);
        UnitValue unit = UnitValue.INSTANCE;
        conversationActivityStartup.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Angles.throwOnFailure(obj);
        final LaunchScope launchScope = (LaunchScope) this.scope;
        final ConversationActivity conversationActivity = this.activity;
        // Cancels the earlier observer job before storing the new one, so a repeated start never
        // leaves two observers running.
        TaskHandle job = conversationActivity.n;
        if (job != null) {
            job.cancel(null);
        }
        conversationActivity.n = Launcher.launch(launchScope, null, 0, new ObserveChatScreenStateTask(conversationActivity, null), 3);
        // This job is not kept, so a later start does not cancel it.
        Launcher.launch(launchScope, null, 0, new CreateSessionTask(conversationActivity, null), 3);
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices request
        // nothing.
        if (Build.VERSION.SDK_INT >= 33) {
            ActivityUpdater activityUpdater = conversationActivity.u;
            if (activityUpdater == null) {
                int base = PlatformProbe.BASE_VALUE;
            }
            // No permission is requested while u is null.
            if (activityUpdater != null) {
                List listOf = ChatAction.listOf("android.permission.POST_NOTIFICATIONS");
                activityUpdater.requestPermissions(conversationActivity.t, listOf);
            }
        }
        return UnitValue.INSTANCE;
    }
}

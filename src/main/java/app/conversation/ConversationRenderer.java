/*
 * One-argument callback with two behaviors chosen by kind. Kind 0 builds the conversation screen
 * state: it asks the platform whether a camera exists and whether any activity answers the
 * attachment intent, and starts loading persisted form data into a fresh map when there is a
 * conversation id. It then returns a copy of the presenter in fourth with those values and the
 * feature flag. Any other kind reacts to a tap on a file message according to the message's
 * status.
 */
package app.conversation;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;

import java.util.LinkedHashMap;
import java.util.List;

import zendesk.conversationkit.android.model.MessageContent;
import zendesk.conversationkit.android.model.MessageStatus;

import androidx.lifecycle.ViewModelKt;

import app.compat.ResolveFlags;
import app.features.FeatureFlagManager;
import items.MessageItem;
import app.notifications.AttachmentHelper;
import app.notifications.MediaSourceHandler;

public final class ConversationRenderer extends b7.h_2 implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public ConversationRenderer(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        super(1);
        this.kind = i;

        first = obj;
        second = obj2;
        third = obj3;
        fourth = obj4;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((CapturePresenter) obj, "it");
                ConversationController conversationController = (ConversationController) first;
                // A camera of any kind counts.
                final boolean hasSystemFeature = ((AttachmentHelper) conversationController.attachmentHelper).context.getPackageManager()
                        .hasSystemFeature("android.hardware.camera.any");
                Context context = ((AttachmentHelper) conversationController.attachmentHelper).context;
                List<ResolveInfo> listQueryIntentActivities;
                // From API 33 the query takes a ResolveInfoFlags object. Older levels use the int
                // overload with no flags.
                if (Build.VERSION.SDK_INT >= 33) {
                    PackageManager.ResolveInfoFlags resolveInfoFlagsMatchAll = ResolveFlags.matchAll();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(resolveInfoFlagsMatchAll, "of(PackageManager.MATCH_ALL.toLong())");
                    listQueryIntentActivities = context.getPackageManager().queryIntentActivities(AttachmentHelper.attachmentIntent(), resolveInfoFlagsMatchAll);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(listQueryIntentActivities, "canOpenAttachmentIntent$lambda$1");
                } else {
                    listQueryIntentActivities = context.getPackageManager().queryIntentActivities(AttachmentHelper.attachmentIntent(), 0);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(listQueryIntentActivities, "canOpenAttachmentIntent$lambda$2");
                }
                final boolean isEmpty = listQueryIntentActivities.isEmpty();
                // False only when the query returns no activities.
                final boolean canOpenAttachment = !isEmpty;
                ConversationViewModel conversationViewModel = (ConversationViewModel) second;
                conversationViewModel.getClass();
                // The map starts empty. It is the same instance handed to PersistedFormLoader and
                // placed into the returned copy, so the copy holds whatever that loader puts
                // there.
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                final String str = (String) third;
                // With a null id no loader is started and the map stays empty.
                if (str != null) {
                    k7.z_2.t(ViewModelKt.getViewModelScope(conversationViewModel), null, 0, new PersistedFormLoader(conversationViewModel, str, linkedHashMap, null), 3);
                }
                // Read once per build, so a later change of the flag shows only in the next state.
                boolean enabled = ((FeatureFlagManager) conversationController.featureFlagManager).enabled;
                return CapturePresenter.copy((CapturePresenter) fourth, null, null, null, null, null, false, 0, null, canOpenAttachment, hasSystemFeature, null, linkedHashMap,
                        null, false, 0, false, false, enabled, 0, null, false, null, 33024511);
            default:
                // The string argument is only null-checked. The message item, callback, handler
                // and file content all come from the slots.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((String) obj, "it");
                final MessageItem messageItem = (MessageItem) first;
                MessageStatus messageStatus = messageItem.status;
                // A failed message is handed to the callback in second. A sent one has its file
                // content's b value passed to handleUri along with 4. Any other status does
                // nothing.
                if (messageStatus instanceof MessageStatus.Failed) {
                    ((kotlin.jvm.functions.Function1) second).invoke(messageItem);
                } else if (messageStatus instanceof MessageStatus.Sent) {
                    ((MediaSourceHandler) third).handleUri(4, ((MessageContent.FileUpload) fourth).b);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}

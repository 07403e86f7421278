/*
 * Coroutine body that applies the theme to an ImageViewerActivity and then refreshes its
 * conversation view model. invoke makes a fresh copy for the new continuation and runs its l with
 * Unit. The scope passed in is not kept.
 */
package app.conversation;

import kotlin.jvm.functions.Function2;

import zendesk.messaging.android.internal.conversationscreen.ImageViewerActivity;

import app.features.FeatureFlagManager;
import settings.MessagingSettings;
import app.settings.UserColors;
import app.util.JsonHelper;

public final class ImageViewerSetup extends U6.h_2 implements Function2<Object, Object, Object> {
    public final ImageViewerActivity activity;

    public ImageViewerSetup(ImageViewerActivity imageViewerActivity, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);

        activity = imageViewerActivity;
    }

    @Override
    public final kotlin.coroutines.Continuation a(kotlin.coroutines.Continuation continuation, Object obj) {
        return new ImageViewerSetup(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        final kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) obj;
        ImageViewerSetup imageViewerSetup = (ImageViewerSetup) a((kotlin.coroutines.Continuation) obj2, coroutineScope);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        imageViewerSetup.l(unit);
        return unit;
    }

    @Override
    public final Object l(Object obj) {
        // A failed result is rethrown before the activity is touched.
        kotlin.ResultKt.throwOnFailure(obj);
        final ImageViewerActivity imageViewerActivity = activity;
        // Each of the five activity fields is checked before use, and the first unset one throws
        // UninitializedPropertyAccessException naming it. All checks come before applyTheme, so a
        // missing field means neither the theme nor the refresh happens.
        ConversationViewModel conversationViewModel = imageViewerActivity.n;
        if (conversationViewModel == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("conversationScreenViewModel");
            // Never reached. It only tells the compiler that this path ends.
            throw null;
        }
        FeatureFlagManager featureFlagManager = imageViewerActivity.m;
        if (featureFlagManager == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("featureFlagManager");
            throw null;
        }
        MessagingSettings messagingSettings = imageViewerActivity.j;
        if (messagingSettings == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("messagingSettings");
            throw null;
        }
        UserColors userColors = imageViewerActivity.l;
        if (userColors == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("userLightColors");
            throw null;
        }
        UserColors userColors2 = imageViewerActivity.k;
        if (userColors2 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("userDarkColors");
            throw null;
        }
        // The light colours are passed before the dark ones.
        JsonHelper.applyTheme(imageViewerActivity, featureFlagManager.config, messagingSettings, userColors, userColors2);
        // The refresh runs only after applyTheme has returned without throwing.
        conversationViewModel.refresh();
        return kotlin.Unit.INSTANCE;
    }
}

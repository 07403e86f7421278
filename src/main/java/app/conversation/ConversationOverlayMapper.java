/*
 * Builds four pieces of the conversation screen from the view's state and the context's strings:
 * variant 0 a bottom-sheet state, 1 its rendering, 2 the postback button banner, and any other the
 * retry-error rendering. Renderings are rebuilt from a builder seeded with the incoming
 * rendering's parts, whose callbacks are then replaced by ones taken from or bound to the view.
 * Rendering 1 derives its state through a variant-0 copy and the retry rendering through
 * ConversationCallbacks variant 2. This keeps their states tied to the view and the context rather
 * than to whatever the incoming rendering held.
 */
package app.conversation;

import android.content.Context;
import android.text.Spanned;

import zendesk.messaging.android.internal.conversationscreen.ConversationScreenView;

import bottomsheet.BottomSheetRendering;
import bottomsheet.BottomSheetState;
import buttonbanner.ConnectionBannerRendering;
import display.ThemeAttributes;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.delegate.CameraContext;
import html.HtmlText;
import rendering.RenderingBuilder;
import retryerror.RetryErrorRendering;
import app.header.HeaderState;
import app.chat.session.DispatchLambda2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import text.TextJoin;

// Maps the bottom sheet, button banner and retry error renderings of the conversation screen.
public final class ConversationOverlayMapper extends Lambda implements Function1 {
    // Selects which rendering or state this instance maps.
    public final int variant;
    public final Context context;
    public final ConversationScreenView view;

    public ConversationOverlayMapper(Context context, ConversationScreenView view, int variant) {
        super(1);
        this.variant = variant;
        this.context = context;
        this.view = view;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                BottomSheetState bottomSheetState = (BottomSheetState) obj;
                Intrinsics.checkNotNullParameter(bottomSheetState, "state");
                Context context = this.context;
                // The incoming state is passed to copy together with these strings, the
                // denied-permission flag from the view's h.state and the three theme attributes,
                // so it stays the base of the result.
                String rationaleText = context.getString(R.string.zuia_media_attachment_permissions_rationale);
                String settingsText = context.getString(R.string.zuia_settings);
                int iconAttr = ThemeAttributes.iconAttr;
                int iconTintAttr = ThemeAttributes.iconTintAttr;
                int fontAttr = ThemeAttributes.fontAttr;
                boolean showDeniedPermission = this.view.h.state.showDeniedPermission;
                Intrinsics.checkNotNullExpressionValue(rationaleText, "getString(MessagingR.str…nt_permissions_rationale)");
                Intrinsics.checkNotNullExpressionValue(settingsText, "getString(MessagingR.string.zuia_settings)");
                return BottomSheetState.copy(bottomSheetState, rationaleText, settingsText, showDeniedPermission, iconAttr, iconTintAttr, fontAttr);
            case 1:
                BottomSheetRendering bottomSheetRendering = (BottomSheetRendering) obj;
                Intrinsics.checkNotNullParameter(bottomSheetRendering, "bottomSheetRendering");
                RenderingBuilder renderingBuilder = new RenderingBuilder(17);
                // Seeding matters only for third: first and second are overwritten below, while
                // third is the state that the variant-0 copy receives as its base.
                renderingBuilder.first = bottomSheetRendering.onActionClicked;
                renderingBuilder.second = bottomSheetRendering.onDismissed;
                renderingBuilder.third = bottomSheetRendering.state;
                ConversationScreenView conversationScreenView = this.view;
                Function0 onBottomSheetActionClicked = conversationScreenView.h.onBottomSheetActionClicked;
                // checkNotNullParameter throws if the view's callback is null, so the rendering is
                // never built with a missing action handler.
                Intrinsics.checkNotNullParameter(onBottomSheetActionClicked, "onBottomSheetActionClicked");
                renderingBuilder.first = onBottomSheetActionClicked;
                Function0 onBottomSheetDismissed = conversationScreenView.h.onBottomSheetDismissed;
                Intrinsics.checkNotNullParameter(onBottomSheetDismissed, "onBottomSheetDismissed");
                renderingBuilder.second = onBottomSheetDismissed;
                renderingBuilder.third = (BottomSheetState) new ConversationOverlayMapper(this.context, conversationScreenView, 0).invoke((BottomSheetState) renderingBuilder.third);
                return new BottomSheetRendering(renderingBuilder);
            case 2:
                ConnectionBannerRendering connectionBannerRendering = (ConnectionBannerRendering) obj;
                Intrinsics.checkNotNullParameter(connectionBannerRendering, "buttonBannerRendering");
                Object[] formatArgs = new Object[1];
                ConversationScreenView conversationScreenView2 = this.view;
                // Example: a postback button text of Yes becomes <b>Yes</b>, is formatted into the
                // error string and then parsed as HTML, so the button name shows in bold.
                formatArgs[0] = TextJoin.concat("<b>", conversationScreenView2.h.state.postbackButtonText, "</b>");
                String errorText = this.context.getString(R.string.zuia_messages_receive_button_error_text, formatArgs);
                Intrinsics.checkNotNullExpressionValue(errorText, "context.getString(\n     …kErrorText,\n            )");
                Spanned spanned = HtmlText.fromHtml(errorText, 63);
                Intrinsics.checkNotNullExpressionValue(spanned, "fromHtml(\n            po…DE_COMPACT,\n            )");
                // toBuilder keeps the incoming banner's other parts; only the action, carrying the
                // styled text, and the second callback are replaced with ones bound to the view.
                RenderingBuilder bannerBuilder = connectionBannerRendering.toBuilder();
                bannerBuilder.setAction(new DispatchLambda2(conversationScreenView2, 1, spanned));
                bannerBuilder.second = new ConversationScreenCallback(conversationScreenView2, 1);
                return new ConnectionBannerRendering(bannerBuilder);
            default:
                RetryErrorRendering retryErrorRendering = (RetryErrorRendering) obj;
                Intrinsics.checkNotNullParameter(retryErrorRendering, "retryErrorRendering");
                Context context3 = this.context;
                String failedText = context3.getString(R.string.zuia_messages_failed_to_load);
                Intrinsics.checkNotNullExpressionValue(failedText, "context.getString(UiAndr…_messages_failed_to_load)");
                CameraContext cameraContext = new CameraContext(18);
                cameraContext.first = retryErrorRendering.onRetryClicked;
                // The chained assignment keeps the incoming state in second so it can be handed to
                // ConversationCallbacks, whose result, built with the failed-to-load text, then
                // replaces it.
                HeaderState retryErrorState = (HeaderState) (cameraContext.second = retryErrorRendering.state);
                ConversationScreenView conversationScreenView3 = this.view;
                cameraContext.second = (HeaderState) new ConversationCallbacks(conversationScreenView3, context3, failedText, 2).invoke(retryErrorState);
                // The incoming onRetryClicked seeded into first is discarded here in favour of a
                // callback bound to the view.
                cameraContext.first = new ConversationScreenCallback(conversationScreenView3, 2);
                return new RetryErrorRendering(cameraContext);
        }
    }

    /**
     * Sets the same three fields as the first constructor, taking the view and the context in the
     * opposite order.
     */
    public ConversationOverlayMapper(ConversationScreenView view, Context context, int variant) {
        super(1);
        this.variant = variant;
        this.view = view;
        this.context = context;
    }
}

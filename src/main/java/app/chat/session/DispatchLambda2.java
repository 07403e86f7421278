/*
 * A single one-argument function whose behavior is picked by caseIndex, covering nineteen numbered
 * cases plus a default: message failure marking, banner and rendering rebuilds, quick-reply
 * handling, preference writes, Sentry replay masking and segment upload, and small cleanup
 * actions. Each instance captures two objects, parameterName and receiver, whose real types differ
 * per case and are recovered by casts inside invoke. Any Throwable raised by a case, checked or
 * not, leaves invoke unchanged through sneakyThrow.
 */
package app.chat.session;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.Spanned;

import io.sentry.k1_2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.NoSuchElementException;

import zendesk.conversationkit.android.model.Message;
import zendesk.conversationkit.android.model.MessageAction;
import zendesk.conversationkit.android.model.MessageStatus;
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenView;
import zendesk.messaging.android.internal.conversationscreen.messagelog.MessageLogView;
import zendesk.messaging.android.internal.conversationslistscreen.ConversationsListScreenView;
import zendesk.ui.android.conversation.composer.MessageComposerView;

public final class DispatchLambda2 extends b7.h_2 implements kotlin.jvm.functions.Function1 {
    /**
     * Selects the branch in invoke; any value outside 0 to 18 runs the default branch.
     */
    public final int caseIndex;
    /**
     * First captured object; its type depends on caseIndex, for example a SendForm in case 0, a
     * callback in cases 4, 6 and 18, and a lock in the default branch.
     */
    public final Object parameterName;
    /**
     * Second captured object, cast per case like parameterName.
     */
    public final Object receiver;

    /**
     * Mind the argument order: the first parameter becomes parameterName, the second selects the
     * case and the third becomes receiver.
     */
    public DispatchLambda2(Object obj, int caseIndex, Object receiver) {
        super(1);
        this.caseIndex = caseIndex;
        this.parameterName = obj;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            switch (this.caseIndex) {
                case 0: {
                    Message message = (Message) obj;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "message");
                    // Only the message whose id matches the form's message is changed; every other
                    // message is returned as is.
                    String messageId = ((action.SendForm) this.parameterName).getMessage().a;
                    if (kotlin.jvm.internal.Intrinsics.areEqual(message.a, messageId)) {
                        Throwable throwable = (Throwable) this.receiver;
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(throwable, "throwable");
                        // For example, an HttpException with code 413 yields CONTENT_TOO_LARGE,
                        // while code 500 or a non-HTTP error such as an IOException yields
                        // GENERAL.
                        MessageStatus.Failed failed;
                        // 413: the upload was rejected as too large
                        if (throwable instanceof retrofit2.HttpException && ((retrofit2.HttpException) throwable).code() == 413) {
                            failed = new MessageStatus.Failed(B8.z_2.CONTENT_TOO_LARGE);
                        } else {
                            failed = new MessageStatus.Failed(B8.z_2.GENERAL);
                        }
                        // withStatus returns the updated message, which replaces the input as the
                        // result.
                        message = message.withStatus(failed);
                    }
                    return message;
                }
                case 1: {
                    buttonbanner.ConnectionBannerState state = (buttonbanner.ConnectionBannerState) obj;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(state, "state");
                    // The same flag fills two slots of the copy and secondRes fills two others, so
                    // a change to one occurrence does not carry to the other.
                    boolean flag = ((ConversationScreenView) this.parameterName).h.v.showPostbackError;
                    int firstRes = W8.k_2.n;
                    int secondRes = W8.k_2.o;
                    return buttonbanner.ConnectionBannerState.copy(state, 3, null, flag, secondRes, firstRes, secondRes, (Spanned) this.receiver, flag, 2);
                }
                case 2: {
                    n9.b_2 messageLoadMoreRendering = (n9.b_2) obj;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(messageLoadMoreRendering, "messageLoadMoreRendering");
                    g1.c_2 builder = new g1.c_2(21);
                    // The assignment both stores the incoming rendering's state in the builder and
                    // keeps it for the transform below.
                    n9.c_2 messageLoadMoreState = (n9.c_2) (builder.j = messageLoadMoreRendering.b);
                    M8.j_2 loadMoreHolder = (M8.j_2) this.parameterName;
                    builder.i = new A9.g_2(6, loadMoreHolder);
                    // The state is then replaced by the result of the case-6 DispatchLambda, built
                    // with the captured receiver, applied to the old state.
                    builder.j = (n9.c_2) new DispatchLambda(6, (W8.d_2) this.receiver).invoke(messageLoadMoreState);
                    return new n9.b_2(builder);
                }
                case 3: {
                    // The incoming item is only null-checked; the result is rebuilt from the
                    // controller's replies.
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter((app.quickreply.QuickReplyItem) obj, "state");
                    Iterable replies = (Iterable) ((app.messages.QuickReplyController) this.parameterName).b;
                    // collectionSizeOrDefault presizes the list to the collection's size, or to 10
                    // when replies is not a Collection.
                    ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(replies, 10));
                    for (MessageAction.Reply reply : (Iterable<MessageAction.Reply>) replies) {
                        String str = reply.a;
                        String str2 = reply.c;
                        // Each reply contributes its a and c fields, keeping the replies' order.
                        arrayList.add(new A9.a_2(str, str2));
                    }
                    // The view type comes from the holder, not from the incoming item.
                    int i = ((app.conversation.ui.QuickReplyViewHolder) this.receiver).viewType;
                    return new app.quickreply.QuickReplyItem(i, arrayList);
                }
                case 4: {
                    A9.a_2 quickReplyOption = (A9.a_2) obj;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(quickReplyOption, "clickedOption");
                    // Only the first reply whose a matches the clicked option is forwarded to the
                    // callback.
                    for (Object next : ((app.messages.QuickReplyController) this.receiver).b) {
                        if (kotlin.jvm.internal.Intrinsics.areEqual(((MessageAction.Reply) next).a, quickReplyOption.a)) {
                            ((kotlin.jvm.functions.Function1) this.parameterName).invoke(next);
                            return kotlin.Unit.INSTANCE;
                        }
                    }
                    // With no match, this exception propagates unchanged through the catch at the
                    // end of invoke.
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }
                case 5: {
                    String str3 = (String) obj;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str3, "uri");
                    // The uri is handed on only for Sent messages; for any other status the call
                    // does nothing.
                    if (((items.MessageItem) this.parameterName).status instanceof MessageStatus.Sent) {
                        ((app.notifications.MediaSourceHandler) this.receiver).handleUri(4, str3);
                    }
                    return kotlin.Unit.INSTANCE;
                }
                case 6: {
                    // The string is only null-checked; the callback always receives the captured
                    // message item.
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter((String) obj, "it");
                    ((kotlin.jvm.functions.Function1) this.parameterName).invoke((items.MessageItem) this.receiver);
                    return kotlin.Unit.INSTANCE;
                }
                case 7: {
                    buttonbanner.ConnectionBannerRendering unreadMessagesRendering = (buttonbanner.ConnectionBannerRendering) obj;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(unreadMessagesRendering, "unreadMessagesRendering");
                    // A builder seeded from the incoming rendering gets a new i and a case-7
                    // DispatchLambda through P before a new rendering is built from it.
                    rendering.RenderingBuilder builder = unreadMessagesRendering.toBuilder();
                    List list = (List) this.receiver;
                    MessageLogView messageLogView = (MessageLogView) this.parameterName;
                    builder.i = new G9.j_2(messageLogView, 5, list);
                    builder.P(new DispatchLambda(7, messageLogView));
                    return new buttonbanner.ConnectionBannerRendering(builder);
                }
                case 8: {
                    // The incoming state is discarded; the new one carries only the loading flag.
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter((E9.b_2) obj, "state");
                    // Loading is true only when the captured load state is exactly LOADING.
                    boolean loading = ((conversationslist.ConversationsListLoadState) this.parameterName) == conversationslist.ConversationsListLoadState.LOADING;
                    ConversationsListScreenView conversationsListScreenView = (ConversationsListScreenView) this.receiver;
                    conversationsListScreenView.z.h.getColorTheme().getClass();
                    return new E9.b_2(W8.k_2.b, loading);
                }
                case 9: {
                    Throwable th = (Throwable) obj;
                    // A null or any other Throwable skips the compare-and-set, since instanceof is
                    // false for null.
                    if (th instanceof Y0.w_2) {
                        ((X0.y_2) this.parameterName).c.compareAndSet(-256, ((Y0.w_2) th).h);
                    }
                    ((R3.a_2) this.receiver).cancel(false);
                    return kotlin.Unit.INSTANCE;
                }
                case 10: {
                    SharedPreferences.Editor editor = (SharedPreferences.Editor) obj;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(editor, "$this$edit");
                    String str4 = (String) this.receiver;
                    Object obj2 = this.parameterName;
                    // A null value removes the key instead of writing it.
                    if (obj2 == null) {
                        editor.remove(str4);
                    } else if (obj2 instanceof String) {
                        editor.putString(str4, (String) obj2);
                    } else if (obj2 instanceof Integer) {
                        editor.putInt(str4, ((Number) obj2).intValue());
                    } else if (obj2 instanceof Boolean) {
                        editor.putBoolean(str4, ((Boolean) obj2).booleanValue());
                    } else if (obj2 instanceof Float) {
                        editor.putFloat(str4, ((Number) obj2).floatValue());
                    } else if (obj2 instanceof Long) {
                        editor.putLong(str4, ((Number) obj2).longValue());
                    } else {
                        Object ignored = G8.a_2.a;
                    }
                    return kotlin.Unit.INSTANCE;
                }
                case 11: {
                    io.sentry.android.replay.viewhierarchy.e_2 viewNode = (io.sentry.android.replay.viewhierarchy.e_2) obj;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewNode, "node");
                    // When d is false or either a or b is not positive, nothing is drawn and TRUE
                    // is returned.
                    if (!viewNode.d || viewNode.a <= 0 || viewNode.b <= 0) {
                        return Boolean.TRUE;
                    }
                    Rect rect = viewNode.e;
                    // A node without a rect returns FALSE, the only branch of this case that does.
                    if (rect == null) {
                        return Boolean.FALSE;
                    }
                    io.sentry.android.replay.y_2 recorder = (io.sentry.android.replay.y_2) this.parameterName;
                    kotlin.Pair rectsAndColor;
                    // The color depends on the node type: c_2 samples recorder.p, d_2 uses its
                    // text color, and any other node uses the default constant.
                    if (viewNode instanceof io.sentry.android.replay.viewhierarchy.c_2) {
                        List imageRects = R2.e_2.y(rect);
                        Bitmap bitmap = recorder.p;
                        Rect rect2 = new Rect(rect);
                        RectF rectF = new RectF(rect2);
                        ((Matrix) recorder.r.getValue()).mapRect(rectF);
                        rectF.round(rect2);
                        // scale the area down to a single pixel to sample its color
                        ((Canvas) recorder.q.getValue()).drawBitmap(bitmap, rect2, new Rect(0, 0, 1, 1), null);
                        // getPixel(0, 0) reads that single sampled pixel as the fill color.
                        rectsAndColor = new kotlin.Pair(imageRects, Integer.valueOf(((Bitmap) recorder.o.getValue()).getPixel(0, 0)));
                    } else if (viewNode instanceof io.sentry.android.replay.viewhierarchy.d_2) {
                        io.sentry.android.replay.viewhierarchy.d_2 textNode = (io.sentry.android.replay.viewhierarchy.d_2) viewNode;
                        io.sentry.android.replay.util.e_2 textLayout = textNode.g;
                        // The color falls back from the layout's d to the node's h, and then to
                        // the default constant.
                        Integer layoutColor = textLayout != null ? textLayout.d() : null;
                        int color;
                        if (layoutColor != null) {
                            color = layoutColor.intValue();
                        } else {
                            Integer num = textNode.h;
                            color = num != null ? num.intValue() : -16777216;
                        }
                        List textRects;
                        // Without a layout, the whole node rect is used as one area.
                        if (textLayout == null) {
                            textRects = R2.e_2.y(rect);
                        } else {
                            textRects = new ArrayList();
                            int lineCount = textLayout.b();
                            for (int line = 0; line < lineCount; line++) {
                                int left = (int) textLayout.h(line, textLayout.a(line));
                                int ellipsisCount = textLayout.i(line);
                                int lineEnd = textLayout.f(line);
                                // For an ellipsized line the end offset moves back by the ellipsis
                                // count and then forward by one: lineEnd 20 with 3 ellipsized
                                // characters measures at 18, while with none it measures at 20.
                                int right = (int) textLayout.h(line, (lineEnd - ellipsisCount) + (ellipsisCount > 0 ? 1 : 0));
                                // A zero right edge on a non-empty line falls back to the position
                                // of its last character plus one pixel.
                                if (right == 0 && lineEnd > 0) {
                                    right = ((int) textLayout.h(line, lineEnd - 1)) + 1;
                                }
                                int top = textLayout.g(line);
                                int bottom = textLayout.j(line);
                                Rect rect3 = new Rect();
                                // Line coordinates are shifted by the node rect's origin and the
                                // node's i and j; for example, rect.left 100, i 8 and a line left
                                // of 4 give 112, and the width stays right minus left.
                                rect3.left = (rect.left + textNode.i) + left;
                                rect3.top = (rect.top + textNode.j) + top;
                                rect3.right = rect3.left + (right - left);
                                rect3.bottom = rect3.top + (bottom - top);
                                textRects.add(rect3);
                            }
                        }
                        rectsAndColor = new kotlin.Pair(textRects, Integer.valueOf(color));
                    } else {
                        rectsAndColor = new kotlin.Pair(R2.e_2.y(rect), Integer.valueOf(-16777216));
                    }
                    List rects = (List) rectsAndColor.getFirst();
                    int colorInt = ((Number) rectsAndColor.getSecond()).intValue();
                    ((Paint) recorder.n.getValue()).setColor(colorInt);
                    for (Rect rect4 : (List<Rect>) rects) {
                        RectF rectF2 = new RectF(rect4);
                        ((Canvas) this.receiver).drawRoundRect(rectF2, 10.0f, 10.0f, (Paint) recorder.n.getValue());
                    }
                    return Boolean.TRUE;
                }
                case 12: {
                    io.sentry.android.replay.capture.m_2 replaySegment = (io.sentry.android.replay.capture.m_2) obj;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(replaySegment, "segment");
                    io.sentry.android.replay.capture.h_2 capture = (io.sentry.android.replay.capture.h_2) this.parameterName;
                    // Queued segments in capture.w are taken from the front, so they go out in
                    // insertion order before the incoming segment.
                    ArrayList pending = capture.w;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pending, "<this>");
                    io.sentry.android.replay.capture.k_2 pendingSegment =
                            (io.sentry.android.replay.capture.k_2) (pending.isEmpty() ? null : pending.remove(0));
                    io.sentry.H_2 options;
                    // flush the queued segments first, pausing between each
                    while (true) {
                        options = capture.t;
                        if (pendingSegment == null) {
                            break;
                        }
                        io.sentry.android.replay.capture.k_2.a(pendingSegment, options);
                        pendingSegment = (io.sentry.android.replay.capture.k_2) (pending.isEmpty() ? null : pending.remove(0));
                        // The pause follows every queued segment, including the last one, and an
                        // interrupt here is rethrown by the catch at the end of invoke.
                        Thread.sleep(100L);
                    }
                    // Only a k_2 segment is processed and reported; other segments still trigger
                    // the queue flush above.
                    if (replaySegment instanceof io.sentry.android.replay.capture.k_2) {
                        io.sentry.android.replay.capture.k_2 videoSegment = (io.sentry.android.replay.capture.k_2) replaySegment;
                        io.sentry.android.replay.capture.k_2.a(videoSegment, options);
                        Date value = videoSegment.a.B;
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, "segment.replay.timestamp");
                        ((kotlin.jvm.functions.Function1) this.receiver).invoke(value);
                    }
                    return kotlin.Unit.INSTANCE;
                }
                case 13: {
                    io.sentry.rrweb.b_2 rRWebEvent = (io.sentry.rrweb.b_2) obj;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(rRWebEvent, "event");
                    // Events at or after the captured time are kept: with a cutoff of 1000 ms,
                    // events at 1000 and 1500 are added and one at 999 is not.
                    if (rRWebEvent.i >= ((Date) this.parameterName).getTime()) {
                        ((List) this.receiver).add(rRWebEvent);
                    }
                    return kotlin.Unit.INSTANCE;
                }
                case 14: {
                    io.sentry.android.replay.capture.m_2 replaySegment2 = (io.sentry.android.replay.capture.m_2) obj;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(replaySegment2, "segment");
                    // A k_2 segment is processed with options t, then the captured file is deleted
                    // recursively whether or not a segment was processed.
                    if (replaySegment2 instanceof io.sentry.android.replay.capture.k_2) {
                        io.sentry.android.replay.capture.k_2.a((io.sentry.android.replay.capture.k_2) replaySegment2,
                                ((io.sentry.android.replay.capture.q_2) this.parameterName).t);
                    }
                    kotlin.io.FilesKt.deleteRecursively((File) this.receiver);
                    return kotlin.Unit.INSTANCE;
                }
                case 15: {
                    ((l7.d_2) this.parameterName).j.removeCallbacks((Runnable) this.receiver);
                    return kotlin.Unit.INSTANCE;
                }
                case 16: {
                    int value = ((Number) obj).intValue();
                    ((MessageComposerView) this.parameterName).l.b.invoke(value);
                    ((u3.e_2) this.receiver).dismiss();
                    return kotlin.Unit.INSTANCE;
                }
                case 17: {
                    k9.b_2 formButtonRendering = (k9.b_2) obj;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(formButtonRendering, "formButtonRendering");
                    k1_2 builder2 = formButtonRendering.a();
                    v9.M_2 callback = (v9.M_2) this.receiver;
                    // The builder from a() gets a new i built from parameterName and the captured
                    // callback.
                    builder2.i = new G9.j_2((v9.O_2) this.parameterName, 17, callback);
                    return new k9.b_2(builder2);
                }
                case 18: {
                    List list2 = (List) obj;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list2, "selectOptions");
                    ((kotlin.jvm.functions.Function1) this.parameterName).invoke(list2);
                    ((v9.i_2) this.receiver).d.invoke(list2);
                    return kotlin.Unit.INSTANCE;
                }
                default: {
                    // Any caseIndex outside 0 to 18 lands here and expects an IOException
                    // argument.
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter((IOException) obj, "it");
                    w7.f_2 lock = (w7.f_2) this.parameterName;
                    o1.b_2 task = (o1.b_2) this.receiver;
                    // d runs while holding parameterName's monitor, so it is serialized with other
                    // code synchronized on that object.
                    synchronized (lock) {
                        task.d();
                    }
                    return kotlin.Unit.INSTANCE;
                }
            }
        } catch (Throwable throwable) {
            // Rethrows the original throwable without wrapping, including checked ones such as the
            // InterruptedException that case 12 can raise.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // After erasure the cast is unchecked, so it never fails and the throwable leaves as is;
        // the return type only lets callers write throw.
        throw (T) throwable;
    }
}

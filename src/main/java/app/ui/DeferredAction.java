/*
 * Bundles nineteen small deferred callbacks into one no-argument action. The constructor's second
 * argument picks the case, and its first and third arguments hold the two objects that case casts
 * and works on. Cases cover view upkeep, such as dropping a layout listener, scrolling a message
 * log, and handling taps on messages and images. They also cover removing network callbacks and
 * constraint listeners, building a datastore file path, cancelling work in a transaction, and
 * decoding a drawable. Every throwable, checked ones included, leaves invoke unchanged through
 * rethrowUnchecked.
 */
package app.ui;

import okio.BufferedSource;
import bytes.Okio;

import app.dispatch2.DispatchRunnable;
import scroll.PositionScroller;

import worklog.Logger;

import workimpl.Schedulers;
import workimpl.WorkManagerImpl;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import android.content.Context;
import android.graphics.ImageDecoder;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.WorkDatabase;

import runtime.DecodeRef;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;

import constraints.Callback;
import constraints.CallbackHolder;
import constraints.NetworkController;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;

import java.io.File;
import java.util.List;
import java.util.UUID;

import decode.DecodeListener;
import decode.HeaderSignatures;
import decode.ImageHolder;
import decode.ImageSource;
import decode.Source;
import decode.WrappedSource;

import action.StateSource;

import scheduling.QueueItem;
import scheduling.WorkScheduler;

import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.LayoutManager;

import messages.Action;
import zendesk.conversationkit.android.model.MessageAction;
import items.MessageItem;

import dispatch.DispatchHolder;
import dispatch.Item;

import handlers.Dispatcher;

import requests.Wrapper;

import cellview.ActionHolder;

import trackers.Listener;
import trackers.TrackerHolder;

import tracking.ConstraintTracker;
import tracking.NetworkStateCallback;

import datastore.DataStoreName;

import connectivity.ConfigHolder;

import conversations.ConversationRequest;
import conversations.ConversationStore;
import conversations.ConversationsState;

import kotlin.collections.CollectionsKt;

import app.imagecell.ImageCellState;
import app.imagecell.ImageCellView;

import zendesk.conversationkit.android.model.MessageContent;
import zendesk.conversationkit.android.model.MessageStatus;
import zendesk.messaging.android.internal.conversationscreen.messagelog.MessageLogView;

import kotlin.Unit;

public final class DeferredAction extends Lambda implements Function0 {
    public final int $i;
    public final Object $this_onPreDrawAction;
    public final Object receiver;

    public DeferredAction(Object obj, int i, Object obj2) {
        super(0);
        this.$i = i;
        this.$this_onPreDrawAction = obj;
        this.receiver = obj2;
    }

    @Override // functions.Function0
    public final Object invoke() {
        try {
            switch (this.$i) {
                case 0:
                    // LayoutListener case 0 queues case 0 with itself as receiver. The popup is
                    // re-laid out only while it is showing, but the listener is removed every
                    // time, so it reacts to just one global layout.
                    MaterialAutoCompleteTextView materialAutoCompleteTextView = (MaterialAutoCompleteTextView) this.$this_onPreDrawAction;
                    if (materialAutoCompleteTextView.isPopupShowing()) {
                        materialAutoCompleteTextView.requestLayout();
                    }
                    materialAutoCompleteTextView.getViewTreeObserver().removeOnGlobalLayoutListener((LayoutListener) this.receiver);
                    return Unit.INSTANCE;
                case 1:
                    // Cases 1 and 3 pass one field of the message content (d for a file, c for an
                    // image) to the callback held in the first slot.
                    String str = ((MessageContent.File) this.receiver).d;
                    ((Function1) this.$this_onPreDrawAction).invoke(str);
                    return Unit.INSTANCE;
                case 2:
                    MessageItem messageItem = (MessageItem) this.$this_onPreDrawAction;
                    // Only a message whose status is Failed is handed to the callback; any other
                    // status makes the tap do nothing.
                    if (messageItem.status instanceof MessageStatus.Failed) {
                        ((Function1) this.receiver).invoke(messageItem);
                    }
                    return Unit.INSTANCE;
                case 3:
                    String str2 = ((MessageContent.Image) this.receiver).c;
                    ((Function1) this.$this_onPreDrawAction).invoke(str2);
                    return Unit.INSTANCE;
                case 4:
                    RecyclerView recyclerView = (RecyclerView) this.$this_onPreDrawAction;
                    Adapter adapter = recyclerView.getAdapter();
                    if (adapter != null) {
                        // This is the index of the last item, and an empty adapter gives -1.
                        // Without a linear layout manager nothing scrolls and nothing is posted.
                        int itemCount = adapter.getItemCount() - 1;
                        LayoutManager layoutManager = recyclerView.getLayoutManager();
                        if (!(layoutManager instanceof LinearLayoutManager)) {
                            layoutManager = null;
                        }
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                        int logViewState = MessageLogView.J;
                        MessageLogView logView = (MessageLogView) this.receiver;
                        if (linearLayoutManager != null) {
                            // Jumps at once, then posts a DispatchRunnable with the same manager,
                            // index and view, so it runs on a later turn of the view's message
                            // queue.
                            linearLayoutManager.scrollToPosition(itemCount);
                            logView.post(new DispatchRunnable(linearLayoutManager, itemCount, logView, 0));
                        }
                    }
                    return Unit.INSTANCE;
                case 5:
                    MessageLogView messageLogView = (MessageLogView) this.$this_onPreDrawAction;
                    LayoutManager layoutManager2 = messageLogView.E;
                    if (!(layoutManager2 instanceof LinearLayoutManager)) {
                        layoutManager2 = null;
                    }
                    LinearLayoutManager linearLayoutManager2 = (LinearLayoutManager) layoutManager2;
                    // Case 5 smooth-scrolls to the last index of the received list. It then calls
                    // the see-latest callback even when no linear layout manager was found.
                    int size = ((List) this.receiver).size() - 1;
                    Context context = messageLogView.z.getContext();
                    PositionScroller positionScroller = new PositionScroller(context, 0);
                    positionScroller.targetPosition = size;
                    if (linearLayoutManager2 != null) {
                        linearLayoutManager2.startSmoothScroll(positionScroller);
                    }
                    messageLogView.D.onSeeLatestClicked.invoke();
                    return Unit.INSTANCE;
                case 6:
                    ((Function1) this.$this_onPreDrawAction).invoke((MessageAction) this.receiver);
                    return Unit.INSTANCE;
                // Case 7 hands the wrapper to the holder's dispatcher as an Item; a wrapper that
                // is not an Item fails the cast.
                case 7:
                    ((Dispatcher) ((DispatchHolder) this.$this_onPreDrawAction).dispatcher).dispatch((Item) ((Wrapper) this.receiver));
                    return Unit.INSTANCE;
                case 8:
                    // The handler is optional; a null onAction makes the tap a no-op.
                    Function1 function1 = ((ActionHolder) this.$this_onPreDrawAction).onAction;
                    if (function1 != null) {
                        function1.invoke((Action) this.receiver);
                    }
                    return Unit.INSTANCE;
                case 9:
                    // Case 9 logs first, then unregisters the receiver callback from the
                    // controller's connectivity manager.
                    Logger.d().a(CallbackHolder.TAG, "NetworkRequestConstraintController unregister callback");
                    ((NetworkController) this.$this_onPreDrawAction).connectivityManager.unregisterNetworkCallback((Callback) this.receiver);
                    return Unit.INSTANCE;
                case 10:
                    ConstraintTracker constraintTracker = ((TrackerHolder) this.$this_onPreDrawAction).tracker;
                    Listener listener = (Listener) this.receiver;
                    Intrinsics.checkNotNullParameter(listener, "listener");
                    // Removal runs under the tracker's c lock. d() is called only when this call
                    // removed the listener and left the set empty, so removing an absent listener,
                    // or one of several, does nothing more.
                    synchronized (constraintTracker.c) {
                        if (constraintTracker.d.remove(listener) && constraintTracker.d.isEmpty()) {
                            constraintTracker.d();
                        }
                    }
                    return Unit.INSTANCE;
                case 11:
                    Context context2 = (Context) this.$this_onPreDrawAction;
                    Intrinsics.checkNotNullExpressionValue(context2, "applicationContext");
                    String str3 = ((DataStoreName) this.receiver).name;
                    Intrinsics.checkNotNullParameter(str3, "name");
                    // For a name of settings, the result is the application files directory plus
                    // datastore/settings.preferences_pb.
                    String concat = str3.concat(".preferences_pb");
                    Intrinsics.checkNotNullParameter(concat, "fileName");
                    return new File(context2.getApplicationContext().getFilesDir(), "datastore/".concat(concat));
                case 12:
                    WorkManagerImpl workManagerImpl = (WorkManagerImpl) this.$this_onPreDrawAction;
                    WorkDatabase workDatabase = workManagerImpl.c;
                    Intrinsics.checkNotNullExpressionValue(workDatabase, "workManagerImpl.workDatabase");
                    UUID uuid = (UUID) this.receiver;
                    // The helper runs inside one transaction, which commits only if the helper
                    // returns; endTransaction in finally closes it either way. If the helper
                    // throws, the exception leaves before Schedulers.b, so scheduling happens only
                    // after a committed transaction.
                    workDatabase.beginTransaction();
                    try {
                        String uuid2 = uuid.toString();
                        Intrinsics.checkNotNullExpressionValue(uuid2, "id.toString()");
                        io.sentry.config.a_2.d(workManagerImpl, uuid2);
                        workDatabase.setTransactionSuccessful();
                    } finally {
                        workDatabase.endTransaction();
                    }
                    WorkDatabase currentDatabase = workManagerImpl.c;
                    List list = workManagerImpl.e;
                    Schedulers.b(workManagerImpl.b, currentDatabase, list);
                    return Unit.INSTANCE;
                case 13:
                    ObjectRef objectRef = new ObjectRef();
                    ImageHolder imageHolder = (ImageHolder) this.$this_onPreDrawAction;
                    Source source = imageHolder.source;
                    // When header checking is on and the stream starts with either signature, the
                    // source is rewrapped in a WrappedSource inside a new ImageSource with a kind
                    // 3 ContextProvider. rangeEquals compares the leading bytes without consuming
                    // them.
                    if (imageHolder.checkHeaders) {
                        BufferedSource header = source.source();
                        if (header.rangeEquals(0L, HeaderSignatures.ALTERNATE_HEADER) || header.rangeEquals(0L, HeaderSignatures.HEADER)) {
                            BufferedSource bufferedSource = Okio.d(new WrappedSource(source.source()));
                            Context decodeContext = imageHolder.options.a;
                            source = new ImageSource(bufferedSource, new ContextProvider(decodeContext, 3), null);
                        }
                    }
                    Drawable decodeDrawable;
                    try {
                        ImageDecoder.Source decoderSource = ImageHolder.toDecoderSource(imageHolder, source);
                        DecodeRef decodeRef = (DecodeRef) this.receiver;
                        decodeDrawable = ImageDecoder.decodeDrawable(decoderSource, new DecodeListener(objectRef, imageHolder, decodeRef));
                        Intrinsics.checkNotNullExpressionValue(decodeDrawable, "crossinline action: Imag…ction(info, source)\n    }");
                    } finally {
                        // The decoder is closed if the listener left one in objectRef, and the
                        // source is always closed, whether decoding returned or threw. When the
                        // headers matched, the source closed here is the rewrapped one.
                        ImageDecoder imageDecoder = (ImageDecoder) objectRef.element;
                        if (imageDecoder != null) {
                            imageDecoder.close();
                        }
                        source.close();
                    }
                    return decodeDrawable;
                case 14:
                    ConnectivityManager connectivityManager = (ConnectivityManager) ((ConfigHolder) this.$this_onPreDrawAction).manager;
                    // A missing connectivity manager skips unregistering.
                    if (connectivityManager != null) {
                        connectivityManager.unregisterNetworkCallback((NetworkStateCallback) this.receiver);
                        return Unit.INSTANCE;
                    }
                    return Unit.INSTANCE;
                case 15:
                    // Case 15 returns a new state built from the receiver's state and the list
                    // held in the first slot, instead of Unit.
                    return new ConversationsState(((StateSource) this.receiver).state, (List) this.$this_onPreDrawAction);
                case 16:
                    ((ConversationStore) this.$this_onPreDrawAction).process((ConversationRequest) this.receiver);
                    return Unit.INSTANCE;
                case 17:
                    int i = WorkScheduler.mode;
                    WorkScheduler workScheduler = (WorkScheduler) this.$this_onPreDrawAction;
                    // The action runs only while the scheduler is active, but the first queued
                    // item is released in every case; first() throws NoSuchElementException on an
                    // empty list.
                    if (workScheduler.isActive()) {
                        ((Function0) this.receiver).invoke();
                    }
                    WorkScheduler.release((QueueItem) CollectionsKt.first(workScheduler.items));
                    return Unit.INSTANCE;
                default:
                    ImageCellState imageCellState = (ImageCellState) this.$this_onPreDrawAction;
                    Uri uri = imageCellState.thumbnailUri;
                    // The thumbnail URI wins over the full URI. With neither set, or with no
                    // onImageClick handler, the tap does nothing; otherwise the handler gets the
                    // URI's string form.
                    if (uri == null) {
                        uri = imageCellState.uri;
                    }
                    if (uri != null) {
                        Function1 function12 = ((ImageCellView) this.receiver).rendering.onImageClick;
                        if (function12 != null) {
                            function12.invoke(String.valueOf(uri));
                        }
                    }
                    return Unit.INSTANCE;
            }
        } catch (Throwable th) {
            // All cases run inside one try, so a checked exception, such as one from decoding,
            // escapes invoke without being wrapped, though invoke declares none.
            throw rethrowUnchecked(th);
        }
    }

    // Rethrows any throwable, checked ones included, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

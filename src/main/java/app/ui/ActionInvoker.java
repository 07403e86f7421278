/*
 * Holds a no-argument action whose behaviour is picked by the constructor's second argument,
 * together with an integer and a target object. Kind 0 looks up a child view by that integer as an
 * id. Kind 1 smooth-scrolls a message log view to that integer as a position. Every other kind
 * tells a listener whether the integer is -1.
 */
package app.ui;

import scroll.PositionScroller;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import channel.DbReadyListener;

import dbsetup.ListenerHolder;

import kotlin.jvm.functions.Function0;

import androidx.recyclerview.widget.RecyclerView.LayoutManager;

import kotlin.jvm.internal.Lambda;

import zendesk.messaging.android.internal.conversationscreen.messagelog.MessageLogView;

import kotlin.Unit;

public final class ActionInvoker extends Lambda implements Function0 {
    /**
     * Selects the branch in invoke; the constructor stores its second argument here and its first
     * argument in $id$inlined.
     */
    public final int $i;
    public final int $id$inlined;
    public final Object $this_onPreDrawAction;

    public ActionInvoker(int i, int i2, Object obj) {
        super(0);
        this.$i = i2;
        this.$this_onPreDrawAction = obj;
        this.$id$inlined = i;
    }

    @Override // functions.Function0
    public final Object invoke() {
        switch (this.$i) {
            case 0:
                return ((View) this.$this_onPreDrawAction).findViewById(this.$id$inlined);
            case 1:
                MessageLogView messageLogView = (MessageLogView) this.$this_onPreDrawAction;
                LayoutManager layoutManager = messageLogView.E;
                // A layout manager of any other type counts as absent, so no scroll starts, but
                // the H flag below is still set to true.
                if (!(layoutManager instanceof LinearLayoutManager)) {
                    layoutManager = null;
                }
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                Context context = messageLogView.z.getContext();
                PositionScroller positionScroller = new PositionScroller(context, 0);
                // The stored integer doubles as the adapter position to scroll to.
                positionScroller.targetPosition = this.$id$inlined;
                if (linearLayoutManager != null) {
                    linearLayoutManager.startSmoothScroll(positionScroller);
                }
                messageLogView.H = true;
                return Unit.INSTANCE;
            default:
                DbReadyListener dbReadyListener = ((ListenerHolder) this.$this_onPreDrawAction).listener;
                if (dbReadyListener != null) {
                    // For kind 2 and above, success receives true only for -1; a null listener
                    // makes the call a no-op.
                    dbReadyListener.success(this.$id$inlined == -1);
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
        }
    }
}

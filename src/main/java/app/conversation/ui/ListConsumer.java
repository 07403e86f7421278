/*
 * Binds a MessageItem to a two-argument function so that it can be called with one argument.
 * invoke forwards the incoming list together with the stored item. Each of the three mode branches
 * runs the same steps, so the mode does not change the result.
 */
package app.conversation.ui;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import items.MessageItem;

public final class ListConsumer extends Lambda implements Function1 {
    public final Function2 consumer;
    public final MessageItem items;
    public final int mode;

    public ListConsumer(Function2 function2, MessageItem messageItem, int i) {
        super(1);
        this.mode = i;
        this.consumer = function2;
        this.items = messageItem;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                List list = (List) obj;
                // A null list throws here before the consumer runs; an empty list is passed
                // through as is.
                Intrinsics.checkNotNullParameter(list, "field");
                this.consumer.invoke(list, this.items);
                return Unit.INSTANCE;
            case 1:
                List list2 = (List) obj;
                Intrinsics.checkNotNullParameter(list2, "field");
                this.consumer.invoke(list2, this.items);
                return Unit.INSTANCE;
            default:
                List list3 = (List) obj;
                Intrinsics.checkNotNullParameter(list3, "field");
                this.consumer.invoke(list3, this.items);
                return Unit.INSTANCE;
        }
    }
}

// Stand-in for the UI kit's message log rendering: the log's state and the callbacks of its cells.
package messagelog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MessageLogRendering {
    public final Function1<Object, Object> onReplyActionSelected;
    public final Function1<Object, Object> onFailedMessageClicked;
    public final app.notifications.MediaSourceHandler uriHandler;
    public final Function1<Object, Object> onCarouselAction;
    public final Function2<Object, Object, Object> onSendPostbackMessage;
    public final Function2<Object, Object, Object> onFormCompleted;
    public final Function1<Object, Object> onFormFocusChangedListener;
    public final Function2<Object, Object, Object> onFormDisplayedFieldsChanged;
    public final Function1<Object, Object> onLoadMore;
    public final Function0<Object> onLoadMoreRetryClicked;
    public final Function0<Object> onSeeLatestClicked;
    public final Object viewFactory;
    public final Object parentView;
    public final ConversationLogState state;

    public MessageLogRendering() {
        this(new MessageLogRenderingBuilder());
    }

    public MessageLogRendering(MessageLogRenderingBuilder builder) {
        this.onReplyActionSelected = builder.onReplyActionSelected;
        this.onFailedMessageClicked = builder.onFailedMessageClicked;
        this.uriHandler = builder.uriHandler;
        this.onCarouselAction = builder.onCarouselAction;
        this.onSendPostbackMessage = builder.onSendPostbackMessage;
        this.onFormCompleted = builder.onFormCompleted;
        this.onFormFocusChangedListener = builder.onFormFocusChangedListener;
        this.onFormDisplayedFieldsChanged = builder.onFormDisplayedFieldsChanged;
        this.onLoadMore = builder.onLoadMore;
        this.onLoadMoreRetryClicked = builder.onLoadMoreRetryClicked;
        this.onSeeLatestClicked = builder.onSeeLatestClicked;
        this.viewFactory = builder.viewFactory;
        this.parentView = builder.parentView;
        this.state = builder.state;
    }
}

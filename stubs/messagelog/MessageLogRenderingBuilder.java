// Stand-in for the UI kit's message log rendering builder.
package messagelog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MessageLogRenderingBuilder {
    public Function1<Object, Object> onReplyActionSelected;
    public Function1<Object, Object> onFailedMessageClicked;
    public app.notifications.MediaSourceHandler uriHandler;
    public Function1<Object, Object> onCarouselAction;
    public Function2<Object, Object, Object> onSendPostbackMessage;
    public Function2<Object, Object, Object> onFormCompleted;
    public Function1<Object, Object> onFormFocusChangedListener;
    public Function2<Object, Object, Object> onFormDisplayedFieldsChanged;
    public Function1<Object, Object> onLoadMore;
    public Function0<Object> onLoadMoreRetryClicked;
    public Function0<Object> onSeeLatestClicked;
    public Object viewFactory;
    public Object parentView;
    public ConversationLogState state = new ConversationLogState();
}

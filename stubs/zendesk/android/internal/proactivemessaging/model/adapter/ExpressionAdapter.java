// Stand-in for the messaging SDK's proactive message expression JSON adapter; nothing reads proactive messages' expressions here.
package zendesk.android.internal.proactivemessaging.model.adapter;

public final class ExpressionAdapter {
}

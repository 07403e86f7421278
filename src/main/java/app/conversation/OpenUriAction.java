/*
 * Opens a URL from a ConversationActivity when invoked. Kind 4 starts ImageViewerActivity with the
 * URL and with the credentials read from the activity's own Intent; any other kind sends an
 * ACTION_VIEW Intent and ignores ActivityNotFoundException.
 */
package app.conversation;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KProperty;

import zendesk.messaging.android.internal.conversationscreen.ConversationActivity;
import zendesk.messaging.android.internal.conversationscreen.ImageViewerActivity;

public final class OpenUriAction extends Lambda implements Function0 {
    /**
     * Only the value 4 is special; 0, 5 or any other kind takes the ACTION_VIEW path.
     */
    public final int kind;
    public final ConversationActivity activity;
    public final String url;

    public OpenUriAction(int kind, ConversationActivity activity, String url) {
        super(0);
        this.kind = kind;
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        String url = this.url;
        ConversationActivity activity = this.activity;
        if (kind == 4) {
            // Open the URL in the image viewer, carrying over this activity's credentials
            Intent activityIntent = activity.getIntent();
            KProperty credentialsProp = IntentExtras.credentialsProperty[0];
            String credentials = IntentExtras.credentialsKey.getExtraValue(activityIntent, credentialsProp);

            Intent viewerIntent = new Intent(activity, ImageViewerActivity.class);

            // Each ImageViewerExtras key is paired with its own property: index 1 goes with
            // credentialsKey and index 0 with urlKey.
            KProperty credentialsProp2 = ImageViewerExtras.properties[1];
            ImageViewerExtras.credentialsKey.setExtraValue(viewerIntent, credentialsProp2, credentials);

            KProperty urlProp = ImageViewerExtras.properties[0];
            ImageViewerExtras.urlKey.setExtraValue(viewerIntent, urlProp, url);

            // Not wrapped in a try, so an ActivityNotFoundException on the viewer path propagates
            // to the caller, unlike on the ACTION_VIEW path.
            activity.startActivity(viewerIntent);
        } else {
            // Hand the URL to whatever handles ACTION_VIEW
            Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            try {
                activity.startActivity(viewIntent);
            } catch (ActivityNotFoundException e) {
                // No installed app can open this link; leave the conversation as it is
            }
        }
        // Both paths return Unit, so callers see the same result whether or not an app opened the
        // link.
        return Unit.INSTANCE;
    }
}

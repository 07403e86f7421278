// Stand-in for the UI kit's conversation header state: title, description, logo and colour attributes.
package header;

import android.net.Uri;

public final class ConversationHeaderState {
    public final String title;
    public final String description;
    public final Uri logoUri;
    public final Integer backgroundAttr;
    public final Integer textAttr;
    public final Integer iconTintAttr;

    public ConversationHeaderState(String title, String description, Uri logoUri, Integer backgroundAttr, Integer textAttr, Integer iconTintAttr) {
        this.title = title;
        this.description = description;
        this.logoUri = logoUri;
        this.backgroundAttr = backgroundAttr;
        this.textAttr = textAttr;
        this.iconTintAttr = iconTintAttr;
    }
}

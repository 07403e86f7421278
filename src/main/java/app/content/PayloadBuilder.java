package app.content;

import android.net.Uri;
import android.os.Bundle;
import androidx.core.view.ContentInfoCompat;

/** Builds the content payload a view receives. */
public interface PayloadBuilder {
    void setLinkUri(Uri linkUri);

    void setExtras(Bundle extras);

    ContentInfoCompat build();
}

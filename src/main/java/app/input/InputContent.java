package app.input;

import android.content.ClipDescription;
import android.net.Uri;

/** Content an input method commits: its URI, description, link, and the read permission it grants. */
public interface InputContent {
    Uri getContentUri();

    ClipDescription getDescription();

    Uri getLinkUri();

    Object unwrap();

    void requestPermission();
}

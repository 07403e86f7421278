// Stand-in for androidx emoji2's font request loader (lock, callback, context; fetchFont, cleanUp).
package emojifont;

import android.content.Context;
import android.net.Uri;

public class FontMetadataLoader {
    public final Object lock = new Object();
    public LoaderCallback callback;
    public Context context;
    public androidx.core.provider.FontRequest request;

    public FontMetadataLoader(Context context, androidx.core.provider.FontRequest request) {
        this.context = context;
        this.request = request;
    }

    public FontInfo fetchFont() {
        throw new UnsupportedOperationException();
    }

    public void cleanUp() {
    }

    /** Told the loaded metadata or the failure. */
    public interface LoaderCallback {
        void onLoaded(Object metadataRepo);

        void onFailed(Throwable throwable);
    }

    /** A fetched font: its result code and file. */
    public static class FontInfo {
        public int resultCode;
        public Uri uri;
    }
}

/*
 * Wraps ContentInfoCompat.Builder behind PayloadBuilder: the constructor fixes the clip and its
 * source, the two setters pass a link URI and extras straight to the builder, and build returns
 * the resulting ContentInfoCompat.
 */
package app.channel;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import androidx.core.view.ContentInfoCompat;
import app.content.PayloadBuilder;

/** The payload builder from API 31. */
public final class ChannelHandlerAdapter implements PayloadBuilder {
    private final ContentInfoCompat.Builder builder;

    public ChannelHandlerAdapter(ClipData clip, int source) {
        builder = new ContentInfoCompat.Builder(clip, source);
    }

    @Override
    public void setLinkUri(Uri linkUri) {
        builder.setLinkUri(linkUri);
    }

    @Override
    public void setExtras(Bundle extras) {
        builder.setExtras(extras);
    }

    /**
     * Each call builds from whatever clip, source, link URI and extras the one builder holds at
     * that moment.
     */
    @Override
    public ContentInfoCompat build() {
        return builder.build();
    }
}

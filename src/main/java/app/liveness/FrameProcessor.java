/*
 * Single-method hook that takes a model builder and sector settings and returns a builder.
 */
package app.liveness;

import app.delegate.ImageRenderingBuilder;
import app.settings.SimpleSettings;

public interface FrameProcessor {
    ImageRenderingBuilder process(ImageRenderingBuilder modelBuilder, SimpleSettings sectorContext);
}

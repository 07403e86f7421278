package io.sentry.internal.debugmeta;

import java.util.List;
import java.util.Properties;

/** Loads the debug meta properties (sentry-debug-meta.properties) bundled with the app; null when there are none. */
public interface IDebugMetaLoader {
    List<Properties> loadDebugMeta();
}

/*
 * Holds mutable options for SizedSettings; -1.0f in minWidth or minHeight means no size, and each
 * flag fills a SettingsBase field by position.
 */
package app.settings;

import modes.FaceMode;

public final class SettingsBuilder {
    public int priority = -1;
    public boolean primary;
    public boolean animated = true;
    public boolean cacheable = true;
    public Class resultClass;
    public float minWidth = -1.0f;
    public float minHeight = -1.0f;
    public FaceMode[] styleArray;
    public boolean fallback = true;
    public boolean sticky = true;
    public boolean tracked = true;
}

/*
 * Opens the "flutter/platform_views_2" method channel on the messenger with the standard method
 * codec. Its calls go to a PlatformViewsHandler that holds this instance, and the channel is kept
 * in primary.
 */
package platform;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.StandardMethodCodec;

/** The second platform views channel (app.delegate.MultiRoleHolder's kind 14, taken out of the merged class). */
public final class PlatformViewsChannel2 {
  public final int kind;
  public Object primary;

  public PlatformViewsChannel2(BinaryMessenger binaryMessenger) {
    this.kind = 14;
    PlatformViewsHandler handler = new PlatformViewsHandler(1, this);
    MethodChannel viewsChannel =
        new MethodChannel(binaryMessenger, "flutter/platform_views_2", StandardMethodCodec.INSTANCE, null);
    this.primary = viewsChannel;
    viewsChannel.setMethodCallHandler(handler);
  }
}

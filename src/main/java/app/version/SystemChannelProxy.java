/*
 * Sets up one Flutter system method channel on the messenger at construction, picked by kind: 27
 * registers the spell-check channel with a config holder as its handler, and any other kind
 * registers the back-gesture channel with a handler object and keeps that channel in target.
 */
package app.version;

import app.localization.ConfigHolder;
import app.providers.RetrofitProvider;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.StandardMethodCodec;

/** The spell check and back gesture channels (ProxyHandler's messenger constructor, kinds 27 and other, taken out of the merged class). */
public final class SystemChannelProxy {
    public final int kind;
    public Object target;

    public SystemChannelProxy(BinaryMessenger messenger, int kind) {
        this.kind = kind;
        switch (this.kind) {
            case 27:
                ConfigHolder holder = new ConfigHolder(this);
                new MethodChannel(messenger, "flutter/spellcheck", StandardMethodCodec.INSTANCE, null).setMethodCallHandler(holder);
                break;
            default:
                RetrofitProvider backGestureManager = new RetrofitProvider(16);
                MethodChannel channel = new MethodChannel(messenger, "flutter/backgesture", StandardMethodCodec.INSTANCE, null);
                // Only the back-gesture branch sets target; for kind 27 it stays null.
                this.target = channel;
                channel.setMethodCallHandler(backGestureManager);
                break;
        }
    }
}

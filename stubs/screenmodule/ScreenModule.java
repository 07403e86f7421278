// The conversations-list screen's Dagger module: an app module (c_2's dispatcher provider, tag 8) and the messaging
// module role of the merged e4.e_2 (k1_2's dispatcher provider, kind 7).
package screenmodule;

public class ScreenModule extends e4.e_2 implements config.AppModule {
    public ScreenModule(int kind) {
        super(kind);
    }
}

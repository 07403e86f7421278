// Stand-in for the messaging SDK's dispatchers module (provider: its provider).
package dispatch;

public final class DispatchersModule {
    public static DispatchersProvider provider = new DispatchersProvider();
}

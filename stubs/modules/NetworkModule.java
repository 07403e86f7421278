// Stand-in for the messaging SDK's network module.
package modules;

public class NetworkModule {
}

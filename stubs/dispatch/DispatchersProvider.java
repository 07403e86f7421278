// Stand-in for the messaging SDK's dispatchers provider.
package dispatch;

public class DispatchersProvider {
}

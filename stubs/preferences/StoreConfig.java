// Stand-in for the messaging SDK's preference store config.
package preferences;

public class StoreConfig {
}

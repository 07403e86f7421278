// Stand-in for the engine's settings channel queue of sent configurations.
package settings;

public class ConfigurationQueue {
    public Object queue;
}

// A network state tracker holding its connectivity manager.
package connectivity;

public class ConfigHolder {
    public Object manager;
}

// Stand-in for the messaging SDK's settings REST interface.
package settings;

public interface SettingsApi {
}

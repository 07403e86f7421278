// Stand-in for the messaging SDK's app settings.
package settings;

public class AppSettings {
}

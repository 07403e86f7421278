// Stand-in for the messaging SDK's app module.
package config;

public class AppModule {
}

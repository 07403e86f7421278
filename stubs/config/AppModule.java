// Stand-in for the messaging SDK's app module (a Dagger module: a screen module such as the conversations list's is one).
package config;

public interface AppModule {
}

// Dagger's scoped-provider wrapper: hands back the provider it is given (each graph here is built once).
package dagger.internal;

public final class DoubleCheck {
    public static <P extends app.inject.Provider> P provider(P provider) {
        return provider;
    }
}

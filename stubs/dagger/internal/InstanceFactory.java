// Dagger's provider of a fixed instance.
package dagger.internal;

public final class InstanceFactory implements app.inject.Provider {
    private final Object instance;

    private InstanceFactory(Object instance) {
        this.instance = instance;
    }

    /**
     * Accepts null here; Dagger's create rejects it.
     */
    public static InstanceFactory create(Object instance) {
        return new InstanceFactory(instance);
    }

    @Override
    public Object get() {
        return instance;
    }
}

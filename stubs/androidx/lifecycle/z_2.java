// Adapter: androidx lifecycle's LifecycleObserver under its obfuscated name.
package androidx.lifecycle;

public interface z_2 extends LifecycleObserver {
}

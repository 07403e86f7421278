// A dependency library's set of providers (values once resolved, else the pending providers).
package components;

public class CallbackHolder {
    public java.util.Set values;
    public final java.util.Set pendingProviders = new java.util.HashSet();
}

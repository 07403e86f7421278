// Stand-in for Firebase's component key Qualified (obfuscated name): a qualifier annotation and a type.
package components;

public final class ActivityRunnable2 {
    public final Class qualifier;
    public final Class type;

    public ActivityRunnable2(Class qualifier, Class type) {
        this.qualifier = qualifier;
        this.type = type;
    }
}

// Stand-in for WorkManager's constraint trackers under its obfuscated name (b: context; c-f: trackers).
package C9;

public class c_2 {
    public Object b;
    public Object c;
    public Object d;
    public Object e;
    public Object f;
}

// Stand-in for the engine's settings channel configuration (generation: its number).
package settings;

public class SentConfiguration {
    public int generation;
}

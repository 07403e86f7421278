// Stand-in for the engine's basic message channel under the name the merged class uses (codec: its codec).
package messaging;

public class MessageChannel {
    public Object codec;
}

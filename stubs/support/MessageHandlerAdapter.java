// Stand-in for the engine's message handler adapter (channel: its channel).
package support;

public class MessageHandlerAdapter {
    public Object channel;
}

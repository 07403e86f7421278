// Stand-in for the UI engine's key responder type (one handler of key events).
package keys;

public interface KeyResponder {
}

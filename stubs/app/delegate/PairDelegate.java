// Stand-in for the messaging SDK's proactive messaging storage holder (first: storage, second: dispatcher).
package app.delegate;

public class PairDelegate {
    public Object first;
    public Object second;
}

// androidx's back-press dispatcher.
package activity;

public class BackPressDispatcher {
}

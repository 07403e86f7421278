// Stand-in for appcompat's posted popup re-layout (controller: its popup).
package popup;

public class PopupLayoutTask {
    public PopupController controller;
}

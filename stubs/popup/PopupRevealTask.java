// Stand-in for appcompat's posted popup overlay reveal (controller: its popup).
package popup;

public class PopupRevealTask {
    public PopupController controller;
}

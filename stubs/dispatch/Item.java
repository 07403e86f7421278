// An item the UI kit's dispatcher takes.
package dispatch;

public interface Item {
}

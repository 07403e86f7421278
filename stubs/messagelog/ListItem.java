// Stand-in for the messaging UI kit's message log entry type (the rows the log's adapter delegates take).
package messagelog;

public interface ListItem {
}

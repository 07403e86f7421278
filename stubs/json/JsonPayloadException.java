// Stand-in for a library's JSON exception under the name the merged class uses.
package json;

public class JsonPayloadException extends Exception {
}

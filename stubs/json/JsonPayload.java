// Stand-in for a library's JSON object under the name the merged class uses.
package json;

public class JsonPayload {
    public void putString(String value, String key) throws JsonPayloadException {
    }
}

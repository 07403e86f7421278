// Stand-in for the messaging SDK's JSON mapper.
package jsonmap;

public class JsonMapper {
}

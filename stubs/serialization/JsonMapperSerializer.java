// Stand-in for the messaging SDK's serializer over a JSON mapper.
package serialization;

public class JsonMapperSerializer {
    public JsonMapperSerializer(jsonmap.JsonMapper mapper) {
    }
}

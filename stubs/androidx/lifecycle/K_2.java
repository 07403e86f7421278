// Stands for androidx lifecycle's MutableLiveData under its obfuscated name (constructed with a first value).
package androidx.lifecycle;

public class K_2 extends MutableLiveData<Object> {
    public K_2(Object value) {
        super(value);
    }
}

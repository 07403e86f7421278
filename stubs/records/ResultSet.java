// Stand-in for a Play services value class made by app.ipc2.MultiParcelCreator (kind 25): the fields present and the values.
package records;

import java.util.ArrayList;
import java.util.Set;

public class ResultSet {
    public final Set present;
    public final int a;
    public final ArrayList configs;
    public final int b;
    public final RequestSet request;

    public ResultSet(Set present, int a, ArrayList configs, int b, RequestSet request) {
        this.present = present;
        this.a = a;
        this.configs = configs;
        this.b = b;
        this.request = request;
    }
}

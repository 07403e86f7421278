// Stand-in for Retrofit's executor callback call under its obfuscated name.
package Q7;

import java.util.concurrent.Executor;

public final class k_2 implements u_2 {
    public k_2(Executor executor, u_2 call) {
    }

    @Override
    public void q(Object callback) {
    }
}

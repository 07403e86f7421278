// Stand-in for the messaging SDK's header factories module (provider: its provider).
package headers;

import shared.SharedComponent;

public final class HeaderFactories {
    public static SharedComponent provider;
}

// Stand-in for the messaging UI kit's divider rendering builder under the merged name the code uses (kind 23: state).
package config;

import divider.MessagesDividerState;

public final class ConfigHolder {
    public final int kind;
    public MessagesDividerState state;

    public ConfigHolder(int kind) {
        this.kind = kind;
    }
}

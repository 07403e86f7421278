// Stand-in for the messaging UI kit's file cell rendering: its state and click handler, from its builder
// (app.delegate.MultiRoleHolder kind 22: primary is the click handler, extra the state).
package app.filecell;

import app.delegate.MultiRoleHolder;

public final class FileRendering {
    public final Object clickHandler;
    public final FileRenderingState state;

    public FileRendering(MultiRoleHolder builder) {
        this.clickHandler = builder.primary;
        this.state = (FileRenderingState) builder.extra;
    }
}

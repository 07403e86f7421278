// Stand-in for the messaging UI kit's file cell state: file name, colours, width and alignment.
package app.filecell;

public final class FileRenderingState {
    public final String name;
    public final int backgroundColor;
    public final int textColor;
    public final int iconColor;
    public final int maxWidth;
    public final int alignment;

    /** The builder's default state (app.delegate.MultiRoleHolder kind 22): a name, a size, three colours and no drawable. */
    public FileRenderingState(String name, long size, int textColor, int iconColor, int backgroundColor, Object drawable) {
        this(name, backgroundColor, textColor, iconColor, 0, 0);
    }

    public FileRenderingState(String name, int backgroundColor, int textColor, int iconColor, int maxWidth, int alignment) {
        this.name = name;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.iconColor = iconColor;
        this.maxWidth = maxWidth;
        this.alignment = alignment;
    }
}

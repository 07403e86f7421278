// Stand-in for the UI kit's header state: its title, subtitle and colours.
package app.header;

public final class HeaderState {
    public final String title;
    public final String subtitle;
    public final int textColor;
    public final int backgroundColor;

    public HeaderState(String title, String subtitle, int textColor, int backgroundColor) {
        this.title = title;
        this.subtitle = subtitle;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
    }
}

// Stand-in for the UI engine's system chrome style (the platform channel's decoded overlay style) under the
// name the code uses: status bar colour and icon brightness, navigation bar colour; null = leave as is.
package app.style;

public final class DocTypeList {
    public Integer statusBarColor;
    public Boolean statusBarIconDark;
    public Integer navigationBarColor;
}

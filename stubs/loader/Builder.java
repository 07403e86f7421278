// The image loader's builder.
package loader;

public class Builder {
    public Builder(android.content.Context context) {
    }

    public imageloader.ImageLoader build() {
        return null;
    }
}

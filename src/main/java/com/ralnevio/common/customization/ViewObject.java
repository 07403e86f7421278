package com.ralnevio.common.customization;

/** One object of the layer: an image, a label or a button (the first set wins). Fields are named as the JSON keys. */
public final class ViewObject {
    private Image image;
    private Label label;
    private Button button;

    public Image getImage() {
        return image;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    public Label getLabel() {
        return label;
    }

    public void setLabel(Label label) {
        this.label = label;
    }

    public Button getButton() {
        return button;
    }

    public void setButton(Button button) {
        this.button = button;
    }
}

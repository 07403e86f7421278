package app.docreader.model;

import java.util.ArrayList;

/** One field of a result container (e.g. an image quality check: its type and result), with its values. */
public class ContainerField {
    public int type;
    public int result;
    public ArrayList values = new ArrayList();
}

package app.docreader.model;

import java.util.ArrayList;

/** One field of a result container, with its values. */
public class ContainerField {
    public ArrayList values = new ArrayList();
}

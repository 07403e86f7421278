package app.docreader.model;

import java.util.ArrayList;

/** One container of a result's containers, holding its fields. */
public class ResultContainer {
    public ArrayList<ContainerField> fields = new ArrayList<>();
}

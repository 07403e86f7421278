package io.sentry.protocol;

import java.util.ArrayList;
import java.util.List;

/** One view of a view hierarchy: its class, id, tag, size, position, visibility, alpha and children. */
public final class ViewHierarchyNode {
    public String type;
    public String identifier;
    public String tag;
    public Double width;
    public Double height;
    public Double x;
    public Double y;
    public String visibility;
    public Double alpha;
    public List<ViewHierarchyNode> children;

    public void addChild(ViewHierarchyNode child) {
        if (children == null) {
            children = new ArrayList<>();
        }
        children.add(child);
    }
}

/*
 * Turns an Android view tree into ViewHierarchyNode objects. viewToNode copies one view's class,
 * resource name, string tag, position, size, alpha and visibility. addChildren walks a ViewGroup
 * depth first, attaching each kept child's node before descending into that child.
 */
package io.sentry.android.core;

import android.view.View;
import android.view.ViewGroup;
import io.sentry.protocol.ViewHierarchyNode;
import java.util.List;

/** Takes the view hierarchy attached to crash reports. */
public final class ViewHierarchyEventProcessor {
    private ViewHierarchyEventProcessor() {
    }

    public static ViewHierarchyNode viewToNode(View view) {
        ViewHierarchyNode node = new ViewHierarchyNode();
        node.type = view.getClass().getCanonicalName();
        // Views without an id, or without resources to look the id up in, keep a null identifier.
        if (view.getId() != View.NO_ID && view.getResources() != null) {
            try {
                node.identifier = view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException unknownId) {
                // ids made at run time have no name
            }
        }
        Object tag = view.getTag();
        // Tags that are not strings are dropped, so the node holds only text.
        node.tag = tag instanceof String ? (String) tag : null;
        node.x = (double) view.getX();
        node.y = (double) view.getY();
        node.width = (double) view.getWidth();
        node.height = (double) view.getHeight();
        node.alpha = (double) view.getAlpha();
        int visibility = view.getVisibility();
        // Any value other than VISIBLE or INVISIBLE is reported as gone.
        node.visibility = visibility == View.VISIBLE ? "visible" : visibility == View.INVISIBLE ? "invisible" : "gone";
        return node;
    }

    /** Adds the view's children under node, leaving out views whose tag is in excludeTags. */
    public static void addChildren(View view, ViewHierarchyNode node, List excludeTags) {
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // A skipped child's whole subtree is left out, because recursion happens only for kept
            // children.
            if (child == null || (excludeTags != null && child.getTag() != null && excludeTags.contains(child.getTag()))) {
                continue;
            }
            ViewHierarchyNode childNode = viewToNode(child);
            node.addChild(childNode);
            addChildren(child, childNode, excludeTags);
        }
    }
}

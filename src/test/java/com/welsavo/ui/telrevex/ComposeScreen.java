/*
 * Finds the Compose root in a window's view tree by depth-first search and flattens its unmerged
 * semantics tree in pre-order. From that list it answers text and click questions: the text a node
 * shows, the clickable node holding a given text, the first clickable node after a text, and
 * whether a node is disabled. Taps invoke a node's OnClick semantics action directly instead of
 * dispatching touch events. Activity overloads delegate to the window's decor view, and when no
 * Compose root exists every query sees an empty list.
 */
package com.welsavo.ui.telrevex;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

/** Reads and taps a Compose screen through its semantics, as a user sees and touches it (the tree has no compose ui-test). */
public final class ComposeScreen {

    private ComposeScreen() {
    }

    /**
     * Depth-first over the view hierarchy, returning the first view that implements RootForTest,
     * or null when none does.
     */
    private static RootForTest root(View view) {
        if (view instanceof RootForTest) return (RootForTest) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RootForTest found = root(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Pre-order: each node comes before its descendants in the list, which clickableAfter relies
     * on.
     */
    private static void collect(SemanticsNode node, List<SemanticsNode> out) {
        out.add(node);
        for (SemanticsNode child : node.getChildren()) collect(child, out);
    }

    static List<SemanticsNode> nodes(Activity activity) {
        return nodes(activity.getWindow().getDecorView());
    }

    /** The nodes of the Compose screen in a window's views (an activity's or a dialog's). */
    static List<SemanticsNode> nodes(View window) {
        List<SemanticsNode> out = new ArrayList<>();
        RootForTest root = root(window);
        // The unmerged tree keeps children as separate nodes instead of folding their text into a
        // merged parent, so a label and its clickable container are distinct entries.
        if (root != null) collect(root.getSemanticsOwner().getUnmergedRootSemanticsNode(), out);
        return out;
    }

    static String text(SemanticsNode node) {
        // The Text property holds a list of AnnotatedString; when a node has no text, the default
        // lambda yields null.
        List<AnnotatedString> texts = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
        StringBuilder b = new StringBuilder();
        // Segments are joined with no separator, so ["Date", "of sale"] reads as "Dateof sale".
        if (texts != null) for (AnnotatedString t : texts) b.append(t.getText());
        return b.toString();
    }

    /** Every text the screen shows, one entry a node. */
    static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    static List<String> texts(View window) {
        List<String> out = new ArrayList<>();
        for (SemanticsNode n : nodes(window)) {
            String t = text(n);
            // Nodes without text are dropped, so positions in this list do not match those in
            // nodes().
            if (!t.isEmpty()) out.add(t);
        }
        return out;
    }

    /** The clickable node that holds the text (itself or its nearest clickable parent), or null. */
    static SemanticsNode clickable(Activity activity, String text) {
        return clickable(activity.getWindow().getDecorView(), text);
    }

    static SemanticsNode clickable(View window, String text) {
        for (SemanticsNode n : nodes(window)) {
            // Matches the whole text exactly, not a substring.
            if (!text.equals(text(n))) continue;
            // Walks up to the nearest ancestor carrying OnClick; a match with no clickable
            // ancestor is passed over for the next match.
            for (SemanticsNode p = n; p != null; p = p.getParent()) {
                if (p.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) return p;
            }
        }
        return null;
    }

    /** The first clickable node after the one showing the text (a box under its title), or null. */
    static SemanticsNode clickableAfter(Activity activity, String text) {
        boolean seen = false;
        for (SemanticsNode n : nodes(activity)) {
            // seen is updated only after this check, so the node showing the text is never
            // returned itself; the result is the first clickable node that follows it in
            // pre-order.
            if (seen && n.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) return n;
            seen |= text.equals(text(n));
        }
        return null;
    }

    static boolean enabled(SemanticsNode node) {
        // Only the Disabled property counts, so a node with no OnClick action still reads as
        // enabled.
        return !node.getConfig().contains(SemanticsProperties.INSTANCE.getDisabled());
    }

    public static void click(Activity activity, String text) {
        click(activity.getWindow().getDecorView(), text);
    }

    public static void click(View window, String text) {
        SemanticsNode node = clickable(window, text);
        // The message lists every text on screen to show what was there to tap.
        if (node == null) throw new AssertionError("nothing to tap shows \"" + text + "\" in " + texts(window));
        click(node);
    }

    @SuppressWarnings("unchecked")
    static void click(SemanticsNode node) {
        SemanticsConfiguration config = node.getConfig();
        // Nodes from clickable and clickableAfter always carry OnClick; for any other node without
        // it, config.get throws.
        AccessibilityAction<Function0<Boolean>> action = config.get(SemanticsActions.INSTANCE.getOnClick());
        // Invokes the click lambda directly and ignores its Boolean result.
        action.getAction().invoke();
    }
}

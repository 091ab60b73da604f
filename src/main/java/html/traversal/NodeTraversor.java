/*
 * Drives a NodeVisitor over one subtree, with depth counted from 0 at the root.
 */
package html.traversal;

import org.jsoup.nodes.Node;

public class NodeTraversor {
  // Depth-first walk without recursion: head on entering a node, tail on leaving it.
  public static void traverse(NodeVisitor visitor, Node root) {
    Node node = root;
    int depth = 0;
    while (node != null) {
      visitor.head(node, depth);
      if (node.childNodeSize() > 0) {
        node = node.childNode(0);
        depth++;
      } else {
        // The depth > 0 guard stops the climb at the root.
        while (node.nextSibling() == null && depth > 0) {
          visitor.tail(node, depth);
          node = node.parent();
          depth--;
        } 
        visitor.tail(node, depth);
        // Without this check the walk would move on into the root's own siblings.
        if (node == root)
          break; 
        node = node.nextSibling();
      } 
    } 
  }
}

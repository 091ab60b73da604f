/*
 * Callbacks that NodeTraversor invokes on entering (head) and leaving (tail) each node.
 */
package html.traversal;

import org.jsoup.nodes.Node;

public interface NodeVisitor {
  void head(Node node, int depth);

  void tail(Node node, int depth);
}

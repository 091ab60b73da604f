/*
 * Gathers every Element in a subtree, the root included, that a jsoup Evaluator matches. It runs a
 * private visitor through NodeTraversor's depth-first walk, so matches come out in document
 * pre-order.
 */
package html.traversal;

import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.select.Evaluator;

public class NodeCollector {
  public static ElementList collect(Evaluator evaluator, Element root) {
    ElementList results = new ElementList();
    NodeTraversor.traverse(new CollectingVisitor(root, results, evaluator), root);
    return results;
  }

  private static class CollectingVisitor implements NodeVisitor {
    private final Element root;

    private final ElementList results;

    private final Evaluator evaluator;

    CollectingVisitor(Element root, ElementList results, Evaluator evaluator) {
      this.root = root;
      this.results = results;
      this.evaluator = evaluator;
    }

    /**
     * Matching happens only on entry, so each element is tested once, before its descendants; tail
     * does nothing.
     */
    @Override
    public void head(Node node, int depth) {
      if (node instanceof Element) {
        Element el = (Element)node;
        if (this.evaluator.matches(this.root, el)) {
          this.results.add(el);
        }
      } 
    }

    @Override
    public void tail(Node node, int depth) {}
  }
}

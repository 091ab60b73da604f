/*
 * An ArrayList of jsoup Elements with helpers to read the first present attribute, deep-copy the
 * list, and join each element's outer HTML.
 */
package html.traversal;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.internal.StringUtil;

public class ElementList extends ArrayList<Element> {
  public ElementList() {}

  public ElementList(int initialCapacity) {
    super(initialCapacity);
  }

  public ElementList(List<Element> elements) {
    super(elements);
  }

  /**
   * Scans in list order and returns the first element's value for the key, or an empty string if
   * none has it or the list is empty.
   */
  public String attributeValue(String key) {
    Iterator<Element> iterator = iterator();
    while (iterator.hasNext()) {
      Node node = iterator.next();
      if (node.hasAttr(key))
        return node.attr(key); 
    } 
    return "";
  }

  @Override
  public ElementList clone() {
    ElementList clone = new ElementList(size());
    for (Element e : this)
      clone.add(e.clone()); 
    return clone;
  }

  /**
   * A newline is added only between entries, so an empty list yields an empty string; the builder
   * is borrowed from and released back to jsoup's pool.
   */
  public String html() {
    StringBuilder accum = StringUtil.borrowBuilder();
    for (Element element : this) {
      Node node = element;
      if (accum.length() != 0)
        accum.append("\n"); 
      accum.append(node.outerHtml());
    } 
    return StringUtil.releaseBuilder(accum);
  }

  @Override
  public String toString() {
    return html();
  }
}

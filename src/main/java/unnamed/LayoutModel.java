/*
 * Reports a count and maps one array of layout cells to another.
 */
package unnamed;

public interface LayoutModel {
  int count();

  LayoutCell[] transform(LayoutCell[] layout);
}

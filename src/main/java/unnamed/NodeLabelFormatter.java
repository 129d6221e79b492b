/*
 * Builds a short comma-separated summary of the names found under a LayoutComponent tree.
 * collectLabels walks the tree depth first and records each Editable's content name, along with a
 * flag saying whether it lies on the selected path, which under an ItemStrip means only the
 * strip's selected child. describe then always includes the selected names, adds unselected ones
 * while the running length stays under the limit, and ends with ", ..." when any name was left
 * out.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

public class NodeLabelFormatter implements ItemNamer, Serializable {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Character budget. It bounds both the output length that is checked before each name and the
	 * running total of included name lengths.
	 */
	private int limit;
	
	public NodeLabelFormatter(int limit) {
		this.limit = limit;
	}
	
	public String describe(LayoutComponent c) {
		ArrayList names = new ArrayList();
		ArrayList selected = new ArrayList();
		collectLabels(c, names, selected, true);
		// Selected names are counted first, so they reserve their share of the budget before any
		// unselected name is considered.
		int selectedLength = 0;
		for (int i = 0; i < names.size(); i++) {
			if ((Boolean) selected.get(i)) {
				selectedLength += ((String) names.get(i)).length();
			}
		}
		StringBuffer sb = new StringBuffer(40);
		int count = 0;
		for (int i = 0; i < names.size() && sb.length() < limit; i++) {
			boolean sel = (Boolean) selected.get(i);
			// For example, with a limit of 12 and a selected "Alpha" (5 characters), the
			// unselected "Beta" is added and the total becomes 9. "Gamma" is still added because 9
			// is under 12, after which the total is 14 and later unselected names are skipped.
			if (sel || selectedLength < limit) {
				if (sb.length() > 0) {
					sb.append(", ");
				}
				sb.append((String) names.get(i));
				count++;
				if (!sel) {
					selectedLength += ((String) names.get(i)).length();
				}
			}
		}
		// A name skipped here, or one never reached because the buffer hit the limit, triggers the
		// ellipsis.
		if (count < names.size()) {
			sb.append(", ...");
		}
		return sb.toString();
	}
	
	private void collectLabels(LayoutComponent l, ArrayList names, ArrayList selected, boolean sel) {
		if (l == null) {
			return;
		}
		if (l instanceof Editable) {
			names.add(((Editable) l).getContent().getName());
			selected.add(sel);
		}
		else if (l instanceof ItemStrip) {
			LayoutComponent selectedItem = ((ItemStrip) l).getSelectedItem();
			for (int i = 0; i < l.getChildCount(); i++) {
				// A child stays selected only if this strip was selected and the child is the
				// strip's selected item, so one unselected strip marks its whole subtree as
				// unselected.
				collectLabels(l.getChild(i), names, selected, 
						selectedItem == l.getChild(i) && sel);
			}
		}
		else {
			for (int i = 0; i < l.getChildCount(); i++) {
				collectLabels(l.getChild(i), names, selected, sel);
			}
		}
	}
}

/*
 * Decides whether a tab area accepts dropped items: with no policy every drop is accepted,
 * otherwise a policy that is a Filter must accept each item.
 */
package unnamed;

import java.util.ArrayList;

public final class VisibilityChecker {
	private VisibilityChecker() {
	}

	public static boolean check(Object dropPolicy, ArrayList items, TabbedPanel panel, TabArea area) {
		if (dropPolicy == null) {
			return true;
		}

		if (!(dropPolicy instanceof Filter)) {
			return false;
		}

		for (int i = 0; i < items.size(); i++) {
			if (!(items.get(i) instanceof Item) || !((Filter) dropPolicy).accept((Item) items.get(i))) {
				return false;
			}
		}

		return true;
	}
}

/*
 * A Swing panel that shows a strip of tabs (tabBar) beside a button area, both inside tabHolder,
 * with an optional header component in contentPanel, and keeps all of it in step with a TabModel.
 * initialize builds the component tree and calls rebuildLayout once to apply every model setting.
 * After that, ModelHandler passes change maps to the apply*Changes methods, which touch only what
 * each changed key controls. Selection runs through tabBar: SelectionHandler reacts to its entry
 * events and calls setSelectedTab, which keeps the focused tab in focusedTab and notifies the
 * registered listeners. The public static accessors at the end let the helper classes in this
 * package reach private state and methods.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

public class TabbedPanel extends JPanel {

	/**
	 * Inset used for the empty border on contentPanel and to enlarge the rectangle in
	 * repaintFocusArea; it is replaced by model.getShadowSize() whenever border settings are
	 * applied.
	 */
	private int padding = 4;
	private FocusTracker focusTracker;
	private ExtraButton extraButton;
	private JComponent header;
	/**
	 * Copy of the caller's array, kept so setAuxComponents can remove the previous set from
	 * buttonArea before adding the new one.
	 */
	private JComponent[] auxComponents;
	private Orientation orientation;
	/**
	 * Last applied toolbar and expand modes; updateToolbarButton compares the model's modes with
	 * these to decide whether extraButton must be rebuilt.
	 */
	private ToolbarMode toolbarMode = ToolbarMode.NONE;
	private ExpandMode expandMode = ExpandMode.ENABLED;
	private TabBar tabBar = new TabBar(TabFactory.defaultFactory(), false);
	/**
	 * Created on the first addListener and set back to null when the last listener is removed, so
	 * every fire method checks for null first.
	 */
	private ArrayList listeners;
	private TabModel model = new TabModel(TabModel.defaultSettings());
	/**
	 * Focused tab as listeners see it. It can differ from tabBar's selected entry, for example
	 * null while a disabled tab's entry is selected.
	 */
	private ParentContainer focusedTab;
	/**
	 * Reentrancy guard for setSelectedTab: tabBar.setSelectedEntry may lead back through
	 * SelectionHandler into setSelectedTab, and such a nested call returns at once.
	 */
	private boolean updating;
	private boolean hovered = false;
	/**
	 * Set by removeTab when the removed tab is the selected one; SelectionHandler clears it and
	 * detaches the old tab only after the selection has moved.
	 */
	private boolean closing = false;
	/**
	 * Rule for showing tabHolder, read from the tab area settings in applyTabAreaChanges and
	 * enforced by updateVisibility.
	 */
	private Criteria visibilityMode = Criteria.ALWAYS;
	private ContentPanel contentPanel = new ContentPanel(this);
	private NavButtons navButtons;
	/**
	 * One constraints object reused for every component; GridBagLayout.setConstraints stores a
	 * copy, so changing its fields between calls does not affect earlier components.
	 */
	private GridBagConstraints constraints = new GridBagConstraints();
	/**
	 * Layout of tabHolder; ContentLayout checks overflow before each layout pass.
	 */
	private GridBagLayout layout = new ContentLayout(this);

	/**
	 * Holds buttonArea and tabBar, positioned by layout; contentPanel places it on the side that
	 * the current orientation gives.
	 */
	private StyledPanel tabHolder = new TabArea(this, layout, model.getTabArea().getListener()) {
		public Dimension getPreferredSize() {
			Dimension preferredSize = super.getPreferredSize();

			// Without tabs the holder is only as large as the button area
			if (getTabCount() == 0) {
				Insets insets = getInsets();
				Dimension buttonSize = buttonArea.getPreferredSize();

				// Example: insets of 2 on every side and a 40x20 button area give a preferred size
				// of 44x24.
				preferredSize = new Dimension(insets.left + insets.right + buttonSize.width, insets.top + insets.bottom + buttonSize.height);
			}

			return preferredSize;
		}
	};

	/**
	 * Holds navButtons, extraButton and any aux components, arranged by OrientedLayout. Its
	 * minimum and maximum sizes are pinned to the preferred size, so the grid bag layout never
	 * stretches or squeezes it.
	 */
	private StyledPanel buttonArea = new TabArea(this, new OrientedLayout(), model.getButtonArea().getListener()) {
		public Dimension getMaximumSize() {
			return getPreferredSize();
		}

		public Dimension getMinimumSize() {
			return getPreferredSize();
		}


		// With vertical tabs, the width is ColorUtil.sumWidths of the children plus the left and
		// right insets, and the height stays the inherited preferred one. Otherwise the height is
		// built the same way from sumHeights. An area with no visible child reports 0x0 and takes
		// no room.
		public Dimension getPreferredSize() {
			Dimension preferredSize = super.getPreferredSize();
			Insets insets = getInsets();

			if (ColorUtil.hasVisibleChildren(this)) {
				if (orientation.isVertical()) {
					int width = ColorUtil.sumWidths(getComponents()) + insets.left + insets.right;
					return new Dimension(width, preferredSize.height);
				}

				int height = ColorUtil.sumHeights(getComponents()) + insets.top + insets.bottom;
				return new Dimension(preferredSize.width, height);
			}
			return new Dimension(0, 0);
		}
	};
	/**
	 * Both handlers only forward back into this panel's private methods through the static
	 * accessors.
	 */
	private TabBarListener selectionListener = new SelectionHandler(this);
	private MapListener modelListener = new ModelHandler(this);



	/**
	 * Applies changed button styles from a map keyed by each ButtonKind's key. If a kind's entry
	 * contains FACTORY_KEY, the button is recreated from that kind's factory; otherwise the existing
	 * button is restyled in place with apply.
	 */
	private void applyButtonStyles(Map map) {
		ButtonSet buttonSet = model.getButtons();
		Map extraChanges = (Map) map.get(buttonSet.tabList().key());

		// The extra button is handled only if it exists and its kind has an entry in the map.
		if (extraChanges != null && extraButton != null) {
			AbstractButton button = extraButton.getButton();

			if (extraChanges.keySet().contains(ButtonKind.FACTORY_KEY)) {
				// A new style needs a new button instance, which setButton puts into extraButton.
				button = model.getButtons().tabList().factory().create(this);
				extraButton.setButton(button);
			}

			model.getButtons().tabList().apply(button);
		}

		if (navButtons != null) {
			// The four nav buttons and their kinds are paired by index, so both arrays must list
			// them in the same order.
			AbstractButton[] buttons = new AbstractButton[]{navButtons.firstTab(), navButtons.previousTab(), navButtons.nextTab(), navButtons.lastTab()};
			ButtonKind[] kinds = new ButtonKind[]{buttonSet.firstTab(), buttonSet.previousTab(), buttonSet.nextTab(), buttonSet.lastTab()};

			int i = 0;

			while (true) {
				if (i >= buttons.length) {
					// After all four are processed, the buttons are written back in one call;
					// unchanged ones are passed back as they were.
					navButtons.setButtons(buttons[0], buttons[1], buttons[2], buttons[3]);
					break;
				}

				Map kindChanges = (Map) map.get(kinds[i].key());

				// Kinds absent from the map keep their current button untouched.
				if (kindChanges != null) {
					if (kindChanges.keySet().contains(ButtonKind.FACTORY_KEY)) {
						buttons[i] = kinds[i].factory().create(this);
					}

					kinds[i].apply(buttons[i]);
				}

				++i;
			}
		}
	}

	/**
	 * Applies every model setting from scratch. It is called only from initialize; later changes
	 * go key by key through applyModelChanges, applyTabAreaChanges and applyButtonAreaChanges.
	 */
	private void rebuildLayout() {
		resetAllTabs();
		tabBar.setScrolling(model.getExpandMode() == ExpandMode.ENABLED);
		updateToolbarButton();
		tabBar.setPadding(model.getPadding());
		tabBar.setUnderline(model.getUnderline());
		// orientation must be set before layoutButtons and ColorUtil.constraintFor, which both
		// read it.
		orientation = model.getOrientation();
		layoutButtons();
		contentPanel.add(tabHolder, ColorUtil.constraintFor(orientation));
		contentPanel.revalidate();
		tabBar.setGap(model.getSpacing());
		tabBar.setStretch(model.getAlignment() == Alignment.STRETCH);
		tabBar.setWrap(model.getWrapSetting());
		padding = model.getShadowSize();
		// The padding border is used only when there is a header and the model is bordered, the
		// same condition under which ContentPanel paints with TabPainter.
		contentPanel.setBorder(header != null && model.isBordered() ? new EmptyBorder(0, 0, padding, padding) : null);
		contentPanel.setNodeListener(model.getListener());
		tabHolder.setNodeListener(model.getTabArea().getListener());
		model.getTabArea().getAttachment().attach(tabHolder);
		applyBorderSpec(tabHolder, model.getTabArea().getAttachment());
		applyRenderer(tabHolder, model.getTabArea().getSpec());
		buttonArea.setNodeListener(model.getButtonArea().getListener());
		layoutButtons();
		ConstraintSpec spec = model.getButtonArea().getSpec();
		model.getButtonArea().getAttachment().attach(buttonArea);
		applyBorderSpec(buttonArea, model.getButtonArea().getAttachment());
		applyRenderer(buttonArea, spec);
		// For LEFT and RIGHT the spec's reversed flag is inverted before use; for the other
		// orientations it is applied as is.
		buttonArea.setReversed(orientation != Orientation.RIGHT && orientation != Orientation.LEFT ? spec.isReversed() : !spec.isReversed());
		buttonArea.setCentered(spec.isCentered());
		// Opacity depends on the bordered flag and on the tab area and content area specs.
		updateOpacity();
	}

	/**
	 * Picks the change entries for one model node. A null map and a node without changes both
	 * yield null, which callers treat as nothing to do.
	 */
	private Map subMap(Map map, DockNode node) {
		return map != null ? (Map) map.get(node) : null;
	}

	/**
	 * Reacts to the changes on the model's own node and touches only what each changed key
	 * controls. Most new values come from the ChangeValue stored under the key. Border changes
	 * instead re-read the inset from the model.
	 */
	private void applyModelChanges(Map map) {
		Map changes = subMap(map, model.getNode());

		if (changes != null) {
			Set set = changes.keySet();

			if (set.contains(TabModel.KEY_SIZE_MODE) || changes.keySet().contains(TabModel.KEY_FONT) || changes.keySet().contains(TabModel.KEY_COLOR)) {
				// Style, font and color all feed configureTab, so any one of them reconfigures
				// every tab.
				resetAllTabs();
			}

			// With one tab or none the scrolling flag is left alone, which matches refreshOverflow
			// turning it off for a single tab.
			if (set.contains(TabModel.KEY_EXPAND) && getTabCount() > 1) {
				tabBar.setScrolling(((ChangeValue) changes.get(TabModel.KEY_EXPAND)).getValue() == ExpandMode.ENABLED);
			}

			if (set.contains(TabModel.KEY_TOOLBAR)) {
				updateToolbarButton();
			}

			if (set.contains(TabModel.KEY_PADDING)) {
				tabBar.setPadding((Integer) ((ChangeValue) changes.get(TabModel.KEY_PADDING)).getValue());
			}

			if (set.contains(TabModel.KEY_UNDERLINE)) {
				tabBar.setUnderline(((Boolean) ((ChangeValue) changes.get(TabModel.KEY_UNDERLINE)).getValue()).booleanValue());
			}

			// An orientation change moves tabHolder to another side of contentPanel. It is removed
			// and re-added with the new constraints, then the button area is re-attached and both
			// borders are rotated for the new side.
			if (set.contains(TabModel.KEY_ORIENTATION)) {
				orientation = (Orientation) ((ChangeValue) changes.get(TabModel.KEY_ORIENTATION)).getValue();
				layoutButtons();
				contentPanel.remove(tabHolder);
				contentPanel.add(tabHolder, ColorUtil.constraintFor(orientation));
				contentPanel.revalidate();
				model.getButtonArea().getAttachment().attach(buttonArea);
				applyBorderSpec(tabHolder, model.getTabArea().getAttachment());
				buttonArea.setReversed(model.getButtonArea().getSpec().isReversed() != orientation.isReversed());
				applyBorderSpec(buttonArea, model.getButtonArea().getAttachment());
			}

			if (set.contains(TabModel.KEY_GAP)) {
				tabBar.setGap(((Integer) ((ChangeValue) changes.get(TabModel.KEY_GAP)).getValue()).intValue());
			}

			if (set.contains(TabModel.KEY_ALIGNMENT)) {
				tabBar.setStretch(((ChangeValue) changes.get(TabModel.KEY_ALIGNMENT)).getValue() == Alignment.STRETCH);
			}

			if (set.contains(TabModel.KEY_SQUEEZE)) {
				tabBar.setWrap((Boolean) ((ChangeValue) changes.get(TabModel.KEY_SQUEEZE)).getValue());
			}

			// Any of the border keys recomputes padding and the empty border in the same way as
			// rebuildLayout.
			if (set.contains(TabModel.KEY_BORDER) || changes.keySet().contains(TabModel.KEY_SHADOW_SIZE) || changes.keySet().contains(TabModel.KEY_SHADOW_COLOR) || changes.keySet().contains(TabModel.KEY_SHADOW_FADE) || changes.keySet().contains(TabModel.KEY_HEADER_LINE_COLOR) || changes.keySet().contains(TabModel.KEY_SHADOW_STRENGTH)) {
				padding = model.getShadowSize();
				contentPanel.setBorder(header != null && model.isBordered() ? new EmptyBorder(0, 0, padding, padding) : null);
			}

			if (set.contains(TabModel.KEY_LISTENER)) {
				contentPanel.setNodeListener((NodeListener) ((ChangeValue) changes.get(TabModel.KEY_LISTENER)).getValue());
			}
		}
		// Opacity is rechecked for every change map, even one with no entry for this node.
		updateOpacity();

	}

	/**
	 * Handles changes on the tab area node and on its attachment and spec nodes. Any change on the
	 * tab area node also re-reads the visibility criteria and applies them to tabHolder.
	 */
	private void applyTabAreaChanges(Map map) {
		Map changes = subMap(map, model.getTabArea().getNode());

		if (changes != null) {
			if (changes.keySet().contains(LayoutKey.KEY_LISTENER)) {
				tabHolder.setNodeListener((NodeListener) ((ChangeValue) changes.get(LayoutKey.KEY_LISTENER)).getValue());
			}

			visibilityMode = getModel().getTabArea().getCriteria();
			updateVisibility();
		}

		Map attachmentChanges = subMap(map, model.getTabArea().getAttachment().getNode());
		Map specChanges = subMap(map, model.getTabArea().getSpec().getNode());

		// A change on either the attachment node or the spec node reapplies both, along with the
		// renderer, and then repaints.
		if (attachmentChanges != null || specChanges != null) {
			model.getTabArea().getAttachment().attach(tabHolder);
			applyBorderSpec(tabHolder, model.getTabArea().getAttachment());
			applyRenderer(tabHolder, model.getTabArea().getSpec());
			repaint();
		}
	}

	/**
	 * Sets an empty border of the spec's insets, rotated to the model's orientation and wrapped
	 * inside the spec's border when there is one. If the spec has no insets, the component keeps
	 * its current border.
	 */
	private void applyBorderSpec(JComponent component, BorderSpec spec) {
		Orientation current = model.getOrientation();
		Insets insets = spec.insets();

		if (insets != null) {
			// Rotate the insets to match the tab orientation
			if (current == Orientation.RIGHT) {
				// Example: insets (top 1, left 2, bottom 3, right 4) under RIGHT become (top 2,
				// left 3, bottom 4, right 1); only TOP keeps the original values.
				insets = new Insets(insets.left, insets.bottom, insets.right, insets.top);
			} else if (current == Orientation.BOTTOM) {
				insets = new Insets(insets.bottom, insets.left, insets.top, insets.right);
			} else if (current == Orientation.LEFT) {
				insets = new Insets(insets.left, insets.top, insets.right, insets.bottom);
			}

			Border border = spec.getBorder();

			component.setBorder(border != null ? new CompoundBorder(border, new EmptyBorder(insets)) : new EmptyBorder(insets));
		}
	}

	/**
	 * Counterpart of applyTabAreaChanges for buttonArea. It updates the listener, re-runs
	 * layoutButtons when the fills-room key is present, and reapplies attachment, border, renderer
	 * and the reversed and centered flags when the attachment or constraint spec node changed.
	 */
	private void applyButtonAreaChanges(Map map) {
		Map changes = subMap(map, model.getButtonArea().getNode());

		if (changes != null) {
			if (changes.keySet().contains(LayoutKey.KEY_LISTENER)) {
				buttonArea.setNodeListener((NodeListener) ((ChangeValue) changes.get(LayoutKey.KEY_LISTENER)).getValue());
			}

			if (changes.keySet().contains(LayoutKey.KEY_FILLS_ROOM)) {
				layoutButtons();
			}
		}

		Map attachmentChanges = subMap(map, model.getButtonArea().getAttachment().getNode());
		Map specChanges = subMap(map, model.getButtonArea().getSpec().getNode());

		if (attachmentChanges != null || specChanges != null) {
			ConstraintSpec spec = model.getButtonArea().getSpec();
			model.getButtonArea().getAttachment().attach(buttonArea);
			applyBorderSpec(buttonArea, model.getButtonArea().getAttachment());
			applyRenderer(buttonArea, spec);
			// Same inversion for LEFT and RIGHT as in rebuildLayout.
			buttonArea.setReversed(orientation != Orientation.RIGHT && orientation != Orientation.LEFT ? spec.isReversed() : !spec.isReversed());
			buttonArea.setCentered(spec.isCentered());
		}

	}

	/**
	 * Sets the grid bag constraints for tabBar and buttonArea inside tabHolder according to
	 * orientation, then points buttonArea's OrientedLayout and tabBar at it. TOP and BOTTOM put
	 * buttonArea in column 1 beside tabBar; LEFT and RIGHT put it in row 1
	 * below. tabBar always gets weight 1.0 on both axes, so it takes all the spare room.
	 */
	private void layoutButtons() {
		boolean fill = model.getButtonArea().isFilling();

		if (orientation == Orientation.TOP) {
			addWithConstraints(tabBar, 0, 0, GridBagConstraints.HORIZONTAL, 1.0D, 1.0D, GridBagConstraints.SOUTH);
			// buttonArea gets no horizontal weight, and its fill value drops to NONE when the button
			// area does not fill its room.
			addWithConstraints(buttonArea, 1, 0, fill ? GridBagConstraints.VERTICAL : GridBagConstraints.NONE, 0.0D, 1.0D, GridBagConstraints.SOUTH);
			applyLayoutOrientation(Orientation.BOTTOM, 0, 1);
		} else if (orientation == Orientation.BOTTOM) {
			addWithConstraints(tabBar, 0, 0, GridBagConstraints.HORIZONTAL, 1.0D, 1.0D, GridBagConstraints.NORTH);
			addWithConstraints(buttonArea, 1, 0, fill ? GridBagConstraints.VERTICAL : GridBagConstraints.NONE, 0.0D, 0.0D, GridBagConstraints.NORTH);
			applyLayoutOrientation(Orientation.BOTTOM, 0, 0);
		} else if (orientation == Orientation.LEFT) {
			addWithConstraints(tabBar, 0, 0, GridBagConstraints.VERTICAL, 1.0D, 1.0D, GridBagConstraints.EAST);
			addWithConstraints(buttonArea, 0, 1, fill ? GridBagConstraints.HORIZONTAL : GridBagConstraints.NONE, 0.0D, 0.0D, GridBagConstraints.EAST);
			applyLayoutOrientation(Orientation.LEFT, 0, 0);
		} else {
			addWithConstraints(tabBar, 0, 0, GridBagConstraints.VERTICAL, 1.0D, 1.0D, GridBagConstraints.WEST);
			addWithConstraints(buttonArea, 0, 1, fill ? GridBagConstraints.HORIZONTAL : GridBagConstraints.NONE, 0.0D, 0.0D, GridBagConstraints.WEST);
			applyLayoutOrientation(Orientation.LEFT, 0, 1);
		}

		tabBar.setOrientation(orientation);
	}

	/**
	 * Shows or hides tabHolder from visibilityMode and the current tab count. Example:
	 * WHEN_MULTIPLE hides it with one tab and shows it with two; WHEN_ANY shows it with one;
	 * SELECTED shows it while a tab is selected.
	 */
	private void updateVisibility() {
		if (visibilityMode == Criteria.ALWAYS) {
			tabHolder.setVisible(true);
		} else if (visibilityMode == Criteria.NEVER) {
			tabHolder.setVisible(false);
		} else if (visibilityMode == Criteria.WHEN_MULTIPLE) {
			tabHolder.setVisible(getTabCount() > 1);
		} else if (visibilityMode == Criteria.WHEN_ANY) {
			tabHolder.setVisible(getTabCount() > 0);
		} else if (visibilityMode == Criteria.SELECTED) {
			tabHolder.setVisible(getSelectedTab() != null);
		}

		if (!tabHolder.isVisible()) {
			// A hidden holder is also sized to 0x0, so it reports no width or height until it is
			// laid out again.
			tabHolder.setSize(0, 0);
		}

	}

	/**
	 * With no argument, the header is a TabWrapper around a TabOwner built for this panel.
	 */
	public TabbedPanel() {
		initialize(new TabWrapper(this, new TabOwner(this)));
	}

	public TabbedPanel(JComponent component) {
		this(component, false);
	}

	/**
	 * With styled, the given component is wrapped in a TabWrapper; otherwise it becomes the
	 * header directly.
	 */
	public TabbedPanel(JComponent component, boolean styled) {
		if (styled) {
			initialize(new TabWrapper(this, component));
		} else {
			initialize(component);
		}

	}

	/**
	 * point is in this panel's coordinates and is converted into tabHolder's before the hit test.
	 * A hidden holder never counts as a hit.
	 */
	public boolean isOverTabs(Point point) {
		if (!tabHolder.isVisible()) {
			return false;
		} else {
			return tabHolder.contains(SwingUtilities.convertPoint(this, point, tabHolder));
		}
	}

	public boolean isTabAreaVisible() {
		return tabHolder.isVisible();
	}

	public void addTab(ParentContainer tab) {
		addTabInternal(tab, null, -1);
	}

	/**
	 * index is passed to tabBar.insertEntry as the position; addTab and dropTab pass -1.
	 */
	public void insertTab(ParentContainer tab, int index) {
		addTabInternal(tab, null, index);
	}

	public void dropTab(ParentContainer tab, Point location) {
		addTabInternal(tab, location, -1);
	}

	/**
	 * Removes the tab's entry from tabBar. A tab that is not selected is detached from this panel
	 * right away. For the selected tab, detaching waits until SelectionHandler sees the selection
	 * change and finds closing set.
	 */
	public void removeTab(ParentContainer tab) {
		if (tab != null && tab.getTabbedPanel() == this) {
			if (getSelectedTab() != tab) {
				tab.setOwner(null);
			} else {
				closing = true;
			}

			tabBar.removeEntry(tab.getEntry());
		}

		// This runs even when nothing was removed. With flush false, only a drop to exactly one
		// tab is handled.
		refreshOverflow(false);
	}

	/**
	 * location is converted from this panel's coordinates into tabBar's.
	 */
	public void moveTab(ParentContainer tab, Point location) {
		tabBar.moveEntry(tab.getEntry(), SwingUtilities.convertPoint(this, location, tabBar));
	}

	/**
	 * Ignores disabled tabs and tabs not in this panel. If the tab's entry is already tabBar's
	 * selected entry, focus is set directly; otherwise tab.setActivated(true) is called instead.
	 * null clears tabBar's selection.
	 */
	public void selectTab(ParentContainer tab) {
		if (getSelectedTab() == tab) {
			return;
		}

		if (tab != null) {
			if (tab.isEnabled() && indexOfTab(tab) > -1) {
				if (tab.getEntry() == tabBar.getSelectedEntry()) {
					setSelectedTab(tab);
				} else {
					tab.setActivated(true);
				}
			}
		} else {
			tabBar.setSelectedEntry(null);
		}
	}

	/**
	 * Derived from tabBar's selected entry, which can differ from the focused tab that
	 * getFocusedTab returns.
	 */
	public ParentContainer getSelectedTab() {
		return fetchTab(tabBar.getSelectedEntry());
	}

	/**
	 * Moves focus to tab. It deselects the previous tab, selects the new one if it is enabled, and
	 * fires onDehighlighted and onHighlighted with the new focus (null for a disabled tab) and the
	 * old one. A tab not in this panel changes only tabBar's selection; null clears focus.
	 */
	public void setSelectedTab(ParentContainer tab) {
		if (!updating) {
			updating = true;
			ParentContainer oldTab = focusedTab;
			ParentContainer newFocus = null;

			if (oldTab != tab) {
				// tabBar's selection changes before any tab flag or listener whenever the target
				// differs from the focused tab.
				tabBar.setSelectedEntry(tab != null ? tab.getEntry() : null);
			}

			if (tab != null) {
				if (indexOfTab(tab) > -1) {
					focusedTab = tab;

					if (oldTab != null && oldTab != tab) {
						oldTab.setSelected(false);
					}

					if (oldTab != tab) {
						if (tab.isEnabled()) {
							tab.setSelected(true);
						} else {
							// A disabled tab stays selected in tabBar but does not take focus:
							// focusedTab goes back to null, and listeners receive null as the new
							// tab.
							tab.setSelected(false);
							focusedTab = null;
						}
					}

					if (tab.isEnabled() && tab != oldTab) {
						newFocus = tab;
					}

					if (oldTab != tab) {
						fireFocusChanged(newFocus, oldTab);
					}
				}
			} else if (oldTab != null) {
				focusedTab = null;
				oldTab.setSelected(false);
				fireFocusChanged(null, oldTab);
			}

			repaintFocusArea();
			updating = false;
		}
	}

	public ParentContainer getFocusedTab() {
		return focusedTab;
	}

	public int getTabCount() {
		return tabBar.count();
	}

	/**
	 * Returns null when tabBar returns no entry for i.
	 */
	public ParentContainer getTab(int i) {
		TabEntry entry = tabBar.getEntry(i);
		return entry == null ? null : (ParentContainer) entry.getTab();
	}

	/**
	 * Returns -1 for null; otherwise it returns tabBar's index for the entry. selectTab and
	 * setSelectedTab treat any value above -1 as membership.
	 */
	public int indexOfTab(ParentContainer tab) {
		return tab == null ? -1 : tabBar.indexOf(tab.getEntry());
	}

	/**
	 * Tabs owned by another panel are ignored; tab must not be null.
	 */
	public void deselectTab(ParentContainer tab) {
		if (tab.getTabbedPanel() == this) {
			tabBar.deselect(tab.getEntry());
		}
	}

	/**
	 * Replaces the extra components in buttonArea. The previous set is removed, a copy of the new
	 * array is kept, and overflow visibility is recomputed. null removes them all.
	 */
	public void setAuxComponents(JComponent[] components) {
		if (auxComponents != null) {
			for (int i = 0; i < auxComponents.length; ++i) {
				buttonArea.remove(auxComponents[i]);
			}
		}

		auxComponents = components == null ? null : components.clone();

		if (components != null) {
			for (int i = 0; i < components.length; ++i) {
				buttonArea.add(components[i]);
			}
		}

		updateOverflowButton();
		buttonArea.revalidate();
	}

	/**
	 * The same listener can be added twice and is then notified twice; removeListener removes one
	 * occurrence per call.
	 */
	public void addListener(Listener listener) {
		if (listeners == null) {
			listeners = new ArrayList(2);
		}

		listeners.add(listener);
	}

	public void removeListener(Listener listener) {
		if (listeners != null) {
			listeners.remove(listener);

			if (listeners.size() == 0) {
				listeners = null;
			}
		}

	}

	public TabModel getModel() {
		return model;
	}

	public boolean hasHeader() {
		return header != null;
	}

	public TabBar getTabBar() {
		return tabBar;
	}

	/**
	 * Builds the component tree once per panel. buttonArea and tabBar go into tabHolder, the
	 * header fills the centre of contentPanel, and contentPanel fills this panel. rebuildLayout
	 * then places tabHolder and applies every setting, and the model listener is registered only
	 * after this first full pass.
	 */
	private void initialize(JComponent header) {
		setLayout(new BorderLayout());
		focusTracker = new FocusTracker(this);
		setOpaque(false);
		tabBar.setHolder(tabHolder);
		tabHolder.add(buttonArea);
		tabHolder.add(tabBar);
		this.header = header;
		tabBar.setSelectionListener(selectionListener);

		if (header != null) {
			contentPanel.add(header, BorderLayout.CENTER);
		}

		add(contentPanel, BorderLayout.CENTER);
		rebuildLayout();
		ListenerRegistry.addMapListener(model.getNode(), modelListener);
	}

	/**
	 * Keeps extraButton matching the toolbar and expand modes. It is rebuilt only when either mode
	 * changed since the last call: the old button is removed and disposed, and a new one is
	 * created when the mode is ALWAYS, or WHEN_NEEDED with expanding enabled.
	 */
	private void updateToolbarButton() {
		ToolbarMode mode = model.getToolbarMode();
		ExpandMode expand = model.getExpandMode();

		if (mode != toolbarMode || expand != expandMode) {
			if (extraButton != null) {
				buttonArea.remove(extraButton);
				extraButton.dispose();
				extraButton = null;
			}

			if (mode == ToolbarMode.ALWAYS || mode == ToolbarMode.WHEN_NEEDED && expand == ExpandMode.ENABLED) {
				extraButton = new ExtraButton(this, model.getButtons().tabList().apply(model.getButtons().tabList().factory().create(this)));
				// Index 1 places it after navButtons, which rebuildOverflowButtons inserts at
				// index 0.
				buttonArea.add(extraButton, navButtons == null ? 0 : 1);
				// In WHEN_NEEDED mode it starts hidden; updateOverflowButton shows it once the
				// tabs overflow.
				if (mode == ToolbarMode.WHEN_NEEDED) {
					extraButton.setVisible(false);
				}
			}
		}

		toolbarMode = mode;
		expandMode = expand;

		// Even without a rebuild, a WHEN_NEEDED button is hidden whenever tabBar is not full.
		if (extraButton != null && !tabBar.isFull() && toolbarMode == ToolbarMode.WHEN_NEEDED) {
			extraButton.setVisible(false);
		}

		buttonArea.revalidate();
	}

	/**
	 * Reapplies font, color and size mode to every tab component. The cast requires tabBar to hold
	 * only ParentContainer components.
	 */
	private void resetAllTabs() {
		Component[] components = tabBar.getTabComponents();

		for (int i = 0; i < components.length; ++i) {
			configureTab((ParentContainer) components[i]);
		}

	}

	private void configureTab(ParentContainer tab) {
		tab.getEntry().setFont(model.getTabFont());
		tab.getEntry().setColor(model.getTabColor());
		// FIXED size mode makes every entry full width.
		tab.getEntry().setFullWidth(model.getSizeMode() == SizeMode.FIXED);
	}

	private void applyLayoutOrientation(Orientation side, int i, int orientation) {
		((OrientedLayout) buttonArea.getLayout()).setOrientation(side);
	}

	private void applyRenderer(BorderedPanel panel, ConstraintSpec spec) {
		ComponentBinder.bind(spec, panel, model.getOrientation().isReversed());
	}

	/**
	 * Only records constraints for a component already in tabHolder; it adds nothing itself, so
	 * initialize adds tabBar and buttonArea before rebuildLayout calls this.
	 */
	private void addWithConstraints(JComponent component, int gridx, int gridy, int fill, double weightx, double weighty, int anchor) {
		constraints.gridx = gridx;
		constraints.gridy = gridy;
		constraints.fill = fill;
		constraints.weightx = weightx;
		constraints.weighty = weighty;
		constraints.anchor = anchor;
		layout.setConstraints(component, constraints);
	}

	/**
	 * Shared by addTab, insertTab and dropTab; a null tab or one whose entry is already in tabBar
	 * is ignored. A drop location, converted to tabBar's coordinates, takes precedence; otherwise
	 * index is passed to insertEntry as the position.
	 */
	private void addTabInternal(ParentContainer tab, Point location, int index) {
		if (tab != null && !tabBar.contains(tab.getEntry())) {
			tab.setOwner(this);

			if (location != null) {
				tabBar.insertEntry(tab.getEntry(), SwingUtilities.convertPoint(this, location, tabBar));
			} else {
				tabBar.insertEntry(tab.getEntry(), index);
			}

			configureTab(tab);
			// flush true lets refreshOverflow react to the count reaching two as well as one.
			refreshOverflow(true);
		}
	}

	private ParentContainer fetchTab(TabEntry entry) {
		return entry == null ? null : (ParentContainer) entry.getTab();
	}

	// Adjusts expansion and navigation buttons when the tab count crosses one or two tabs
	private void refreshOverflow(boolean flush) {
		if (getTabCount() == 1) {
			tabBar.setScrolling(false);
			rebuildOverflowButtons();
		} else if (flush && getTabCount() == 2) {
			tabBar.setScrolling(model.getExpandMode() == ExpandMode.ENABLED);
			rebuildOverflowButtons();
			updateToolbarButton();
		}
	}

	/**
	 * Tabs overflow when tabBar's strip is longer than the room computeFreeWidth
	 * or computeFreeHeight leaves; only then are navButtons and a WHEN_NEEDED extraButton shown.
	 * ContentLayout calls this before each layout pass. Example: a 500 wide strip with 400
	 * free shows the buttons.
	 */
	private void updateOverflowButton() {
		if (navButtons != null) {
			boolean overflowing;

			if (!orientation.isVertical()) {
				overflowing = tabBar.getStrip().getWidth() > computeFreeWidth();
			} else {
				overflowing = tabBar.getStrip().getHeight() > computeFreeHeight();
			}

			navButtons.setVisible(overflowing);

			if (extraButton != null && toolbarMode == ToolbarMode.WHEN_NEEDED) {
				extraButton.setVisible(overflowing);
			}

			// Without overflow, the back nav buttons are disabled and the forward ones enabled.
			if (!overflowing) {
				navButtons.setBackEnabled(false);
				navButtons.setForwardEnabled(true);
			}
		} else if (extraButton != null && toolbarMode == ToolbarMode.WHEN_NEEDED) {
			extraButton.setVisible(false);
		}

		// buttonArea itself is hidden when none of its children is visible, so it takes no room.
		buttonArea.setVisible(ColorUtil.hasVisibleChildren(buttonArea));
	}

	// Width left for the tabs once the button area is taken away
	private int computeFreeWidth() {
		Insets insets = buttonArea.getInsets();
		// extraRemovable is set when extraButton's visibility follows overflow; in that case it counts
		// alongside navButtons as a removable button. This method runs only from
		// updateOverflowButton, when navButtons is not null, and dereferences it without a check.
		boolean extraRemovable = extraButton != null && toolbarMode == ToolbarMode.WHEN_NEEDED;
		boolean buttonsShown = extraRemovable ? ColorUtil.anyVisible(new Component[]{navButtons, extraButton}) : ColorUtil.isVisible(navButtons);
		// buttonArea's left and right insets count only while one of those buttons is visible.
		int insetSum = buttonArea.isVisible() && buttonsShown ? insets.left + insets.right : 0;
		// buttonRoom is the buttonArea width that remains when insets and visible overflow buttons are
		// taken away. Example: preferred 120, insets 10, navButtons 60 and no extra button give buttonRoom
		// = 50; a 400 wide tabHolder with no insets then leaves 350.
		int buttonRoom = buttonArea.isVisible() ? (int) buttonArea.getPreferredSize().getWidth() - insetSum - (navButtons.isVisible() ? navButtons.getWidth() + (extraRemovable ? extraButton.getWidth() : 0) : 0) : 0;
		Insets holderInsets = tabHolder.getInsets();
		return tabHolder.getWidth() - buttonRoom - holderInsets.left - holderInsets.right;
	}

	// Height left for the tabs once the button area is taken away
	private int computeFreeHeight() {
		Insets insets = buttonArea.getInsets();
		boolean extraRemovable = extraButton != null && toolbarMode == ToolbarMode.WHEN_NEEDED;
		boolean buttonsShown = extraRemovable ? ColorUtil.anyVisible(new Component[]{navButtons, extraButton}) : ColorUtil.isVisible(navButtons);
		int insetSum = buttonArea.isVisible() && buttonsShown ? insets.top + insets.bottom : 0;
		// Same computation as computeFreeWidth, along the vertical axis.
		int buttonRoom = buttonArea.isVisible() ? (int) buttonArea.getPreferredSize().getHeight() - insetSum - (navButtons.isVisible() ? navButtons.getHeight() + (extraRemovable ? extraButton.getHeight() : 0) : 0) : 0;
		Insets holderInsets = tabHolder.getInsets();
		return tabHolder.getHeight() - buttonRoom - holderInsets.top - holderInsets.bottom;
	}

	/**
	 * Asks tabBar for its nav buttons. Only if it returns a different object is the old one
	 * removed and the new one added at index 0, with fresh buttons from each ButtonKind's factory
	 * and styling. The new buttons start hidden until updateOverflowButton finds overflow.
	 */
	private void rebuildOverflowButtons() {
		NavButtons buttons = navButtons;
		navButtons = tabBar.createNavButtons();

		if (buttons != navButtons) {
			if (buttons != null) {
				buttonArea.remove(buttons);
			}

			if (navButtons != null) {
				navButtons.setButtons(model.getButtons().firstTab().apply(model.getButtons().firstTab().factory().create(this)), model.getButtons().previousTab().apply(model.getButtons().previousTab().factory().create(this)), model.getButtons().nextTab().apply(model.getButtons().nextTab().factory().create(this)), model.getButtons().lastTab().apply(model.getButtons().lastTab().factory().create(this)));
				navButtons.setVisible(false);
				buttonArea.add(navButtons, 0);
			}

			buttonArea.revalidate();
		}
	}

	private void fireTabMoved(ParentContainer tab) {
		if (listeners != null) {
			PanelEvent event = new PanelEvent(this, tab);
			// Every fire method takes a snapshot with toArray, so a listener may add or remove
			// listeners during its callback without disturbing the loop.
			Object[] objects = listeners.toArray();

			for (int i = 0; i < objects.length; ++i) {
				((Listener) objects[i]).onMoved(event);
			}
		}

	}

	/**
	 * MouseEvents.create pairs the raw mouse event with the tab before the event is wrapped.
	 */
	private void fireTabDragged(ParentContainer tab, MouseEvent mouseEvent) {
		if (listeners != null) {
			MouseInteractionEvent event = new MouseInteractionEvent(this, MouseEvents.create(mouseEvent, tab));
			Object[] objects = listeners.toArray();

			for (int i = 0; i < objects.length; ++i) {
				((Listener) objects[i]).onDragged(event);
			}
		}

	}

	private void fireTabDropped(ParentContainer tab, MouseEvent mouseEvent) {
		if (listeners != null) {
			MouseInteractionEvent event = new MouseInteractionEvent(this, MouseEvents.create(mouseEvent, tab));
			Object[] objects = listeners.toArray();

			for (int i = 0; i < objects.length; ++i) {
				((Listener) objects[i]).onDropped(event);
			}
		}

	}

	private void fireDragAborted(ParentContainer tab) {
		if (listeners != null) {
			PanelEvent event = new PanelEvent(this, tab);
			Object[] objects = listeners.toArray();

			for (int i = 0; i < objects.length; ++i) {
				((Listener) objects[i]).onDragAborted(event);
			}
		}

	}

	/**
	 * Runs two passes: every listener gets onDeselected before any gets onSelected. newTab
	 * is the new tab and oldTab the old one. The changing event carries oldTab in its third slot and
	 * the changed event carries newTab.
	 */
	private void fireSelectionChanged(ParentContainer newTab, ParentContainer oldTab) {
		if (listeners != null) {
			Link changingEvent = new Link(this, this, oldTab, oldTab, newTab);
			Object[] objects = listeners.toArray();
			int i;

			for (i = 0; i < objects.length; ++i) {
				((Listener) objects[i]).onDeselected(changingEvent);
			}

			Link changedEvent = new Link(this, this, newTab, oldTab, newTab);
			// A fresh snapshot is taken, so listeners added or removed during the first pass are
			// reflected in the second.
			Object[] objects1 = listeners.toArray();

			for (i = 0; i < objects1.length; ++i) {
				((Listener) objects1[i]).onSelected(changedEvent);
			}
		}

	}

	/**
	 * Same two-pass pattern for focus, where newTab is the newly focused tab or null and oldTab the
	 * previous one.
	 */
	private void fireFocusChanged(ParentContainer newTab, ParentContainer oldTab) {
		if (listeners != null) {
			Link changingEvent = new Link(this, this, oldTab, oldTab, newTab);
			Object[] objects = listeners.toArray();
			int i;

			for (i = 0; i < objects.length; ++i) {
				((Listener) objects[i]).onDehighlighted(changingEvent);
			}

			Link changedEvent = new Link(this, this, newTab, oldTab, newTab);
			Object[] objects1 = listeners.toArray();

			for (i = 0; i < objects1.length; ++i) {
				((Listener) objects1[i]).onHighlighted(changedEvent);
			}
		}

	}

	private void fireTabAdded(ParentContainer tab) {
		if (listeners != null) {
			PanelEvent event = new PanelEvent(this, tab);
			Object[] objects = listeners.toArray();

			for (int i = 0; i < objects.length; ++i) {
				((Listener) objects[i]).onAdded(event);
			}
		}

	}

	private void fireTabRemoved(ParentContainer tab) {
		if (listeners != null) {
			TabMenuEvent event = new TabMenuEvent(this, tab, this);
			Object[] objects = listeners.toArray();

			for (int i = 0; i < objects.length; ++i) {
				((Listener) objects[i]).onRemoved(event);
			}
		}

	}

	public void processMouseEvent(MouseEvent mouseEvent) {
		// Pass mouse entered and exited events on only once per enter and exit
		if (mouseEvent.getID() == MouseEvent.MOUSE_ENTERED) {
			if (!hovered) {
				hovered = true;
				super.processMouseEvent(mouseEvent);
			}
		} else if (mouseEvent.getID() == MouseEvent.MOUSE_EXITED) {
			// An exit event whose point is still inside this panel, such as an exit from a child
			// area that TabArea forwards, is dropped.
			if (!contains(mouseEvent.getPoint())) {
				hovered = false;
				super.processMouseEvent(mouseEvent);
			}
		} else {
			super.processMouseEvent(mouseEvent);
		}

	}

	/**
	 * Events from child areas enter here and are converted from their source's coordinates into
	 * this panel's; the source must be a Component.
	 */
	public void dispatchMouseEvent(MouseEvent mouseEvent) {
		processMouseEvent(SwingUtilities.convertMouseEvent((Component) mouseEvent.getSource(), mouseEvent, this));
	}

	public void dispatchMouseMotionEvent(MouseEvent mouseEvent) {
		processMouseMotionEvent(SwingUtilities.convertMouseEvent((Component) mouseEvent.getSource(), mouseEvent, this));
	}

	/**
	 * Repaints the tabHolder rectangle in this panel's coordinates, grown by padding to the right
	 * and below. This happens only while focusTracker is active and a header and bordered style
	 * are present. Example: a holder at (0,0) sized 300x24 with padding 4 repaints (0, 0, 304,
	 * 28).
	 */
	private void repaintFocusArea() {
		if (focusTracker.isActive() && header != null && model.isBordered()) {
			Point point = SwingUtilities.convertPoint(tabHolder, new Point(0, 0), this);
			int width = tabHolder.getWidth() + padding;
			int height = tabHolder.getHeight() + padding;
			repaint(point.x, point.y, width, height);
		}
	}

	/**
	 * This panel and contentPanel are opaque only when the model is not bordered, the tab area spec
	 * is opaque, and either there is no header or the content area spec is also opaque.
	 */
	private void updateOpacity() {
		if (!model.isBordered() && model.getTabArea().getSpec().isOpaque() && (header == null || model.getContentPanel().getSpec().isOpaque())) {
			OpacityUtil.apply(contentPanel, true);
			this.setOpaque(true);
		} else {
			OpacityUtil.apply(contentPanel, false);
			this.setOpaque(false);
		}

	}

	/**
	 * These static methods give ContentPanel, SelectionHandler, ContentLayout and ModelHandler
	 * access to the panel's private fields and methods.
	 */
	public static TabModel modelOf(TabbedPanel panel) {
		return panel.model;
	}

	public static void updateOverflowButton(TabbedPanel panel) {
		panel.updateOverflowButton();
	}

	public static StyledPanel buttonAreaOf(TabbedPanel panel) {
		return panel.buttonArea;
	}

	public static Orientation orientationOf(TabbedPanel panel) {
		return panel.orientation;
	}

	public static StyledPanel tabHolderOf(TabbedPanel panel) {
		return panel.tabHolder;
	}

	public static TabBar tabBarOf(TabbedPanel panel) {
		return panel.tabBar;
	}

	public static void repaintFocusArea(TabbedPanel panel) {
		panel.repaintFocusArea();
	}

	public static ParentContainer fetchTab(TabbedPanel panel, TabEntry entry) {
		return panel.fetchTab(entry);
	}

	public static void fireSelectionChanged(TabbedPanel panel, ParentContainer newTab, ParentContainer oldTab) {
		panel.fireSelectionChanged(newTab, oldTab);
	}

	public static boolean isClosing(TabbedPanel panel) {
		return panel.closing;
	}

	public static boolean setClosing(TabbedPanel panel, boolean closing) {
		panel.closing = closing;
		return closing;
	}

	public static ParentContainer focusedTabOf(TabbedPanel panel) {
		return panel.focusedTab;
	}

	public static ParentContainer assignFocusedTab(TabbedPanel panel, ParentContainer focusedTab) {
		panel.focusedTab = focusedTab;
		return focusedTab;
	}

	public static void updateVisibility(TabbedPanel panel) {
		panel.updateVisibility();
	}

	public static void fireTabRemoved(TabbedPanel panel, ParentContainer tab) {
		panel.fireTabRemoved(tab);
	}

	public static void fireTabAdded(TabbedPanel panel, ParentContainer tab) {
		panel.fireTabAdded(tab);
	}

	public static void fireTabDragged(TabbedPanel panel, ParentContainer tab, MouseEvent mouseEvent) {
		panel.fireTabDragged(tab, mouseEvent);
	}

	public static void fireTabDropped(TabbedPanel panel, ParentContainer tab, MouseEvent mouseEvent) {
		panel.fireTabDropped(tab, mouseEvent);
	}

	public static void fireDragAborted(TabbedPanel panel, ParentContainer tab) {
		panel.fireDragAborted(tab);
	}

	public static void fireTabMoved(TabbedPanel panel, ParentContainer tab) {
		panel.fireTabMoved(tab);
	}

	public static void applyModelChanges(TabbedPanel panel, Map map) {
		panel.applyModelChanges(map);
	}

	public static void applyTabAreaChanges(TabbedPanel panel, Map map) {
		panel.applyTabAreaChanges(map);
	}

	public static void applyButtonAreaChanges(TabbedPanel panel, Map map) {
		panel.applyButtonAreaChanges(map);
	}

	public static void applyButtonStyles(TabbedPanel panel, Map map) {
		panel.applyButtonStyles(map);
	}

	public static void rebuildOverflowButtons(TabbedPanel panel) {
		panel.rebuildOverflowButtons();
	}

	public static void refreshOverflow(TabbedPanel panel, boolean flush) {
		panel.refreshOverflow(flush);
	}

	public static JComponent headerOf(TabbedPanel panel) {
		return panel.header;
	}

	public static ContentPanel contentPanelOf(TabbedPanel panel) {
		return panel.contentPanel;
	}

	public static int paddingOf(TabbedPanel panel) {
		return panel.padding;
	}

}

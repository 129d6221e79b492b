/*
 * Builds a themed toolbar whose buttons come from a fixed list of specs and sit after any extra
 * components the theme supplies. The constructor registers a style listener on the theme set's key
 * and a tree listener on the dock node, then applies the full style, sets the caption and builds
 * the buttons. Later style-map changes reach applyStyle through reloadStyle with an override map,
 * while node changes only call refresh. Mouse handling counts presses so that drags are forwarded
 * only once the pointer has left the panel, and size queries consult the theme's size provider.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JLabel;

public class ToolbarPanel extends ToolbarBase {
	// Toolbar buttons, laid out after the extra components.
	private static final ButtonSpec[] buttonSpecs = {
			new BoldButtonSpec(ItemStyle.MINIMIZE_BUTTON),
			new ItalicButtonSpec(ItemStyle.MAXIMIZE_BUTTON),
			new IconButtonSpec(ItemStyle.RESTORE_BUTTON),
			new TextButtonSpec(ItemStyle.UNDOCK_BUTTON),
			new WrappedEntry(ItemStyle.DOCK_BUTTON),
			new AlignButtonSpec(ItemStyle.CLOSE_BUTTON)
	};
	
	private SizeHintProvider sizeProvider; // Result of themeSet.getSizeProvider()
	private Editable context;
	/**
	 * Slots stay null until MenuUtil.buildButtons fills them in refresh, so every loop over this
	 * array skips nulls.
	 */
	private AbstractButton[] buttons = new AbstractButton[buttonSpecs.length];
	/**
	 * Kept so that refresh can lay out again with the same extras after the buttons are rebuilt.
	 */
	private List extraComponents; // Components laid out before the buttons
	// listener for toolbar's theme set
	private MapListener styleListener = new MapListener() {
		// Captures the enclosing panel so the static reloadStyle can be handed the right instance.
		private final ToolbarPanel owner;
		{
			owner = ToolbarPanel.this;
		}

		public void onChange(Map overrides) {
			reloadStyle(owner, overrides);
		}
	};
	// listener for toolbar's dock node
	private ModelListener themeListener = new ModelListener() {
		private final ToolbarPanel owner;
		{
			owner = ToolbarPanel.this;
		}

		public void onEvent(DockNode node, Map overrides) {
			owner.refresh(null);
		}
	};
	/**
	 * Counts presses not yet released; dragging is cleared only when this falls back to zero or
	 * below.
	 */
	private int pressDepth = 0;
	private boolean dragging = false;

	public ToolbarPanel(Editable context) {
		super(context);
		
		this.context = context;
		// Both listeners are registered before any style is applied.
		ListenerRegistry.addMapListener(context.getThemeSource().getThemeSet().getKey(), styleListener);
		ListenerRegistry.addTreeListener(context.getNodeSource().getModel(), themeListener);
		
		// A null map selects the full pass of applyStyle instead of the per-key pass.
		applyStyle(null);
		updateLabel();
		refresh(null);

		// Registration comes last; detach is its counterpart.
		ToolbarRegistry.getInstance().register(this);
	}

	private void updateLabel() { // Set visible caption and icon from ItemStyle (maybe empty)
		ItemStyle itemStyle = context.getThemeSource().getThemeSet().getItemStyle();
		
		getLabel().setText(itemStyle.hasText() ? itemStyle.getText() : null);
		getLabel().setIcon(itemStyle.hasIcon() ? itemStyle.getIcon() : null);
	}

	
	private void applyStyle(Map overrides) { // Rebind background, border, and button colors from theme.
		
		updateLabel();
		
		JLabel label = getLabel();
		ThemeSet themeSet = context.getThemeSource().getThemeSet();
		ConstraintSpec constraint = themeSet.getItemStyle().getLook();
		BorderSpec borderSpec = themeSet.getItemStyle().getFrame();
		
		refresh(overrides);
		// The style may hide the bar, or show it disabled.
		setVisible(themeSet.getItemStyle().isShown());
		setEnabled(themeSet.getItemStyle().isEnabled());
		label.setEnabled(isEnabled());
		
		// A null map reapplies everything. Otherwise only the sections whose key appears in the
		// map are redone: a map holding just the border key recolours the border, the label and
		// the buttons and touches nothing else.
		if(overrides == null) {
			sizeProvider = themeSet.getSizeProvider();
			
			// What the style leaves unset goes back to the bar's own, so no earlier theme stays.
			setBorder(null);
			setBackground(null);
			borderSpec.attach(this);
			
			for(int      i = 0; i < buttons.length; i++) {
				if(buttons[i] != null) {
					buttons[i].setForeground(borderSpec.getForeground()); // Sync glyph and bg paint.
					
					// A null background in Swing makes the button take its parent's background
					// whenever the constraint carries an override.
					buttons[i].setBackground(constraint.getOverride() != null ? null
					                            : borderSpec.getBackground());

				}
			}
			label.setForeground(borderSpec.getForeground());
			label.setFont(borderSpec.getFont());
			label.setIconTextGap(themeSet.getItemStyle().getIconGap());

			bindLook(constraint); // Apply the constraint settings to this toolbar.
			
			// Passes the style map back in as an override map, so this nested call runs the
			// per-key branch below.
			applyStyle(themeSet.getStyleMap());
			layoutComponents(themeSet.getLayoutList());
			layoutComponents(themeSet.getItemStyle().getLayoutItems());
		} else {
			// Overrides are nested: the outer key names a theme object, and the inner map's keys
			// name that object's changed properties.
			Map overrideMap = (Map)overrides.get(themeSet.getKey());
			
			if(overrideMap != null) {

				if(overrideMap.containsKey(ThemeSet.SIZE_KEY)) {
					sizeProvider = themeSet.getSizeProvider();

					revalidate();
				}
				if(overrideMap.containsKey(ThemeSet.STYLE_KEY)) {
					applyStyle(themeSet.getStyleMap());
				}
				if(overrideMap.containsKey(ThemeSet.LAYOUT_KEY)) {
					layoutComponents(themeSet.getLayoutList());
				}
			}
			
			overrideMap = (Map)overrides.get(themeSet.getItemStyle().getKey());
			
			if(overrideMap != null) {
				if(overrideMap.containsKey(ItemStyle.GAP_KEY)) {
					label.setIconTextGap(themeSet.getItemStyle().getIconGap());
				}
				if(overrideMap.containsKey(ItemStyle.SPACING_KEY)) {
					layoutComponents(themeSet.getItemStyle().getLayoutItems());
				}
			}
			
			overrideMap = (Map)overrides.get(themeSet.getItemStyle().getFrame().getNode());

			if(overrideMap != null) {
				
				borderSpec.attach(this);
				
				label.setForeground(borderSpec.getForeground());
				label.setFont(borderSpec.getFont());
				for(int      i = 0; i < buttons.length; i++) {
					if(buttons[i] != null) {
						buttons[i].setForeground(borderSpec.getForeground());
						buttons[i].setBackground(constraint.getOverride() != null ? null
						                            : borderSpec.getBackground());
					}
				}
			}

			overrideMap = (Map)overrides.get(themeSet.getItemStyle().getLook().getNode());

			if(overrideMap != null) {
				bindLook(constraint);
			}
		}
	}

	// Without a painted look of its own the bar paints the docking theme's window title paint.
	private void bindLook(ConstraintSpec constraint) {
		ComponentBinder.bind(constraint, this);
		if(constraint.getShadowStyle() == null && context.getTheme() != null)
			setStyle(context.getTheme().getWindowStyle().getTabStyle().getNormalTab().getTitle().getBackground().getPaint());
	}

	public void refresh(Map overrides) { // Rebuild the toolbar buttons and lay them out again if needed.

		MenuUtil.buildButtons(buttonSpecs, buttons, null, context, context.getThemeSource().getThemeSet().getItemStyle().getKey(), overrides);

		// Re-laying out only when stale avoids rebuilding the arrangement on every refresh.
		if(isLayoutStale()) {
			layoutComponents(extraComponents);
		}
	}

	private boolean isLayoutStale() { // Compare the trailing arranged components against the buttons array.
		JComponent[] components = getArrangedComponents();
		
		// Returns true on a null arrangement or one shorter than the buttons array. Otherwise it
		// compares button i with component i of the trailing block, where layoutComponents puts
		// the buttons in order after the extras.
		if(components == null || components.length < buttons.length) {
			return true;
		} else {
			for(int      i = 0; i < buttons.length; i++) {
				if(components[components.length - buttons.length + i] != buttons[i]) {
					return true;
				}
			}
			return false;
		}
	}

	/**
	 * Lays out toolbar buttons and customComponents into the toolbar.
	 */
	public void layoutComponents(List customComponents) {
		extraComponents = customComponents;

		// A null list counts as zero extras, so only the buttons are arranged.
		int      extraLength = extraComponents == null ? 0
		                        : extraComponents.size();
		JComponent[] components = new JComponent[extraLength + buttons.length];
		Insets[]     insets = new Insets[components.length];

		if(extraComponents != null) {
			for(int      i = 0; i < extraComponents.size(); i++) {
				components[i] = (JComponent)extraComponents.get(i);
				// Only the first slot gets zero insets; every later slot gets a left inset of the
				// item spacing. For example, 2 extras, 6 buttons and a spacing of 4 give 8 slots,
				// 7 of them with a left gap of 4.
				insets[i] = (i == 0) ? new Insets(0, 0, 0, 0)
				                     : new Insets(0,
						            context.getThemeSource().getThemeSet().getItemStyle().getItemSpacing(), 0, 0);
			}
		}

		for(int      i = 0; i < buttons.length; i++) {
			int index = extraLength + i;

			components[index] = buttons[i];
			// Index 0 is reached here only when there are no extras.
			insets[index] = (index == 0) ? new Insets(0, 0, 0, 0) : new Insets(0,
						        context.getThemeSource().getThemeSet().getItemStyle().getItemSpacing(), 0, 0);
		}
		arrange(components, insets);
	}

	public void detach() {
		
		ToolbarRegistry.getInstance().unregister(this); // Unregister from the title-bar registry
	}
	
	// Track pressed mouse buttons; drag events are ignored until the pointer leaves the toolbar.
	
	public void processMouseEvent(MouseEvent event) {
		// Nested presses of several mouse buttons each add one, so releasing one of them does not
		// end the drag.
		if(event.getID() == MouseEvent.MOUSE_PRESSED) {
			pressDepth++;
		}
		if(event.getID() == MouseEvent.MOUSE_RELEASED) {
			pressDepth--;
			if(pressDepth <= 0) {
				dragging = false;
			}
		}
		super.processMouseEvent(event);
	}

	public void processMouseMotionEvent(MouseEvent event) {
		// Drags inside the panel are swallowed. The first one outside sets dragging, and then
		// every drag passes through, even back inside, until all buttons are released.
		if(event.getID() == MouseEvent.MOUSE_DRAGGED && !dragging) {
			dragging = !contains(event.getPoint());
			if(!dragging) {
				return;
			}
		}
		super.processMouseMotionEvent(event);
	}
	
	/**
	 * Returns the size hint if there is one, else the default minimum size.
	 */
	public Dimension getMinimumSize() {
		if(sizeProvider == null)  {
			return super.getMinimumSize();
		}
		
		// The provider may still return null, which falls back to the default.
		Dimension size = sizeProvider.getSizeHint(this);
		
		return size == null ? super.getMinimumSize() : size;
	}

	/**
	 * Returns the larger of the size hint and the layout's preferred size.
	 */
	public Dimension getPreferredSize() {
		// With a hint of 100x20 and a layout size of 80x30, the result is 100x30.
		Dimension size = sizeProvider == null ? null : sizeProvider.getSizeHint(this);
		Dimension layoutSize = super.getPreferredSize();

		if(size == null) {
			return layoutSize;
		}
		return new Dimension(
		            Math.max(size.width, layoutSize.width),
		            Math.max(size.height, layoutSize.height));
	}

	// Applies style changes to the given toolbar.
	public static void reloadStyle(ToolbarPanel toolbarPanel, Map styles) {
		// Static entry used by the style listener to reach the private applyStyle.
		toolbarPanel.applyStyle(styles);
	}
}

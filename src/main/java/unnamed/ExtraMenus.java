/*
 * The extra part of the demo's settings menu and its own properties layer. Its one item turns on a
 * preset for tab windows: the framework's default options (DefaultsConfigurer) on the layer, which
 * put the tabs at the bottom. Unchecked, the layer is emptied. The layer sits below the menu's
 * own layer in the demo's global properties.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;

public class ExtraMenus {
	private final GlobalProperties properties = new GlobalProperties();
	private final CheckMenuItem presetItem = new CheckMenuItem("Bottom Tabs Preset");
	private final JMenu menu = new JMenu("Presets");

	/**
	 * Builds the item and the layer; nothing of the owner is used, since its panels do not exist yet.
	 */
	public ExtraMenus(DemoFrame owner) {
		presetItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				write();
			}
		});
		menu.add(presetItem);
	}

	public JMenu getMenu() {
		return menu;
	}

	public GlobalProperties getProperties() {
		return properties;
	}

	/**
	 * Back to the start, as the demo's reset paths need: the preset off and the layer empty.
	 */
	public void apply() {
		presetItem.setSelected(false);
		write();
	}

	/**
	 * Writes the item's state into the layer again.
	 */
	private void write() {
		properties.getSettings().setReset(true);
		if(presetItem.isSelected())
			DefaultsConfigurer.applyDefaults(properties);
	}

	/**
	 * Reads the item's state back from the layer: it holds the preset while its tabs are at the
	 * bottom.
	 */
	public void update() {
		presetItem.setSelected(properties.getTabs().getSettings().getOrientation() == Orientation.BOTTOM);
	}
}

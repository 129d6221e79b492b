/*
 * The demo's properties editor. A tree lists the property groups of the schema; selecting one shows
 * its properties below, each with an editor chosen by the property's kind: a check box for
 * booleans, a combo box for enumerations, and a plain value label otherwise. Edits write into the
 * settings node; the editors show the effective values and follow every change of the node, so
 * menu changes show up here and edits here reach the node's other listeners.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

public class PropertiesEditorPanel extends JPanel {
	private final GlobalProperties schema;
	private final DockState settings;
	private final boolean editButtons;
	private final TreePanel groupTree;
	private final BoxPanel groupView = new BoxPanel();
	/**
	 * The editors of the group shown now.
	 */
	private final ArrayList editors = new ArrayList();
	/**
	 * Set while the editors are filled from the node, so that filling them writes nothing back.
	 */
	private boolean reading;
	/**
	 * Kept in a field: the registry holds its listeners weakly.
	 */
	private final MapListener settingsListener = new MapListener() {
		public void onChange(Map changes) {
			readValues();
		}
	};

	/**
	 * editButtons shows each property's editor beside its name.
	 */
	public PropertiesEditorPanel(GlobalProperties schema, DockState settings, boolean editButtons) {
		super(new BorderLayout());
		this.schema = schema;
		this.settings = settings;
		this.editButtons = editButtons;
		groupTree = new TreePanel(new HierarchyNode() {
			public List getChildren() {
				List groups = new ArrayList();
				for(int i = 0; i < PropertiesEditorPanel.this.schema.getGroupCount(); i++)
					groups.add(new GroupNode(i));
				return groups;
			}
		});
		groupTree.getTree().getJTree().addTreeSelectionListener(new TreeSelectionListener() {
			public void valueChanged(TreeSelectionEvent event) {
				TreePath path = event.getNewLeadSelectionPath();
				showGroup(path == null ? -1 : ((GroupNode) path.getLastPathComponent()).index);
			}
		});
		JLabel title = new JLabel("Properties Editor");
		title.setBorder(new EmptyBorder(2, 2, 4, 2));
		add(title, BorderLayout.NORTH);
		SplitPane split = new SplitPane(false, groupTree, new JScrollPane(groupView));
		split.setDividerLocation(0.35F);
		add(split, BorderLayout.CENTER);
		ListenerRegistry.addMapListener(settings, settingsListener);
		showGroup(-1);
	}

	/**
	 * Back to the first view: no group selected, the tree collapsed, and no editor open.
	 */
	public void resetAll() {
		groupTree.getTree().getJTree().clearSelection();
		groupTree.getTree().collapseAll();
		showGroup(-1);
	}

	private void showGroup(int group) {
		editors.clear();
		if(group < 0) {
			JLabel hint = new JLabel("Select a group of properties.");
			hint.setBorder(new EmptyBorder(4, 4, 4, 4));
			showPage(hint);
			return;
		}
		PropertyAccessor[] properties = schema.getGroupProperties(group);
		PropertyItem[] items = new PropertyItem[properties.length];
		for(int i = 0; i < properties.length; i++) {
			Editor editor = new Editor(properties[i]);
			editors.add(editor);
			items[i] = new Item(properties[i], editor.component);
		}
		showPage(new PropertyPanel(items, editButtons));
		readValues();
	}

	/**
	 * Shows the component at the top of the view, however tall the view is.
	 */
	private void showPage(JComponent component) {
		BoxPanel page = new BoxPanel();
		page.add(component, BorderLayout.NORTH);
		groupView.setContent(page);
	}

	private void readValues() {
		reading = true;
		try {
			for(int i = 0; i < editors.size(); i++)
				((Editor) editors.get(i)).read();
		}
		finally {
			reading = false;
		}
	}

	/**
	 * One group in the tree.
	 */
	private class GroupNode implements HierarchyNode {
		final int index;

		GroupNode(int index) {
			this.index = index;
		}

		public List getChildren() {
			return new ArrayList(0);
		}

		public String toString() {
			return schema.getGroupName(index);
		}

		public boolean equals(Object other) {
			return other instanceof GroupNode && ((GroupNode) other).index == index;
		}

		public int hashCode() {
			return index;
		}
	}

	/**
	 * The editor of one property.
	 */
	private class Editor {
		private final PropertyAccessor property;
		final JComponent component;
		private AbstractEditor valueEditor;

		Editor(PropertyAccessor property) {
			this.property = property;
			if(property instanceof BooleanProperty) {
				final JCheckBox box = new JCheckBox();
				box.setOpaque(false);
				box.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent event) {
						write(Boolean.valueOf(box.isSelected()));
					}
				});
				component = box;
			}
			else if(property instanceof EnumProperty) {
				try {
					valueEditor = new ComboField(property);
				}
				catch(CloneNotSupportedException e) {
					throw new RuntimeException(e);
				}
				valueEditor.addChangeListener(new javax.swing.event.ChangeListener() {
					public void stateChanged(ChangeEvent event) {
						write(valueEditor.getValue());
					}
				});
				component = valueEditor.getEditorComponent();
			}
			else
				component = new JLabel();
		}

		void read() {
			Object value = property.getValue(settings);
			if(component instanceof JCheckBox)
				((JCheckBox) component).setSelected(Boolean.TRUE.equals(value));
			else if(valueEditor != null)
				valueEditor.setValue(value);
			else
				((JLabel) component).setText(value == null ? "" : value.toString());
		}

		void write(Object value) {
			if(!reading)
				property.setValue(settings, value);
		}
	}

	/**
	 * One row of the property panel: the editor beside the name, the description below.
	 */
	private static class Item implements PropertyItem {
		private final PropertyAccessor property;
		private final JComponent content;
		private final JLabel header;
		private final JLabel details;

		Item(PropertyAccessor property, JComponent content) {
			this.property = property;
			this.content = content;
			header = new JLabel(property.getName());
			details = new JLabel(property.getDescription());
			details.setFont(details.getFont().deriveFont(details.getFont().getSize2D() - 1));
		}

		public boolean isExpandable() {
			return false;
		}

		public Component getHeader() {
			return header;
		}

		public JComponent getDetails() {
			return details;
		}

		public Component getContent() {
			return content;
		}

		public int getIndent() {
			return 4;
		}

		public String getTitle() {
			return property.getName();
		}
	}
}

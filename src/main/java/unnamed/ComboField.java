/*
 * Editor that offers a fixed set of values in a combo box and reports every combo action as a
 * value change to the base editor's listeners.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JComponent;

public class ComboField extends AbstractEditor
{
  private JComboBox combo;

  /**
   * Takes its choices from a clone of the enumeration property's values, so the accessor must be
   * an EnumProperty or the cast fails.
   */
  public ComboField(PropertyAccessor accessor) throws CloneNotSupportedException
  {
    this(((EnumProperty)accessor).cloneValues());
  }

  public ComboField(Object[] values)
  {
    combo = new JComboBox(values);

    // setValue also ends up here, since JComboBox fires an action event when its selection is set
    // in code.
    combo.addActionListener(
        new ActionListener()
        {
          public void actionPerformed(ActionEvent ae)
          {
            notifyChanged();
          }
        });
  }

  public void setValue(Object value)
  {
    combo.setSelectedItem(value);
  }

  public Object getValue()
  {
    return combo.getSelectedItem();
  }

  public JComponent getEditorComponent()
  {
    return combo;
  }
}

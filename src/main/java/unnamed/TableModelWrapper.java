/*
 * Base of table models that stand in front of another TableModel. Every query goes to the wrapped
 * model, and the wrapped model's change events are fired again with this model as their source.
 */
package unnamed;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

public abstract class TableModelWrapper extends AbstractTableModel implements TableModelListener
{
	private TableModel model;

	/**
	 * Stops listening to the old model, listens to the new one and fires a structure change.
	 */
	public void setModel(TableModel model)
	{
		if (this.model != null)
			this.model.removeTableModelListener(this);
		this.model = model;
		if (model != null)
			model.addTableModelListener(this);
		fireTableStructureChanged();
	}

	public TableModel getModel()
	{
		return model;
	}

	public int getRowCount()
	{
		return model.getRowCount();
	}

	public int getColumnCount()
	{
		return model.getColumnCount();
	}

	public String getColumnName(int column)
	{
		return model.getColumnName(column);
	}

	public Class getColumnClass(int column)
	{
		return model.getColumnClass(column);
	}

	public boolean isCellEditable(int row, int column)
	{
		return model.isCellEditable(row, column);
	}

	public Object getValueAt(int row, int column)
	{
		return model.getValueAt(row, column);
	}

	public void setValueAt(Object value, int row, int column)
	{
		model.setValueAt(value, row, column);
	}

	/**
	 * An event from the wrapped model is copied with the same rows, column and type; an event that
	 * already comes from this model is passed on as it is.
	 */
	public void tableChanged(TableModelEvent e)
	{
		if (e.getSource() != this)
			e = new TableModelEvent(this, e.getFirstRow(), e.getLastRow(), e.getColumn(), e.getType());
		fireTableChanged(e);
	}
}

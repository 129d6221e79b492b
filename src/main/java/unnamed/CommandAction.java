/*
 * Base for named commands that can be exposed as Swing actions. createAction builds a new action
 * from the title and icon, and that action calls runCommand when fired. Its enabled state is taken
 * from isEnabledByDefault only at creation.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

public abstract class CommandAction implements Named
{
  public abstract String getTitle();

  public abstract void runCommand();

  public abstract boolean isEnabledByDefault();

  public Action createAction()
  {
    AbstractAction action = new AbstractAction(getTitle(), getIcon())
    {
      public void actionPerformed(ActionEvent ae)
      {
        runCommand();
      }
    };

    action.setEnabled(isEnabledByDefault());

    return action;
  }
}

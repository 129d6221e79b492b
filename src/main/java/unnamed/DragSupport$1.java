/*
 * Mouse handler that runs a press action on a plain left-button press and, on a left double click,
 * runs either an editor action or a maximize icon action.
 */
package unnamed;

import java.awt.event.MouseEvent;

public class DragSupport$1 implements ClickHandler {

	private final DragSupport support;

	public DragSupport$1(DragSupport support) {
		super();
		this.support = support;
	}

	@Override
	public void handleClick(MouseEvent event) {
		if (event.isConsumed()) {
			return;
		}
		LayoutComponent source = (LayoutComponent) event.getSource();
		// 501 and 500 are MouseEvent.MOUSE_PRESSED and MOUSE_CLICKED, and button 1 is BUTTON1;
		// shift-presses and hidden sources are ignored.
		if (event.getID() == 501 && event.getButton() == 1 && !event.isShiftDown() && source.isShowing()) {
			PressAction.INSTANCE.perform(source);
		} else if (event.getID() == 500 && event.getButton() == 1 && event.getClickCount() == 2) {
			if (source.getParentNode() instanceof EditorWidget && this.support.getSettings().isEnabled()) {
				EditorClickAction.INSTANCE.perform(source);
			} else {
				IconAction action = new IconAction(MaximizeAction.INSTANCE.getIcon(), NullValue.INSTANCE,
						ActionOption.DEFAULT);
				action.perform(source);
			}
		}
	}
}

/*
 * Reads the title look of the current look and feel from UIManager: the internal frame border,
 * the active and inactive title colors and gradients, and the title text color. While started it
 * listens for look-and-feel changes, reads the values again and calls the callback's onChange
 * when any of them changed, onIdle when none did. The first entry is hidden when the look and
 * feel has no active title color, and locked when it has no inactive one.
 */
package unnamed;

import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;

import javax.swing.UIManager;
import javax.swing.border.Border;

public class ThemeWatcher {
	private WatcherCallback callback;
	private boolean started;

	private Border frame;
	private Color color;
	private Color altColor;
	private Color shadowColor;
	private Color borderShadowColor;
	private Color tone;
	private Style style;

	private PropertyChangeListener listener = new PropertyChangeListener() {
		public void propertyChange(PropertyChangeEvent event) {
			if ("lookAndFeel".equals(event.getPropertyName())) {
				if (read())
					callback.onChange();
				else
					callback.onIdle();
			}
		}
	};

	public ThemeWatcher(WatcherCallback callback, boolean autoStart) {
		this.callback = callback;
		read();
		if (autoStart)
			start();
	}

	public void start() {
		if (!started) {
			started = true;
			read();
			UIManager.addPropertyChangeListener(listener);
		}
	}

	public void stop() {
		if (started) {
			started = false;
			UIManager.removePropertyChangeListener(listener);
		}
	}

	// Reads all values and tells whether any of them differs from before.
	private boolean read() {
		Border newFrame = UIManager.getBorder("InternalFrame.border");
		Color newColor = UIManager.getColor("InternalFrame.activeTitleBackground");
		Color newAltColor = UIManager.getColor("InternalFrame.inactiveTitleBackground");
		Color newShadow = UIManager.getColor("InternalFrame.activeTitleGradient");
		Color newBorderShadow = UIManager.getColor("InternalFrame.inactiveTitleGradient");
		Color newTone = UIManager.getColor("InternalFrame.activeTitleForeground");
		String name = UIManager.getLookAndFeel() == null ? null : UIManager.getLookAndFeel().getID();
		boolean changed = newFrame != frame || !same(newColor, color) || !same(newAltColor, altColor) || !same(newShadow, shadowColor)
				|| !same(newBorderShadow, borderShadowColor) || !same(newTone, tone) || style == null
				|| !same(name, ((LookStyle) style).name);
		frame = newFrame;
		color = newColor;
		altColor = newAltColor;
		shadowColor = newShadow;
		borderShadowColor = newBorderShadow;
		tone = newTone;
		if (changed)
			style = new LookStyle(name);
		return changed;
	}

	private static boolean same(Object a, Object b) {
		return a == null ? b == null : a.equals(b);
	}

	// A title gradient from the title color on the left to the gradient color on the right.
	private static ShadowStyle gradient(Color from, Color to) {
		if (from == null || to == null)
			return null;
		ColorValue left = new ColorValue(from);
		ColorValue right = new ColorValue(to);
		return new GradientBackground(new CornerGradient(left, right, right, left));
	}

	public Border getFrame() {
		return frame;
	}

	public ShadowStyle getShadow() {
		return gradient(color, shadowColor);
	}

	public ShadowStyle getBorderShadow() {
		return gradient(altColor, borderShadowColor);
	}

	public Style getStyle() {
		return style;
	}

	public boolean isHidden() {
		return color == null;
	}

	public boolean isLocked() {
		return altColor == null;
	}

	public Color getTone() {
		return tone;
	}

	public Color getColor() {
		return color;
	}

	public Color getAltColor() {
		return altColor;
	}

	// The style of one look and feel, named by its ID.
	private static class LookStyle implements Style, Serializable {
		private static final long serialVersionUID = 1L;

		private String name;

		LookStyle(String name) {
			this.name = name;
		}
	}
}

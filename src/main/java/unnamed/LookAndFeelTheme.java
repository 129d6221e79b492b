/*
 * Installs styles derived from the look and feel into one ThemeProperties object shared by every
 * instance, using a reference count. The first instance creates the ThemeManager and ThemeWatcher
 * and queues a full theme application. Each change the watcher reports queues it again without
 * reinstalling palettes. Each instance owns a ThemeProperties that inherits the shared one. When the last
 * instance is released, the watcher stops and a cleanup that clears its manager's palettes and then
 * disposes that manager is queued.
 * All style work runs as Runnables on BatchScheduler.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.Border;

public class LookAndFeelTheme extends NamedNode {
	/**
	 * Shared by all instances: created when activeCount goes from 0 to 1, and disposed when it
	 * drops back to 0.
	 */
	private static ThemeManager manager;
	/**
	 * All theme application writes into this object, and every instance's own settings inherit
	 * from it.
	 */
	private static ThemeProperties sharedSettings = new ThemeProperties();
	
	private ThemeProperties settings = new ThemeProperties();
	

	private static ThemeWatcher watcher;
	/**
	 * Counts unreleased instances and decides when the static manager and watcher are set up and
	 * torn down.
	 */
	private static int activeCount = 0;
	
	/**
	 * Stops a second release of the same instance from lowering the shared count again.
	 */
	private boolean released = false;

	public LookAndFeelTheme() {
		if (LookAndFeelTheme.activeCount == 0) {
			LookAndFeelTheme.manager = new ThemeManager();
			// The callback always passes false, so palettes are installed only by the initial call
			// below.
			LookAndFeelTheme.watcher = new ThemeWatcher(new WatcherCallback() {
				private final LookAndFeelTheme  owner = LookAndFeelTheme.this;
				public void onIdle() {}

				public void onChange() {
					LookAndFeelTheme.applyTheme(owner,false);
				}
			},false);
			LookAndFeelTheme.watcher.start();
			// true so the palettes from the manager's root and defaults are installed once at
			// startup.
			applyTheme(true);
		}
		++LookAndFeelTheme.activeCount;
		settings.inherit(sharedSettings);
	}

	public String getName() {
		return "Look and Feel Theme";
	}

	public ThemeProperties getChildren() {
		return settings;
	}

	/**
	 * Does nothing after the first call. Once the count reaches zero, the next constructed
	 * instance repeats the whole shared setup.
	 */
	public void release() {
		if (!released) {
			released = true;
			--LookAndFeelTheme.activeCount;
			if (LookAndFeelTheme.activeCount == 0) {
				LookAndFeelTheme.watcher.stop();
				// Queued on the scheduler like setup: clears the palettes this manager installed
				// with needsUpdate true, makes the shared children visible again and then disposes
				// the manager, even when a new instance has made another one meanwhile.
				final ThemeManager releasedManager = LookAndFeelTheme.manager;
				BatchScheduler.submit(new Runnable() {
					public void run() {
						getSharedSettings().getLookAndFeel().getPalette().clearTheme(releasedManager.getRoot());
						getSharedSettings().getLookAndFeel().getDefaults().getPalette().clearTheme(releasedManager.getDefaults());
						getSharedSettings().getChildren().setVisible(true);
						releasedManager.dispose();
					}
				});
			}
		}
	}

	/**
	 * Queues a Runnable. needsUpdate only decides whether the palettes are set; every other style
	 * below is rewritten on each run.
	 */
	private void applyTheme(boolean needsUpdate) {
		BatchScheduler.submit(new Runnable() {
			private final boolean applied;
			private final LookAndFeelTheme owner = LookAndFeelTheme.this;

			{
				// The flag is copied into the Runnable in an instance initializer, so run reads
				// the value given at queue time.
				this.applied = needsUpdate;
			}

			public void run() {
				if (this.applied) {
					getSharedSettings().getLookAndFeel().getPalette().setTheme(getManager().getRoot());
					getSharedSettings().getLookAndFeel().getDefaults().getPalette().setTheme(getManager().getDefaults());
				}
				getSharedSettings().getChildren().setVisible(true);
				final ComponentTheme componentTheme = getSharedSettings().getComponentTheme();
				// Clears the component theme's fill and direct border before the layered
				// background and border replacements are installed.
				componentTheme.getStyles().getSlots().getFill().setValue(Sentinel.UNSET);
				componentTheme.getBorderHolder().setBorder((Border)null);
				final Border lafBorder = getManager().getRoot().getPaints().getBorders().getBorder();
				final ShadowStyle lafShadow = getManager().getRoot().getPaints().getShadows().getShadow();
				componentTheme.getStyles().getBackground().getLayers().getPaintLayer().setFilled(true).setPaint(new PaintSpec(new PaintBackground(BackgroundResolver.INSTANCE), lafShadow));
				componentTheme.getStyles().getBackground().getOverlay().getBorderSlot().setBorder(null);
				// This border paints nothing and only reserves space, based on the look-and-feel
				// border's insets.
				componentTheme.getStyles().getBackground().getLayers().getBorderLayer().setBorder(new Border() {
					private final Border base = lafBorder;

					public void paintBorder(final Component comp, final Graphics gfx, final int x, final int y, final int w, final
					int h) {}

					public Insets getBorderInsets(final Component comp) {
						// Cloning keeps changes off the Insets the base border returns. The side
						// opposite the orientation is raised to the largest inset. Example: base
						// (top 2, left 4, bottom 1, right 3) with TOP gives (2, 4, 4, 3).
						final Insets insets = (Insets)this.base.getBorderInsets(comp).clone();
						final Orientation orientation = NodeLookup.find(comp).getContext().getStyle().getOrientation();
						final int largest = InsetsUtil.largest(insets);
						if (orientation == Orientation.TOP) {
							insets.bottom = Math.max(largest, insets.bottom);
						} else if (orientation == Orientation.BOTTOM) {
							insets.top = Math.max(largest, insets.top);
						} else if (orientation == Orientation.LEFT) {
							insets.right = Math.max(largest, insets.right);
						} else {
							insets.left = Math.max(largest, insets.left);
						}
						return insets;
					}

					public boolean isBorderOpaque() { return false; }
				}).setInsets(new Insets(0, 0, 0, 0)).setColor(null);
				final Color topColor = LookAndFeelTheme.getManager().colorFor(Orientation.TOP);
				final Color leftColor = LookAndFeelTheme.getManager().colorFor(Orientation.LEFT);
				final Color bottomColor = LookAndFeelTheme.getManager().colorFor(Orientation.BOTTOM);
				final Color rightColor = LookAndFeelTheme.getManager().colorFor(Orientation.RIGHT);
				// One pixel of inset for each side that has a color, and zero where colorFor
				// returned null.
				final Insets systemInsets = new Insets((topColor == null) ? 0 : 1, (leftColor == null) ? 0 : 1, (bottomColor == null) ? 0 : 1, (rightColor == null) ? 0 : 1);
				// Reported opaque if any present side color has full alpha (255).
				final boolean opaque = (topColor != null && topColor.getAlpha() == 255) || (leftColor != null && leftColor.getAlpha() == 255) || (bottomColor != null && bottomColor.getAlpha() == 255) || (rightColor != null && rightColor.getAlpha() == 255);
				final Border systemBorder = new Border() {
					private final Color top = topColor;
					private final Color right = rightColor;
					private final Color bottom = bottomColor;
					private final Color left = leftColor;
					private final Insets borderInsets = systemInsets;
					private final boolean opaqueBorder = opaque;

					// Draws one-pixel lines on the colored edges so that each corner pixel is
					// drawn once. The top line stops short when right is colored, right stops
					// short of bottom, bottom starts after left, and left starts below top. So the
					// top-right corner goes to right, the bottom-right to bottom, the bottom-left
					// to left and the top-left to top.
					public void paintBorder(final Component comp, final Graphics gfx, final int x, final int y, final int w, final
					int h) {
						if (this.top != null) {
							gfx.setColor(this.top);
							gfx.drawLine(x, y, x + w - ((this.right == null) ? 1 : 2), y);
						}
						if (this.right != null) {
							gfx.setColor(this.right);
							gfx.drawLine(x + w - 1, y, x + w - 1, y + h - ((this.bottom == null) ? 1 : 2));
						}
						if (this.bottom != null) {
							gfx.setColor(this.bottom);
							gfx.drawLine((this.left == null) ? x : x + 1, y + h - 1, x + w - 1, y + h - 1);
						}
						if (this.left != null) {
							gfx.setColor(this.left);
							gfx.drawLine(x, (this.top == null) ? y : (y + 1), x, y + h - 1);
						}
					}

					public Insets getBorderInsets(final Component comp) { return this.borderInsets; }

					public boolean isBorderOpaque() { return this.opaqueBorder; }
				};
				// The frame gets a fixed 2-pixel inset and the per-side border built above.
				getSharedSettings().getPanelStyle().setInsets(new Insets(2, 2, 2, 2)).setBorder(systemBorder).setColor(null);
				getSharedSettings().getBackgroundStyle().setPaint(new PaintBackground(BackgroundResolver.INSTANCE)).setFilled(true);
				final ThemeSet set = getSharedSettings().getThemeSets().getPrimary();
				// The primary set's first entry takes its frame from the watcher. When the watcher
				// has no shadow, the constraint is reset to DEFAULT instead.
				set.getFocusedStyle().getSlotStyle().setFrame(LookAndFeelTheme.getWatcher().getFrame());
				final ShadowStyle shadow = LookAndFeelTheme.getWatcher().getShadow();
				if (shadow == null) {
					set.getFocusedStyle().getSlotStyle().getConstraint().setConstraint(ConstraintSpec.DEFAULT);
				} else {
					set.getFocusedStyle().getSlotStyle().setShadow(shadow);
				}
				final ShadowStyle borderShadow = LookAndFeelTheme.getWatcher().getBorderShadow();
				if (borderShadow == null) {
					set.getNormalStyle().getSlotStyle().getConstraint().setConstraint(ConstraintSpec.DEFAULT);
				} else {
					set.getNormalStyle().getSlotStyle().setShadow(borderShadow);
				}
				// Shown and enabled are the inverse of the watcher's hidden and locked flags. Both
				// entries then get the same tone.
				set.withStyle(LookAndFeelTheme.getWatcher().getStyle()).getFocusedStyle().setShown(!LookAndFeelTheme.getWatcher().isHidden()).setEnabled(!LookAndFeelTheme.getWatcher().isLocked());
				set.getNormalStyle().getFrame().setTone(LookAndFeelTheme.getWatcher().getTone());
				set.getFocusedStyle().getFrame().setTone(LookAndFeelTheme.getWatcher().getTone());
				// A null watcher color removes the border through NO_BORDER rather than setting a
				// color.
				LookAndFeelTheme.applyColor(owner, set.getFocusedStyle().getFrame(), LookAndFeelTheme.getWatcher().getColor());
				LookAndFeelTheme.applyColor(owner, set.getNormalStyle().getFrame(), LookAndFeelTheme.getWatcher().getAltColor());
				getSharedSettings().setLayer(3);
			}
		});
	}

	private void applyColor(final BorderSpec border, final Color color) {
		if (color == null) {
			border.getSlot().setSpec(BorderSpec.NO_BORDER);
		} else {
			border.setColor(color);
		}
	}

	/**
	 * Static bridges that let the anonymous classes call the private instance methods on an
	 * explicit owner.
	 */
	public static void applyTheme(LookAndFeelTheme lookAndFeel, final boolean needsUpdate) {
		lookAndFeel.applyTheme(needsUpdate);
	}

	public static ThemeManager getManager() {
		return LookAndFeelTheme.manager;
	}

	public static ThemeProperties getSharedSettings() {
		return LookAndFeelTheme.sharedSettings;
	}

	public static ThemeWatcher getWatcher() {
		return LookAndFeelTheme.watcher;
	}

	public static void applyColor(LookAndFeelTheme lookAndFeel, BorderSpec border, Color color) {
		lookAndFeel.applyColor(border, color);
	}
	
}

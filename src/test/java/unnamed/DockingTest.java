/*
 * Exercises the docking tree on the Swing event thread. It covers listener vetoes and the order of
 * events around minimize, maximize and restore, property references and their stream form, refusal
 * of a malformed layout stream, and a set of small helpers. The helpers build a root whose content
 * is a split of one view and a tab window of two more. A proxy listener logs each callback as its
 * name plus its arguments, so assertions can compare exact event sequences. Swing work runs
 * through Gui.edt, which rethrows on the test thread any failure raised on the event thread.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;
import static unnamed.Gui.*;

import java.io.*;
import java.lang.reflect.Proxy;
import java.util.*;
import javax.swing.JLabel;
import org.junit.jupiter.api.Test;

class DockingTest {
	/**
	 * The title doubles as the label text and as the view's printed form, which is why logged
	 * events read "veto A" or "windowMinimizing[A]".
	 */
	static Editable view(String title) {
		return new Editable(title, null, new JLabel(title));
	}

	/** Makes the root's content A | a tab window of B and C, C selected; returns the split. */
	static Transition splitAbc(DragSupport root, Editable a, Editable b, Editable c) {
		Transition split = new Transition(true);
		root.setContent(split);
		FrameState tabs = new FrameState(b);
		split.setComponents(a, tabs);
		tabs.appendItem(c);
		return split;
	}

	/** A DockTreeListener that logs every event with its arguments. */
	static DockTreeListener recorder(List<String> log) {
		// Every interface method answers null, which suits void listener callbacks. Each entry is
		// the method name followed by Arrays.toString of the arguments; for example a tab window
		// holding B and C logs as "windowMaximized[B, C]".
		return (DockTreeListener) Proxy.newProxyInstance(DockTreeListener.class.getClassLoader(), new Class[] {DockTreeListener.class}, (p, m, args) -> {
			log.add(m.getName() + Arrays.toString(args));
			return null;
		});
	}

	@Test
	void listenersVetoAndHearTheEventsInOrder() throws Exception {
		edt(() -> {
			DragSupport root = new DragSupport();
			Editable a = view("A"), b = view("B"), c = view("C");
			Transition split = splitAbc(root, a, b, c);
			// Enabling the left minimized bar gives minimize somewhere to put A; the later
			// assertion expects A to land in exactly this bar.
			root.getMinimizedBar(Orientation.LEFT).setEnabled(true);
			List<String> log = new ArrayList<>();
			boolean[] veto = {true};
			// Registered before the recorder, so it is called first. When it throws, the recorder
			// never hears windowMinimizing, which is why the log then holds only "veto A".
			root.addTreeListener(new NoOpListener() {
				public void windowMinimizing(LayoutComponent w) throws CloseException {
					log.add("veto " + w);
					if (veto[0]) throw new CloseException();
				}
			});
			root.addTreeListener(recorder(log));

			// A vetoed minimize surfaces the CloseException to the caller and leaves the tree
			// untouched: the same split is still the content and A is not minimized.
			assertThrows(CloseException.class, a::minimize);
			assertEquals(List.of("veto A"), log);
			assertSame(split, root.getContent());
			assertFalse(a.isMinimized());

			veto[0] = false;
			log.clear();
			a.setDirection(Orientation.HORIZONTAL); // a stored placement with no bar: the nearest bar takes it
			a.minimize();
			assertTrue(a.isMinimized());
			assertSame(root.getMinimizedBar(Orientation.LEFT), a.getParentNode());
			// The veto listener runs again but passes, so the recorder's windowMinimizing follows
			// it. Other events may come between that and windowMinimized, so only its position
			// after the first two entries is checked.
			assertEquals(List.of("veto A", "windowMinimizing[A]"), log.subList(0, 2));
			assertTrue(log.indexOf("windowMinimized[A]") > 1);
			log.clear();
			// The restored A sits inside a wrapper node that is the first child of the root's
			// content, back on its original side of the split.
			a.restore();
			assertEquals("windowRestoring[A]", log.get(0));
			assertEquals("windowRestored[A]", log.get(log.size() - 1));
			assertSame(root.getContent(), a.getParentNode().getParentNode());
			assertSame(a.getParentNode(), root.getContent().getChild(0));

			log.clear();
			// Maximizing the tab window makes it the root's active component and restoring clears
			// that to null. Exactly four events are heard, each naming the tab window by the views
			// it holds.
			b.getParentNode().maximize();
			assertSame(b.getParentNode(), root.getActiveComponent());
			b.getParentNode().restore();
			assertNull(root.getActiveComponent());
			assertEquals(List.of("windowMaximizing[B, C]", "windowMaximized[B, C]", "windowRestoring[B, C]", "windowRestored[B, C]"), log);
		});
	}

	@Test
	void propertyHelpersResolveAndStream() throws Exception {
		// A property reference resolves a node's delegated value. The child never had Sub set, yet
		// resolving from it still yields inner, and resolving from null gives null.
		PropertyGroup group = new PropertyGroup("Test", "Test nodes.");
		DelegatedProperty sub = new DelegatedProperty(group, "Sub", DockState.class, "A sub-node.", Accessors.DEFAULT);
		DelegatedProperty text = new DelegatedProperty(group, "Text", String.class, "A text.", Accessors.DEFAULT);
		DockState node = (DockState) DockStateFactory.create(group), inner = new DockState(group), child = new DockState(group);
		sub.setValue(node, inner);
		text.setValue(inner, "x");
		node.addChild(child);
		assertSame(inner, new PropertyRef(sub).resolve(node));
		assertSame(inner, new PropertyRef(sub).resolve(child));
		assertNull(new PropertyRef(sub).resolve(null));
		assertSame(node, ParentSentinel.INSTANCE.resolve(child));
		assertNull(ParentSentinel.INSTANCE.resolve(null));
		// The copy is a new node, but its Sub value is the same inner instance, not a copy of it.
		DockState copy = (DockState) DockStateFactory.copy(node);
		assertNotSame(node, copy);
		assertSame(inner, copy.getProperty(sub));

		// The reads below must mirror these writes in order: reference, sentinel, then wrapper. A
		// single int read out of place shifts every later read.
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			new PropertyRef(sub).write(out);
			ParentSentinel.INSTANCE.write(out);
			new ObjectWrapper(List.of("v")).writeObject(out);
		}
		try (ObjectInputStream in = in(bytes)) {
			assertEquals(2, in.readInt());
			assertSame(inner, PropertyRef.read(in).resolve(node));
			assertEquals(0, in.readInt());
			assertEquals(0, in.readInt());
			Persistable read = ObjectWrapper.readObject(in);
			assertEquals(new ObjectWrapper(List.of("v")), read);
			assertEquals(List.of("v"), read.getValue(null));
			assertTrue(read.isSerializable());
		}
		// A wrapper around a plain Object reports itself as not serializable. Two wrappers of null
		// are equal and hash alike.
		assertFalse(new ObjectWrapper(new Object()).isSerializable());
		assertEquals(new ObjectWrapper(null), new ObjectWrapper(null));
		assertEquals(new ObjectWrapper(null).hashCode(), new ObjectWrapper(null).hashCode());
		// A stored node is read past whole, nested nodes included.
		ByteArrayOutputStream more = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(more)) {
			// The trailing 7 is a marker: skipState must consume exactly the node's bytes, nested
			// children included, for the marker to come back as the next int.
			node.writeState(out, true);
			out.writeInt(7);
		}
		try (ObjectInputStream in = in(more)) {
			StreamUtils.skipState(in);
			assertEquals(7, in.readInt());
		}
	}

	/**
	 * Each call opens a new stream over a snapshot of the bytes, so every reader starts from the
	 * beginning.
	 */
	static ObjectInputStream in(ByteArrayOutputStream bytes) throws IOException {
		return new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
	}

	@Test
	void aBrokenLayoutStreamIsRefusedAndTheRootStaysUsable() throws Exception {
		edt(() -> {
			DragSupport root = new DragSupport();
			ByteArrayOutputStream bad = new ByteArrayOutputStream(), good = new ByteArrayOutputStream();
			try (ObjectOutputStream out = new ObjectOutputStream(bad)) {
				// The header carries the current LAYOUT_VERSION so the reader gets past the
				// version check; the values after it are ones readLayout rejects with an
				// IOException.
				out.writeInt(DragSupport.LAYOUT_VERSION);
				out.writeBoolean(false);
				out.writeInt(1);
				out.writeInt(99);
			}
			assertThrows(IOException.class, () -> root.readLayout(in(bad), null));
			// After the refused read the same root still takes content and writes a layout. A
			// fresh root reading that layout attaches the supplied view: again's root becomes
			// fresh, and its wrapper node becomes fresh's content.
			Editable a = view("A"), again = view("A");
			root.setContent(a);
			try (ObjectOutputStream out = new ObjectOutputStream(good)) {
				root.writeLayout(out);
			}
			DragSupport fresh = new DragSupport();
			fresh.readLayout(in(good), new Editable[] {again});
			assertSame(fresh, again.getRootView());
			assertSame(again.getParentNode(), fresh.getContent());
		});
	}

	@Test
	void smallHelpers() throws Exception {
		// Eleven nodes are added and read back by index. reset then empties the list, so index 0
		// is out of range afterwards.
		ContextList list = new ContextList();
		DockState[] nodes = new DockState[11];
		for (int i = 0; i < nodes.length; i++)
			list.add(nodes[i] = new DockState(new PropertyGroup("N" + i, "")));
		assertEquals(11, list.size());
		assertSame(nodes[10], list.get(10));
		list.reset();
		assertEquals(0, list.size());
		assertThrows(IndexOutOfBoundsException.class, () -> list.get(0));

		edt(() -> {
			DragSupport root = new DragSupport();
			Transition split = new Transition(false);
			root.setContent(split);
			split.setComponents(view("A"), view("B"));
			// The path is found as steps 0, 1, 0: the split, its second child, then that child's
			// first node. Setting steps[0] to 5 after construction does not change the result, so
			// MenuPath keeps its own copy of the steps.
			int[] steps = {0, 1, 0};
			MenuPath path = new MenuPath(steps);
			steps[0] = 5;
			assertSame(split.getChild(1).getChild(0), MenuUtil.findNode(root, path));
			// An empty path returns the root itself. Index 2 on a split with two children gives
			// null instead of throwing.
			assertSame(root, MenuUtil.findNode(root, new MenuPath(new int[0])));
			assertNull(MenuUtil.findNode(root, new MenuPath(new int[] {0, 2})));
		});

		// Replacing a node by its sibling leaves one child.
		TreeNode top = new NodeGroup(), x = new NodeGroup(), y = new NodeGroup();
		top.addChild(x);
		top.addChild(y);
		// Replacing x with its own sibling y leaves y only once, so the parent ends with one
		// child.
		x.replaceWith(y);
		assertEquals(1, top.childCount());
		assertSame(y, top.getChild(0));

		// Ties go to the first index: 1 rather than 2 for the minimum and 0 rather than 2 for the
		// maximum. An empty array gives -1.
		assertEquals(1, MathUtil.indexOfMinimum(new double[] {3, 1, 1}));
		assertEquals(0, MathUtil.indexOfMax(new float[] {4, 1, 4}));
		assertEquals(-1, MathUtil.indexOfMinimum(new double[0]));
		assertTrue(Comparisons.equal(null, null) && Comparisons.equal("a", "a"));
		assertFalse(Comparisons.equal(null, "a") || Comparisons.equal("a", null));

		List<String> done = new ArrayList<>();
		// Batches nest. Work submitted inside them waits until the outermost end and then runs in
		// submission order. Once no batch is open, submit runs the task at once, which is why "3"
		// is already there on the next line.
		BatchScheduler batch = BatchScheduler.current();
		batch.begin();
		batch.begin();
		BatchScheduler.submit(() -> done.add("1"));
		batch.end();
		BatchScheduler.submit(() -> done.add("2"));
		assertEquals(List.of(), done);
		batch.end();
		BatchScheduler.submit(() -> done.add("3"));
		assertEquals(List.of("1", "2", "3"), done);
	}
}

/*
 * Tests typed property descriptors, the accessor that sends reads and writes either to value
 * stores or to ValueAccessor targets, and change notification through EventSource and LayeredMap.
 * Layer is a minimal EventSource over a HashMap that posts each put as a key with its old and new
 * value. Rec flattens each change map it receives into sorted "key:old>new" strings, so a whole
 * event stream compares as one string. The LayeredMap tests check that a lookup takes the first
 * layer holding the key, and that a change is reported only when it alters the value seen through
 * the stack. The list tests check the index bounds of small lists.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.util.*;
import javax.swing.border.EmptyBorder;
import org.junit.jupiter.api.Test;

class PropertiesTest {
	/** A layer for LayeredMap: a map that posts each change of a key. */
	static class Layer extends EventSource {
		final HashMap map = new HashMap();
		/**
		 * Count onActivate and onDeactivate calls; the tests expect one activation when the first
		 * listener arrives and one deactivation when the last leaves.
		 */
		int acts, deacts;

		Layer(Object... kv) {
			for (int i = 0; i < kv.length; i += 2)
				map.put(kv[i], kv[i + 1]);
		}

		void put(Object k, Object v) {
			// The old value is what put or remove returns, that is, the previous mapping or null.
			// A null value removes the key, so the change reads key:old>null.
			postWithData(k, v == null ? map.remove(k) : map.put(k, v), v);
		}

		public Object lookup(Object k) { return map.get(k); }
		public boolean isEmpty() { return map.isEmpty(); }
		/**
		 * The map is copied into a ChangeSet, and iteration walks that copy rather than the live
		 * map.
		 */
		public StateHolder iterator() {
			ChangeSet c = new ChangeSet();
			c.putAll(map);
			return c.iterator();
		}
		public void onActivate() { acts++; }
		public void onDeactivate() { deacts++; }
	}

	/** Records change maps as "key:old>new" (sorted), one "|"-separated part per map. */
	static class Rec implements ChangeListener {
		final List<String> got = new ArrayList<>();
		boolean leave;

		/**
		 * Every value in the event map is a ChangeValue carrying old and new. With leave set, the
		 * listener removes itself while the change is still being dispatched.
		 */
		public void onChange(ChangeSource source, Object event) {
			got.add(entries((ValueConverter) event, true));
			if (leave)
				source.removeListener(this);
		}

		/**
		 * Parts are joined with "|", one per change map, then cleared, so each assertion sees only
		 * events since the last take; "" means none arrived.
		 */
		String take() {
			String s = String.join("|", got);
			got.clear();
			return s;
		}
	}

	/**
	 * With changes set, an entry renders as key:old>new, for example "k:1>3"; otherwise as
	 * key=value. Sorting makes the string independent of iteration order.
	 */
	static String entries(ValueConverter m, boolean changes) {
		List<String> l = new ArrayList<>();
		for (StateHolder e = m.iterator(); e.hasNext(); e.advance()) {
			Object v = e.getValue();
			l.add(e.getKey() + (changes ? ":" + ((ChangeValue) v).getOldValue() + ">" + ((ChangeValue) v).getValue() : "=" + v));
		}
		Collections.sort(l);
		return String.join(",", l);
	}

	final PropertyGroup g = new PropertyGroup("G", "");
	/**
	 * A fresh store for group g, made anew for each test because JUnit creates a new instance per
	 * test method.
	 */
	final Object s = ValueStoreFactory.create(g);

	@Test
	void typedDescriptorsStoreAndCheckValues() {
		// An unset boolean reads false. A String is rejected with ConstraintException and the
		// stored true survives. remove and a null value both bring it back to false.
		BooleanProperty b = new BooleanProperty(g, "Vis", "d", Accessors.DEFAULT);
		assertFalse(b.getBoolean(s));
		b.setBoolean(s, true);
		assertTrue(b.getBoolean(s));
		assertThrows(ConstraintException.class, () -> b.setValue(s, "x"));
		assertTrue(b.getBoolean(s));
		b.remove(s);
		assertFalse(b.getBoolean(s));
		b.setBoolean(s, true);
		b.setValue(s, null); // null always passes the check
		assertFalse(b.getBoolean(s));

		ColorProperty c = new ColorProperty(g, "C", "d", Accessors.DEFAULT);
		c.setColor(s, Color.RED);
		assertEquals(Color.RED, c.getColor(s));
		BorderProperty bp = new BorderProperty(g, "B", "d", Accessors.DEFAULT);
		EmptyBorder border = new EmptyBorder(1, 2, 3, 4);
		bp.setBorder(s, border); // an implementation of the interface type passes
		assertSame(border, bp.getBorder(s));
		// The type check rejects values of the wrong class: a border for an icon, a String for
		// price and an int for name.
		assertThrows(ConstraintException.class, () -> new IconProperty(g, "I", "d", Accessors.DEFAULT).setValue(s, border));
		assertThrows(ConstraintException.class, () -> Product.priceProperty.setValue(s, "5"));
		assertThrows(ConstraintException.class, () -> Product.nameProperty.setValue(s, 5));

		// Each descriptor of a value type of this package finds its class and stores its values.
		BoDescriptor bd = new BoDescriptor(g, "bo", "d", Accessors.DEFAULT);
		bo v = new bo();
		bd.setBo(s, v);
		assertSame(v, bd.getBo(s));
		assertEquals(fx.class, new FxProperty(g, "fx", "d", Accessors.DEFAULT).getType());
		assertEquals(jm.class, new JmDescriptor(g, "jm", "d", Accessors.DEFAULT).getType());
		assertEquals(cQ.class, new CQProperty(g, "cQ", "d", Accessors.DEFAULT).getType());
		assertEquals(pL.class, new PLProperty(g, "pL", "d", Accessors.DEFAULT).getType());
		assertEquals(ts.class, new TsDescriptor(g, "ts", "d", Accessors.DEFAULT).getType());
		assertEquals(cW.class, new CwDescriptor(g, "cW", "d", Accessors.DEFAULT, new cW[0]).getType());
		// bd accepts only its own type, so an instance of jm is rejected.
		assertThrows(ConstraintException.class, () -> bd.setValue(s, new jm()));
	}

	@Test
	void enumChoicesAreHandedOutAsCopies() {
		EnumProperty e = new EnumProperty(g, "E", String.class, "d", Accessors.DEFAULT, new Object[] {"a", "b"});
		// Each call returns a fresh array, so writing into one leaves the choices unchanged.
		Object[] v = e.cloneValues();
		v[0] = "z";
		assertEquals(Arrays.asList("a", "b"), Arrays.asList(e.cloneValues()));
	}

	@Test
	void productKeepsItsValuesPerInstance() {
		// Values live per instance behind getOwner: raising q's price to 300 leaves p at 100.
		// setRelatedIds keeps the very array passed in, and an unset id list reads null.
		Product p = new Product(1, "Chair", "A chair", 100, 5);
		Product q = new Product(2, "Desk", "A desk", 250, 1);
		assertEquals("Chair", Product.nameProperty.getValue(p.getOwner()));
		assertEquals(1, Product.idProperty.getValue(p.getOwner()));
		assertEquals(100, Product.priceProperty.getValue(p.getOwner()));
		assertEquals("A desk", Product.descriptionProperty.getValue(q.getOwner()));
		assertEquals(1, Product.quantityProperty.getValue(q.getOwner()));
		Product.priceProperty.setValue(q.getOwner(), 300);
		assertEquals(100, Product.priceProperty.getValue(p.getOwner()));
		int[] ids = {2, 3};
		p.setRelatedIds(ids);
		assertSame(ids, p.getRelatedIds());
		assertNull(q.getRelatedIds());
	}

	@Test
	void floatRangeCheck() {
		// Both bounds are inclusive, so 0 and 1.0 pass and 1.01 and -0.01 fail. A rejected set
		// keeps 0.5, and null clears the value back to 0.
		FloatRangeProperty a = new FloatRangeProperty(g, "Alpha", "d", Accessors.DEFAULT, 0f, 1f);
		assertEquals(0f, a.toFloat(s)); // unset reads as 0
		a.setFloatValue(s, 0.5f);
		assertEquals(0.5f, a.toFloat(s));
		assertTrue(a.isValid(1.0f));
		assertTrue(a.isValid(0f));
		assertFalse(a.isValid(1.01f));
		assertFalse(a.isValid(-0.01f));
		assertFalse(a.isValid(0.5)); // a Double is not a Float
		assertThrows(ConstraintException.class, () -> a.setFloatValue(s, 2f));
		assertThrows(ConstraintException.class, () -> a.setFloatValue(s, -1f));
		assertEquals(0.5f, a.toFloat(s));
		a.setValue(s, null);
		assertEquals(0f, a.toFloat(s));
	}

	@Test
	void defaultAccessorUsesStoresAndHandsOffToAccessorTargets() {
		// A value store is readable and writable; a plain String is not readable.
		BooleanProperty b = new BooleanProperty(g, "Vis", "d", Accessors.DEFAULT);
		assertTrue(b.isReadable(s));
		assertFalse(b.isReadable("not a store"));
		assertTrue(b.isWritable(s));
		final Map own = new HashMap();
		final List<String> calls = new ArrayList<>();
		// When the target is itself a ValueAccessor, every operation goes to it, with the property
		// as the key. Its false answers are passed through unchanged, and the call log shows the
		// exact order of calls.
		ValueAccessor node = new ValueAccessor() {
			public Object read(DelegatedProperty p, Object t) { calls.add("read"); return own.get(p); }
			public void write(DelegatedProperty p, Object t, Object v) { calls.add("write"); own.put(p, v); }
			public void resetValue(DelegatedProperty p, Object t) { calls.add("reset"); own.remove(p); }
			public boolean isReadable(DelegatedProperty p, Object t) { calls.add("readable"); return false; }
			public boolean isWritable(DelegatedProperty p, Object t) { calls.add("writable"); return false; }
		};
		b.setBoolean(node, true);
		assertEquals(Boolean.TRUE, own.get(b));
		assertTrue(b.getBoolean(node));
		b.remove(node);
		assertTrue(own.isEmpty());
		assertFalse(b.isReadable(node));
		assertFalse(b.isWritable(node));
		assertEquals("[write, read, reset, readable, writable]", calls.toString());
	}

	@Test
	void layeredMapSendsOneChangeSetPerEffectiveChange() {
		// Layer a sits at index 0 and shadows b, so k is 1, while j comes only from b. The layers'
		// listener stays inactive until the notifier has a listener.
		Layer a = new Layer("k", 1), b = new Layer("k", 2, "j", 9), c = new Layer("k", 3);
		LayeredMap m = new LayeredMap();
		m.insert(0, a);
		m.insert(1, b);
		assertEquals(1, m.lookup("k"));
		assertEquals(9, m.lookup("j"));
		assertFalse(m.getListener().isActive());
		Rec r = new Rec();
		m.getNotifier().addListener(r);
		// Inserting c at the front changes k from 1 to 3. Changing the shadowed a sends nothing.
		// Removing index 0 drops c, so k falls through to a's 7.
		m.insert(0, c);
		assertEquals("k:1>3", r.take());
		a.put("k", 7);
		assertEquals("", r.take());
		c.put("k", 4);
		assertEquals("k:3>4", r.take());
		m.removeAt(0);
		assertEquals("k:4>7", r.take());
		b.put("j", 10);
		assertEquals("j:9>10", r.take());
		// Once the listener is removed, later layer changes reach no one.
		m.getNotifier().removeListener(r);
		b.put("j", 11);
		a.put("k", 8);
		assertEquals("", r.take());
	}

	@Test
	void layeredMapRules() {
		// After inserting c at 1 the order is a, c, b, so c's k is hidden behind a and only n is
		// new.
		Layer a = new Layer("k", 1), b = new Layer("k", 2), c = new Layer("k", 3, "n", 5);
		LayeredMap m = new LayeredMap();
		m.insert(0, a);
		m.insert(1, b);
		Rec r = new Rec();
		m.getNotifier().addListener(r);
		m.insert(1, c); // k is shadowed by a
		assertEquals("n:null>5", r.take());
		a.put("k", null); // a removed key takes its new value from the next layer holding it
		assertEquals("k:1>3", r.take());
		a.put("k", 6); // an added key takes its old value from the next layer holding it
		assertEquals("k:3>6", r.take());
		// x exists only in b, so adding it is reported. removeAt(2) then drops b, taking x back to
		// null.
		b.put("x", 1);
		assertEquals("x:null>1", r.take());
		m.removeAt(2);
		assertEquals("x:1>null", r.take());
		m.insert(2, new Layer("k", 0)); // shadowed everywhere: nothing is sent
		assertEquals("", r.take());
		// What remains is a's k and c's n. b is no longer found, so indexOf gives -1.
		assertEquals("k=6,n=5", entries(m, false));
		assertEquals(0, m.indexOf(a));
		assertEquals(-1, m.indexOf(b));

		m.getNotifier().removeListener(r); // the layers lose their wrappers
		assertFalse(a.getListener().isActive());
		assertFalse(c.getListener().isActive());
		m.getNotifier().addListener(r); // and get them back
		a.put("k", 7);
		assertEquals("k:6>7", r.take());
	}

	@Test
	void eventSourceSendsNonEmptyChangesToCurrentListeners() {
		// Three listeners are added. Removing one never added changes nothing, and activation
		// happens only once.
		Layer a = new Layer();
		Rec r0 = new Rec(), r1 = new Rec(), r2 = new Rec();
		r0.leave = true; // removes itself while the change is being sent
		a.getNotifier().addListener(r0);
		a.getNotifier().addListener(r1);
		a.getNotifier().addListener(r2);
		a.getNotifier().removeListener(new Rec());
		assertEquals(1, a.acts);
		assertEquals(0, a.deacts);
		// post with one value sends old "old" and new null. r0 removes itself during this
		// dispatch, yet all three still receive it.
		a.post("k", "old");
		assertEquals("k:old>null", r0.take());
		assertEquals("k:old>null", r1.take());
		assertEquals("k:old>null", r2.take());
		// An empty ChangeSet sends nothing, so after the put r1 sees only j, and r0 is no longer
		// listening.
		a.dispatch(new ChangeSet());
		a.put("j", 1);
		assertEquals("", r0.take());
		assertEquals("j:null>1", r1.take());
		// Removing r1 leaves r2, so the listener stays active; removing r2, the last one,
		// deactivates it once.
		a.getNotifier().removeListener(r1);
		assertTrue(a.getListener().isActive());
		a.getNotifier().removeListener(r2);
		assertFalse(a.getListener().isActive());
		assertEquals(1, a.deacts);
		assertEquals(1, a.acts);

		// A single-entry map: lookup of any other key, null included, gives null. An empty
		// ChangeSet iterates nothing.
		ChangeNotice n = new ChangeNotice("k", "v");
		assertFalse(n.isEmpty());
		assertEquals("v", n.lookup("k"));
		assertNull(n.lookup("j"));
		assertNull(n.lookup(null));
		assertEquals("k=v", entries(n, false));
		assertFalse(new ChangeSet().iterator().hasNext());
	}

	@Test
	void minimalListsCheckTheirSize() {
		// Both lists grow to 11 items, even the ItemArray built with 0. Indexes 11 and -1 throw,
		// and so does index 0 once the list is cleared or on a new empty ItemList.
		ItemList l = new ItemList();
		ItemArray l4 = new ItemArray(0);
		for (int i = 0; i < 11; i++) {
			l.add(new ListItem() {});
			l4.add(new Item() {});
		}
		assertEquals(11, l.size());
		assertEquals(11, l4.size());
		assertNotNull(l.get(10));
		assertThrows(IndexOutOfBoundsException.class, () -> l.get(11));
		assertThrows(IndexOutOfBoundsException.class, () -> l4.get(11));
		assertThrows(IndexOutOfBoundsException.class, () -> l.get(-1));
		l.clear();
		assertEquals(0, l.size());
		assertThrows(IndexOutOfBoundsException.class, () -> l.get(0));
		assertThrows(IndexOutOfBoundsException.class, () -> new ItemList(0).get(0));
		// AcceptAllFilter accepts even null.
		assertTrue(AcceptAllFilter.INSTANCE.accept(null));
	}
}

package com.torvelia.eservices;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

/*
	Maintains map ordering by explicit ordering based on insertion order only.
 */
public class ExplicitOrderedKeyMap extends TreeMap {
	private HashMap orderingMap;
	private int lastAddition = 0;
	private OrderComparator order = null;

		public ExplicitOrderedKeyMap() {
			this(2);
		}

		public ExplicitOrderedKeyMap(Map init) {
			this(2);
			putAll(init);
		}


		public ExplicitOrderedKeyMap(int initialCapacity) {
			super(new OrderComparator());
			order = (OrderComparator) comparator();
			orderingMap = new HashMap(initialCapacity);
			order.setMap(orderingMap);
		}

		public ExplicitOrderedKeyMap(Object[][] lookup) {
			this(lookup.length);
			for (int i = 0; i < lookup.length; i++) {
				Object[] element = lookup[i];
				put(element[0], element[1]);
			} // for i
		}


		public Object put(Object key, Object value) {
			// The index is stored before super.put, since the comparator looks keys up in
			// orderingMap. A key already present keeps its index, and so its place.
			if (!orderingMap.containsKey(key))
				orderingMap.put(key, new Integer(lastAddition++));
			return super.put(key, value);
		}

		public Object remove(Object key) {
			Object result = super.remove(key);
			// Tree removal comes first, while the key still has an ordering entry for the
			// comparator.
			orderingMap.remove(key);
			return result;
		}

		public Set entrySet() {
			// The returned set is a copy; removing from it leaves the map unchanged.
			Set entries = new TreeSet(new SetOrder(order));
			entries.addAll(super.entrySet());
			return entries;
		}
}

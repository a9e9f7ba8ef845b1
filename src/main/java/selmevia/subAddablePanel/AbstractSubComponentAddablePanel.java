package selmevia.subAddablePanel;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeMap;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Components are kept twice: in the map, ordered by key, and in keyList, ordered by display
 * position. Both must hold the same keys.
 */
public abstract class AbstractSubComponentAddablePanel extends JScrollPane {

	/**
	 * This is the digit count of Integer.MAX_VALUE (10). Zero-padding to it makes the map's string
	 * order follow creation order, e.g. key 7 becomes "0000000007".
	 */
	protected static final int MAX_LEN = Integer.toString(Integer.MAX_VALUE).length();
	/**
	 * Shared by all panels, so generated keys are not repeated across instances.
	 */
	private static int subCompID = 0;
	protected JComponent container;
	protected TreeMap<String, AddableComponent> components;
	protected ArrayList<String> keyList;	// list with positions of keys in components.

	public static final String createSubComponentKey() {
		return String.format("%0" + MAX_LEN + "d", subCompID++);
	}

	/**
	 * Constructor.
	 */
	public AbstractSubComponentAddablePanel() {
		super();
		createContainer();
		setViewportView(container);
		components = new TreeMap<String, AddableComponent>();
		keyList = new ArrayList<String>();
	}

	/**
	 * Adds the component at the given position.
	 * 
	 * @param comp panel to add.
	 * @param nth position to insert the panel at.
	 */
	public void addAddableComponentAt(AddableComponent comp, int nth) {
		if (comp == null) {
			return;
		}

		// A component whose key is already present is removed from both structures first.
		// Re-adding it therefore moves it instead of duplicating it.
		if (components.containsKey(comp.getKey())) {
			removeAddableComponentFromContainer(components.remove(comp.getKey()));
		}

		if (keyList.contains(comp.getKey())) {
			keyList.remove(comp.getKey());
		}

		// Add element
		components.put(comp.getKey(), comp);
		// nth counts positions after the old entry was removed and must lie between 0 and size.
		// Otherwise ArrayList.add throws IndexOutOfBoundsException.
		keyList.add(nth, comp.getKey());

		if (container != null) {
			// Container.add only appends, so the container is rebuilt in keyList order to place
			// the component at nth.
			container.removeAll();
			for (int i = 0; i < keyList.size(); i++) {
				if (components.get(keyList.get(i)) != null && components.get(keyList.get(i)) instanceof Component) {
					container.add((Component) components.get(keyList.get(i)));
				}
			}
			resizeContainer();
			container.revalidate();
			repaint();
		}
	}

	/**
	 * Adds the panel right after the given component.
	 * 
	 * @param previous component to place panel after.
	 * @param comp panel to add.
	 */
	public void addAddableComponentAfter(AddableComponent previous, AddableComponent comp) {
		if (previous == null) {
			addAddableComponent(comp);
			return;
		}

		// If previous is unknown, the component is appended at the end.
		if (!keyList.contains(previous.getKey())) {
			addAddableComponent(comp);
			return;
		}

		int prevIdx = keyList.indexOf(previous.getKey());
		if (prevIdx < 0 || prevIdx >= keyList.size()) {
			addAddableComponent(comp);
			return;
		}

		// A comp that stands before previous, or is previous, is taken out first, and the ones
		// after it move up one.
		int compIdx = (comp == null) ? -1 : keyList.indexOf(comp.getKey());
		addAddableComponentAt(comp, (compIdx >= 0 && compIdx <= prevIdx) ? prevIdx : prevIdx + 1);
	}

	/**
	 * Add a module to the panel.
	 */
	public void addAddableComponent(AddableComponent comp) {
		// A null component or a null key is ignored.
		if (comp == null || comp.getKey() == null) {
			return;
		}

		if (components.containsKey(comp.getKey())) {
			removeAddableComponentFromContainer(components.remove(comp.getKey()));
		}

		if (keyList.contains(comp.getKey())) {
			keyList.remove(comp.getKey());
		}

		components.put(comp.getKey(), comp);
		keyList.add(comp.getKey());
		// Appended at the end, matching its position at the end of keyList.
		addAddableComponentToContainer(comp);
	}

	/**
	 * Fetches the module specified by its UID.
	 *
	 * @param uid
	 * @return	the component with the given key; null if not found.
	 */
	public AddableComponent getAddableComponent(String uid) {
		if (components.containsKey(uid)) {
			return components.get(uid);
		} else {
			return null;
		}
	}

	/**
	 * Remove a component from display.
	 * @param uid
	 */
	public AddableComponent removeAddableComponent(String uid) {
		// An unknown uid returns null and leaves the container and keyList unchanged.
		AddableComponent comp = components.remove(uid);
		removeAddableComponentFromContainer(comp);
		container.revalidate();
		keyList.remove(uid);
		return comp;
	}

	/**
	 * Remove all modules.
	 */
	public void removeAllAddableComponents() {
		components.clear();
		if (container != null) {
			container.removeAll();
		}
		keyList.clear();
		container.revalidate();
		repaint();
	}

	/**
	 * Creates a container in which added components reside.
	 * Create the container and set a layout.
	 */
	protected abstract void createContainer();

	/**
	 * Resizes the container containing the components.
	 */
	protected abstract void resizeContainer();

	/**
	 * Add the component to the display container.
	 * @param comp component to add.
	 */
	protected void addAddableComponentToContainer(AddableComponent comp) {
		if (container != null && comp instanceof Component) {
			container.add((Component) comp);
			resizeContainer();
			revalidate();
			repaint();
		}
	}

	/**
	 * Remove the component from the display container.
	 * @param comp component to remove.
	 */
	protected void removeAddableComponentFromContainer(AddableComponent comp) {
		if (container != null && comp instanceof Component) {
			container.remove((Component) comp);
			resizeContainer();
			revalidate();
			repaint();
		}
	}

	/**
	 * Get the set of UIDs currently available.
	 *
	 * @return set of UIDs.
	 */
	public Set<String> getKeySet() {
		// This is the map's live key view in key order, not display order.
		return components.keySet();
	}

	/**
	 * Get the ordered list of UIDs currently available.
	 *
	 * @return list of UIDs.
	 */
	public ArrayList<String> getKeyList() {
		// Returns the internal list itself. A caller changing it must keep it matching the map.
		return keyList;
	}

	/**
	 * Get iterator over keys.
	 * 
	 * @return iterator over keys.
	 */
	public Iterator<String> iterator() {
		return components.keySet().iterator();
	}

	/**
	 * Returns the key set in a string array.
	 * @return the key-set.
	 */
	public String[] getKeySetAsArray() {
		Set<String> ks = components.keySet();
		return ks.toArray(new String[ks.size()]);
	}

	/**
	 * Returns the key list in a string array.
	 * @return the key list.
	 */
	public String[] getKeyListAsArray() {
		return keyList.toArray(new String[keyList.size()]);
	}

	public Container getContainer() {
		return container;
	}

	public void setContainer(JPanel container) {
		this.container = container;
	}

	public int getAddableComponentCount() {
		return keyList.size();
	}
}

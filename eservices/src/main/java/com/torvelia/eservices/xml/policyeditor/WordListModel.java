/*
 * A list model over DOM elements that shows each element's "text" attribute instead of the element
 * itself. Subclasses fill the list in refresh.
 */
package com.torvelia.eservices.xml.policyeditor;

import java.util.WeakHashMap;

import javax.swing.DefaultListModel;

import org.w3c.dom.Element;

public abstract class WordListModel extends DefaultListModel implements KeyField {

    /**
     * Static, so one cache is shared by every instance. Its keys are held weakly, so an entry goes
     * away once its element is otherwise unreachable.
     */
    private static WeakHashMap stringLookup = new WeakHashMap();

    protected abstract void refresh();

    /**
     * The text is read from the element once and then served from the cache, so a later change to
     * the attribute isn't seen until the map is cleared. A null element, or an error such as a
     * failed cast, shows "<Error>".
     */
    public Object getElementAt(int i) {
        String result = "<Error>";
        try {
            Object element = super.getElementAt(i);
            if (element != null) {
                Object text = stringLookup.get(element);
                if (text != null){
                    result = text.toString();
                }
                else {
                    result = ((Element)element).getAttribute("text");
                    stringLookup.put(element,result);
                }
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * Assigns the static field, so the new map replaces the cache for every instance, not just
     * this one.
     */
    public void setStringLookup(WeakHashMap stringLookup) {
        this.stringLookup = stringLookup;
    }

    public WeakHashMap getStringLookup() {
        return this.stringLookup;
    }

    public void clear() {
        super.clear();
        stringLookup.clear();
    }

}

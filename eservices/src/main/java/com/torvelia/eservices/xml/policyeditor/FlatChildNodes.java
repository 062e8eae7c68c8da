package com.torvelia.eservices.xml.policyeditor;

import com.torvelia.eservices.xml.NodeName;

import java.util.HashMap;
import java.util.Vector;

import org.w3c.dom.Node;

/**
 * Take a tree structure's children and re-order them to make them easy to access in real time
 * <p>
 * Notes: this isn't truly generic enough to be contained in a tree data structure
 * since it assumes that their is a common ancestor with a key unique value of the
 * children nodes tag names.
 * This assumption makes the short-cut of map definitions the same as the tagName of
 * the DOM tree structure possible.
 */
public class FlatChildNodes
        extends HashMap
{
    /*
     *  Construct Children using the Vector, since
     * a shallow search for deep Structures starting with
     * the same tag names has to be evaluated one node at a time.
     *
     * @param parent tree node to expose the child nodes of
     */
    public FlatChildNodes(Node parent)
    {
        // Starts with room for 16 distinct child names.
        super(16);
        setParent(parent);

    }


    /**
     * Groups children by node name, so text nodes share one "#text" slot. Repeated names are kept
     * in document order.
     */
    public void put(Node value)
    {
        String key = value.getNodeName();
        Vector slot = get(key);
        if (slot == null)
        {
            // Most names have few children, so each slot starts at 4 and grows by 4.
            slot = new Vector(4, 4);
            super.put(key, slot);
        }
        slot.add(value);
    }

    /* lookup for a child node with the name, key */
    public Vector get(String key)
    {
        return (Vector) super.get(key);
    }

    /* lookup for a child node with the specific name, key */
    public Vector get(NodeName key)
    {
        return (Vector) super.get(key.getName());
    }

    /* Extract the children of the parent Node */
    public void setParent(Node parent)
    {
        // Clearing first means a new parent never keeps children of the old one; a null parent
        // leaves the map empty.
        clear();
        this.parent = parent;
        if (parent != null)
            for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling())
                put(child);

    }

    /* measure the size of this tag */
    public int size(NodeName value)
    {
        Vector slot = get(value);
        // A name with no children counts as zero, not null.
        return slot == null ? 0 : slot.size();
    }

    /* Test to see if there is a child of my name */
    public boolean isEmpty(NodeName value)
    {
        Vector slot = get(value);
        return slot == null ? true : slot.isEmpty();
    }

    /* Tree node to be walked to get the key name ordered children */
    private Node parent;


}

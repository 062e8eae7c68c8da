package com.torvelia.eservices.xml.policyeditor;

import com.torvelia.eservices.xml.CareTag;
import com.torvelia.eservices.xml.NodeName;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Builds a DOM element for one list under the parent node: a lone match or pattern element, or
 * that phrase combined with the context nodes under an and or near element chosen by the context.
 */
public class DOMContextConstructor
implements KeyField
{

    public DOMContextConstructor()
    {
        // With Unknown, a nearness list yields no element and a plain context list gets only the
        // main phrase.
        context = Context.Unknown;
    }

    public Context getContext()
    {
        return context;
    }

    public void setContext(Context context)
    {
        this.context = context;
    }

    public void setDistance(int distance)
    {
        this.distance = distance;
    }

    public int getDistance()
    {
        return distance;
    }

    public void setListName(String listName)
    {
        this.listName = listName;
    }

    public String getListName()
    {
        // Returns the main phrase, not the value given to setListName, so the "name" attribute
        // written in constructDOMContext is the main phrase.
        return getMainPhrase();
    }

    public void setNearness(boolean nearness)
    {
        this.nearness = nearness;
    }
/**
 * A List can be at one of two levels of matching complexity,
 * a simple match for just the MainPhrase.
 * or a match for MainPhrase and contextNodes
 * @return true if nearness is set and the list has context nodes.
 * @see setMainPhrase, setContextNodes and setNearness
 */
    public boolean isNearness()
    {
        // The nearness flag counts only when context nodes exist, so a near element is never built
        // for a bare phrase.
        return nearness && !isSimpleMatch();
    }
/**
 * If the ContextNodes Vector has not been loaded this is a simple match
 * using only the MainPhrase.
 * @return true if contextNodes empty
 * @see setMainPhrase, setContextNodes and setNearness
 */
    public boolean isSimpleMatch()
    {
        Vector cn = getContextNodes();
        // A null vector and an empty vector both mean a simple match.
        return cn == null || cn.size() == 0;
    }
/**
 * This is the main Key Phrase that is the main element of the list that can
 * match a pattern or a text field.
 * @param selectedText
 */
    public void setMainPhrase(String selectedText)
    {
        mainPhrase = selectedText;
    }
/**
 * Get the main text phrase for the list
 * @return the text of the main phrase that this list hangs off.
 */
    public String getMainPhrase()
    {
        return mainPhrase;
    }
/**
 * Contents of the submatches in this list
 * @param contextNodes vector containing the list nodes
 * @see setContext
 */
    public void setContextNodes(Vector contextNodes)
    {
        this.contextNodes = contextNodes;
    }
/**
 * get the "list" of nodes that make up this list
 * @return Vector that is made up of the sub nodes that make up
 * the context of the list
 */
    public Vector getContextNodes()
    {
        return contextNodes;
    }
/**
 * Is the case sensitivity of the main phrase enabled
 * @param phraseCaseSensitive
 */
    public void setPhraseCaseSensitive(boolean phraseCaseSensitive)
    {
        this.phraseCaseSensitive = phraseCaseSensitive;
    }
/**
 * get the enabled state of the case sensitivity
 * @return true if the case sensitivity is enabled
 * @see setPhraseCaseSensitive
 */

    public boolean isPhraseCaseSensitive()
    {
        return phraseCaseSensitive;
    }

    public void setPhraseWordStart(boolean phraseWordStart)
    {
        this.phraseWordStart = phraseWordStart;
    }

    public boolean isPhraseWordStart()
    {
        return phraseWordStart;
    }

    public void setPhraseWordEnd(boolean phraseWordEnd)
    {
        this.phraseWordEnd = phraseWordEnd;
    }

    public boolean isPhraseWordEnd()
    {
        return phraseWordEnd;
    }

    public void setParentDOMNode(Node parentDOMNode)
    {
        this.parentDOMNode = parentDOMNode;
    }

    public Node getParentDOMNode()
    {
        return parentDOMNode;
    }

    public Node constructDOMContext()
        throws Exception
    {
        Element rc = null;
        try
        {
            // The simple match test comes first, so the nearness flag is ignored when there are no
            // context nodes.
            if (isSimpleMatch())
                rc = constructSimpleMatch();
            else
            {
                if (isNearness())
                    rc = constructNearness();
                else
                    rc = constructSimpleContext();
                // Only compound elements get a name. If constructNearness returned null because
                // the context is not All, Any or None, this call throws and the method returns
                // null.
                rc.setAttribute("name", getListName());
            }
        }
        // any failure returns whatever has been built so far
        catch (Throwable ex) { }
        // Null when no parent DOM node is set, since every builder reads it first.
        return rc;
    }

    protected Element constructSimpleMatch()
    {
        Node parent = getParentDOMNode();
        // The element is created in the parent's document and namespace but not appended; the
        // caller attaches it.
        return constructMainPhrase(parent.getOwnerDocument(), parent.getNamespaceURI());
    }

    protected Element constructNearness()
    {
        Node parent = getParentDOMNode();
        Document doc = parent.getOwnerDocument();
        Element rc = null;

        // The context picks the near element; the distance attribute goes on it.
        if (getContext() == Context.All)
            rc = doc.createElementNS(parent.getNamespaceURI(), NodeName.NEARALL.getName());
        else
        if (getContext() == Context.Any)
            rc = doc.createElementNS(parent.getNamespaceURI(), NodeName.NEARANY.getName());
        else
        if (getContext() == Context.None)
            rc = doc.createElementNS(parent.getNamespaceURI(), NodeName.NEARNONE.getName());
        if (rc != null)
        {
            rc.setAttribute(DISTANCE, Integer.toString(getDistance()));
            // Child order is the main phrase first, then a list element holding the context nodes.
            rc.appendChild(constructMainPhrase(doc, parent.getNamespaceURI()));
            Element l = doc.createElementNS(parent.getNamespaceURI(), NodeName.LIST.getName());
            addListToNode(l);
            rc.appendChild(l);
        }
        return rc;
    }

/**
 * Add the elements of the context node vector
 * to the node in the form of a list.
 * @param node to add vector of node to
 */
    private void addListToNode(Node node)
    {
        // appendChild moves each context node out of any parent it already has, and the nodes must
        // come from the same document as the target.
        AbstractList context = getContextNodes();

        if (context != null)
        {
            for (Iterator iter = context.listIterator(); iter.hasNext(); )
                node.appendChild((Node)iter.next());
        }
    }

    protected Element constructMainPhrase(Document doc, String ns)
    {
        boolean pattern = isPhrasePattern();
        // A pattern phrase becomes a pattern element, otherwise a match element.
        Element phrase = doc.createElementNS(ns, (pattern ? NodeName.PATTERN : NodeName.MATCH).getName());

        phrase.setAttribute(TEXTNAME, getMainPhrase());
        phrase.setAttribute(CASE, CareTag.getState(isPhraseCaseSensitive()));
        // Word start and end flags apply only to a plain match; a pattern gets just text and case.
        if (!pattern)
        {
            phrase.setAttribute(STARTWORD, CareTag.getState(isPhraseWordStart()));
            phrase.setAttribute(ENDWORD, CareTag.getState(isPhraseWordEnd()));
        }
        return phrase;
    }

    protected Element constructSimpleContext()
    {
        Node parent = getParentDOMNode();
        Document doc = parent.getOwnerDocument();
        // All puts the context nodes beside the phrase under and; Any wraps them as and(phrase,
        // or(nodes)); None as and(phrase, not(or(nodes))).
        Element rc = doc.createElementNS(parent.getNamespaceURI(), NodeName.AND.getName());

        rc.appendChild(constructMainPhrase(doc, parent.getNamespaceURI()));
        if (getContext() == Context.All)
            addListToNode(rc);
        else
        if (getContext() == Context.Any)
        {
            Element any = doc.createElementNS(parent.getNamespaceURI(), NodeName.OR.getName());
            addListToNode(any);
            rc.appendChild(any);
        }
        else
        if (getContext() == Context.None)
        {
            Node none = doc.createElementNS(parent.getNamespaceURI(), NodeName.NOT.getName());
            Element any = doc.createElementNS(parent.getNamespaceURI(), NodeName.OR.getName());
            none.appendChild(any);
            addListToNode(any);
            rc.appendChild(none);
        }
        return rc;
    }

    public void setPhrasePattern(boolean phrasePattern)
    {
        this.phrasePattern = phrasePattern;
    }

    public boolean isPhrasePattern()
    {
        return phrasePattern;
    }

    private Context context;
    private int distance;
    private String listName;
    private boolean nearness;
    private String mainPhrase;
    private Vector contextNodes;
    private boolean phraseCaseSensitive;
    private boolean phraseWordStart;
    private boolean phraseWordEnd;
    private Node parentDOMNode;
    private boolean phrasePattern;
}

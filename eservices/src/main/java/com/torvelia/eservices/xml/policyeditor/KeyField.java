/*
 * Attribute names written onto policy elements; DOMContextConstructor, for example, sets TEXTNAME,
 * CASE, STARTWORD, ENDWORD and DISTANCE.
 */
package com.torvelia.eservices.xml.policyeditor;

public interface KeyField
{
    /**
     * LISTNAME and RULENAME share one attribute name, as do THRESHVALUE and ACTIONVALUE, so an
     * element can carry only one value for each pair.
     */
    public static final String LISTNAME = "name";
    public static final String RULENAME = "name";
    public static final String TEXTNAME = "text";
    public static final String STARTWORD = "isstart";
    public static final String ENDWORD = "isend";
    public static final String CASE = "case";
    public static final String DISTANCE = "distance";
    public static final String THRESHVALUE = "value";
    public static final String ACTIONVALUE = "value";
    public static final String APPLIESSECTION = "section";
    public static final String LIMIT = "limit";
    public static final String ERROR = "<Error>";
}

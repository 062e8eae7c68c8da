package com.torvelia.eservices.xml;

// A class that makes it easy to convert boolean values to "care" and "nocare" and vice versa
public class CareTag
{
    final static String Care = "care";
    final static String NoCare = "nocare";

    public static boolean getState(String care)
    {
        // Only the exact, case-sensitive "care" gives true. Any other value gives false, and null
        // throws NullPointerException.
        return care.equals(Care);
    }

    public static String getState(boolean care)
    {
        return care ? Care : NoCare;
    }

}

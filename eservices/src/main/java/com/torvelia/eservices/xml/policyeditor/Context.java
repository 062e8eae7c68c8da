/*
 * Five distinct constant instances that serve as context kinds and are compared by reference; the
 * protected constructor limits who can create more.
 */
package com.torvelia.eservices.xml.policyeditor;

class Context {
  // all
  public static final Context All = new Context();
  // any
  public static final Context Any = new Context();
  // none
  public static final Context None = new Context();
  // match
  public static final Context Match = new Context();
  // unknown
  public static final Context Unknown = new Context();

  protected Context() {
  }
}

/*
 * One row of check data: a key, its display text and a selected flag. It is shared by the button
 * panel, the table model and the cell renderer. The flag is null until it is set, and toString
 * joins the object's default string with all three fields.
 */
package com.torvelia.eservices;

public class MapCheckData {
  private String identity;
  private String description;
  private Boolean selected;

  public MapCheckData() {
  }

  public String getIdentity() {
    return identity;
  }

  public void setIdentity(String id) {
    identity = id;
  }

  public void setDescription(String descr) {
    description = descr;
  }

  public String getDescription() {
    return description;
  }

  public void setSelected(Boolean flag) {
    selected = flag;
  }

  public void setSelected(boolean flag) {
    selected = flag ? Boolean.TRUE : Boolean.FALSE;
  }

  public Boolean getSelected() {
    return selected;
  }

  public String toString() {
    return super.toString() + ":" + getIdentity() + " :" + getSelected() + ":" + getDescription();
  }
}

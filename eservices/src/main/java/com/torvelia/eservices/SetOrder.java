/*
 * Any exception in a comparison, such as an argument that is not a Map.Entry or a null comp, is
 * printed and returns 0, so that pair is treated as equal. Identical references return 0 without
 * reaching comp.
 */
package com.torvelia.eservices;

import java.util.Comparator;
import java.util.Map;

//Sorts Map.Entry based on the key comparator.
class SetOrder implements Comparator{

  Comparator comp;

  SetOrder(Comparator comp) {
    this.comp = comp;
  }

  public int compare(Object o1, Object o2) {
      int result = 0;
      if (o1 == o2) return 0; //they must equal
      try {
        Object e1 = ((Map.Entry)o1).getKey();
        Object e2 = ((Map.Entry)o2).getKey();

        result = comp.compare(e1, e2);
      }
      catch(Exception x) {
        System.out.println(o1+"<=>"+o2);
        x.printStackTrace();
      }

      return result;
  }

  public boolean equals(Object o1) {
      return super.equals(o1);
  }
} //end SetOrder

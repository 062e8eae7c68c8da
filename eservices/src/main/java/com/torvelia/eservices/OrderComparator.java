package com.torvelia.eservices;

import java.util.Comparator;
import java.util.Map;

//Sorted by logical order
class OrderComparator implements Comparator{

  protected Map orderingMap = null;

  public OrderComparator() {
  }

  public void setMap(Map orderingMap) {
    this.orderingMap = orderingMap;
  }

  /**
   * Ranks objects by their Integer in orderingMap, so setMap must come first; an object with no
   * entry ranks before those that have one.
   */
  public int compare(Object o1, Object o2) {
      int result = 0;
      if (o1 == o2) return 0; //they must equal
      try {
        Integer i1 = (Integer)orderingMap.get(o1);
        Integer i2 = (Integer)orderingMap.get(o2);
        if(i1 == null)
          result = i2 == null ? 0 : -1;
        else if(i2 == null)
          result = 1;
        else
          result = i1.compareTo(i2);
      }
      catch(Exception x) {
        // Any exception here is printed and the pair is treated as equal, returning 0.
        System.out.println(o1+"==="+o2);
        x.printStackTrace();
      }

      return result;
  }

  public boolean equals(Object o1) {
      return super.equals(o1);
  }
} //end OrderComparator

/*
 * Lazily created single instance that keeps a Vector of ScreenSizeObserver objects and forwards
 * each newSize call to every registered observer.
 */
package net.ZaldeVel.nifty;

import java.util.Iterator;
import java.util.Vector;

public class ScreenSizeController {
   private static ScreenSizeController instance;
   private Vector observers = new Vector();
   private ScreenSizeController() {}
   
   public static ScreenSizeController getInstance () {
      if (instance == null) {
         instance = new ScreenSizeController();
      } 
      return instance;
   }

   /**
    * The contains check, which relies on equals, keeps an observer from being registered twice and
    * so notified twice.
    */
   public void registerObserver (ScreenSizeObserver observer) {
      if (!observers.contains(observer)) {
         observers.add(observer);
      }
   }
   
   public void unregisterObserver (ScreenSizeObserver observer) {
      if (observers.contains(observer)) {
         observers.remove(observer);
      }
   }
   
   public void newSize(int width, int height) {
      for (Iterator i = observers.iterator(); i.hasNext();) {
         ScreenSizeObserver observer = (ScreenSizeObserver) i.next();
         // Observers receive the width and height plus two zero values for their last two
         // parameters.
         observer.newSize(width, height, 0, 0);
      }
   }
}

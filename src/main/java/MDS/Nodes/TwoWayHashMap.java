package MDS.Nodes;

import MDS.GUI.WindowManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

/**
 * Wraps two hash maps such that objects can be looked up from either a key or value.  This requires O(1) with increased memory.
 *
 */
public class TwoWayHashMap
{
   private HashMap map_one = new HashMap();
   private HashMap map_two = new HashMap();

/**
 * Removes the assoicated key and value from this TwoWayHashMap.  This requires O(1).
 * @param key
 * @return the removed value
 */
   public Object remove(Object key)
   {
      Object value = map_one.remove(key);
      map_two.remove(value);
      return value;
   }

   /**
 * Puts the object in this TwoWayHashMap associating a key and value.  This requires O(1).
 *
 * @param key
 * @param value
 */
public void put(Object key, Object value)
   {
      // Dropping the old value's reverse entry keeps getByValue from finding a key that no longer
      // holds it. If one value is put under two keys, map_two keeps only the latest key.
      Object old_value = map_one.put(key, value);
      if (old_value != null)
         map_two.remove(old_value);
      map_two.put(value, key);
   }

   /**
 * Gets the value from this TwoWayHashMap by using the key.  This requires O(1).
 * @param key
 * @return the associated value
 */
public Object getByKey(Object key)
   {
      return map_one.get(key);
   }

   public boolean containsKey(Object key)
   {
      // A key mapped to a null value reports false here.
      if (this.getByKey(key) != null)
         return true;
      else
         return false;
   }

   public boolean containsValue(Object value)
   {
      if (this.getByValue(value) != null)
         return true;
      else
         return false;
   }

   /**
 * Gets the key from this TwoWayHashMap by using the value.  This requires O(1).
 * @param value
 * @return the associated key
 */
public Object getByValue(Object value)
   {
      return map_two.get(value);
   }

   /**
 * Gets the value list of this TwoWayHashMap.
 * @return the values
 */
public Object[] getValues()
   {
      // Order follows map_one's iteration order, not insertion order.
      LinkedList l = new LinkedList(map_one.values());
      Object[] values = new Object[l.size()];
      for (int i=0; i<l.size(); i++)
         values[i] = l.get(i);
      return values;
   }

   public String toString()
   {
      return this.toString(map_one);
   }

   public String toString(Map m)
   {
      String s = "-----------------------------\n";
      Iterator it = m.keySet().iterator();
      while (it.hasNext())
      {
         Object key = it.next();
         s+=WindowManager.extendString(key.toString(), '0', 9) + " | " + m.get(key) + '\n';
      }
      return s + "-----------------------------\n";
   }
}

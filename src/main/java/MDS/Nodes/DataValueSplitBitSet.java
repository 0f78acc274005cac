/*
 * Holds one BitSet per field, cut from a string of '0'/'1' characters, along with per-field maps
 * from number strings to display names. The public constructor makes every field one bit wide.
 * setValue slices the input into fields. toDataString reads bit 0 of each field and maps "1" or
 * "0" through that field's names, one per line. getValueByteArray writes each field as hex text.
 * copy hands the copy the same arrays and maps by reference, so names added through either object
 * are seen by both.
 */
package MDS.Nodes;

import java.util.BitSet;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

public class DataValueSplitBitSet extends DataValue
{
   static final long serialVersionUID = -3004613511495757575L;
   
   /**
    * One map per field, keyed by the number as text ("0", "1") and giving its display name.
    */
   HashMap<String, String>[] namedNumbers;
   int[] lengths; //each index is the number of bits for the corresponding namedNumbers index
   int totalLength;
   BitSet[] value;

   protected DataValueSplitBitSet()
   {
   }

   public DataValueSplitBitSet(int num)
   {
      // Java cannot create a generic array directly, so a raw HashMap array is made and then
      // filled.
      namedNumbers = new HashMap[num];
      for (int i = 0; i < namedNumbers.length; i++)
         namedNumbers[i] = new HashMap<String, String>();
      lengths = new int[num];
      totalLength = 0;
      for (int i = 0; i < num; i++)
      {
         // Every field is one bit, so totalLength ends equal to num.
         lengths[i] = 1;
         totalLength += 1;
      }
   }

   protected DataValue copy(DataValue toReturn)  {
      ((DataValueSplitBitSet)toReturn).value = value;
      ((DataValueSplitBitSet)toReturn).namedNumbers = namedNumbers;
      ((DataValueSplitBitSet)toReturn).totalLength = totalLength;
      ((DataValueSplitBitSet)toReturn).lengths = lengths;
      super.copy(toReturn);
      return toReturn;
   }
   
   public DataValue copy()  {
      return copy(new DataValueSplitBitSet());
   }
   
   public int[] getLengths()
   {
      return lengths;
   }

   public void addNamedNumber(int index, String number, String name)
   {
      namedNumbers[index].put(number, name);
   }

   public String getNameByNumber(int index, String number)
   {
      // An unmapped number comes back as itself, so an unnamed "1" displays as "1".
      String ret = namedNumbers[index].get(number);
      if (ret == null)
         ret = number;
      return ret;
   }

   public String getNumberByName(int index, String name)
   {
      // Linear search over the keys. If two numbers share a name, whichever HashMap iteration
      // meets first wins. An unknown name gives null.
      if (namedNumbers[index].containsValue(name))
      {
         Iterator<String> i = namedNumbers[index].keySet().iterator();
         String j;
         while (i.hasNext())
         {
            j = i.next();
            if (namedNumbers[index].get(j).equals(name))
               return j;
         }
         return null;
      }
      else
         return null;
   }

   public String getType()
   {
      String sizes = "Split Integer(";
      for (int i = 0; i < lengths.length; i++)
         sizes += lengths[i] + ",";
      sizes = sizes.substring(0, sizes.length() - 1);
      sizes += ")";
      return sizes;
   }

   public Object getValue()
   {
      return value;
   }

   public void setValue(String newValue)
   {
      try
      {
         String workValue = newValue;
         value = new BitSet[lengths.length];
         int n = 0;
         //Split the bit string into one BitSet per field
         for (int i = 0; i < lengths.length; i++)
         {
            // Input shorter than the fields needs makes substring throw. The catch below prints
            // it, leaving later entries of value null and lastCollectionTime unchanged.
            String currentValue = workValue.substring(n, n+lengths[i]);
            BitSet result = new BitSet(lengths[i]);
            for (int j = 0; j < currentValue.length(); j++) {
               // Character j sets bit j, so the leftmost character is bit 0. Any character other
               // than '1' clears the bit.
               if (currentValue.charAt(j) == '1')
                  result.set(j);
               else
                  result.clear(j);
            }
            value[i] = result;
            n += lengths[i];
         }
         lastCollectionTime = new Date(System.currentTimeMillis());
      }
      catch (Exception e)
      {
         e.printStackTrace();
      }
   }
   
   public String toDataString() {
      String toReturn = "";
      try {
         for (int i = 0; i < value.length; i++) {
            try {
               // If value is null, the outer catch returns the empty string.
               if (value[i].get(0)) {
                  toReturn += getNameByNumber(i,"1")+"\n";
               } else
                  toReturn += getNameByNumber(i,"0")+"\n";
            } catch (NullPointerException e) {
               e.printStackTrace();
            }
         }
         toReturn = toReturn.substring(0,toReturn.length()-1);
      } catch (NullPointerException e) {
         e.printStackTrace();
      }
      return toReturn;
   }
   
   public byte[] getValueByteArray() {
      String toReturn = "";
      //For each bitset in array...
      for (int i = 0; i < value.length; i++) {
         String temp = "";
         //For each boolean in this bitset...
         for (int j = 0; j < lengths[i]; j++) {
            //Add a 1 or 0
            if (value[i].get(j))
               temp+="1";
            else
               temp+="0";
         }
         // Bit 0 becomes the most significant binary digit. Bits 1,0,1,1 give "1011", which is 11,
         // written as "b". The hex is not padded.
         int num = Integer.parseInt(temp,2);
         String toAdd = Integer.toHexString(num);
         toReturn+=toAdd;
      }
      return toReturn.getBytes();
   }
}

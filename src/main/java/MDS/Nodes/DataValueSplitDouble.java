package MDS.Nodes;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

/** This class represents a "split double" - very similar to split int, as the fields are stored as integer values.  Each
 *  field is divided by its own scalar to give a decimal value.
 */
public class DataValueSplitDouble extends DataValue
{
   static final long serialVersionUID = -3004613511495757575L;
   
   HashMap<String, String>[] namedNumbers;
   double[] max;
   int[] precision;
   int[] lengths; //each index is the number of hex digits for the corresponding namedNumbers index
   int totalLength;
   Double[] value;

   protected DataValueSplitDouble()
   {
   }

   /**
    * numbers are byte counts and lengths are hex digits, two per byte; {1,2} gives lengths {2,4}
    * and totalLength 6. A scale of precision 1 over max 1 leaves values unchanged.
    */
   public DataValueSplitDouble(int[] numbers)
   {
      max = new double[numbers.length];
      precision = new int[numbers.length];
      namedNumbers = new HashMap[numbers.length];
      for (int i = 0; i < namedNumbers.length; i++)
      {
         namedNumbers[i] = new HashMap<String, String>();
         max[i] = 1.0D;
         precision[i] = 1;
      }
      lengths = new int[numbers.length];
      totalLength = 0;
      for (int i = 0; i < numbers.length; i++)
      {
         lengths[i] = numbers[i] * 2;
         totalLength += numbers[i] * 2;
      }
   }

   /**
    * Arrays are shared by reference with the copy, so setDivideBy on one changes the scaling of
    * both.
    */
   protected DataValue copy(DataValue toReturn)  {
      ((DataValueSplitDouble)toReturn).value = value;
      ((DataValueSplitDouble)toReturn).totalLength = totalLength;
      ((DataValueSplitDouble)toReturn).precision = precision;
      ((DataValueSplitDouble)toReturn).namedNumbers = namedNumbers;
      ((DataValueSplitDouble)toReturn).max = max;
      ((DataValueSplitDouble)toReturn).lengths = lengths;
      super.copy(toReturn);
      return toReturn;
   }
   
   public DataValue copy()  {
      return copy(new DataValueSplitDouble());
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
      String ret = namedNumbers[index].get(number);
      if (ret == null)
         ret = number;
      return ret;
   }

   public String getNumberByName(int index, String name)
   {
      if (namedNumbers[index].containsValue(name)) {
         Iterator<String> i = namedNumbers[index].keySet().iterator();
         String j;
         while (i.hasNext()) {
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
      String sizes = "Split Double(";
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

   /**
    * Input is binary text; each field takes lengths[i]*4 bits, four per hex digit, and is read as
    * unsigned. Fields are parsed as long, so a four-byte field whose top bit is set is read whole.
    */
   public void setValue(String newValue)
   {
      String workValue = newValue;
      value = new Double[lengths.length];
      int n = 0;
      for (int i = 0; i < lengths.length; i++) {
         Long tempInt = Long.parseLong(workValue.substring(n,n+lengths[i]*4),2);
         value[i] = new Double(tempInt.toString());
         
         // With precision 10 and max 1, a raw value of 123 becomes 12.3.
         value[i] = value[i].doubleValue() / (precision[i] / max[i]);
         n += lengths[i]*4;
      }
      lastCollectionTime = new Date(System.currentTimeMillis());
   }
   
   /**
    * max is reset to 1, so the divisor becomes exactly value.
    */
   public void setDivideBy(int index, int value) {
      precision[index] = value;
      max[index] = 1.0D;
   }
   
   public double getMultiplyBy(int index) {
      return (precision[index] / max[index]);
   }
   
   public String toDataString() {
      String toReturn = "";
      for (int i = 0; i < value.length; i++) {
         // Names are looked up by Double text such as "5.0", so named-number keys must use that
         // form to match.
         toReturn += getNameByNumber(i,value[i].toString())+",";
      }
      return toReturn.substring(0,toReturn.length()-1);
   }
   
   /**
    * Entries are taken as already scaled; extra entries throw ArrayIndexOutOfBoundsException, and
    * missing ones stay null.
    */
   public void setValue(String[] newValue)
   {
      value = new Double[lengths.length];
      for (int i = 0; i < newValue.length; i++) {
         value[i] = Double.parseDouble(newValue[i]);
      }
      lastCollectionTime = new Date(System.currentTimeMillis());
   }
   
   public byte[] getValueByteArray() {
      String toReturn = "";
      //For each double in values...
      for (int i = 0; i < value.length; i++) {
         //Multiply the current double by its multiplier to get an INT
         String toAdd = String.format("%0" + lengths[i] + "x", (int) Math.round(value[i] * (precision[i] / max[i])));
         toReturn+=toAdd;
      }
      return toReturn.getBytes();
   }
}

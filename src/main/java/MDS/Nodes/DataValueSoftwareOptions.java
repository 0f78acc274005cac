/*
 * Turns the inherited bit set value into a list of named software options and joins them for
 * display. setValue first runs the inherited setValue, then rebuilds options from fixed bit
 * positions. toDataString reads only that list, so it reflects the most recent setValue call.
 */
package MDS.Nodes;

import java.util.Vector;

public class DataValueSoftwareOptions extends DataValueBitSet
{
   Vector<String> options = new Vector<String>();
   
   protected DataValue copy(DataValue toReturn) {
      ((DataValueSoftwareOptions)toReturn).options = new Vector<String>(options);
      super.copy(toReturn);
      return toReturn;
   }
   
   public DataValue copy()  {
      return copy(new DataValueSoftwareOptions());
   }
   
   public String getType() {
      return "Software Options";
   }
   
   public void setValue(String value)
   {
      super.setValue(value);
      // Clearing first keeps options from an earlier value from surviving. Only bits 31 and 28
      // down to 22 are mapped; any other set bit adds nothing.
      options.clear();
      //Iterate through the options and find out what the options are
      if (this.value.get(31)) {
         options.add("Diagnostics");
      }
      if (this.value.get(28)) {
         options.add("Premium Options");
      }
      if (this.value.get(27)) {
         options.add("Digital Modem");
      }
      if (this.value.get(26)) {
         options.add("Bell Modem");
      }
      if (this.value.get(25)) {
         options.add("4800 Baud Modem");
      }
      if (this.value.get(24)) {
         options.add("9600 Baud Modem");
      }
      if (this.value.get(23)) {
         options.add("MPT1411");
      }
      if (this.value.get(22)) {
         options.add("Master Diagnoistics");
      }
   }
   public String toDataString() {
      String toReturn = "";
      for (int i = 0; i < options.size(); i++) {
         toReturn += options.get(i)+'\n';
      }
      // Drops the trailing newline; with no options set the empty string is returned as is.
      if (toReturn.length() == 0) {
         return toReturn;
      }
      return toReturn.substring(0,toReturn.length()-1);
   }
   
}

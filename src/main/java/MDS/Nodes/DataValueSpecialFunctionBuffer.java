package MDS.Nodes;

import java.util.Date;

public class DataValueSpecialFunctionBuffer extends DataValueSplitDouble
{
   static final long serialVersionUID = 7405230334286501855L;

   protected DataValueSpecialFunctionBuffer()
   {
   }

   public DataValueSpecialFunctionBuffer(int[] lengths)
   {
      super(lengths);
   }

   String commandCode;

   protected DataValue copy(DataValue toReturn)  {
      ((DataValueSpecialFunctionBuffer)toReturn).commandCode = commandCode;
      super.copy(toReturn);
      return toReturn;
   }
   
   public DataValue copy()  {
      return copy(new DataValueSpecialFunctionBuffer());
   }
   
   public void setCommandCode(String command)
   {
      commandCode = command;
   }
   
   public String getCommandCode()
   {
      return commandCode;
   }
   
   public String getType()
   {
      return "Special Function Buffer";
   }
   
   public void setValue(String[] values)
   {
      // Slot 0 holds the command code, so values may hold at most lengths.length - 1 entries, and
      // commandCode must be set beforehand and parse as a number.
      value = new Double[lengths.length];
      //The first field of the special function buffer is always the command
      value[0] = new Double(commandCode);
      //Remaining fields are the values of what was returned by the device first
      for (int i = 0; i < values.length; i++)
      {
         value[i+1] = Double.parseDouble(values[i]);
      }
      // Stamped only after every field has parsed; a bad entry throws before the time changes.
      lastCollectionTime = new Date(System.currentTimeMillis());
   }
}

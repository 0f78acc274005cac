/*
 * Carries a numeric command code to the trap manager through the node mediator; getCommand turns
 * GET_OIDS into its name and any other code into UNDEFINED.
 */
package MDS.Traps;

public class TrapCommand {

  public final static int GET_OIDS = 1;

   public String getCommand(){
      switch (nCommand){
        case GET_OIDS:{
           return "GET_OIDS";
        }
        default:{
          return "UNDEFINED";
        }
      }
   }

   public int nCommand;

   public TrapCommand(int command){
      nCommand = command;
   }
}

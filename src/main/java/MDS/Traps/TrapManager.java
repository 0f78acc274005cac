/*
 * Connects incoming SNMP traps to the node mediator. Building a TrapManager registers it as a
 * mediator colleague and adds a command responder to MDSSnmpManager. Each received PDU is turned
 * into an MDSTrapInfo by TrapFactory and sent on by its agent address. A mediator request that is
 * a TrapCommand returns every definition name, whatever its code; any other request returns null.
 */
package MDS.Traps;

import MDS.Exceptions.MDSClassHandleException;
import MDS.Exceptions.MDSException;
import MDS.MDSSnmpManager;
import MDS.Nodes.NodeMediator;
import MDS.Nodes.NodeMediatorColleague;

import java.util.Properties;

import org.snmp4j.CommandResponder;
import org.snmp4j.CommandResponderEvent;

public class TrapManager implements NodeMediatorColleague{

   public TrapManager(Properties props) throws MDSException{
      // Register with the Mediator
      NodeMediator.registerColleague((NodeMediatorColleague)this);

      // Register the Command Responder
      MDSSnmpManager.addCommandResponder(new MDSCommandResponder());
   }

   public String getColleagueID(){
      return "Trap Manager";
   }

   public Object receiveFromNodeMediator(Object event) throws MDSClassHandleException, MDSException{
      if (event instanceof TrapCommand){
         return getOIDs();
      }

      return null;
   }

   /**
    * Returns all OID names
    */
   private String[] getOIDs(){
      // Names come from the shared TrapFactory tree, so they reflect whatever definitions were
      // loaded or added last.
      return TrapFactory.saveDefinitions().getAllNames();
   }

   public void loadProperties(Properties props){

   }

   class MDSCommandResponder implements CommandResponder {

      /**
       * Synchronized on the responder, so PDUs reaching this responder are converted and sent one
       * at a time. For SNMPv1 the routing address is the PDU's agent-address field; otherwise it
       * is the sender's host.
       */
      public synchronized void processPdu(CommandResponderEvent event){
         MDSTrapInfo info = TrapFactory.create(event);
         NodeMediator.sendByAddress(info.sAgentAddress, info);
      }
   }
}

/*
 * Builds one static tree of trap definitions from MIB symbols, either SMIv2 notifications or SMIv1
 * TRAP-TYPEs, and turns each incoming SNMP4J trap event into an MDSTrapInfo record. create runs in
 * a fixed order: first it fills in the arrival time and addresses, then it resolves every variable
 * binding through DefinitionFactory and the tree, and then it runs the version-specific parser.
 * The tree in defs is shared by every static method. addTrapDefinition adds to it, loadDefinitions
 * replaces it, and saveDefinitions hands it out, so definitions must be in place before traps
 * arrive or names fall back to raw OIDs.
 */
package MDS.Traps;

import MDS.Exceptions.MDSLeafExistsException;
import MDS.Exceptions.MDSNotFoundException;
import MDS.Exceptions.MDSOIDFormatException;
import MDS.Exceptions.MDSOIDNotFoundException;
import MDS.Nodes.DataValue;
import MDS.Nodes.DataValueInteger;
import MDS.Nodes.DataValueObjectIdentifier;
import MDS.Nodes.DefinitionFactory;
import MDS.Nodes.DefinitionsFile;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;

import net.percederberg.mibble.MibSymbol;
import net.percederberg.mibble.MibValue;
import net.percederberg.mibble.MibValueSymbol;
import net.percederberg.mibble.snmp.SnmpNotificationType;
import net.percederberg.mibble.snmp.SnmpTrapType;

import org.snmp4j.CommandResponderEvent;
import org.snmp4j.PDU;
import org.snmp4j.PDUv1;
import org.snmp4j.ScopedPDU;
import org.snmp4j.smi.Address;
import org.snmp4j.smi.TimeTicks;
import org.snmp4j.smi.VariableBinding;

public class TrapFactory {

   /**
    * The one definition tree for the whole process, keyed by notification OID.
    */
   protected static MDSOIDTree defs = new MDSOIDTree();

   public TrapFactory(){
   }

   public static void addTrapDefinition(MibSymbol symbol, SnmpNotificationType type){
      try{
         // The notification OID is the symbol's value as dotted text. If the symbol is not a value
         // symbol, the cast fails and the ClassCastException below skips the whole definition.
         Leaf leaf = new Leaf(((MibValueSymbol)symbol).getValue().toString());
         leaf.setName(symbol.getName());
         // Newlines become spaces so the description stays on one line in trap records.
         leaf.setDescription(type.getDescription().replace('\n', ' '));
         leaf.setSeverity(calculateSeverity(leaf.getName()));
         // Parse the Objects
         ArrayList objects = type.getObjects();
         for (int i = 0; i < objects.size(); i++){
            MibValue value = (MibValue)objects.get(i);
            // Object bindings are stored with their OID and name only, so their value is null and
            // their type is 0.
            leaf.addVarBind(new MDSVarBind(value.toString(), value.getName()));
         }
         // If the OID is already in the tree, MDSLeafExistsException is raised; its stack trace is
         // printed and the new definition is dropped.
         defs.insert(leaf);
      }catch(ClassCastException e){
         e.printStackTrace();
      } catch (MDSLeafExistsException e) {
         e.printStackTrace();
      } catch (MDSOIDFormatException e) {
         e.printStackTrace();
      }
   }

   /**
    * Derives a severity from the trap name.  Info = 1, Cleared = 11
    * coldStart/warmStart = 2
    * Minor = 3, Cleared = 13
    * Major/authenticationFailure = 4, Cleared = 14
    * Critical/linkDown = 5, Cleared = 15
    * linkUp = 15
    * Unknown = 6, Cleared = 16.
    */
   private static int calculateSeverity(String sName){
      int sev = 6;
      // Lower-casing makes every check below a case-insensitive substring match.
      sName = sName.toLowerCase();

      // The first match wins, so specific names are tested before the generic severity words:
      // "linkDownMajor" gets 5, not 4.
      if (sName.indexOf("critical") >= 0){
         sev = 5;
      }else if (sName.indexOf("coldstart") >= 0){
         sev = 2;
      }else if (sName.indexOf("warmstart") >= 0){
         sev = 2;
      }else if (sName.indexOf("linkdown") >= 0){
         sev = 5;
      }else if (sName.indexOf("linkup") >= 0){
         sev = 15;
      }else if (sName.indexOf("authenticationfailure") >= 0){
         sev = 4;

         // Go for the general case, since we need to do more specific case first
      }else if (sName.indexOf("minor") >= 0){
         sev = 3;
      }else if (sName.indexOf("major") >= 0){
         sev = 4;
      }else if (sName.indexOf("info") >= 0){
         sev = 1;
      }else if (sName.indexOf("inputcontact") >= 0){
         sev = 1;
      }else{
         sev = 6;
      }

      // If this is a clear, we will add 10
      if (sName.indexOf("clear") >= 0){
         sev = sev + 10;
      }

      return sev;
   }

   public static void addTrapDefinition(MibSymbol symbol, SnmpTrapType type){
      try{
         // An SMIv1 trap's OID is formed as enterprise + ".0." + trap number; enterprise
         // 1.3.6.1.4.1.9 with trap value 3 gives 1.3.6.1.4.1.9.0.3, the same key that parseV1Trap
         // looks up.
         int sym = Integer.parseInt(((MibValueSymbol)symbol).getValue().toString());
         String sEnterprise = type.getEnterprise().toString();
         Leaf leaf = new Leaf( sEnterprise + ".0." + sym);
         leaf.setName(symbol.getName());
         // DESCRIPTION is optional in a TRAP-TYPE; without it the description is empty.
         leaf.setDescription(type.getDescription() != null ? type.getDescription().replace('\n', ' ') : "");
         leaf.setSeverity(calculateSeverity(leaf.getName()));

         // Parse the variables
         ArrayList variables = type.getVariables();
         for (int i = 0; i < variables.size(); i++){
            MibValue value = (MibValue)variables.get(i);
            leaf.addVarBind(new MDSVarBind(value.toString(), value.getName()));
         }
         defs.insert(leaf);
      }catch(ClassCastException e){
         e.printStackTrace();
      } catch (MDSLeafExistsException e) {
         e.printStackTrace();
      } catch (MDSOIDFormatException e) {
         e.printStackTrace();
      }
   }

   public static MDSTrapInfo create(CommandResponderEvent event){
      MDSTrapInfo info = new MDSTrapInfo();
      Date date = new Date(System.currentTimeMillis());
      // Arrival time uses the local clock on a 12-hour clock with AM/PM, for example 03/04/2021
      // 02:05:09 PM.
      info.sArriveTime = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a").format(date);
      Address address = event.getPeerAddress();
      info.sSourceAddress = address.toString().substring(0, address.toString().indexOf("/"));
      // The agent address starts as the sender's host; only parseV1Trap replaces it, with the
      // agent-address field of the PDU.
      info.sAgentAddress = info.sSourceAddress;
      PDU snmpPDU = event.getPDU();
      info.nPacketLength = snmpPDU.getBERLength();

      // Bindings must be parsed before the version parsers, because the v2 and v3 parsers compute
      // severity from the sTrapName that this step may set.
      info = parseVariableBindings(info, snmpPDU.getVariableBindings());

      // PDUv1 and ScopedPDU are the special cases; any other PDU is treated as SNMPv2.
      if (snmpPDU instanceof PDUv1) {
         // Handle this an SNMPv1 pdu
         info = parseV1Trap(info, (PDUv1)snmpPDU);
      }else if (snmpPDU instanceof ScopedPDU){
         info = parseV3Trap(info, (ScopedPDU)snmpPDU);
      }else{
         info = parseV2Trap(info, snmpPDU);
      }
      return info;
   }

   /**
    * Creates a MDSTrapInfo object from an SNMPv1 trap
    */
   private static MDSTrapInfo parseV1Trap(MDSTrapInfo trapInfo, PDUv1 snmpPDU){
      Leaf leaf;
      trapInfo.sVersion = "SNMPv1";

      trapInfo.nGenericTrap = snmpPDU.getGenericTrap();
      // Maps the generic-trap code to its name; a code that no case handles leaves sGenericTrap as
      // it was.
      switch (trapInfo.nGenericTrap){
         case PDUv1.COLDSTART:{
            trapInfo.sGenericTrap = "coldStart";
            break;
         }
         case PDUv1.ENTERPRISE_SPECIFIC:{
            trapInfo.sGenericTrap = "enterpriseSpecific";
            break;
         }
         case PDUv1.LINKDOWN:{
            trapInfo.sGenericTrap = "linkDown";
            break;
         }
         case PDUv1.LINKUP:{
            trapInfo.sGenericTrap = "linkUp";
            break;
         }
         case PDUv1.WARMSTART:{
            trapInfo.sGenericTrap = "warmStart";
            break;
         }
         case PDUv1.AUTHENTICATIONFAILURE:{
            trapInfo.sGenericTrap = "authenticationFailure";
            break;
         }
         case 5:{ // egpNeighborLoss
            trapInfo.sGenericTrap = "egpNeighborLoss";
            break;
         }
      }
      trapInfo.nSpecificTrap = snmpPDU.getSpecificTrap();
      String enterprise = snmpPDU.getEnterprise().toString();
      try {
         // If this is an enterprise specific, we shall look for the trap OID
         if (trapInfo.nSpecificTrap > 0){
            leaf = defs.findOID( enterprise + ".0." + trapInfo.nSpecificTrap);
            trapInfo.sSpecificTrap = leaf.getName();
         }else{
            int nGenericTrap = trapInfo.nGenericTrap + 1;
            leaf = defs.findOID(enterprise + "." + nGenericTrap);
         }
      } catch (MDSOIDNotFoundException e1) {
         e1.printStackTrace();
         leaf = new Leaf(enterprise + ".0." + trapInfo.nSpecificTrap);
         leaf.setDescription("No Description Found");
         leaf.setName(enterprise);
         leaf.setSeverity(6);
      } catch (MDSOIDFormatException e1) {
         e1.printStackTrace();
         leaf = new Leaf(enterprise + ".0." + trapInfo.nSpecificTrap);
         leaf.setDescription("No Description Found");
         leaf.setName(enterprise);
         leaf.setSeverity(6);
      }
      // The enterprise and the trap name both take the leaf's name, not the enterprise OID text.
      trapInfo.sEnterpriseOid = leaf.getName();
      trapInfo.sTrapName = leaf.getName();
      trapInfo.sDescription = leaf.getDescription();
      trapInfo.nTrapSev = leaf.getSeverity();
      trapInfo.sAgentAddress = snmpPDU.getAgentAddress().toString();
      long uptime = snmpPDU.getTimestamp();
      // The v1 timestamp is in hundredths of a second; TimeTicks formats it as elapsed time.
      trapInfo.sSysUpTime = (new TimeTicks(uptime)).toString();
      return trapInfo;
   }

   /**
    * Fills in a MDSTrapInfo object for an SNMPv2 trap.
    */
   private static MDSTrapInfo parseV2Trap(MDSTrapInfo trapInfo, PDU snmpPDU){
      trapInfo.sVersion = "SNMPv2";
      // Severity comes from sTrapName, which parseVariableBindings sets only when an
      // snmpTrapEnterprise binding resolves to a tree entry.
      trapInfo.nTrapSev = calculateSeverity(trapInfo.sTrapName);
      return trapInfo;
   }

   private static MDSTrapInfo parseV3Trap(MDSTrapInfo trapInfo, ScopedPDU snmpPDU){
      trapInfo.sVersion = "SNMPv3";

      trapInfo.nTrapSev = calculateSeverity(trapInfo.sTrapName);
      return trapInfo;
   }

   public static String toStringStatic(){
      String sDefs = "";
      // Each OID is followed on the next line by its leaf's text. If a lookup fails, the stack
      // trace is printed and only the OID line is written.
      String[] oids = defs.getAllOIDS();
      for (int i = 0; i < oids.length; i++){
         sDefs += oids[i] + '\n';
         try {
            Leaf leaf = defs.findOID(oids[i]);
            sDefs += leaf.toString() + '\n';
         } catch (MDSOIDNotFoundException e) {
            e.printStackTrace();
         } catch (MDSOIDFormatException e) {
            e.printStackTrace();
         }
      }
      return sDefs;
   }
   /**
    * Parse SNMP Variables
    */
   private static MDSTrapInfo parseVariableBindings(MDSTrapInfo info, Vector vBindings){
      String sOID, sVar, sName;
      VariableBinding vBind;
      Vector vMDSBinds = new Vector();

      // A name is found for each binding by trying three sources in turn: DefinitionFactory by
      // full OID, then the trap tree, then DefinitionFactory by the parent OID. If all three fail,
      // the name stays the raw OID.
      for (int i = 0; i < vBindings.size(); i++){
         vBind = (VariableBinding)vBindings.get(i);
         sOID = vBind.getOid().toString();
         sVar = vBind.getVariable().toString();
         sName = sOID;
         try{
            DataValue definition = DefinitionFactory.getDefinitionByOID(sOID);
            sName = definition.getName();

            if (definition instanceof DataValueInteger){
               // Enumerated integers get their label appended, so value 2 labelled down becomes
               // "2(down)".
               String sTemp = ((DataValueInteger)definition).getNameByNumber(sVar);
               // getNameByNumber gives the number itself when it has no label.
               if (!sTemp.equals(sVar)){
                  sVar += "(" + sTemp + ")";
               }
            }else if (definition instanceof DataValueObjectIdentifier){
               try{
                  Leaf leaf = defs.findOID(sVar);
                  sVar = leaf.getName();
                  if (definition.getName().equals("sysUpTime")){
                     info.sSysUpTime = sVar;
                  }else if (definition.getName().equals("snmpTrapEnterprise")){
                     info.sTrapName = sVar;
                     info.sEnterpriseOid = sVar;
                  }
                  info.sDescription = leaf.getDescription();
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }
         }catch(MDSNotFoundException e){
            try {
               sName = defs.findOID(sOID).getName();
            }catch(MDSOIDNotFoundException e1){
               e1.printStackTrace();

               // Let's look for the actual top level
               String sParentOID = sOID.substring(0, sOID.lastIndexOf('.'));
               try{
                  DataValue definition = DefinitionFactory.getDefinitionByOID(sParentOID);
                  sName = definition.getName();
                  if (definition instanceof DataValueInteger){
                     String sTemp = ((DataValueInteger)definition).getNameByNumber(sVar);
                     if (!sTemp.equals(sVar)){
                        sVar += "(" + sTemp + ")";
                     }
                  }
               }catch(MDSNotFoundException e3){
                  e3.printStackTrace();
               }
            }catch(MDSOIDFormatException e2){
               e2.printStackTrace();
            }
         }
         // Found directly or, for the usual sysUpTime.0, through its parent OID.
         if (sName.equals("sysUpTime")){
            info.sSysUpTime = sVar;
         }
         // Bindings keep their arrival order and get the default OCTET_STRING type.
         vMDSBinds.add(new MDSVarBind(sOID, sName, sVar));
      }
      // Replaces any earlier binding list with the one just built.
      info.vVarBinds = vMDSBinds;
      return info;
   }

   public static void loadDefinitions(DefinitionsFile definitions){
		// Swaps in the loaded tree as a whole; definitions added before the swap are no longer
		// seen.
		defs = definitions.defs;
   }

   public static MDSOIDTree saveDefinitions(){
      // Returns the shared tree itself, so whatever a caller changes in it affects later trap
      // lookups.
      return defs;
   }
}

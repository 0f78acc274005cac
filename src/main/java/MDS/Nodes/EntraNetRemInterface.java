/*
 * Reaches a remote unit only through its access point: each operation becomes a NodeCommand naming
 * the AP serial, the unit ID and an action string, and is handed to NodeMediator for that AP.
 * Reads wait for the AP's reply and cast it to String or String[]; writes are sent with
 * sendBySerialNumber and no reply is read.
 */
package MDS.Nodes;

import MDS.Exceptions.MDSNotFoundException;
import MDS.Nodes.Types.EntraNetAPNode;

public class EntraNetRemInterface extends HardwareInterface{
	private String sAPSerial;
	private String nUnitID;
	private int pingTimeout = 5000; 
	
	public EntraNetRemInterface(HardwarePropertiesEntraNetRemote prop){
		this.editProperties(prop);
	}
	public EntraNetRemInterface(String apSerial, String nUnitID){
		this.sAPSerial=apSerial;
		this.nUnitID=nUnitID;
	}
	/**
	 * Later commands are routed through the new AP; the unit ID is kept.
	 */
	public void changeAP(String serial){
		sAPSerial=serial;
	}
	@Override
	public String getValue(String oid){
		NodeCommand cmd = new NodeCommand(sAPSerial, ""+nUnitID, "getRemoteValue", oid);
		return (String) NodeMediator.sendToNodeAndReceive(sAPSerial, cmd);
	}
	@Override
	public void putValue(String oid, DataValue val){
		Object[] arr = new Object[]{oid,val};
		NodeCommand cmd = new NodeCommand(sAPSerial, ""+nUnitID, "putRemoteValue", arr);
		NodeMediator.sendBySerialNumber(sAPSerial, cmd);
	}
	@Override
	public boolean ping(){
		boolean reached=false;
		String str = null;
		try {
			// The scalar instance of this object, under the EntraNetAPNode type, serves as the
			// probe, so an identifier "x" is read as "x.0". The ping counts as reached only when a
			// non-null reply arrives within pingTimeout; a missing definition or a null along the
			// way gives false.
			DataValue dat = DefinitionFactory.getDefinition(EntraNetAPNode.getType(), "entraNetRemRadioOutputPower");
			String oid = dat.getIdentifier()+".0";
			NodeCommand cmd = new NodeCommand(sAPSerial, ""+nUnitID, "getRemoteValue", oid);
			str = (String) NodeMediator.sendToNodeAndReceive(sAPSerial, cmd,pingTimeout);
			if (str!=null){
				reached=true;
			}
		} catch (MDSNotFoundException e) {
			e.printStackTrace();
			reached=false;
		}catch (NullPointerException e){
			e.printStackTrace();
			reached=false;
		}
		return reached;
	}
	@Override
	public String[] getValue(String[] oid){
		NodeCommand cmd = new NodeCommand(sAPSerial, ""+nUnitID, "getRemoteValues", oid);
		return (String[]) NodeMediator.sendToNodeAndReceive(sAPSerial, cmd);
	}
	@Override
	public void putValue(String[] oids, DataValue[] val){
		// Both arrays travel as the two rows of one Object[][], so oids[i] pairs with val[i].
		Object[][] obj = new Object[][]{oids,val};
		NodeCommand cmd = new NodeCommand(sAPSerial, ""+nUnitID, "putRemoteValues", obj);
		NodeMediator.sendBySerialNumber(sAPSerial, cmd);
	}
	public static String getStaticValue(String AP, int unitID){
		String str = "";
		NodeCommand cmd = new NodeCommand(""+unitID, ""+unitID, "findRemote",null);
		return str;
	}
	public void editProperties(HardwarePropertiesEntraNetRemote props){
		sAPSerial=props.sAPSerialNumber;
		nUnitID=props.nUnitID;
	}
	@Override
	public HardwareProperties getProperties() {
		HardwarePropertiesEntraNetRemote p=new HardwarePropertiesEntraNetRemote();
		p.sAPSerialNumber=sAPSerial;
		p.nUnitID=nUnitID;
		return p;
	}
	public String getAP() {
		return sAPSerial;
	}
	
	
}

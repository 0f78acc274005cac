/*
 * Turns a string of '0' and '1' characters into alarm readings. setValue lets the parent build the
 * BitSet, then maps each set bit from 0 to 15 to a major message and each from 16 to 31 to a minor
 * message, also recording each as an MDSVarBind. The level, name and display methods read only the
 * two message lists, so they reflect the latest setValue, and before any setValue they report no
 * alarm. toDataString instead reads the bit pattern itself and returns it as a decimal number.
 */
package MDS.Nodes;

import MDS.Traps.MDSVarBind;

import java.util.Vector;

public class DataValueAlarmCode extends DataValueBitSet {

	static final long serialVersionUID = -7938407608118108623L;
	/**
	 * Human-readable text for each set bit from 0 to 15 that has a message; only setValue fills
	 * it.
	 */
	Vector vMajorAlarms;
	/**
	 * Text for set bits from 16 to 31, filled the same way.
	 */
	Vector vMinorAlarms;
	/**
	 * One entry per message-producing bit, majors first and then minors in bit order, each built
	 * from the bit index, the severity word and a short label.
	 */
	Vector<MDSVarBind> vbs;
	
	public DataValueAlarmCode(){
		super();
		vMajorAlarms = new Vector();
		vMinorAlarms = new Vector();
		vbs = new Vector<MDSVarBind>();
	}
	
	/**
	 * The copy gets its own copies of the message Vectors, so clearing one does not affect the other. vbs is
	 * not carried over, so the copy keeps its own empty list.
	 */
	protected DataValue copy(DataValue dv) {
		((DataValueAlarmCode)dv).vMajorAlarms = new Vector(vMajorAlarms);
		((DataValueAlarmCode)dv).vMinorAlarms = new Vector(vMinorAlarms);
		// super.copy hands over the BitSet and the length, so the bits are shared while the
		// message lists are not.
		return super.copy(dv);
	}
	
	public DataValue copy() {
		return copy( new DataValueAlarmCode() );
	}

	
	public String getType(){
		return "Alarm Code";
	}
	
	/**
	 * Returns the live list rather than a copy, so the next setValue clears and refills what
	 * callers hold.
	 */
	public Vector<MDSVarBind> getAlarmVariableBindings(){
		return vbs;
	}
	
	/**
	 * Character i of sValue becomes bit i. A string shorter than 32 characters leaves the missing
	 * bits false, since BitSet.get past the end returns false. The message lists and vbs are rebuilt on
	 * every call.
	 */
	public void setValue(String sValue){
		// The parent stores the bits and the length and stamps the collection time before the
		// lists are rebuilt from them.
		super.setValue(sValue);
		// Clearing first means bits that are no longer set drop their messages instead of
		// lingering from the previous value.
		vMajorAlarms.clear();
		vMinorAlarms.clear();
		if( vbs == null)
			vbs = new Vector<MDSVarBind>();
		vbs.clear();
	
			// Bits are tested in ascending order, so both lists and vbs come out sorted by bit;
			// bits 0 to 15 go to the major list with severity "Major".
			if(value.get(0))	{vMajorAlarms.add("The Network Address is not programmed.");
				vbs.add(new MDSVarBind("0","Major","Network Address") );}
			if(value.get(1))		{vMajorAlarms.add("Improper firmware detected for this radio model.");
				vbs.add(new MDSVarBind("1","Major","Firmware") );}
			if(value.get(2))	{vMajorAlarms.add("Model number is not programmed.");
				vbs.add(new MDSVarBind("2","Major","Model Number") );}
			if(value.get(3))	{vMajorAlarms.add("Authorization fault (radio option not available)");
				vbs.add(new MDSVarBind("3","Major","Authorization") );}
			if(value.get(4))	{vMajorAlarms.add("One or more of the programmable synthesizer loops is reporting an out-of-lock condition.");
				vbs.add(new MDSVarBind("4","Major","Out-of-lock fault") );}
			// Bits 5, 11, 14 and 19 are read but add nothing, so a value with only those bits set
			// still reports no alarm.
			if(value.get(5)) {}
			if(value.get(6))		{vMajorAlarms.add("Analog-to-Digital (A-to-D) fault.");
				vbs.add(new MDSVarBind("6","Major","A-to-D fault") );}		
			if(value.get(7))	{vMajorAlarms.add("One or more of the radio's internal voltage regulators is reporting a failure. The radio will not work.");
				vbs.add(new MDSVarBind("7","Major","Voltage Regulator Failure") );}
			if(value.get(8))	{vMajorAlarms.add("The system has not been calibrated. Factory calibration is required for proper operation of the system.");
				vbs.add(new MDSVarBind("8","Major","Calibration Error") );}
			if(value.get(9))	{vMajorAlarms.add("The MCU was unable to properly program the DSP.  (Note: under normal circumstances this message will not be seen because the system will reboot.)");
				vbs.add(new MDSVarBind("9","Major","DSP Program Error") );}
			if(value.get(10))	{vMajorAlarms.add("The radio was unable to properly program itself to the appropriate defaults. A hardware problem may exist.");
				vbs.add(new MDSVarBind("10","Major","Hardware") );}
			if(value.get(11)) {}
			if(value.get(12))	{vMajorAlarms.add("The receiver timed out. No data received within the specified reciever time-out time.");
				vbs.add(new MDSVarBind("12","Major","Timed Out") );}
			if(value.get(13)){		vMajorAlarms.add("The transmitter timed out.");
				vbs.add(new MDSVarBind("13","Major","Transmitter Time Out") );}
			if(value.get(14)) {}
			if(value.get(15))		{vMajorAlarms.add("Output power fault.");
				vbs.add(new MDSVarBind("15","Major","Output Power Fault") );}
			// From bit 16 on, messages go to the minor list with severity "Minor"; a string whose
			// only '1' is character 16 yields one minor message and level 3.
			if(value.get(16))	{vMinorAlarms.add("The unit address is not programmed.");
				vbs.add(new MDSVarBind("16","Minor","Unit Address") );}
			if(value.get(17)){		vMinorAlarms.add("A data parity fault has been detected on the DATA INTERFACE connector.  This usually indicates a parity setting mismatch between the radio and the RTU.");
				vbs.add(new MDSVarBind("17","Minor","Data Parity Fault") );}
			if(value.get(18)){		vMinorAlarms.add("A data framing error has been detected on the DATA INTERFACE connector.  This may indicate a baud rate mismatch between the radio and the RTU.");
				vbs.add(new MDSVarBind("18","Minor","Data Framing Error") );}
			if(value.get(19)) {}
			if(value.get(20))	{vMinorAlarms.add("Configuration error. The modem setting is incorrect.");
				vbs.add(new MDSVarBind("20","Minor","Modem Configuration Error") );}
			if(value.get(21))	{vMinorAlarms.add("The radio's internal settings conflict with the current software.");
				vbs.add(new MDSVarBind("21","Minor","Modem Configuration Error") );}
			if(value.get(22))		{vMinorAlarms.add("The X790 is reporting that the standby unit it missing (when STANDBY ON is selected, and no communication from the standby is seen)");
				vbs.add(new MDSVarBind("22","Minor","Standby Unit Missing") );}
			if(value.get(23))		{vMinorAlarms.add("The X790 is reporting that the standby unit had alarms (NOTE: this alarm is only visible via remote diagnostics)");
				vbs.add(new MDSVarBind("23","Minor","Standby Unit Alarmed") );}
			if(value.get(24))		{vMinorAlarms.add("X790 Power Output Fault (Minor).  This indicates that the system has detected a momentary power output outside the acceptable tolerance setting. Becomes a major alarm if it persists.");
				vbs.add(new MDSVarBind("24","Minor","Power Output Fault") );}
			if(value.get(25))	{vMinorAlarms.add("The power regulator output is out of tolerance. If the voltage is too far out of tolerance, the radio may not work.");
				vbs.add(new MDSVarBind("25","Minor","Power Regulator") );}
			if(value.get(26))	{vMinorAlarms.add("The DC input supply voltage is out of tolerance. If the supply voltage is too far out of tolerance, the radio may not work.");
				vbs.add(new MDSVarBind("26","Minor","Supply Voltage") );}
			if(value.get(27))		{vMinorAlarms.add("LNA current fault. (LNA current is out of range).");
				vbs.add(new MDSVarBind("27","Minor","LNA current") );}
			if(value.get(28))		{vMinorAlarms.add("Total board current fault. (Total board current is out of range.)");
				vbs.add(new MDSVarBind("28","Minor","Board current") );}
			if(value.get(29))		{vMinorAlarms.add("RF output power fault detected. (Power differes by more than 2 dB from set level.) Often caused by high antenna system SWR. Check antenna, feedline and connectors.");
				vbs.add(new MDSVarBind("29","Minor","RF Output Power") );}
			if(value.get(30))		{vMinorAlarms.add("The system is reporting an RSSI reading below -105 dBm. Bit errors are likely to be present in the data.");
				vbs.add(new MDSVarBind("30","Minor","RSSI") );}
			if(value.get(31))	{vMinorAlarms.add("The radio's internal temperature is approaching an out-of-tolerance condition. If the temperature drifts outside of the recommended operating range, the radio may not work.");
				vbs.add(new MDSVarBind("31","Minor","Temperature") );}
	}
	
	/**
	 * this provides the decimal value of the bit string.
	 */
	public String toDataString(){
		// The parent writes bit 0 as the leftmost character, padded with '0' up to the stored
		// length, so bit 0 becomes the most significant binary digit here.
		String binaryString = super.toDataString();
		// Example: "101" parses as binary 101, so "5" is returned; a 32-character string whose
		// only '1' is the first character gives 2147483648, which is why a long is used.
		long decValue = Long.parseLong(binaryString, 2);
		return ""+decValue;
	}
	
	/**
	 * 
	 * @return  4 = Major, 3 = Minor, 10 = no alarm
	 */
	public int getAlarmLevel(){
		// 10 stands for no alarm and survives only when both lists are empty.
		int i = 10;
		if(vMinorAlarms.size()>0)
			i=3;
		// The major test runs last, so when both lists hold entries the major level 4 overwrites
		// the minor level 3.
		if(vMajorAlarms.size()>0)
			i=4;
		return i;
	}
	
	public String getAlarmName(){
		String s = "";
		// Same order as getAlarmLevel: a major alarm overrides a minor one, and an empty result
		// falls back to "No Alarm".
		if(vMinorAlarms.size()>0)
			s="Minor Alarm";
		if(vMajorAlarms.size()>0)
			s="Major Alarm";
		if(s.equals(""))
			s="No Alarm";
		return s;
	}
	
	/**
	 * this takes the 32 digits and turns them into a list of strings for display
	 */
	public String toDisplayString(){
		
		String sDisplay ="";
		if(vMajorAlarms.size()>0){
			// Major alarms are listed before minor ones, and each block is headed by its count,
			// e.g. "2 Major Alarms Present:".
			sDisplay = vMajorAlarms.size()+" Major Alarms Present:\n";
			for(int i=0; i<vMajorAlarms.size(); i++){
				sDisplay+="MAJOR: "+(String)vMajorAlarms.get(i) + '\n';
			}
		}
		if(vMinorAlarms.size()>0){
			sDisplay+=""+vMinorAlarms.size()+" Minor Alarms Present:\n";
			for(int i=0; i<vMinorAlarms.size(); i++){
				sDisplay+="MINOR: "+(String)vMinorAlarms.get(i) + '\n';
			}
		}
		
		// Gives the empty case a trailing newline too, so the substring below never runs on an
		// empty string.
		if(sDisplay.equals(""))sDisplay = "No Alarms Present\n";
		
		// Every branch ends with '\n', so this drops exactly that final newline; one major alarm
		// gives its header line, a newline, then "MAJOR: " plus the message.
		return sDisplay.substring(0,sDisplay.length()-1);

	}
	
	
}

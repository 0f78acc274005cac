package MDS.Nodes;

/**
 * This class stores the hardware properties requireed to establish a SNMPv3 hardware connection.
 */
public class HardwarePropertiesV3 extends HardwareProperties{
	public String sSecurityName;
	public String sContextName;
	public int securityLevel;
	public String sAuthPwd;
	public String sPrivPwd;
	public String toString(){
		 String str="V3(SECURITY="+sSecurityName+",CONTEXT="+sContextName+",SECURITY=";
		 // Level 3 prints as AUTH_PRIV and 2 as AUTH_NOPRIV. Any other value prints as
		 // NOAUTH_NOPRIV.
		 if (securityLevel==3){
			 str += "AUTH_PRIV";
		 }else if (securityLevel==2){
			 str += "AUTH_NOPRIV";
		 }else{
			 str += "NOAUTH_NOPRIV";
		 }
		 str += ",AUTH="+(sAuthPwd==null?"null":"****")+",PRIV="+(sPrivPwd==null?"null":"****")+")";
		 return str;
	}
}

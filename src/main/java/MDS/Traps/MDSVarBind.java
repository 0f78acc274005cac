/*
 * Holds one SNMP variable binding as its OID, a display name, the value as text and an int type
 * code that tells how the value should be rendered. The two-argument constructor leaves the value
 * null and the type at 0, which is the value OCTET_STRING holds. The other constructors chain to
 * it and then set the value and type.
 */
package MDS.Traps;

public class MDSVarBind implements java.io.Serializable{

   /**
    * Fixed so that serialized bindings stay readable after the class is recompiled.
    */
   static final long serialVersionUID = 3016545779344640642L;

   private String sOID;
   private String sVar;
   private String sName;

   private int type;
   public static int OCTET_STRING = 0;
   public static int INTEGER32 = 1;

  // Used for OCTET_STRINGs that need to be converted to a hex
  // string, instead ot a normal string.
  public static int HEX_OCTET_STRING = 2;

   public MDSVarBind(String sOID, String sName){
      this.sOID = sOID;
      this.sName = sName;
   }

   public MDSVarBind(String sOID, String sName, String sVar){
      this(sOID, sName);
      this.sVar = sVar;
      this.type = OCTET_STRING;
   }

   /**
    * The type is stored as given and is not checked against OCTET_STRING, INTEGER32 or
    * HEX_OCTET_STRING.
    */
   public MDSVarBind(String sOID, String sName, String sVar, int type){
      this(sOID, sName);
      this.sVar = sVar;
      this.type = type;
   }

   protected void setOID(String oid){
      sOID = oid;
   }

   protected void setName(String name){
      sName = name;
   }

   protected void setVariable(String var){
      sVar = var;
   }

   protected void setType(int type){
      this.type = type;
   }

   public String getOID(){
      return sOID;
   }

   public String getName(){
      return sName;
   }

   public String getVariable(){
      return sVar;
   }

   public int getType(){
      return type;
   }

}

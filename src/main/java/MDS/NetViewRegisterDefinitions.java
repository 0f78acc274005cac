/*
 * Builds a static catalog of diagnostic register definitions for several radio families and hands
 * it out as arrays. createAllDefinitions makes each definition through createDefinition. That
 * method picks a DataValue subclass from a type code and fills in name, identifier, access and
 * description. The caller then adds per-register details such as divisors, command codes or named
 * values, and files the object into one or more of five shared vectors. The vector all holds
 * registers common to every family, while x810, x710, x790 and transNet hold family-specific ones,
 * and one object can sit in several. The getters copy a vector into a fresh array, so they return
 * empty arrays until createAllDefinitions has run, and each further run appends another copy of
 * every definition because nothing clears the vectors.
 */
package MDS;

import MDS.Nodes.DataValue;
import MDS.Nodes.DataValueAlarmCode;
import MDS.Nodes.DataValueBitSet;
import MDS.Nodes.DataValueBoolean;
import MDS.Nodes.DataValueInteger;
import MDS.Nodes.DataValueScaleInteger;
import MDS.Nodes.DataValueSoftwareOptions;
import MDS.Nodes.DataValueSpecialFunctionBuffer;
import MDS.Nodes.DataValueSplitBitSet;
import MDS.Nodes.DataValueSplitDouble;
import MDS.Nodes.DataValueSplitInt;
import MDS.Nodes.DataValueString;
import MDS.Nodes.DataValueUnsignedInteger;

import java.util.Vector;

/**
 * Holds only static state and static methods, and the shown code never creates an instance;
 * callers reach the catalog through the class itself. The vectors below have no access modifier,
 * so other code in package MDS can read or change them directly without going through the copying
 * getters.
 */
public class NetViewRegisterDefinitions
/**
* This class maintains a database of register definitions.
*/
{
    /**
     * Registers filed here are common to every family and come back from
     * getTransparentDefinitions. A family getter returns only its own vector and never merges in
     * this one. A caller that wants the full register set for, say, an X810 has to combine the two
     * arrays itself.
     */
    static Vector<DataValue> all = new Vector<>();
    /**
     * Four family lists filled by createAllDefinitions. One DataValue object is often added to
     * several of them; the DMGAP object, for instance, goes into x810, x710 and x790. Any later
     * setter call on such an object therefore shows through every list and every returned array
     * that holds it.
     */
    static Vector<DataValue> x810 = new Vector<>(), transNet = new Vector<>(),
                             x710 = new Vector<>(), x790 = new Vector<>();

    /**
     * Length marker for registers whose octet count is not fixed. createDefinition passes length
     * only to DataValueInteger.setLength, so the -1 is dropped for string, alarm-code and
     * bit-string types. For an INTEGER register such as the trending command, it reaches setLength
     * unchanged. Unlike the type codes it is not final, so it is an ordinary mutable field.
     */
    static int VARIABLE = -1;
    /**
     * Type codes that select the DataValue subclass in createDefinition. They must stay final
     * compile-time constants because they are used as case labels. A new code needs a matching
     * case; without one it falls to the default branch and silently becomes a DataValueString. The
     * digits in a name such as SPLIT_INT_3_1_1_1 mirror the octet widths passed to the split
     * constructor, here {3, 1, 1, 1}, which adds up to a 6-octet value.
     */
    public final static int STRING = 0;
    public final static int INTEGER = 1;
    public final static int BOOLEAN = 2;
    public final static int BIT_STRING = 3;
    public final static int SPLIT_INT_4_4 = 4;
    public final static int SPLIT_INT_3_1_1_1 = 5;
    public final static int SPLIT_INT_1_1 = 6;
    public final static int SPLIT_INT_8_8 = 7;
    public final static int UNSIGNED_INTEGER = 8;
    public final static int SPECIAL_FUNCTION_BUFFER_1_4_4 = 9;
    public final static int SPECIAL_FUNCTION_BUFFER_1_4 = 10;
    public final static int SPECIAL_FUNCTION_BUFFER_1 = 11;
    public final static int SPECIAL_FUNCTION_BUFFER_1_1 = 12;
    public final static int SCALED_INTEGER = 13;
    public final static int SPLIT_BIT_STRING_2 = 14;
    public final static int SPLIT_BIT_STRING_8 = 15;
    public final static int SPLIT_INT_3_3_3 = 16;
    public final static int SPLIT_INT_1_1_2 = 17;
    public final static int SPLIT_BIT_STRING_32 = 18;
    public final static int SPLIT_INT_2_1_1_1_1_1 = 19;
    public final static int ALARM_CODE = 20;
    public final static int SOFTWARE_OPTIONS = 21;
    public final static int SPLIT_DOUBLE_4_4 = 22;

    /**
     * Access modes passed straight to setAccess. READ_QUALIFIED_WRITE is used for registers whose
     * descriptions limit writes to a master or to a direct connection; the shown code only stores
     * the code, and any enforcement is left to whatever reads it. These fields are not final, so
     * they could not serve as case labels.
     */
    public static int READ_ONLY = 1;
    public static int READ_WRITE = 2;
    public static int WRITE_ONLY = 3;
    public static int READ_QUALIFIED_WRITE = 4;

//-----------------------------------------------------------------------------------------------------------

    public static DataValue[] getX710Definitions()
    {
        // Copies the X710 list into a new array on every call. Reordering or resizing the result
        // leaves the vector untouched, but the elements are the same shared DataValue objects that
        // the vector holds. Before createAllDefinitions runs, the vector is empty and a
        // zero-length array comes back. Element order follows the order of the x710.add calls in
        // createAllDefinitions.
        Vector<DataValue> v = new Vector<>();
        v.addAll(x710);
        DataValue[] dv = new DataValue[v.size()];
        for(int i=0; i<v.size(); i++)
            dv[i] = v.elementAt(i);
        return dv;
    }

    /**
     * Same snapshot copy for X790. Many entries, such as the Unit A and Unit B register pairs,
     * exist only in this list, and the common registers in all are not included.
     */
    public static DataValue[] getX790Definitions()
    {
        Vector<DataValue> v = new Vector<>();
        v.addAll(x790);
        DataValue[] dv = new DataValue[v.size()];
        for(int i=0; i<v.size(); i++)
            dv[i] = v.elementAt(i);
        return dv;
    }


    public static DataValue[] getTransparentDefinitions()
    {
        // Despite its name this copies only the common list all and gathers no family list. Once
        // definitions are built, it yields the registers added through all.add, in the order they
        // were added.
        Vector<DataValue> v = new Vector<>();
        v.addAll(all);
        DataValue[] dv = new DataValue[v.size()];
        for(int i=0; i<v.size(); i++)
            dv[i] = v.elementAt(i);
        return dv;
    }

//-----------------------------------------------------------------------------------------------------------

    public static DataValue[] getX810Definitions()
    {
        // X810 snapshot. Some of its elements are the same objects found in the X710 array, for
        // example the software options map and the DMGAP register.
        Vector<DataValue> v = new Vector<>();
        v.addAll(x810);
        DataValue[] dv = new DataValue[v.size()];
        for(int i=0; i<v.size(); i++)
            dv[i] = v.elementAt(i);
        return dv;
    }

    public static DataValue[] getTransNetDefinitions()
    {
        // TransNET snapshot. addAll takes the contents at that moment, so definitions appended to
        // transNet later never appear in an array already returned; a fresh call is needed to see
        // them.
        Vector<DataValue> v = new Vector<>();
        v.addAll(transNet);

        DataValue[] dv = new DataValue[v.size()];
        for(int i=0; i<v.size(); i++)
            dv[i] = v.elementAt(i);
        return dv;
    }

//-----------------------------------------------------------------------------------------------------------

    public static void createAllDefinitions()
    {
        // Typed locals let each block call subclass-only setters on the result of
        // createDefinition. Each cast holds only because the type code maps to that class in
        // createDefinition, for example BOOLEAN to DataValueBoolean; pairing a code with the wrong
        // cast throws ClassCastException. If createDefinition returns null after an exception, the
        // cast still succeeds, but the next setter call throws NullPointerException. The order of
        // the add calls below fixes the order of the arrays the getters return.
        DataValue dv;
        DataValueInteger dvi;
        DataValueScaleInteger dvsi;
        DataValueSplitDouble dvsd;
        DataValueSplitInt dvsplit;
        DataValueBoolean dvbool;
        DataValueSpecialFunctionBuffer dvsfb;
        DataValueSplitBitSet dvsplitbs;

//----------------------------------------------------

        dv = createDefinition(STRING, "Software Revision ID", "101", READ_ONLY, 10,
            "This register contains an indication of the primary software ID for the radio.  "+
            "The format is always \u201C06-????Ann\u201D.  Software revision ID can be queried " +
            " even in systems that do not have diagnostics enabled.");
        // String registers ignore the length argument, so the 10 passed for register 101 is not
        // stored. Only the description text records the expected format.
        all.add(dv);

        dv = createDefinition(STRING, "Equipment Type", "102", READ_ONLY, VARIABLE,
            "This register contains a synthesized indication of the radio equipment type (similar " +
            "to model number).  The correctness of the output depends on the accuracy of the " +
            "sources used to derive it.   Sources may include:  software ID, hardware ID, and " +
            "pre-programmed settings.  Sample equipment types include:  \u201C9810\u201D, \u201C24810\u201D, " +
            "\u201C9710A\u201D, \u201C9710E\u201D, \u201C4710A\u201D, \u201CTransNET 900\u201D, etc.  " +
            "Equipment type can be queried  even in systems that do not have diagnostics enabled.");
        all.add(dv);

        dv = createDefinition(STRING, "Software Revision Version Number", "103", READ_ONLY, VARIABLE,
            "This register returns the software revision number.  The output is a text string with " +
            "fields for major version, minor version, and issue, respectively, normally separated by " +
            "periods.  " +
            "<P>Note: Some versions of X710 software use a dash as a delimiter instead of a \u201C.\u201D "+
            "As a work-around to suppress an error in the InSite NMS software package.  " +
            "<P>Software revision number can be queried even in systems that do not have diagnostics enabled.");
        all.add(dv);

        // INTEGER is the one type whose length reaches the object. The 4 here goes to setLength,
        // giving the serial number a 4-octet width. Identifiers are decimal strings, and this
        // block of identity registers, 101 to 105, is all filed in the common list.
        dv = createDefinition(INTEGER, "Serial Number", "104", READ_ONLY, 4,
            "This register returns the serial number of the radio.  Since all register transactions include UNIT " +
            "address, this register provides a facility to track a serial number to a particular unit. "+
            "Serial number can be queried  even in systems that do not have diagnostics enabled.");
        all.add(dv);

        dv = createDefinition(STRING, "Hardware Revision", "105", READ_ONLY, VARIABLE,
            "This register returns the hardware revision of the radio.");
        all.add(dv);

        dvsd = (DataValueSplitDouble)createDefinition(SPLIT_DOUBLE_4_4, "Frequency Settings (non-volatile)", "106", READ_ONLY, 8,
            "This register is currently only supported in the X710 product line (REV351 or higher).  "+
            "It returns the non-volatile (permanently saved) frequency settings of the radio.  "+
            "<P>The values represent the permanent settings in use for the frequency plan.  Note "+
            "that in X710 (REV351 or higher) current \u201Cactive\u201D frequencies may be "+
            "different from the non-volatile frequencies. " +
            "Frequency settings can not be modified through this register, but they can effected " +
            "via the \u201Cspecial function buffer and special function command register\u201D.");
        // The {4, 4} layout gives two 4-octet fields at indices 0 and 1, and each field gets a
        // divisor of 1,000,000. Register 107 below repeats the same two calls, so the saved and
        // active frequency registers use identical scaling.
        dvsd.setDivideBy(0, 1000000);
        dvsd.setDivideBy(1, 1000000);
        // The non-volatile frequency register goes only into x710, while the active one, 107, goes
        // into all. X810, X790 and TransNET catalogs therefore get 107 but not 106.
        x710.add(dvsd);

        dvsd = (DataValueSplitDouble)createDefinition(SPLIT_DOUBLE_4_4, "Frequency Settings (active)", "107", READ_ONLY, 8,
            "This register returns the active (volatile) frequency settings of the radio.  " +
            "In the X810 product line, this represents the RX and TX \u201Ctest frequencies\u201D "+
            "used when the radio is not hopping (e.g., setup mode).  " +
            "In the X710 product line, this represents the values in use for the frequency plan.  " +
            "Frequency settings can not be modified through this register, but they can effected " +
            "via the \u201Cspecial function buffer and special function command register\u201D.");
        dvsd.setDivideBy(0, 1000000);
        dvsd.setDivideBy(1, 1000000);
        all.add(dvsd);

        dvbool = (DataValueBoolean)createDefinition(BOOLEAN, "Standby Equipped Status", "108",
            READ_ONLY, 1, "This register indicates whether or not the specified radio is part of a "+
            "redundant system.  This status is independent of whether or not the redundant radio "+
            "is functional or capable of being selected.  " +
            "<P>Currently, this register is only applicable to the X790 Master Station radios.");
        // Standby equipped status is filed only for X790. BOOLEAN also ignores length, so the 1
        // passed is not kept.
        x790.add(dvbool);

//-----------------------------------------------------

        DataValueSoftwareOptions dvsoption = (DataValueSoftwareOptions)createDefinition(SOFTWARE_OPTIONS,
            "Authorized Software Feature Options Map", "53", READ_ONLY, 4,
            "This is a radio-specific software feature option bit map.  All X810 and X710 family radios " +
            "represent available options via a 32-bit code.  The meaning of " +
            "each bit is radio-dependent; details are defined in the corresponding radios\u2019 " +
            "software specification.  In every case, a value of one is taken to mean a " +
            "particular option is enabled.");
        // One DataValueSoftwareOptions object serves both X810 and X710. Register 53 is absent
        // from x790, transNet and all.
        x810.add(dvsoption);
        x710.add(dvsoption);

//-----------------------------------------------------

        DataValueSpecialFunctionBuffer dvsfbx710, dvsfbx810;

        dv = createDefinition(INTEGER, "Trending Command register", "126", WRITE_ONLY, VARIABLE,
            "Writing to this register invokes a request to return \u201Ctrending data\u201D at " +
            "the next non\u2011intrusive opponity.  The response message is immediately prepared, " +
            "but transmission is delayed until the radio is keyed by the application (e.g. the RTU) " +
            "and no other diagnostic information is currently pending for transmission." +
            "  Each radio will respond only once to a given request for trending data." +
            "   This is a convenient mechanism that allows a BROADCAST message to be written to all nodes " +
            "in the network without concern for response bottlenecks in gateway nodes.");
        // This INTEGER register passes VARIABLE, so setLength receives -1 rather than an octet
        // count. The same happens for the Unit A and Unit B LNA current registers near the end.
        all.add(dv);

//-----------------------------------------------------

        dvi = (DataValueInteger)createDefinition(INTEGER, "Chained Unit Address", "125", READ_ONLY, 2,
            "For radios that are chained via an RJ-11 null modem, this register provides the " +
            "unit address of the \u201Cpeer radio\u201D that is chained to the unit being " +
            "queried.  If the register contents is invalid, the value 0xFFFF is returned." +
            "<P>The register contents is only valid  if both of the following preconditions are true:  "+
            "1) the radio must be connected to another radio via an RJ-11 null modem;  " +
            "2) a PING or PING ACKNOWLEDGEMENT signal message event must have been relayed through " +
            "the unit being queried.  If either of these preconditions is false, " +
            "the value 0xFFFF is returned.");
        // The label is keyed by the string "-1", while the description speaks of 0xFFFF. With a
        // 2-octet length, 0xFFFF read as a signed 16-bit value is -1, so the label applies only if
        // DataValueInteger interprets the two octets as signed.
        dvi.addNamedNumber("-1", "Not Chained");
        all.add(dvi);

//-----------------------------------------------------

        dvsfbx710 = (DataValueSpecialFunctionBuffer)createDefinition(SPECIAL_FUNCTION_BUFFER_1_4_4, "Set Frequency (Non-Volatile)",
            "124", WRITE_ONLY, 9,
            "This register is a special function buffer used for performing some types of "+
            "remote configuration functions.  Items that can be changed include frequency "+
            "plan (all radios) and network address (x810 and TransNET only).  " +
            "Effecting a configuration change involves at least two steps:  filling in the " +
            "buffer contents (by writing to this register), and activating the change " +
            "(by writing to the special function command register).  For safest operation, it is " +
            "recommended to query the special function buffer contents prior to writing to the " +
            "special function command register." +
            "<P>To make a configuration change, buffer contents must be properly formatted.  " +
            "The first octet must contain the appropriate command code for the desired operation.  "+
            "Subsequent octets contain data specific to that operation." +
            "<P>The chart below specifies the required buffer contents for each possible operation.");
        // Six definitions below share identifier 124, and only the command code in the first octet
        // tells them apart: 01 here, then 02, 03, 04, and two with 05. The {1, 4, 4} layout puts
        // the command code at index 0, so the divisors go on indices 1 and 2, the two 4-octet
        // fields.
        dvsfbx710.setCommandCode("01");
        dvsfbx710.setDivideBy(1, 1000000);
        dvsfbx710.setDivideBy(2, 1000000);
        // The non-volatile frequency buffer goes into all, so every family's combined set includes
        // command 01.
        all.add(dvsfbx710);

//-----------------------------------------------------

        // This choice has the same identifier as the previous choice
        dvsfbx810 = (DataValueSpecialFunctionBuffer)createDefinition(SPECIAL_FUNCTION_BUFFER_1_4, "Set Network Address",
            "124", WRITE_ONLY, 9,
            "This register is a special function buffer used for performing some types of "+
            "remote configuration functions.  Items that can be changed include frequency "+
            "plan (all radios) and network address (x810 and TransNET only).  " +
            "Effecting a configuration change involves at least two steps:  filling in the " +
            "buffer contents (by writing to this register), and activating the change " +
            "(by writing to the special function command register).  For safest operation, it is " +
            "recommended to query the special function buffer contents prior to writing to the " +
            "special function command register." +
            "<P>To make a configuration change, buffer contents must be properly formatted.  " +
            "The first octet must contain the appropriate command code for the desired operation.  "+
            "Subsequent octets contain data specific to that operation." +
            "<P>The chart below specifies the required buffer contents for each possible operation.");
        // Command 02 uses the {1, 4} layout: one command octet followed by one 4-octet field, 5
        // octets in total. The 9 passed as length is ignored for this type.
        dvsfbx810.setCommandCode("02");
        x810.add(dvsfbx810);
        // The same object is filed under both X810 and TransNET. Neither of those lists gets
        // command 03 or the X710 volatile-frequency buffer.
        transNet.add(dvsfbx810);

//-----------------------------------------------------

        dvsfb = (DataValueSpecialFunctionBuffer)createDefinition(SPECIAL_FUNCTION_BUFFER_1_4, "Key Control Test",
            "124", WRITE_ONLY, 9,
            "This register is a special function buffer used for performing some types of "+
            "remote configuration functions.  Items that can be changed include frequency "+
            "plan (all radios) and network address (x810 and TransNET only).  " +
            "Effecting a configuration change involves at least two steps:  filling in the " +
            "buffer contents (by writing to this register), and activating the change " +
            "(by writing to the special function command register).  For safest operation, it is " +
            "recommended to query the special function buffer contents prior to writing to the " +
            "special function command register." +
            "<P>To make a configuration change, buffer contents must be properly formatted.  " +
            "The first octet must contain the appropriate command code for the desired operation.  "+
            "Subsequent octets contain data specific to that operation." +
            "<P>The chart below specifies the required buffer contents for each possible operation.");
        dvsfb.setCommandCode("03");
        // Command 03 is filed only for X710 and has no divisors or named values, so its 4-octet
        // field is left at the class defaults.
        x710.add(dvsfb);

//-----------------------------------------------------

        dvsfb = (DataValueSpecialFunctionBuffer)createDefinition(SPECIAL_FUNCTION_BUFFER_1, "Force Reboot",
            "124", WRITE_ONLY, 9,
            "This register is a special function buffer used for performing some types of "+
            "remote configuration functions.  Items that can be changed include frequency "+
            "plan (all radios) and network address (x810 and TransNET only).  " +
            "Effecting a configuration change involves at least two steps:  filling in the " +
            "buffer contents (by writing to this register), and activating the change " +
            "(by writing to the special function command register).  For safest operation, it is " +
            "recommended to query the special function buffer contents prior to writing to the " +
            "special function command register." +
            "<P>To make a configuration change, buffer contents must be properly formatted.  " +
            "The first octet must contain the appropriate command code for the desired operation.  "+
            "Subsequent octets contain data specific to that operation." +
            "<P>The chart below specifies the required buffer contents for each possible operation.");

        // Layout {1} leaves only the command-code octet, so a Force Reboot buffer carries no data
        // field. Because it goes into all, every family gets command 04.
        dvsfb.setCommandCode("04");
        all.add(dvsfb);

//-----------------------------------------------------

        dvsfb = (DataValueSpecialFunctionBuffer)createDefinition(SPECIAL_FUNCTION_BUFFER_1_4_4, "Set Frequency (Volatile - not saved)",
            "124", WRITE_ONLY, 9,
            "This register is a special function buffer used for performing some types of "+
            "remote configuration functions.  Items that can be changed include frequency "+
            "plan (all radios) and network address (x810 and TransNET only).  " +
            "Effecting a configuration change involves at least two steps:  filling in the " +
            "buffer contents (by writing to this register), and activating the change " +
            "(by writing to the special function command register).  For safest operation, it is " +
            "recommended to query the special function buffer contents prior to writing to the " +
            "special function command register." +
            "<P>To make a configuration change, buffer contents must be properly formatted.  " +
            "The first octet must contain the appropriate command code for the desired operation.  "+
            "Subsequent octets contain data specific to that operation." +
            "<P>The chart below specifies the required buffer contents for each possible operation.");
        dvsfb.setCommandCode("05");
        // The volatile frequency buffer repeats the non-volatile layout and divisors and differs
        // only in code 05 and identifier text. It is filed only for X710.
        dvsfb.setDivideBy(1, 1000000);
        dvsfb.setDivideBy(2, 1000000);
        x710.add(dvsfb);

//-----------------------------------------------------

        // This choice has the same identifier as an earlier choice
        dvsfb = (DataValueSpecialFunctionBuffer)createDefinition(SPECIAL_FUNCTION_BUFFER_1_4, "Set Band/Channel",
            "124", WRITE_ONLY, 9,
            "This register is a special function buffer used for performing some types of "+
            "remote configuration functions.  Items that can be changed include frequency "+
            "plan (all radios) and network address (x810 and TransNET only).  " +
            "Effecting a configuration change involves at least two steps:  filling in the " +
            "buffer contents (by writing to this register), and activating the change " +
            "(by writing to the special function command register).  For safest operation, it is " +
            "recommended to query the special function buffer contents prior to writing to the " +
            "special function command register." +
            "<P>To make a configuration change, buffer contents must be properly formatted.  " +
            "The first octet must contain the appropriate command code for the desired operation.  "+
            "Subsequent octets contain data specific to that operation." +
            "<P>The chart below specifies the required buffer contents for each possible operation.");
        // Code 05 is reused here, but this buffer goes only to transNet and the volatile-frequency
        // buffer only to x710. Within any one family list plus all, each command code for
        // identifier 124 therefore appears once: all has 01 and 04, x710 has 03 and 05, x810 has
        // 02, and transNet has 02 and 05.
        dvsfb.setCommandCode("05");
        // Index 1 is the 4-octet field after the command code. Its values 0, 1 and 2 are labelled
        // A, B and C, the same names the TransNET band register 1255 uses.
        dvsfb.addNamedNumber(1, "0", "A");
        dvsfb.addNamedNumber(1, "1", "B");
        dvsfb.addNamedNumber(1, "2", "C");
        transNet.add(dvsfb);

//-----------------------------------------------------

        dvbool = (DataValueBoolean)createDefinition(BOOLEAN, "Diagnostics Equipped Status", "122",READ_ONLY,
            1, "This register returns a boolean value indicating whether or not the diagnostics " +
            "software feature is enabled in the specified radio.  If diagnostics is not enabled, " +
            "most GET and PUT register operations will be ignored.  Note that all messages are always "+
            "relayed (as dictated), regardless of whether or not the diagnostics feature  is enabled.");
        // Diagnostics equipped status is common to all families and, as a BOOLEAN, needs no
        // further setup after creation.
        all.add(dvbool);

//-----------------------------------------------------

        dvi = (DataValueInteger)createDefinition(INTEGER, "Diagnostics Message Gap (DMGAP) value", "121", READ_WRITE, 1,
            "In the data link layer of the radio, a \u201Cpassive diagnostic message\u201D is a "+
            "message that gets appended to  start of a payload data message.  The trick is "+
            "deciding when a new message begins.  This register specifies the gap time in milliseconds, "+
            "that must elapse after receipt of the last character, in order to recognize a "+
            "new character as the start of a new message.  " +
            "<P>Use caution when modifying this value.   Acceptable values vary based on individual " +
            "network configuration.  Unreasonably large values may cause passive diagnostic messages " +
            "to be inhibited.  In such a case, \u201Cactive\u201D messages can be used to reset DMGAP " +
            "to an acceptable value." +
            "<P>The DMGAP setting is supported by the X710/X790, and X810;  it is not recognized by TransNET.");
        // One DMGAP object is filed under X810, X710 and X790. TransNET does not get it, which
        // matches its description.
        x810.add(dvi);
        x710.add(dvi);
        x790.add(dvi);

//-----------------------------------------------------

        dvi = (DataValueInteger)createDefinition(INTEGER, "Diagnostic Type (DTYPE) value", "120", READ_ONLY, 1,
            "This register returns a radio\u2019s diagnostic type.  Diagnostic type specifies "+
            "a radio\u2019s role for performing diagnostics within a network.  Every network "+
            "must have one (and only one) ROOT;  in most networks, all other radios are configured "+
            "as NODEs.  Diagnostic Type can be queried  even in systems that do not have "+
            "diagnostics enabled." +
            "<P>Diagnostic Type is translated as follows:" +
            "<P>0 = NODE" +
            "1 = ROOT" +
            "<BR>2 = REPEATER" +
            "<BR>3 = PEER" +
            "<BR>4 = GATE");
        // DTYPE gets five labelled values, 0 to 4; a reading outside that range has no label. The
        // one-octet length reaches setLength because this is an INTEGER register.
        dvi.addNamedNumber("0", "NODE");
        dvi.addNamedNumber("1", "ROOT");
        dvi.addNamedNumber("2", "REPEATER");
        dvi.addNamedNumber("3", "PEER");
        dvi.addNamedNumber("4", "GATE");
        all.add(dvi);

//-----------------------------------------------------

        dvi = (DataValueInteger)createDefinition(INTEGER, "Sleep Inhibit", "112", WRITE_ONLY, 2,
            "This register is useful for networks that utilize the \u201Csleep mode\u201D capability "+
            "of MAS radios.  Networks using sleep mode typically wake their radios for a short "+
            "period of time every few seconds.  Writing to this register (during the time while "+
            "the radio is awake) can temporarily inhibit sleep mode.   The value is specified " +
            "in 10msec timer units.  This allows a maximum sleep inhibit time of just under 11 minutes.");
        // Two octets counted in 10 ms units: the largest unsigned 16-bit count, 65535, gives
        // 655.35 seconds, about 10.9 minutes, which is the "just under 11 minutes" in the
        // description. The register is write-only and common to all families.
        all.add(dvi);

//-----------------------------------------------------

        dvi = (DataValueInteger)createDefinition(INTEGER, "RSSI measurement", "100", READ_ONLY, 1,
            "RSSI is a received signal strength indication.  " +
            "<P>In the Spread-Spectrum family products, RSSI is only available from radios that " +
            "synchronize to another source.  (Typically this means remote radios, but for TransNET " +
            "it can also include \u201Cextensions\u201D and \u201Csubservient masters\u201D).  "+
            "RSSI represents an averaged signal based on SYNC messages received from the corresponding " +
            "Master station.  " +
            "<P>In the X710 family RSSI represents a snapshot measurement of received " +
            "signal strength while the transceiver is receiving data." +
            "<P>If RSSI is not available, attempts to access the register cause an exception response. ");
        // RSSI is common to all families, with a one-octet width and no scaling or labels. The
        // description notes that an unavailable value yields an exception response from the radio,
        // not a special number.
        all.add(dvi);

//-----------------------------------------------------

        dvi = (DataValueInteger)createDefinition(INTEGER, "SNR measurement", "99", READ_ONLY, 1,
            "SNR is a signal to noise ratio.  This option is not available in the TransNET family." +
            "<P>If SNR is not available, attempts to access the register cause an exception response.");
        // SNR is filed for X810, X710 and X790 as one shared object, leaving TransNET out as its
        // description states.
        x810.add(dvi);
        x710.add(dvi);
        x790.add(dvi);

//-----------------------------------------------------

        dvi = (DataValueInteger)createDefinition(INTEGER, "Temperature Sensor #1 measurement", "98", READ_ONLY, 1,
            "This is a temperature measurement.  The initial specification defines a single " +
            "temperature sensor per addressable radio.");
        // Temperature is one common one-octet INTEGER with no divisor, so it is reported in raw
        // units.
        all.add(dvi);

//-----------------------------------------------------

        dvsi = (DataValueScaleInteger)createDefinition(SCALED_INTEGER, "Voltage In measurement", "97", READ_ONLY, 2,
            "This is a voltage measurement of the primary input power supply.  "+
            "This option is not available in the TransNET family.");
        // The input voltage is a DataValueScaleInteger with divisor 1000 on a 2-octet value.
        // Secondary Supply #1 below gets the same divisor, while the X790 Unit A/B voltage
        // registers are plain integers.
        dvsi.setDivideBy(1000);

        // dvssi is just a second name for the same object. The three add calls put one shared
        // instance into X810, X710 and X790, and none into transNet.
        DataValueScaleInteger dvssi = dvsi;
        x810.add(dvssi);
        x710.add(dvssi);
        x790.add(dvssi);

//-----------------------------------------------------

        dvi = (DataValueInteger)createDefinition(INTEGER, "Supply Current measurement", "96", READ_ONLY, 2,
            "This is a power measurement (\u201Ctotal current\u201D) taken on the primary input power supply. " +
            "This option only available on the X790.");
        // Supply current is filed only for X790, as a plain 2-octet INTEGER.
        x790.add(dvi);

//-----------------------------------------------------

         dvsi = (DataValueScaleInteger)createDefinition(SCALED_INTEGER, "Secondary Supply #1 measurement", "95", READ_ONLY, 2,
             "This is a voltage measurement of a secondary power supply (if applicable)");
        // Secondary supply #1 is scaled by 1000 and common to all families. Supplies #2 and #3
        // below are created as plain INTEGER with no divisor, although their descriptions read
        // alike.
        dvsi.setDivideBy(1000);
        all.add(dvsi);

//-----------------------------------------------------

        dvi = (DataValueInteger)createDefinition(INTEGER, "Secondary Supply #2 measurement", "94", READ_ONLY, 2,
            "This is a voltage measurement of a secondary power supply (if applicable)");
        all.add(dvi);

//-----------------------------------------------------

        dvi = (DataValueInteger)createDefinition(INTEGER, "Secondary Supply #3 measurement", "93", READ_ONLY, 2,
            "This is a voltage measurement of a secondary power supply (if applicable)");
        all.add(dvi);

//-----------------------------------------------------

        DataValueAlarmCode dvacode = (DataValueAlarmCode)createDefinition(ALARM_CODE, "Alarm Status Code",
            "92", READ_ONLY, VARIABLE,
            "This is a radio-specific alarm status bit map. All X810 and X710 radios use a 32-bit alarm " +
            "status.  The meaning of each bit is radio-dependent; details are defined in the corresponding " +
            "radios\u2019 software specification.  In every case, a value of zero is taken to mean no " +
            "error conditions are active in the radio." +
            "<P>This register may not be applicable to other radio types.  Radios that do not have an alarm " +
            "status bit map will return an exception response.");
        // ALARM_CODE builds a DataValueAlarmCode, and that branch ignores the VARIABLE length. The
        // object is common to all families.
        all.add(dvacode);

//-----------------------------------------------------

        dvacode = (DataValueAlarmCode)createDefinition(ALARM_CODE, "Alarm \"Active\" Status Code",
            "91", READ_ONLY, VARIABLE,
            "This register is identical to the \u201CAlarm Status Code\u201D register, with one exception:  " +
            "a GET or trend operation on this register only produces a response if some alarm condition " +
            "is active.  If no alarm condition is active, the message is ignored." +
            "<P>This register is particularly useful when used as  a trending response for getting high level " +
            "information on system health with minimal impact on data throughput.");
        // Register 91 is built with the same class and settings as 92; only identifier, name and
        // description differ.
        all.add(dvacode);

//-----------------------------------------------------

        dvbool = (DataValueBoolean)createDefinition(BOOLEAN, "Time-out Timer status", "81", READ_ONLY, 1,
            "This is an indication of whether the time-out timer for continuous key-up protection is " +
            "healthy.   If the radio uses a time-out protection and that timer expires, " +
            "the value of this register is TRUE;  otherwise the value of this register is FALSE.");
        // A BOOLEAN in all; per the description TRUE means the time-out timer has expired.
        all.add(dvbool);

//-----------------------------------------------------

        dvi = (DataValueInteger)createDefinition(INTEGER, "TX Forward Power measurement", "80", READ_ONLY, 1,
            "In the MAS products the measurement is taken at the time the request is received.  " +
            "<P>In the Spread-Spectrum family products the measurement represents a snapshot of transmit " +
            "forward power taken at the time the radio was last keyed.");
        // Forward power is common to all families, while reverse power below is limited to two
        // families.
        all.add(dvi);

//-----------------------------------------------------

        dvi = (DataValueInteger)createDefinition(INTEGER, "TX Reverse Power measurement", "79", READ_ONLY, 1,
            "Not supported in the current family of MAS products.");
        // Reverse power is filed only under X810 and TransNET, as one shared object.
        x810.add(dvi);
        transNet.add(dvi);

//-----------------------------------------------------

        dvi = (DataValueInteger)createDefinition(INTEGER, "LNA Current measurement", "78", READ_ONLY, 2,
            "This is a power measurement (\u201Ccurrent\u201D) taken on the low noise amplifier.   " +
            "It is currently only available in the X790 Master Station MAS products.");
        // LNA current is X790-only here; the later Unit A and Unit B LNA registers, 2126 and 2254,
        // are separate objects.
        x790.add(dvi);

//-----------------------------------------------------

        dv = createDefinition(STRING, "Authorization Key", "48", WRITE_ONLY, 16,
            "This register can be used to remotely update a radio\u2019s software feature authorization. " +
            "The Authorization Key register can be written to, even in systems that " +
            "do not have diagnostics enabled.   This provides a potential mechanism to remotely enable " +
            "diagnostics in a system that does not have diagnostics enabled.");
        // The STRING branch drops the 16 passed as length. The write-only authorization key is
        // common to all families.
        all.add(dv);

//-----------------------------------------------------

        dv = createDefinition(STRING, "Access Level", "49", WRITE_ONLY, 4,
            "This register can be used to remotely update a radio\u2019s password access level. " +
            "The ASCII password used to enable a particular access level is identical to the value " +
            "entered with \u201CPASS\u201D command, via the ASCII command line interface. ");
        // The access level is another write-only STRING whose length, 4, is not stored.
        all.add(dv);

//-----------------------------------------------------

        dvi = (DataValueInteger)createDefinition(INTEGER, "Device Behavior", "50", READ_WRITE, 1,
            "Device Behavior can be read or written by any unit.  \u201C0\u201D means DCE; "+
            "\u201C1\u201D means \u201CCTS KEY\u201D mode.");
        // Device behaviour labels 0 as DCE and 1 as CTS KEY. The register is read-write and
        // common.
        dvi.addNamedNumber("0", "DCE");
        dvi.addNamedNumber("1", "CTS KEY");
        all.add(dvi);

//-----------------------------------------------------

        dvsplit = (DataValueSplitInt)createDefinition(SPLIT_INT_3_1_1_1, "Baud Rate and Attributes", "51",
            READ_WRITE, 6,
            "Baud Rate and Attributes can be read or written by any unit." +
            "<P>The first 3 octets represent baud rate in bits per second.  The next three items " +
            "take one octet each.  Data bits is 7 or 8.  Parity is 0 for none, 1 for even, -1 for odd.  " +
            "Stop bit is 1 or 2. ");
        // In {3, 1, 1, 1} the indices are 0 for baud rate, 1 for data bits, 2 for parity and 3 for
        // stop bits, so the parity labels go on index 2. The widths add up to 6, which matches the
        // length passed. The description gives -1 for odd, so a one-octet 0xFF reaches the "-1"
        // label only if read as signed.
        dvsplit.addNamedNumber(2, "0", "None");
        dvsplit.addNamedNumber(2, "1", "Even");
        dvsplit.addNamedNumber(2, "-1", "Odd");
        all.add(dvsplit);

//-----------------------------------------------------

        dv = createDefinition(INTEGER, "Power Settings", "52", READ_WRITE, 1,
            "Power Output can normally be read or written by any unit.");
        // Power settings use the generic DataValue local because no subclass setter is needed
        // afterwards; the INTEGER branch still applies the length of 1.
        all.add(dv);

//-----------------------------------------------------

        dv = createDefinition(INTEGER, "CTS Settings", "288", READ_WRITE, 1,
            "The programmable Clear-To-Send (CTS) timer can normally be read or written by " +
            "any unit.  Note that the meaning of CTS value 0 differs between the X710 and " +
            "X810 families.");
        // CTS settings are common; the description warns that the value 0 means different things
        // per family, and no label is attached here to cover that.
        all.add(dv);

//-----------------------------------------------------

        dv = createDefinition(INTEGER, "PTT Setting", "289", READ_WRITE, 1,
            "The programmable Push-to-Talk (PTT) timer can normally be read or written by " +
            "any X710 radio.  PTT is not used in the X810 or TransNET families.  ");
        // PTT is filed for X710 and X790; SCD below goes only to X710.
        x710.add(dv);
        x790.add(dv);

//-----------------------------------------------------

        dv = createDefinition(INTEGER, "SCD Setting", "290", READ_WRITE, 1,
            "The programmable Soft Carrier De-key (SCD) timer can normally be read or written by " +
            "any X710 radio.  SCD is not used in the X810 or TransNET families.  ");
        x710.add(dv);

//-----------------------------------------------------

        dvsplit =
        (DataValueSplitInt)createDefinition(SPLIT_INT_1_1, "TOT Setting", "291", READ_WRITE, 2,
            "The programmable transmit Time-Out Timer (TOT) can normally be read or written by " +
            "any X710 radio.  TOT is not used in the X810 or TransNET families.  " +
            "<P>The TOT Setting register holds an aggregate data type.  The first octet represents " +
            "a time-out timer value (specified in seconds);  the second octet is boolean flag " +
            "specifying whether time-out timer is enabled (1) or disabled (0)." +
            "<P>The TOT Setting register holds an aggregate data type.  The first octet represents " +
            "a time-out timer value (specified in seconds);  the second octet is boolean flag " +
            "specifying whether time-out timer is enabled (1) or disabled (0).");
        // In the {1, 1} layout, index 0 is the timeout in seconds and index 1 the enable flag, so
        // only index 1 gets the Disabled/Enabled labels.
        dvsplit.addNamedNumber(1, "0", "Disabled");
        dvsplit.addNamedNumber(1, "1", "Enabled");
        x710.add(dvsplit);

//-----------------------------------------------------

        dvi = (DataValueInteger)createDefinition(INTEGER, "RXTOT Setting", "292", READ_WRITE, 2,
            "The programmable Receive Time-Out Timer (RXTOT) can normally be read or written by " +
            "any radio.   A value of zero is reserved to mean that the RXTOT timer is disabled.");

        dvi.addNamedNumber("0", "Disabled");
         // dvrxtot is just another name for this RXTOT object, which goes into all. The variable
         // is reused later for the seamless setting, and that reassignment does not touch what is
         // already stored in all.
         DataValueInteger dvrxtot = dvi;
        all.add(dvrxtot);

//-----------------------------------------------------

        dv = createDefinition(INTEGER, "CTSHOLD Setting", "293", READ_WRITE, 2,
            "The programmable Clear-To-Send Holdover timer (CTSHOLD) can normally be read or " +
            "written by any unit.   The value is meaningful only when the device behavior " +
            "is set to DEVICE CTS KEY.  The value specifies how long to keep CTS asserted " +
            "following transmission of the last data byte on the RXD line.  If CTSHOLD is set " +
            "to zero, the CTS line will drop immediately as soon as the last byte is transmitted.");
        // CTSHOLD is a common 2-octet INTEGER; per the description, zero means no holdover.
        all.add(dv);

//-----------------------------------------------------

        dv = createDefinition(INTEGER, "RXD Setting", "294", READ_WRITE, 1,
            "The programmable Receive Data Holdover timer (RXD) is currently only supported by " +
            "TransNET.  The value specifies an additional delay that the radio " +
            "should wait sending the first byte of data on the RXD line, following the instant that " +
            "the receiver would normally be ready to output data.  This feature provides a means to " +
            "implement a low-latency seamless mode in cases where the communication channel error rate " +
            "is low.  (NOTE: BUFF OFF should be selected if seamless is being implemented via the " +
            "RXD command.");
        // The RXD holdover timer is filed only for TransNET.
        transNet.add(dv);

//-----------------------------------------------------

        dvi = (DataValueInteger)createDefinition(INTEGER, "DATAKEY Setting", "304", READ_WRITE, 1,
            "The key-on-data (DATAKEY) selection can normally be read or written by any X710 radio.  "+
            "DATAKEY is not used in the X810 or TransNET families (key-on-data operation is hard-coded).");
        // DATAKEY labels 0 as Off and 1 as On and is X710-only; CKEY and Emphasis below follow the
        // same pattern with Disabled and Enabled labels.
        dvi.addNamedNumber("0", "Off");
        dvi.addNamedNumber("1", "On");
        x710.add(dvi);

//-----------------------------------------------------

        dvi = (DataValueInteger)createDefinition(INTEGER, "CKEY Setting", "305", READ_WRITE, 1,
            "The continuous key (CKEY) selection can normally be read or written by any X710 radio.  "+
            "CKEY is not used in the X810 or TransNET families.");
        dvi.addNamedNumber("0", "Disabled");
        dvi.addNamedNumber("1", "Enabled");
        x710.add(dvi);

//-----------------------------------------------------

        dvi = (DataValueInteger)createDefinition(INTEGER, "Emphasis Setting", "306", READ_WRITE, 1,
            "The emphasis (EMP) selection, which controls both pre- and de- emphasis can normally " +
            "be read or written by any X710 radio.  Emphasis is not used in the X810 or TransNET families.");
        dvi.addNamedNumber("0", "Disabled");
        dvi.addNamedNumber("1", "Enabled");
        x710.add(dvi);

//-----------------------------------------------------

        dvi = (DataValueInteger)createDefinition(INTEGER, "Seamless Setting", "307", READ_QUALIFIED_WRITE, 1,
            "The seamless (BUFF) selection, controls whether or not seamless operation is enabled." +
            "<P>In the X710/X790 radios this value can be read or written by any radio.  "+
            "<P>In the X810 and TransNET radios this value is readable by any synchronized remote.  " +
            "The value is writable only from a Master.  Note that X810 and TransNET each have " +
            "an additional unique register that functions as an alias to this common register.");

        dvi.addNamedNumber("0", "Off");
        dvi.addNamedNumber("1", "On");
        // Reassigning dvrxtot to the Seamless Setting object drops nothing: all still holds the
        // RXTOT object by reference. The four add calls below file this seamless object under
        // every family list but not in all.
        dvrxtot = dvi;
        x810.add(dvrxtot);
        transNet.add(dvrxtot);
        x710.add(dvrxtot);
        x790.add(dvrxtot);

//-----------------------------------------------------

        dv = createDefinition(INTEGER, "Seamless Timer Value", "308", READ_WRITE, 1,
            "The seamless timer value controls the delay used in the implementation of seamless mode " +
            "within the X710/X790 family. A non-zero value represents the time in milliseconds to wait " +
            "before delivering data, following the arrival of the first character of a message." +
            "<P>A value of \u201C0\u201D is reserved to mean \u201Cuse the default time as determined " +
            "by modem type\u201D.  Default times are normally sufficient, but other values are sometimes " +
            "necessary based on the customer\u2019s application." +
            "<P>The seamless timer value is applicable only to the X710/X790 family and only when the " +
            "seamless setting is enabled. ");
        // The seamless timer is filed for X710 and X790 only; per the description, 0 selects a
        // default time.
        x710.add(dv);
        x790.add(dv);

//-----------------------------------------------------

        dvi = (DataValueInteger)createDefinition(INTEGER, "TX Level Setting", "322", READ_WRITE, 1,
            "This register controls the transmit level adjustment used in X710 family radios, operating " +
            "in analog mode.  The input parameter can range from -20 to +6  (representing dBm), or it can " +
            "be set to -128 (representing the \u201CAUTO\u201D  -- Transmit Automatic Level Control setting). ");
        // Only -128 is labelled, as AUTO. Per the description, other settings range from -20 to +6
        // dBm and are shown unlabelled, which assumes the one octet is read as signed.
        dvi.addNamedNumber("-128", "AUTO");
        x710.add(dvi);

//-----------------------------------------------------

        dv = createDefinition(INTEGER, "RX Level Setting", "323", READ_WRITE, 1,
            "This register controls the transmit level adjustment used in X710 family radios, operating " +
            "in analog mode.  The input parameter can range from -20 to +6  (representing dBm). ");
        // RX level has no AUTO label, so every value is shown as a plain number.
        x710.add(dv);

//-----------------------------------------------------

        dvi = (DataValueInteger)createDefinition(INTEGER, "ASENSE Setting", "336", READ_WRITE, 1,
            "The alarm sense (ASENSE) selection can normally be read or written by any  radio.   " +
            "\u201C1\u201D represents \u201Cactive HI\u201D for alarms;  \u201C0\u201D represents " +
            "\u201Cactive LO\u201D. ");
        // ASENSE labels 1 as Active HI and 0 as Active LO and is filed only for X710.
        dvi.addNamedNumber("1", "Active HI");
        dvi.addNamedNumber("0", "Active LO");
        x710.add(dvi);

//-----------------------------------------------------

        dv = createDefinition(BIT_STRING, "Major Alarm Mask (AMASK) setting", "337", READ_WRITE, 4,
            "This register holds a bit map representing which  bits in the corresponding alarm status " +
            "bit map cause the radio to activate a major alarm signal. All X710/X790/X810/TransNET radios " +
            "use a 32-bit alarm status, therefore the mask is always 32 bits (4 bytes).  " +
            "<P>Note that actual alarm types are fixed as either \u201CMajor\u201D or \u201CMinor\u201D " +
            "alarms.  The effect of the AMASK setting is limited to the major alarm signal.  For TransNET " +
            "the signal is an output on the DB-9.  .For X710/X810 the signal is an output on the DB-25.  " +
            "This signal can be used as a switch-over indication in P-20 configurations.  For the X790 " +
            "master stations, the signal is a major alarm relay as well as an internal indication of " +
            "whether or not the radio should switch to the standby unit (if equipped)." +
            "<P>A \u201C1\u201D in the alarm mask means that if the corresponding alarm status bit is set, " +
            "the radio will indicate a major alarm signal;  a \u201C0\u201D means that the corresponding " +
            "alarm status bit is not used in the determination of whether or not to issue a major alarm " +
            "signal.  Note that an alarm indication may be represented by either an \u201Cactive HI\u201D " +
            "or \u201Cactive LO\u201D signal, based on the alarm sense (ASENSE) setting.");
        // AMASK is a BIT_STRING common to all families; the 4 passed as length is not stored by
        // that branch.
        all.add(dv);

//-----------------------------------------------------

        dv = createDefinition(BIT_STRING, "Minor Alarm Mask (NMASK) setting", "338", READ_WRITE, 4,
            "This item is currently only applicable to the X790 Master Station radios.  This register " +
            "holds a bit map representing which  bits in the corresponding alarm status bit map cause the " +
            "radio to activate the minor alarm relay.  The radios use a 32-bit alarm status, therefore the " +
            "mask is always 32 bits (4 bytes).  " +
            "<P>A \u201C1\u201D in the alarm mask means that if the corresponding alarm status bit is set, " +
            "the minor alarm relay will indicate an alarm;  a \u201C0\u201D means that the corresponding " +
            "alarm status bit is not used in the determination of whether or not to activate the minor " +
            "alarm relay.  Note that an alarm indication may be represented by either an " +
            "\u201Cactive HI\u201D or \u201Cactive LO\u201D signal, based on the alarm sense (ASENSE) setting.");
        // NMASK is the same kind of bit map but is filed only for X790.
        x790.add(dv);

//-----------------------------------------------------

        dvsplit = (DataValueSplitInt)createDefinition(SPLIT_INT_1_1, "Embedded RTU Simulator Configuration", "512",
            READ_WRITE, 2,
            "This register facilitates configuration of the embedded RTU simulator. It causes the radio " +
            "to respond to poll messages sent by any of the MDS poll test utilities (POLL, RSIM, or " +
            "LinkWatcher).  The embedded RTU simulator functions much like it\u2019s physical RTU simulator " +
            "counterpart.  The most important differences for the embedded simulator are:  port baud rate " +
            "independence, no physical connections required, and ability to configure RTU IDs greater " +
            "than 4 (or 8)." +
            "<P>The register coding is as follows:  the first octet represents the RTU simulator ID.  " +
            "When reading the register, ID will always be a decimal value between 0 and 80 (inclusive).   " +
            "When writing to the register, ID can be coded as 0xFF to mean \u201Csubstitute current RTU " +
            "ID\u201D (which can be useful for broadcasting \u201Con/off\u201D control to an entire network)." +
            "<P>The second octet is a boolean enable control.   \u201C1\u201D represents " +
            "\u201Cenabled\u201D;  \u201C0\u201D represents \u201Cdisabled\u201D." +
            "<P>RTU simulator configuration can be read or written by any unit.");
        // In the {1, 1} layout, index 1 is the enable flag and index 0 the RTU ID. On index 0,
        // "-1" is labelled for the 0xFF write code from the description, which matches only if the
        // one-octet value is read as signed.
        dvsplit.addNamedNumber(1, "0", "Disabled");
        dvsplit.addNamedNumber(1, "1", "Enabled");
        dvsplit.addNamedNumber(0, "-1", "Substitute Current RTU ID");
        all.add(dvsplit);

//-----------------------------------------------------

        dv = createDefinition(INTEGER, "TX TCXO Adjustment setting", "416", READ_WRITE, 2,
            "This facility sets the TCXO adjustment for a precise transmit frequency alignment. " +
            "This register is not applicable to the TransNET family.");
        // TX TCXO is filed for X810, X710 and X790, leaving TransNET out as described; RX TCXO
        // below has the same distribution.
        x810.add(dv);
        x710.add(dv);
        x790.add(dv);

//-----------------------------------------------------

        dv = createDefinition(INTEGER, "RX TCXO Adjustment setting", "417", READ_WRITE, 2,
            "This facility sets the TCXO adjustment for a precise receive frequency alignment.  " +
            "(Note that in some radios the RX TCXO adjustment is equivalent to the TX TCXO adjustment.  " +
            "In these cases the RX TCXO and TX TCXO adjustment registers function as aliases for each " +
            "other.) This register is not applicable to the TransNET family.");
        x810.add(dv);
        x710.add(dv);
        x790.add(dv);

//-----------------------------------------------------

        dv = createDefinition(INTEGER, "Relative Frequency Measurement", "353", READ_ONLY, 3,
            "This register is only applicable to the X790.  It provides a possible facility for future " +
            "calibration of radios in the field via interpretation of measurements made by an X790 master.  " +
            "A read of this register returns a frequency offset determined by the X790\u2019s receive DSP.  " +
            "The result is in internal units understood only by the DSP code. The value could be used to " +
            "perform a subsequent write to the RX and TX  TCXO adjustment registers.");
        // The relative frequency measurement is a 3-octet X790-only INTEGER in raw DSP units, with
        // no divisor.
        x790.add(dv);

//-----------------------------------------------------

        dvsi = (DataValueScaleInteger)createDefinition(SCALED_INTEGER, "Analog Input #1", "256", READ_ONLY, 1,
            "On the 9810-family radio, this input is provided on PIN 24 of the DB25.   " +
            "The input value can range from 0 to 5v." +
            "<P>On the X710 radio, this is an optional software feature which can be enabled with the " +
            "DIN ON command.  If available, then input is provided on pin 16 of the DB25 " +
            "(which doubles as the nPTT line).   The input value is a digital input but is spoofed to " +
            "appear as 0v for a \u201Clow\u201D and \u201C5v\u201D for a \u201Chigh\u201D." +
            "<P>On the TransNET family radio, the input value can range from 0 to 3.3v. On the " +
            "standard EL805 TransNET this input is provided on pin 5 of the internal 26 pin header.  "+
            "On 4040A03 hardware and all 4050 hardware this input is also available on test point H6." +
            "<P>In each case, the output value is scaled and translated such that 0 (0x00) represents 0v " +
            "and 255 (0xFF) represents 5v, respectively." +
            "<P>TransNET NOTE:  For TransNET the maximum value of this register will be 168 (0xA8) " +
            "representing 3.3v.  A separate TransNET Analog Input #1 register is available as an alternate " +
            "to this register in order to provide the full 12-bit A-to-D resolution possible with TransNET.");
        // setMax 5.0 and setPrecision 255 tie the 0 to 255 count range to 0 to 5.0, as the
        // description states. One count is then 5.0/255, about 0.0196, and a raw 128 corresponds
        // to about 2.51.
        dvsi.setMax(5.0);
        dvsi.setPrecision(255);
        all.add(dvsi);

//-----------------------------------------------------

        dvi = (DataValueInteger)createDefinition(INTEGER, "Digital Input #1", "272", READ_ONLY, 1,
            "On the 9810-family radio, this input is provided on pin 24 of the DB25.   The input value " +
            "can range from 0 to 5v.  A value greater than or equal to 2v will cause the boolean " +
            "measurement to read \u201C1\u201D (SET);  a value less than 2v will cause the boolean " +
            "measurement to read \u201C0\u201D (CLEAR)." +
            "<P>On the X710 radio, this is an optional software feature which can be enabled with the " +
            "DIN ON command.  If available, then input is provided on pin 16 of the DB25 " +
            "(which doubles as the nPTT line).   The input value can range from 0 to 5v.  An " +
            "positive voltage (>0.7v) or an open will cause the boolean measurement to read " +
            "\u201C1\u201D (SET);  a ground (<=0.7v) will cause the boolean measurement to read " +
            "\u201C0\u201D (CLEAR)." +
            "<P>On the TransNET family radio, this is a configurable I/O pin.  The I/O direction must be " +
            "set to an input for this register to be meaningful.  See the data direction register for " +
            "details (see 3.7.6 Digital I/O Data Direction)." +
            "<P>The value can range from 0 to 3.3v. A value greater than or equal to 2.6v will cause " +
            "the boolean measurement to read \u201C1\u201D (SET);  a value less than 0.8v will cause the " +
            "boolean measurement to read \u201C0\u201D (CLEAR)." +
            "<P>On the standard EL805 TransNET this input is provided on pin 9 of the internal 26 pin header.  "+
            "On 4040A03 hardware and all 4050 hardware this input is also available on test point H3.");
        // Digital input #1 labels 0 as Clear and 1 as Set and is common; input #2 below carries
        // the same labels but is TransNET-only.
        dvi.addNamedNumber("0", "Clear");
        dvi.addNamedNumber("1", "Set");
        all.add(dvi);

//-----------------------------------------------------

        dvi = (DataValueInteger)createDefinition(INTEGER, "Digital Input #2", "275", READ_ONLY, 1,
            "This digital input facility is only available on the TransNET family radio.  " +
            "<P>The input is a configurable I/O pin.  The I/O direction must be " +
            "set to an input for this register to be meaningful.  See the data direction register for " +
            "details (see 3.7.6 Digital I/O Data Direction)." +
            "<P>The value can range from 0 to 3.3v. A value greater than or equal to 2.6v will cause " +
            "the boolean measurement to read \u201C1\u201D (SET);  a value less than 0.8v will cause the " +
            "boolean measurement to read \u201C0\u201D (CLEAR)." +
            "<P>On the standard EL805 TransNET this input is provided on pin 11 of the internal 26 pin header.  "+
            "On 4040A03 hardware and all 4050 hardware this input is also available on test point H4.");
        dvi.addNamedNumber("0", "Clear");
        dvi.addNamedNumber("1", "Set");
        transNet.add(dvi);

//-----------------------------------------------------

        dvi = (DataValueInteger)createDefinition(INTEGER, "Digital Output #1", "273", READ_ONLY, 1,
            "This digital output facility is provided in the X710, X810, and TransNET radios.  " +
            "The output is an unconditioned value that will be driven to represent \u201CSET\u201D " +
            "or \u201CCLEAR\u201D based on the value of this register." +
            "   " +
            "<P>For the X810, digital output #1 is provided on pin 17 of the DB25.  The value is " +
            "0v for CLEAR; " +
            "3v for SET.  The digital output #1 signal is provided in lieu of the standard \u201C" +
            "TEST T1\u201D output signal available when using the radio\u2019s built-in test outputs." +
            "<P>For the X710, digital output #1 is provided on pin 22 of the DB25.  The value is 0v for CLEAR; " +
            "3v" +
            " for SET.  The digital output #1 signal is provided in lieu of the standard \u201C" +
            "TEST T1\u201D output signal available when using the radio\u2019s built-in test out" +
            "puts." +
            "<P>For the TransNET family radio, this is a configurable I/O pin.  The I/O direction must be " +
            "set to an output for this register to be meaningful.  See the data direction register for " +
            "details (see 3.7.6 Digital I/O Data Direction). The value is 0v for CLEAR; 3v for SET." +
            "<P>On the standard EL805 TransNET this output is provided on pin 9 of the internal 26 pin header.  "+
            "On 4040A03 hardware and all 4050 hardware this output is also available on test point H3.");
        // Digital Output #1 carries the same Clear/Set labels as the inputs.
        dvi.addNamedNumber("0", "Clear");
        dvi.addNamedNumber("1", "Set");

        // dvio1 names the same object, which is shared by X810, TransNET and X710 but not X790.
        DataValueInteger dvio1 = dvi;
        x810.add(dvio1);
        transNet.add(dvio1);
        x710.add(dvio1);

//-----------------------------------------------------

        dvi = (DataValueInteger)createDefinition(INTEGER, "Digital Output #2", "274", READ_WRITE, 1,
            "This digital output facility is only available in the X710 and TransNET radios.  " +
            "The output is an RS-232 level signal that will be driven to represent \u201CSET\u201D " +
            "or \u201CCLEAR\u201D based on the value of this register." +
            "<P>For the X710, digital output #2 is provided on pin 15 of the DB25.  The value is -9v for CLEAR;  " +
            "+9v" +
            " for SET. The digital output #2 signal is provided in lieu of the standard \u201C" +
            "TEST T2\u201D output signal available when using the radio\u2019s built-in test outputs." +
            "<P>For the TransNET family radio, this is a configurable I/O pin.  The I/O direction must be " +
            "set to an output for this register to be meaningful.  See the data direction register for " +
            "details (see 3.7.6 Digital I/O Data Direction). The value is 0v for CLEAR; 3v for SET." +
            "<P>On the standard EL805 TransNET this output is provided on pin 11 of the internal 26 pin header.  "+
            "On 4040A03 hardware and all 4050 hardware this output is also available on test point H4.");
        dvi.addNamedNumber("0", "Clear");
        dvi.addNamedNumber("1", "Set");

        // Digital Output #2 is filed only for TransNET and X710, as one shared object.
        DataValueInteger dvio2 = dvi;
        transNet.add(dvio2);
        x710.add(dvio2);

//-----------------------------------------------------

        dvsplitbs = (DataValueSplitBitSet)createDefinition(SPLIT_BIT_STRING_2, "Digital I/O Data Direction", "276", READ_ONLY, 1,
            "This data direction register is only available on the TransNET family radio.  " +
            "It is used to control the data direction of the digital general purpose I/O pins " +
            "that are provided on pins 9 and 11 of the 26 pin header (Digital Input/Output #1 and #2 registers). " +
            "The least significant bit (bit 0, mask 0x01) of the data is used for digital I/O #1 and bit 1 " +
            "(mask 0x02) is used for digital I/O #2.  A value of zero represents an input and a value of one represents an output. ");
        // With a 2-bit split, index 0 is labelled for I/O #2 and index 1 for I/O #1. The
        // description puts I/O #1 at bit 0 (mask 0x01) and I/O #2 at bit 1 (mask 0x02), so indices
        // count from the most significant bit: index 0 is bit 1 and index 1 is bit 0.
        dvsplitbs.addNamedNumber(0, "1", "Digital I/O #2 OUTPUT");
        dvsplitbs.addNamedNumber(0, "0", "Digital I/0 #2 INPUT");
        dvsplitbs.addNamedNumber(1, "1", "Digital I/0 #1 OUTPUT");
        dvsplitbs.addNamedNumber(1, "0", "Digital I/0 #1 INPUT");
        transNet.add(dvsplitbs);

//-----------------------------------------------------

        dvi = (DataValueInteger)createDefinition(INTEGER, "Digital Output #1 Default", "277", READ_WRITE, 1,
            "This data output default register is only available on the TransNET family radio." +
            "  It is only meaningful when general purpose Digital I/O #1 is configured as an output via " +
            "the Digital I/O Data Direction Register. ");
        // The defaults for digital outputs #1 and #2 are separate TransNET-only objects with
        // identical labels.
        dvi.addNamedNumber("0", "Clear");
        dvi.addNamedNumber("1", "Set");
        transNet.add(dvi);

//-----------------------------------------------------

        dvi = (DataValueInteger)createDefinition(INTEGER, "Digital Output #2 Default", "278", READ_WRITE, 1,
            "Digital I/O Data Direction Register. ");
        dvi.addNamedNumber("0", "Clear");
        dvi.addNamedNumber("1", "Set");
        transNet.add(dvi);

//-----------------------------------------------------

        dv = createDefinition(INTEGER, "Network Address", "1000", READ_ONLY, 2,
            "This is the X810 network address.  The Network Address is ignored in remote diagnostic " +
            "addressing, in lieu of UNIT address. Network Address settings can not be modified through this " +
            "register, but they can effected via the \u201Cspecial function buffer and special function command register\u201D.");
        // The X810 network address, 1000, is read-only here; TransNET has its own object under
        // 1256.
        x810.add(dv);

//-----------------------------------------------------

        dvi = (DataValueInteger)createDefinition(INTEGER, "Hop Pattern", "1001", READ_QUALIFIED_WRITE, 1,
            "The Hop Pattern is readable by any synchronized remote.  For the X810 family, " +
            "the value is writable only from a Master.  For the TransNET family, this register has no " +
            "meaning since the hop pattern is directly derived from the network address." +
            "<P>Hop Pattern is translated as follows:" +
            "<P>0 = A" +
            "<BR>1 = B" +
            "<BR>2 = C" +
            "<BR>4 = D");
        // Hop pattern labels cover the keys 0, 1, 2 and 4 that the description lists, so a reading
        // of 3 has no label.
        dvi.addNamedNumber("0", "A");
        dvi.addNamedNumber("1", "B");
        dvi.addNamedNumber("2", "C");
        dvi.addNamedNumber("4", "D");
        x810.add(dvi);

//-----------------------------------------------------

        dvsplitbs = (DataValueSplitBitSet)createDefinition(SPLIT_BIT_STRING_8, "Skip Zones", "1002", READ_QUALIFIED_WRITE, 1,
            "The SKIP setting is readable by any synchronized remote.  "+
            "The value is writable only from a Master." +
            "<P>Note that the output is a bit map.  \u201C1\u201D represents a valid operating zone." +
            " \u201C0\u201D represents a skipped zone.  The most significant bit " +
            "represents zone 8;  the least significant bit represents zone 1.");

        // The same bit ordering applies in 8 bits: index 0 is the most significant bit, zone 8,
        // and index 7 the least significant, zone 1. For a raw value 0x81, the zone 8 and zone 1
        // entries read Operating and the six zones between them read Skipped.
        dvsplitbs.addNamedNumber(0, "1", "Zone 8 Operating");
        dvsplitbs.addNamedNumber(0, "0", "Zone 8 Skipped");
        dvsplitbs.addNamedNumber(1, "1", "Zone 7 Operating");
        dvsplitbs.addNamedNumber(1, "0", "Zone 7 Skipped");
        dvsplitbs.addNamedNumber(2, "1", "Zone 6 Operating");
        dvsplitbs.addNamedNumber(2, "0", "Zone 6 Skipped");
        dvsplitbs.addNamedNumber(3, "1", "Zone 5 Operating");
        dvsplitbs.addNamedNumber(3, "0", "Zone 5 Skipped");
        dvsplitbs.addNamedNumber(4, "1", "Zone 4 Operating");
        dvsplitbs.addNamedNumber(4, "0", "Zone 4 Skipped");
        dvsplitbs.addNamedNumber(5, "1", "Zone 3 Operating");
        dvsplitbs.addNamedNumber(5, "0", "Zone 3 Skipped");
        dvsplitbs.addNamedNumber(6, "1", "Zone 2 Operating");
        dvsplitbs.addNamedNumber(6, "0", "Zone 2 Skipped");
        dvsplitbs.addNamedNumber(7, "1", "Zone 1 Operating");
        dvsplitbs.addNamedNumber(7, "0", "Zone 1 Skipped");
        x810.add(dvsplitbs);

//-----------------------------------------------------

        dvi = (DataValueInteger)createDefinition(INTEGER, "Hop Time", "1003", READ_QUALIFIED_WRITE, 1,
            "The Hop Time is readable by any synchronized remote.  "+
            "The value is writable only from a Master." +
            "<P>For an x810 radio the Hop Time is translated as follows:" +
            "<P>0  = 10 ms" +
            "<BR>1 = 40 ms" +
            "<BR>2 = 80 ms" +
            "<BR>3 = 160 ms");
        // The X810 hop time maps codes 0 to 3 onto 10, 40, 80 and 160 ms labels; TransNET's 1259
        // has only two codes.
        dvi.addNamedNumber("0", "10 ms");
        dvi.addNamedNumber("1", "40 ms");
        dvi.addNamedNumber("2", "80 ms");
        dvi.addNamedNumber("3", "160 ms");
        x810.add(dvi);

//-----------------------------------------------------

        dvi = (DataValueInteger)createDefinition(INTEGER, "Simplex Mode", "1004", READ_QUALIFIED_WRITE, 1,
            "The Simplex Selection is readable by any synchronized remote.  "+
            "The value is writable only from a Master.  A \u201C1\u201D means the system is " +
            "configured for simplex, a \u201C0\u201D means that it is not.");
        // Simplex, seamless and TDD for X810 each use Enabled for 1 and Disabled for 0 and are
        // written only by a master per their READ_QUALIFIED_WRITE access.
        dvi.addNamedNumber("1", "Enabled");
        dvi.addNamedNumber("0", "Disabled");
        x810.add(dvi);

//-----------------------------------------------------

        dvi = (DataValueInteger)createDefinition(INTEGER, "Seamless Mode", "1005", READ_QUALIFIED_WRITE, 1,
            "The Seamless Mode setting (BUFF ON/OFF) is readable by any synchronized remote.  "+
            "The value is writable only from a Master.  A \u201C1\u201D means the system is " +
            "configured for seamless mode, a \u201C0\u201D means that it is not.");
        dvi.addNamedNumber("1", "Enabled");
        dvi.addNamedNumber("0", "Disabled");
        x810.add(dvi);

//-----------------------------------------------------

        dvi = (DataValueInteger)createDefinition(INTEGER, "Time Division Duplex (TDD) Mode", "992", READ_QUALIFIED_WRITE, 1,
            "The Time Division Duplex (simulated full duplex) setting (TDD ON/OFF) is readable by any synchronized remote.  "+
            "The value is writable only from a Master.  "+
            "A \u201C1\u201D means the system is " +
            "configured for TDD mode, a \u201C0\u201D means that it is not.");
        dvi.addNamedNumber("1", "Enabled");
        dvi.addNamedNumber("0", "Disabled");
        x810.add(dvi);

//-----------------------------------------------------

        dv = createDefinition(INTEGER, "Transmission Count (SEND)", "993", READ_QUALIFIED_WRITE, 1,
            "The Transmission Count is readable by any synchronized remote.  "+
            "The value is writable only from a Master.   "+
            "When writing to this register, the Master sets the base transmission count for the network.  "+
            "When reading from this register, the value returned is the adjusted transmission count for the " +
            "specific radio being queried.  " +
            "<P>The adjusted transmission count is derived by taking the base transmission count and adding the " +
            "signed value of the \u201CTransmission Count Delta\u201D register (0x3E3).  " +
            "In no case, is the actual \u201CSEND\u201D count less than 1 or greater than 10.");
        // Per the descriptions, 993 reads back the base count plus the signed delta in 995,
        // clamped to 1 to 10. Base 3 with delta -5 gives -2 and reads as 1; base 8 with delta +4
        // gives 12 and reads as 10. The descriptions cite these registers as 0x3E1 and 0x3E3, the
        // hex forms of identifiers 993 and 995.
        x810.add(dv);

//-----------------------------------------------------

        dv = createDefinition(INTEGER, "Transmission Count Delta (SEND +/-)", "995", READ_WRITE, 1,
            "The Transmission Count Delta is used to customize an individual radio\u2019s " +
            "transmission count for robust operation.  The value returned by the \u201C" +
            "Transmission Count\u201D register (0x3E1) is derived by taking the " +
            "network base transmission count, adding the signed value of this register, " +
            "and bounding the result to a value between 1 and 10.");
        // The delta is READ_WRITE rather than qualified, so any unit can set its own adjustment;
        // it is X810-only.
        x810.add(dv);

//-----------------------------------------------------

        dvi = (DataValueInteger)createDefinition(INTEGER, "SYNC Skip Setting", "999",
            READ_QUALIFIED_WRITE, 1,
            "The SYNC skip setting (SYNCSKIP ON/OFF) is readable by any synchronized remote.  "+
            "The value is writable only from a Master. "+
            "A \u201C0\u201D means that SYNC messages are transmitted in all eight zones (including skipped ones).  "+
            "A \u201C1\u201D means the system is configured to suppress SYNC message transmissions in skipped zones.");

        // SYNCSKIP labels 0 for SYNC in all zones and 1 for suppression in skipped zones.
        dvi.addNamedNumber("0", "Transmit SYNC messages in all zones");
        dvi.addNamedNumber("1", "Suppress SYNC messages in skipped zones");
        x810.add(dvi);

//-----------------------------------------------------

        dvi = (DataValueInteger)createDefinition(INTEGER, "Mode Setting", "1006", READ_ONLY, 1,
            "Mode Setting is read-only.  The value is translated as follows:" +
            "<P>0 = Master" +
            "<BR>1 = Remote" +
            "<BR>2 = Remote - Master (remote using master frequencies)");
        // The X810 mode setting is read-only, with three labels; TransNET's 1262 is
        // qualified-write and uses Extension as its third label.
        dvi.addNamedNumber("0", "Master");
        dvi.addNamedNumber("1", "Remote");
        dvi.addNamedNumber("2", "Remote-Master");
        x810.add(dvi);

//-----------------------------------------------------

        dv = createDefinition(INTEGER, "GTECH GSC Protocol Transmission Count (GSEND)", "994", READ_WRITE, 1,
            "This register is only meaningful \u2013 and can only be accessed -- when " +
            "the GTECH GSC software feature option is enabled.  " +
            "The GTECH GSC protocol Transmission Count specifies how many times to repeat a particular type " +
            "of message as determined from the payload data.  The details of this protocol are GTECH " +
            "propriety information, and therefore are can not be discussed in any MDS product documentation. ");
        // The GTECH registers 994 and 996 are X810-only plain integers.
        x810.add(dv);

//-----------------------------------------------------

        dvi = (DataValueInteger)createDefinition(INTEGER, "GTECH Mode Setting", "996", READ_WRITE, 1,
            "This register is only meaningful \u2013 and can only be accessed -- when " +
            "the GTECH GSC software feature option is enabled.  " +
            "<P>This register performs the same functions as the GMODE command.  The register specifies whether " +
            "the unit is a master or a remote from the perspective of the GTECH GSC protocol polling behavior.   " +
            "The details of the protocol are GTECH propriety information, " +
            "and therefore are can not be discussed in any MDS product documentation." +
            "<P>The value  is translated as follows:" +
            "<P>0 = Master" +
            "<BR>1 = Remote");
        x810.add(dvi);

//-----------------------------------------------------

        dvsplit = (DataValueSplitInt)createDefinition(SPLIT_INT_1_1, "Zone Data Command Register", "1007", WRITE_ONLY, 2,
            "This write-only register is used to perform query and configuration functions on the " +
            "Zone Data maintained by the Kangaroo-family radios.  Writing to this register affects " +
            "the contents of the corresponding zone data registers (which act as a buffer for holding " +
            "a snap shot of live zone data)." +
            "<P>The register format is command code followed by sequence number.  The sequence number is an " +
            "arbitrary 8-bit value than can be used by the interface software to determine whether or " +
            "not a given zone data snapshot is current or \u201Cstale\u201D data.");
        // In the {1, 1} layout, index 0 holds command codes 1, 2 and 3 and index 1 holds the
        // sequence number, which is left unlabelled because it is an arbitrary value.
        dvsplit.addNamedNumber(0, "1", "Copy to Buffer");
        dvsplit.addNamedNumber(0, "2", "Copy and Clear");
        dvsplit.addNamedNumber(0, "3", "Clear All");
        x810.add(dvsplit);

//-----------------------------------------------------

        dv = createDefinition(INTEGER, "Zone Data Sequence", "1008", READ_ONLY, 1,
            "This register contains the sequence number used in the last write to the Zone Data Command register.  " +
            "The sequence number is an arbitrary 8-bit value that can be used to identify whether or not the " +
            "contents of the Zone Data registers is current.");
        // The sequence register echoes index 1 of the last command write, so a caller can compare
        // it with the number it sent.
        x810.add(dv);

//-----------------------------------------------------

        dvsplit = (DataValueSplitInt)createDefinition(SPLIT_INT_3_3_3, "Zone 1 Data Contents (buffer register)", "1009", READ_ONLY, 9,
            "These registers contain a snap shot of the corresponding zone data, for each zone, taken at the " +
            "time that the last copy command was written to the Zone Data Command register.   The order of the " +
            "data is TX Total, RX Total and RX Error,  with the unit being the number of data frames.");
        // {3, 3, 3} gives 9 octets, matching the length passed: TX total, RX total and RX error, 3
        // octets each. Zones 1 to 8 (1009 to 1016) are built identically and differ only in name
        // and identifier.
        x810.add(dvsplit);

//-----------------------------------------------------

        dvsplit = (DataValueSplitInt)createDefinition(SPLIT_INT_3_3_3, "Zone 2 Data Contents (buffer register)", "1010",
            READ_ONLY, 9,
            "These registers contain a snap shot of the corresponding zone data, for each zone, taken at the " +
            "time that the last copy command was written to the Zone Data Command register.   The order of the " +
            "data is TX Total, RX Total and RX Error,  with the unit being the number of data frames.");
        x810.add(dvsplit);

//-----------------------------------------------------

        dvsplit = (DataValueSplitInt)createDefinition(SPLIT_INT_3_3_3, "Zone 3 Data Contents (buffer register)", "1011", READ_ONLY, 9,
            "These registers contain a snap shot of the corresponding zone data, for each zone, taken at the " +
            "time that the last copy command was written to the Zone Data Command register.   The order of the " +
            "data is TX Total, RX Total and RX Error,  with the unit being the number of data frames.");
        x810.add(dvsplit);

//-----------------------------------------------------

        dvsplit = (DataValueSplitInt)createDefinition(SPLIT_INT_3_3_3, "Zone 4 Data Contents (buffer register)", "1012", READ_ONLY, 9,
            "These registers contain a snap shot of the corresponding zone data, for each zone, taken at the " +
            "time that the last copy command was written to the Zone Data Command register.   The order of the " +
            "data is TX Total, RX Total and RX Error,  with the unit being the number of data frames.");
        x810.add(dvsplit);

//-----------------------------------------------------

        dvsplit = (DataValueSplitInt)createDefinition(SPLIT_INT_3_3_3, "Zone 5 Data Contents (buffer register)", "1013", READ_ONLY, 9,
            "These registers contain a snap shot of the corresponding zone data, for each zone, taken at the " +
            "time that the last copy command was written to the Zone Data Command register.   The order of the " +
            "data is TX Total, RX Total and RX Error,  with the unit being the number of data frames.");
        x810.add(dvsplit);

//-----------------------------------------------------

        dvsplit = (DataValueSplitInt)createDefinition(SPLIT_INT_3_3_3, "Zone 6 Data Contents (buffer register)", "1014", READ_ONLY, 9,
            "These registers contain a snap shot of the corresponding zone data, for each zone, taken at the " +
            "time that the last copy command was written to the Zone Data Command register.   The order of the " +
            "data is TX Total, RX Total and RX Error,  with the unit being the number of data frames.");
        x810.add(dvsplit);

//-----------------------------------------------------

        dvsplit = (DataValueSplitInt)createDefinition(SPLIT_INT_3_3_3, "Zone 7 Data Contents (buffer register)", "1015", READ_ONLY, 9,
            "These registers contain a snap shot of the corresponding zone data, for each zone, taken at the " +
            "time that the last copy command was written to the Zone Data Command register.   The order of the " +
            "data is TX Total, RX Total and RX Error,  with the unit being the number of data frames.");
        x810.add(dvsplit);

//-----------------------------------------------------

        dvsplit = (DataValueSplitInt)createDefinition(SPLIT_INT_3_3_3, "Zone 8 Data Contents (buffer register)", "1016", READ_ONLY, 9,
            "These registers contain a snap shot of the corresponding zone data, for each zone, taken at the " +
            "time that the last copy command was written to the Zone Data Command register.   The order of the " +
            "data is TX Total, RX Total and RX Error,  with the unit being the number of data frames.");
        // The last X810 zone buffer ends that family's zone block; TransNET's zone buffers, 1281
        // to 1288, are separate objects.
        x810.add(dvsplit);

//-----------------------------------------------------

        dv = createDefinition(INTEGER, "Network Address", "1256", READ_ONLY, 2,
            "This is the TransNET network address.  The Network Address is ignored in remote diagnostic " +
            "addressing, in lieu of UNIT address.  Network Address settings can not be modified through this " +
            "register, but they can effected via the \u201Cspecial function buffer and special function command register\u201D.");
        // The TransNET network address is a distinct object from X810's 1000, and each family list
        // sees only its own.
        transNet.add(dv);

//-----------------------------------------------------

        dvi = (DataValueInteger)createDefinition(INTEGER, "Band/Channel Selection", "1255", READ_ONLY, 1,
            "This is the TransNET band setting.  It qualifies the frequency range of operation.  " +
            "The default is band \u201CA\u201D.  This setting is particularly useful for 2.4GHz operation, " +
            "where 3 distinct non-overlapping 26MHz bands are available for operation.  " +
            "For 900MHz operation, the value supports special settings that may be applicable in " +
            "some international applications.  (For typical TransNET 900MHz applications, the value " +
            "is never changed from the default)." +
            "<P>For TransNET 900,  band is translated as follows:" +
            "<P>0 = BAND A 902.2-927.6 MHz (default)" +
            "<BR>1 = BAND B 903.2 - 928.6 MHz NZ, with SKIP 123" +
            "<BR>2 = BAND C 902.2 - 927.6 MHz (reserved)" +
            "<P>For TransNET 2400,  band is translated as follows:" +
            "<P>0 = BAND A 2401.6 - 2427.0 MHz" +
            "<BR>1 = BAND B 2427.2 - 2452.6 MHz" +
            "<BR>2 = BAND C 2452.8 - 2478.2 MHz" +
            "<P>Band settings can not be modified through this register, but they can effected via " +
            "the \u201Cspecial function buffer and special function command register\u201D.");
        // Band labels A, B and C match the values used on index 1 of the Set Band/Channel buffer.
        dvi.addNamedNumber("0", "Band A");
        dvi.addNamedNumber("1", "Band B");
        dvi.addNamedNumber("2", "Band C");
        transNet.add(dvi);

//-----------------------------------------------------

        dvsplitbs = (DataValueSplitBitSet)createDefinition(SPLIT_BIT_STRING_8, "Skip Zones", "1258", READ_QUALIFIED_WRITE, 1,
            "The SKIP setting is readable by any synchronized remote.  " +
            "The value is writable only from a Master." +
            "Note that the output is a bit map.  \u201C1\u201D represents a valid operating zone." +
            " \u201C0\u201D represents a skipped zone.  The most significant bit " +
            "represents zone 8;  the least significant bit represents zone 1.");

        // TransNET Skip Zones repeats the X810 bit ordering on its own object: index 0 is zone 8
        // and index 7 is zone 1.
        dvsplitbs.addNamedNumber(0, "1", "Zone 8 Operating");
        dvsplitbs.addNamedNumber(0, "0", "Zone 8 Skipped");
        dvsplitbs.addNamedNumber(1, "1", "Zone 7 Operating");
        dvsplitbs.addNamedNumber(1, "0", "Zone 7 Skipped");
        dvsplitbs.addNamedNumber(2, "1", "Zone 6 Operating");
        dvsplitbs.addNamedNumber(2, "0", "Zone 6 Skipped");
        dvsplitbs.addNamedNumber(3, "1", "Zone 5 Operating");
        dvsplitbs.addNamedNumber(3, "0", "Zone 5 Skipped");
        dvsplitbs.addNamedNumber(4, "1", "Zone 4 Operating");
        dvsplitbs.addNamedNumber(4, "0", "Zone 4 Skipped");
        dvsplitbs.addNamedNumber(5, "1", "Zone 3 Operating");
        dvsplitbs.addNamedNumber(5, "0", "Zone 3 Skipped");
        dvsplitbs.addNamedNumber(6, "1", "Zone 2 Operating");
        dvsplitbs.addNamedNumber(6, "0", "Zone 2 Skipped");
        dvsplitbs.addNamedNumber(7, "1", "Zone 1 Operating");
        dvsplitbs.addNamedNumber(7, "0", "Zone 1 Skipped");
        transNet.add(dvsplitbs);

//-----------------------------------------------------

        dvi = (DataValueInteger)createDefinition(INTEGER, "Hop Time", "1259", READ_QUALIFIED_WRITE, 1,
            "The Hop Time is readable by any synchronized remote.  "+
            "The value is writable only from a Master.<P>The Hop Time is translated as follows:" +
            "<P>0 = 7 ms" +
            "<BR>1 = 28 ms");
        // TransNET hop time has two labelled codes, 0 for 7 ms and 1 for 28 ms.
        dvi.addNamedNumber("0", "7 ms");
        dvi.addNamedNumber("1", "28 ms");
        transNet.add(dvi);

//-----------------------------------------------------

        dvi = (DataValueInteger)createDefinition(INTEGER, "Simplex Mode", "1260", READ_QUALIFIED_WRITE, 1,
            "The Simplex Selection is readable by any synchronized remote.  "+
            "The value is writable only from a Master.  A \u201C1\u201D means the system is " +
            "configured for simplex, a \u201C0\u201D means that it is not.");
        // TransNET simplex, seamless, TDD, FEC, SAF, AT command mode and LPM all use the same
        // Enabled/Disabled labels on separate one-octet objects.
        dvi.addNamedNumber("1", "Enabled");
        dvi.addNamedNumber("0", "Disabled");
        transNet.add(dvi);

//-----------------------------------------------------

        dvi = (DataValueInteger)createDefinition(INTEGER, "Seamless Mode", "1261", READ_QUALIFIED_WRITE, 1,
            "The Seamless Mode setting (BUFF ON/OFF) is readable by any synchronized remote.  "+
            "The value is writable only from a Master.  A \u201C1\u201D means the system is " +
            "configured for seamless mode, a \u201C0\u201D means that it is not.");
        dvi.addNamedNumber("1", "Enabled");
        dvi.addNamedNumber("0", "Disabled");
        transNet.add(dvi);
//-----------------------------------------------------

        dvi = (DataValueInteger)createDefinition(INTEGER, "Time Division Duplex (TDD) Mode", "1248", READ_QUALIFIED_WRITE, 1,
            "The Time Division Duplex (simulated full duplex) setting (TDD ON/OFF) is readable by any synchronized remote.  "+
            "The value is writable only from a Master.  "+
            "A \u201C1\u201D means the system is " +
            "configured for TDD mode, a \u201C0\u201D means that it is not.");
        dvi.addNamedNumber("1", "Enabled");
        dvi.addNamedNumber("0", "Disabled");
        transNet.add(dvi);

//-----------------------------------------------------

        dvi = (DataValueInteger)createDefinition(INTEGER, "Forward Error Correction Setting", "1263", READ_QUALIFIED_WRITE, 1,
            "This value is read-only for synchronized remotes and writable by the master.  " +
            "When on, FEC offers more robust operation at a cost of reducing bandwidth by a factor of approximately two.");
        dvi.addNamedNumber("1", "Enabled");
        dvi.addNamedNumber("0", "Disabled");
        transNet.add(dvi);

//-----------------------------------------------------

        dvi = (DataValueInteger)createDefinition(INTEGER, "Store and Forward Setting (SAF)", "1268", READ_QUALIFIED_WRITE, 1,
            "This value controls whether or not Store and Forward mode is enabled.  The value is readable by any synchronized remote, " +
            "but writable only by a Master.");
        dvi.addNamedNumber("1", "Enabled");
        dvi.addNamedNumber("0", "Disabled");
        transNet.add(dvi);

//-----------------------------------------------------

        dvi = (DataValueInteger)createDefinition(INTEGER, "AT Command Mode Setting", "1232", READ_QUALIFIED_WRITE, 1,
            "This value controls whether or not AT command parsing mode is enabled.  The value is readable by any synchronized remote, " +
            "but writable only by a Master." +
            "<P>AT command mode causes the master radio to parse the payload data port input for a subset of AT modem commands.  Dialling " +
            "is accomplished by ATDT????? where \u201C?????\u201D is replaced by a 5-digit unit address.  The single remote whose UNIT address matches " +
            "the \u201C?????\u201D number will become connected to the master.  Data to and from all other remotes will be ignored.");
        dvi.addNamedNumber("1", "Enabled");
        dvi.addNamedNumber("0", "Disabled");
        transNet.add(dvi);

//-----------------------------------------------------

        dvi = (DataValueInteger)createDefinition(INTEGER, "Low Power Mode Setting (LPM)", "1236", READ_QUALIFIED_WRITE, 1,
            "This value controls the network-wide low power mode setting.  The value is readable by any synchronized remote, " +
            "but writable only by a Master." +
            "<P>Low Power Mode functions like an automatic radio-specified sleep mode. An LPM setting " +
            "other than zero causes the master radio to restrict when it is allowed to transmit payload " +
            "data, while causing remotes to automatically put themselves to sleep during the restricted " +
            "interval.  Low power mode allows significant power savings at the cost of increased latency." +
            "<P>Note:  For this feature to work, remotes must be equipped with FPGA version 1.7 or higher.  " +
            "Older radios will not be able to automatically put themselves to sleep.");
        dvi.addNamedNumber("1", "Enabled");
        dvi.addNamedNumber("0", "Disabled");
        transNet.add(dvi);

//-----------------------------------------------------

        dvi = (DataValueInteger)createDefinition(INTEGER, "Data Link Layer Method", "1275", READ_QUALIFIED_WRITE, 1,
            "This value controls which data link layer method is in use. "+
            "The default data link layer method for TransNET firmware revision 2.0.0 " +
            "is a \u201Cnew\u201D method (different from earlier revisions which used the \u201Cold\u201D method).  " +
            "TransNET REV200 is capable of operating " +
            "using either method through the value specified in this register.  dv" +
            "<P>The data link layer selection is readable by any synchronized remote, " +
            "but writable only by a Master." +
            "<P>Data Link Layer selection is translated as follows:" +
            "<P>0 = \"old\" pre-REV200 data link layer" +
            "<BR>1 = \"new\" data link layer");
        // Data link method labels 0 as Old Method and 1 as New Method.
        dvi.addNamedNumber("0", "Old Method");
        dvi.addNamedNumber("1", "New Method");

        transNet.add(dvi);

//-----------------------------------------------------

        dv = createDefinition(INTEGER, "Repeat Transmission Count", "1249", READ_QUALIFIED_WRITE, 1,
            "The Repeat Count is readable by any synchronized remote.  "+
            "The value is writable only from a Master.   "+
            "This value specifies the number of times a message is transmitted from a master " +
            "(or an extension operating as a master).  Allowable values range from 0 to 10.");
        // Repeat and retry counts are plain TransNET integers; the 0 to 10 range in their
        // descriptions is not set on the object.
        transNet.add(dv);

//-----------------------------------------------------

        dv = createDefinition(INTEGER, "Retry Transmission Count", "1250", READ_QUALIFIED_WRITE, 1,
            "The Retry Count is used by remotes to control the maximum number of times a message " +
            "will be repeated by a remote, if an acknowledgment is not received from the master.  " +
            "The value is writable only by a master but can be read by any synchronized remote.  " +
            "Allowable values range from 0 to 10.");
        transNet.add(dv);

//-----------------------------------------------------

        dvi = (DataValueInteger)createDefinition(INTEGER, "Mode Setting", "1262", READ_QUALIFIED_WRITE, 1,
            "The Radio Mode setting can be read by any radio.  <P>The mode value can be written " +
            "with the following exception:  changing the mode to or from a Master is only permitted " +
            "via a direct connection (i.e., it is not configurable via receipt of an RF diagnostic message)." +
            "<P>Note: The qualification on write operations is a protection against allowing non-correctable " +
            "catastrophic changes to the radio network." +
            "<P>Radio Mode values are is translated as follows:" +
            "<P>0 = Master" +
            "<BR>1 = Remote" +
            "<BR>2 = Extension");
        // TransNET radio mode labels 0 to 2 as Master, Remote and Extension.
        dvi.addNamedNumber("0", "Master");
        dvi.addNamedNumber("1", "Remote");
        dvi.addNamedNumber("2", "Extension");
        transNet.add(dvi);

//-----------------------------------------------------

        dv = createDefinition(INTEGER, "Extension Address (XADDR)", "1264", READ_WRITE, 1,
            "This value is the Extension Address of the radio being addressed. " +
            "The value is readable and writable by any radio, but is only meaningful for the master and extensions.  " +
            "The extension address is sent in SYNC messages.  It provides an additional means of identification " +
            "and offers an additional means to qualify which units a remote can synchronize to. ");
        // XADDR is a plain one-octet integer that any radio may read and write.
        transNet.add(dv);

//-----------------------------------------------------

        dvi = (DataValueInteger)createDefinition(INTEGER, "Encryption Setting (CODE)", "1267", READ_WRITE, 1,
            "The Code Setting controls whether or not all over-the-air data is encrypted.  " +
            "This value is writable by any radio, however reading this register will simply return " +
            "a boolean value representing whether or not an encryption code is active.");
        // The encryption setting is labelled as a boolean because, per the description, a read
        // returns only whether a code is active.
        dvi.addNamedNumber("1", "Enabled");
        dvi.addNamedNumber("0", "Disabled");
        transNet.add(dvi);

//-----------------------------------------------------

        dvi = (DataValueInteger)createDefinition(INTEGER, "Serial Port Interface Setting", "1269", READ_QUALIFIED_WRITE, 1,
            "The Serial Port Interface Setting selects and displays the hardware interface setting of the serial port. "+
            "The value  is translated as follows:" +
            "<P>0 = RS-232" +
            "<BR>1 = RS-485" +
            "<BR>2 = TTL" +
            "<P>NOTE: RS-232 and RS-485 are the only valid " +
            "selections for writing.  " +
            "If the port hardware is not equipped for RS-232/RS-485 then the TTL code will be returned on a read.");
        // Serial port interface labels 0 to 2 as RS-232, RS-485 and TTL.
        dvi.addNamedNumber("0", "RS-232");
        dvi.addNamedNumber("1", "RS-485");
        dvi.addNamedNumber("2", "TTL");
        transNet.add(dvi);

//-----------------------------------------------------

        dv = createDefinition(SPLIT_INT_1_1_2, "Synchronization Status", "1270", READ_ONLY, 4,
            "This read-only register provides a block of information on the master or extension " +
            "to which the queried radio is synchronized.  " +
            "The first octet returns the XADDR of the unit to which the radio is synchronized to.  " +
            "The second octet provides the store-and-forward depth (defined as the quantity of masters " +
            "and extensions that messages must pass through to reach this radio). " +
            "The third and forth octets provide the 16-bit UNIT address of the unit to which the " +
            "current radio is synchronized to." +
            "<P>Note that for a synchronized subservient master, the store-and-forward depth is " +
            "\u201C0\u201D; XADDR and UNIT address are attributes of the clock sync master to which the " +
            "radio is synchronized." +
            "<P>The value is only meaningful to synchronized radios.  Attempts to reference an " +
            "unsynchronized radio will generate a fail response.");
        // SPLIT_INT_1_1_2 needs no further setup, so a plain DataValue local is enough. The {1, 1,
        // 2} layout gives XADDR, store-and-forward depth and a 16-bit unit address, 4 octets in
        // total, matching the length.
        transNet.add(dv);

//-----------------------------------------------------

        dvi = (DataValueInteger)createDefinition(INTEGER, "Sleep Mode Enable", "1271", READ_WRITE, 1,
            "This value is a programmable restriction that further qualifies whether or not " +
            "Sleep Mode is permitted.  If an external sleep request is active, and all other " +
            "conditions for sleep mode are met, this parameter determines whether or not the radio " +
            "will go to sleep. If this value is programmed to \u201C1\u201D, the radio will be put to sleep; " +
            "otherwise the sleep request will be ignored.  " +
            "<P>Since masters and extensions can never be put to sleep,  the value is only meaningful to a remote.");
        // Sleep mode enable uses the same Enabled/Disabled labels and is TransNET-only.
        dvi.addNamedNumber("1", "Enabled");
        dvi.addNamedNumber("0", "Disabled");
        transNet.add(dvi);

//-----------------------------------------------------

        dvsplitbs = (DataValueSplitBitSet)createDefinition(SPLIT_BIT_STRING_32, "Synchronization Qualifier List (XMAP)", "1272", READ_WRITE, 4,
            "This register holds a bit map representing a list of all 32 possible XADDR values for masters that a given " +
            "radio can be allowed to synchronize to. This value is writable for all radios, but is meaningful only for remotes and " +
            "extensions." +
            "<P>The least significant bit represents XADDR 0; the most significant bit " +
            "represents XADDR 31.  A \u201C1\u201D in mask means that " +
            "synchronization is allowed;  a \u201C0\u201D means that the synchronization is not allowed.   " +
            "<P>Note that the value of the XPRI parameter is treated implicitly as an allowed synchronization source " +
            "even though it is not required to appear in the map.  A bit map value of \u201C0\u201D implies that " +
            "synchronization is only permitted to the radio specified by the XPRI parameter.");

            // In the 32-bit XMAP split, index 0 is XADDR 31 (the most significant bit) and index
            // 31 is XADDR 0 (the least significant), which matches the description's
            // least-significant-bit-is-XADDR-0 rule. For a raw value of 1, only the XADDR 0 entry
            // reads Allowed.
            dvsplitbs.addNamedNumber(0, "0", "XADDR 31 Synchronization Not Allowed");
            dvsplitbs.addNamedNumber(0, "1", "XADDR 31 Synchronization Allowed");
            dvsplitbs.addNamedNumber(1, "0", "XADDR 30 Synchronization Not Allowed");
            dvsplitbs.addNamedNumber(1, "1", "XADDR 30 Synchronization Allowed");
            dvsplitbs.addNamedNumber(2, "0", "XADDR 29 Synchronization Not Allowed");
            dvsplitbs.addNamedNumber(2, "1", "XADDR 29 Synchronization Allowed");
            dvsplitbs.addNamedNumber(3, "0", "XADDR 28 Synchronization Not Allowed");
            dvsplitbs.addNamedNumber(3, "1", "XADDR 28 Synchronization Allowed");
            dvsplitbs.addNamedNumber(4, "0", "XADDR 27 Synchronization Not Allowed");
            dvsplitbs.addNamedNumber(4, "1", "XADDR 27 Synchronization Allowed");
            dvsplitbs.addNamedNumber(5, "0", "XADDR 26 Synchronization Not Allowed");
            dvsplitbs.addNamedNumber(5, "1", "XADDR 26 Synchronization Allowed");
            dvsplitbs.addNamedNumber(6, "0", "XADDR 25 Synchronization Not Allowed");
            dvsplitbs.addNamedNumber(6, "1", "XADDR 25 Synchronization Allowed");
            dvsplitbs.addNamedNumber(7, "0", "XADDR 24 Synchronization Not Allowed");
            dvsplitbs.addNamedNumber(7, "1", "XADDR 24 Synchronization Allowed");

            dvsplitbs.addNamedNumber(8, "0", "XADDR 23 Synchronization Not Allowed");
            dvsplitbs.addNamedNumber(8, "1", "XADDR 23 Synchronization Allowed");
            dvsplitbs.addNamedNumber(9, "0", "XADDR 22 Synchronization Not Allowed");
            dvsplitbs.addNamedNumber(9, "1", "XADDR 22 Synchronization Allowed");
            dvsplitbs.addNamedNumber(10, "0", "XADDR 21 Synchronization Not Allowed");
            dvsplitbs.addNamedNumber(10, "1", "XADDR 21 Synchronization Allowed");
            dvsplitbs.addNamedNumber(11, "0", "XADDR 20 Synchronization Not Allowed");
            dvsplitbs.addNamedNumber(11, "1", "XADDR 20 Synchronization Allowed");
            dvsplitbs.addNamedNumber(12, "0", "XADDR 19 Synchronization Not Allowed");
            dvsplitbs.addNamedNumber(12, "1", "XADDR 19 Synchronization Allowed");
            dvsplitbs.addNamedNumber(13, "0", "XADDR 18 Synchronization Not Allowed");
            dvsplitbs.addNamedNumber(13, "1", "XADDR 18 Synchronization Allowed");
            dvsplitbs.addNamedNumber(14, "0", "XADDR 17 Synchronization Not Allowed");
            dvsplitbs.addNamedNumber(14, "1", "XADDR 17 Synchronization Allowed");
            dvsplitbs.addNamedNumber(15, "0", "XADDR 16 Synchronization Not Allowed");
            dvsplitbs.addNamedNumber(15, "1", "XADDR 16 Synchronization Allowed");

            dvsplitbs.addNamedNumber(16, "0", "XADDR 15 Synchronization Not Allowed");
            dvsplitbs.addNamedNumber(16, "1", "XADDR 15 Synchronization Allowed");
            dvsplitbs.addNamedNumber(17, "0", "XADDR 14 Synchronization Not Allowed");
            dvsplitbs.addNamedNumber(17, "1", "XADDR 14 Synchronization Allowed");
            dvsplitbs.addNamedNumber(18, "0", "XADDR 13 Synchronization Not Allowed");
            dvsplitbs.addNamedNumber(18, "1", "XADDR 13 Synchronization Allowed");
            dvsplitbs.addNamedNumber(19, "0", "XADDR 12 Synchronization Not Allowed");
            dvsplitbs.addNamedNumber(19, "1", "XADDR 12 Synchronization Allowed");
            dvsplitbs.addNamedNumber(20, "0", "XADDR 11 Synchronization Not Allowed");
            dvsplitbs.addNamedNumber(20, "1", "XADDR 11 Synchronization Allowed");
            dvsplitbs.addNamedNumber(21, "0", "XADDR 10 Synchronization Not Allowed");
            dvsplitbs.addNamedNumber(21, "1", "XADDR 10 Synchronization Allowed");
            dvsplitbs.addNamedNumber(22, "0", "XADDR 9 Synchronization Not Allowed");
            dvsplitbs.addNamedNumber(22, "1", "XADDR 9 Synchronization Allowed");
            dvsplitbs.addNamedNumber(23, "0", "XADDR 8 Synchronization Not Allowed");
            dvsplitbs.addNamedNumber(23, "1", "XADDR 8 Synchronization Allowed");

            dvsplitbs.addNamedNumber(24, "0", "XADDR 7 Synchronization Not Allowed");
            dvsplitbs.addNamedNumber(24, "1", "XADDR 7 Synchronization Allowed");
            dvsplitbs.addNamedNumber(25, "0", "XADDR 6 Synchronization Not Allowed");
            dvsplitbs.addNamedNumber(25, "1", "XADDR 6 Synchronization Allowed");
            dvsplitbs.addNamedNumber(26, "0", "XADDR 5 Synchronization Not Allowed");
            dvsplitbs.addNamedNumber(26, "1", "XADDR 5 Synchronization Allowed");
            dvsplitbs.addNamedNumber(27, "0", "XADDR 4 Synchronization Not Allowed");
            dvsplitbs.addNamedNumber(27, "1", "XADDR 4 Synchronization Allowed");
            dvsplitbs.addNamedNumber(28, "0", "XADDR 3 Synchronization Not Allowed");
            dvsplitbs.addNamedNumber(28, "1", "XADDR 3 Synchronization Allowed");
            dvsplitbs.addNamedNumber(29, "0", "XADDR 2 Synchronization Not Allowed");
            dvsplitbs.addNamedNumber(29, "1", "XADDR 2 Synchronization Allowed");
            dvsplitbs.addNamedNumber(30, "0", "XADDR 1 Synchronization Not Allowed");
            dvsplitbs.addNamedNumber(30, "1", "XADDR 1 Synchronization Allowed");
            dvsplitbs.addNamedNumber(31, "0", "XADDR 0 Synchronization Not Allowed");
            dvsplitbs.addNamedNumber(31, "1", "XADDR 0 Synchronization Allowed");
        // All 64 labels sit on one object, which goes only into transNet.
        transNet.add(dvsplitbs);
//-----------------------------------------------------

        dvi = (DataValueInteger)createDefinition(INTEGER, "Primary Extension Address (XPRI)", "1273", READ_WRITE, 1,
            "This value is the primary extension address of a master or extension radio with " +
            "which the given remote radio will synchronize.  If this register value is defined, " +
            "a remote will give preference to a master with this XADDR when acquiring and maintaining sync.  " +
            "<P>Consult TransNET documentation for a more detailed explanation of the synchronization process.");
        // The undefined marker is keyed as "255", so it matches only if this one-octet register is
        // read as unsigned.
        dvi.addNamedNumber("255", "Undefined");
        transNet.add(dvi);
//-----------------------------------------------------

        dv = createDefinition(INTEGER, "RSSI synchronization qualifier (XRSSI)", "1274", READ_WRITE, 1,
            "This value is the minimum RSSI required for a remote to continue to maintain " +
            "synchronization with a non-primary master.  This value is only applicable when " +
            "a primary is defined." +
            "<P>Consult TransNET documentation for a more detailed explanation of the synchronization process.");
        // XRSSI and MRSSI below are plain TransNET integers with no labels.
        transNet.add(dv);
//-----------------------------------------------------

        dv = createDefinition(INTEGER, "RSSI minimum synchronization threshold (MRSSI)", "1240", READ_WRITE, 1,
            "This value is the minimum RSSI required for a remote to maintain " +
            "synchronization. Unlike XRSSI, this value is applicable at all times regardless of whether " +
            "or not a primary is defined.   The main intent of this parameter is to support " +
            "mobility hand-off." +
            "<P>This feature was added in TransNET firmware REV360.  Consult TransNET documentation " +
            "for a more detailed explanation of the synchronization process.");
        transNet.add(dv);

//-----------------------------------------------------

        dvi = (DataValueInteger)createDefinition(INTEGER, "Clock SYNC Address (CSADDR)", "1276", READ_QUALIFIED_WRITE, 2,
            "This value specifies the Network Address of a radio designated as a " +
            "Clock Sync Master. The value is readable by any radio, but is only writable from a " +
            "master (MODE M). This parameter is used for synchronized master mode " +
            "(needed to support co-located masters on a single antenna)." +
            "<P>There are three cases to consider.  If Clock Sync Address is \u2026" +
            "<BR>1. Undefined  --" +
            "<BR>this radio is either not a Master, or is not operating in synchronized " +
            "master mode." +
            "<BR>2. Equal to this radio\u2019s Network Address \u2013" +
            "<BR>this radio is a Clock Sync Master.  " +
            "<BR>3. Not Equal to this radio\u2019s Network Address \u2013" +
            "<BR>this radio is a Subservient Master, and must synchronize " +
            "to the Clock Sync Master before being able to act as a master to it\u2019s own network.");
        // CSADDR is a 2-octet qualified-write register with a single label on "-1", which matches
        // 0xFFFF only under a signed reading.
        dvi.addNamedNumber("-1", "No Connection in Progress");
        transNet.add(dvi);

//-----------------------------------------------------

        dvi = (DataValueInteger)createDefinition(INTEGER, "Synchronized Master Mode status", "1277", READ_ONLY, 1,
            "This register indicates whether or not the specified radio is operating in " +
            "synchronized master mode.  This value can be raead by any radio." +
            "<BR>Synchronized master mode is active whenever the system is referenced to a " +
            "clock sync master.  When active, hops are divided into alternating " +
            "master-transmit/remote-receive and master receive/remote-transmit hops.  " +
            "This functionallity supports co-located masters on a single antenna.");
        // Synchronized master mode status labels 0 as Disabled and 1 as Enabled.
        dvi.addNamedNumber("0", "Disabled");
        dvi.addNamedNumber("1", "Enabled");
        transNet.add(dvi);
//-----------------------------------------------------

        dvi = (DataValueInteger)createDefinition(INTEGER, "OEM status", "1278", READ_ONLY, 1,
            "This register indicates whether or not the specified radio is a TransNET OEM module " +
            "vs. a standard TransNET chassis model.");
        // OEM status labels 0 as the chassis model and 1 as the OEM module.
        dvi.addNamedNumber("0", "Standard TransNET Chassis Model");
        dvi.addNamedNumber("1", "TransNET OEM Module");
        transNet.add(dvi);
//-----------------------------------------------------

        dvi = (DataValueInteger)createDefinition(INTEGER, "FPGA version", "1231", READ_ONLY, 1,
            "This register returns the TransNET FPGA version id.  For MDS part numbering purposes " +
            "the value is taken to be 1.N.0 where \u201CN\u201D represents the value returned by " +
            "this register.");
        // The header "1." and footer ".0" wrap the one-octet FPGA value to give the 1.N.0 form the
        // description states; a raw 7, for example, would be shown as 1.7.0.
        dvi.setHeader("1.");
        dvi.setFooter(".0");
        transNet.add(dvi);
//-----------------------------------------------------

        dvi = (DataValueInteger)createDefinition(INTEGER, "Connected UNIT Address (for AT dialing)", "1233", READ_ONLY, 2,
            "This register is only meaningful when AT style command parsing is enabled.  " +
            "This value is the address of the radio dialed  by the Master Station. " +
            "A value of \u201C0xFFFF\u201D indicates either that no connection is in progress.  " +
            "(This is also returned when AT command mode is disabled).");
        // The connected unit address uses "-1" for 0xFFFF on a 2-octet value, as register 125
        // does.
        dvi.addNamedNumber("-1", "No Connection in Progress");
        transNet.add(dvi);

//-----------------------------------------------------

        dv = createDefinition(INTEGER, "Low Power Mode Hold Setting (LPMHOLD)", "1237", READ_WRITE, 2,
            "The programmable Low Power Mode Holdover timer (LPMHOLD) can normally be read or " +
            "written by any unit.   The value is only meaningful for a remote, and only when " +
            "the network master has selected an LPM setting other than zero.  The value specifies " +
            "an additional guard time of how long a remote should remain awake, following " +
            "transmission of the last data byte on the RXD line.  If LPMHOLD is set to zero, " +
            " no additional guard time will be applied.  The remote (if equipped) will automatically " +
            "go to sleep as soon as all standard conditions for low power mode sleep are met " +
            "(i.e., RTS deasserted, no other data in buffer, etc.).");
        // LPMHOLD is a 2-octet TransNET integer; per the description, zero adds no guard time.
        transNet.add(dv);

//-----------------------------------------------------

        dvi = (DataValueInteger)createDefinition(INTEGER, "Output Trigger (OT)", "1241", READ_WRITE, 1,
            "This value controls whether or not Output Trigger mode is enabled. The \"output trigger\" " +
            "feature sets up a 1 second default delay on delivery of RXD serial data.  Receipt of RTS " +
            "causes cancellation of the timer followed by immediate data delivery." +
            "<P>This feature was added in TransNET firmware REV360.");

        // Output Trigger and Hop Trigger below are separate TransNET objects with identical
        // Disabled/Enabled labels.
        dvi.addNamedNumber("0", "Disabled");
        dvi.addNamedNumber("1", "Enabled");

        transNet.add(dvi);

//-----------------------------------------------------

        dvi = (DataValueInteger)createDefinition(INTEGER, "Hop Trigger (HT)", "1242", READ_WRITE, 1,
            "This value controls whether or not Hop Trigger mode is enabled. The \"hop trigger\" " +
            "feature produces a trigger pulse that indicates when a SYNC message will be sent." +
            "  This can be used by system integrators who desire to the ability to coordinate data " +
            "transmission times.  When enabled, Hop Trigger supersedes the use of GPIO 1 of the " +
            " User Configurable I/O, available at eyelet \"H3\".<P>This feature was added in " +
            "TransNET firmware REV362. ");

        dvi.addNamedNumber("0", "Disabled");
        dvi.addNamedNumber("1", "Enabled");

        transNet.add(dvi);

//-----------------------------------------------------

        dvsplit = (DataValueSplitInt)createDefinition(SPLIT_INT_1_1, "Zone Data Command Register", "1279", WRITE_ONLY, 2,
            "This write-only register is used to perform query and configuration functions on the " +
            "Zone Data maintained by the TransNET radios.  Writing to this register affects " +
            "the contents of the corresponding zone data registers (which act as a buffer for holding " +
            "a snap shot of live zone data)." +
            "<P>The register format is command code followed by sequence number.  The sequence number is an " +
            "arbitrary 8-bit value than can be used by the interface software to determine whether or " +
            "not a given zone data snapshot is current or \u201Cstale\u201D data." +
            "<P>Command codes are listed in the table below:" +

        "<P>Function Command Code Description" +

        "<P>COPY_TO_BUFFER 0x01 Make a copy of zone data and place the result in the dedicated " +
        "zone data registers" +
        "<BR>CLEAR_ALL 0x03 Unconditionally clear both the zone data registers and the " +
        "live zone data contents.");

        // The TransNET zone command labels only codes 1 and 3, the ones in its description table;
        // the X810 version also labels 2.
        dvsplit.addNamedNumber(0, "1", "Copy to Buffer");
        dvsplit.addNamedNumber(0, "3", "Clear All");

        transNet.add(dvsplit);

//-----------------------------------------------------

        dv = createDefinition(INTEGER, "Zone Data Sequence", "1280", READ_ONLY, 1,
            "This register contains the sequence number used in the last write to the Zone Data Command register." +
            "  The sequence number is an arbitrary 8-bit value that can be used to identify whether or not the " +
            "contents of the Zone Data registers is current.");
        // The TransNET zone sequence mirrors X810's 1008 but is a separate object.
        transNet.add(dv);
//-----------------------------------------------------

        dvsplit = (DataValueSplitInt)createDefinition(SPLIT_INT_3_3_3, "Zone 1 Data Contents (buffer register)", "1281", READ_ONLY, 12,
            "These registers contain a snap shot of the corresponding zone data, for each zone, taken at the " +
            "time that the last copy command was written to the Zone Data Command register.   The order of the " +
            "data is TX Total, RX Total, and RX Error,  with the unit being the number of data frames.");
        // Length 12 is passed, but split types take their widths from the layout array, so {3, 3,
        // 3} still gives 9 octets. The same holds for zones 2 to 8 below.
        transNet.add(dvsplit);
//-----------------------------------------------------

        dvsplit = (DataValueSplitInt)createDefinition(SPLIT_INT_3_3_3, "Zone 2 Data Contents (buffer register)", "1282",
            READ_ONLY, 12,
            "These registers contain a snap shot of the corresponding zone data, for each zone, taken at the " +
            "time that the last copy command was written to the Zone Data Command register.   The order of the " +
            "data is TX Total, RX Total, and RX Error,  with the unit being the number of data frames.");
        transNet.add(dvsplit);
//-----------------------------------------------------

        dvsplit = (DataValueSplitInt)createDefinition(SPLIT_INT_3_3_3, "Zone 3 Data Contents (buffer register)", "1283", READ_ONLY, 12,
            "These registers contain a snap shot of the corresponding zone data, for each zone, taken at the " +
            "time that the last copy command was written to the Zone Data Command register.   The order of the " +
            "data is TX Total, RX Total, and RX Error,  with the unit being the number of data frames.");
        transNet.add(dvsplit);
//-----------------------------------------------------

        dvsplit = (DataValueSplitInt)createDefinition(SPLIT_INT_3_3_3, "Zone 4 Data Contents (buffer register)", "1284", READ_ONLY, 12,
            "These registers contain a snap shot of the corresponding zone data, for each zone, taken at the " +
            "time that the last copy command was written to the Zone Data Command register.   The order of the " +
            "data is TX Total, RX Total, and RX Error,  with the unit being the number of data frames.");
        transNet.add(dvsplit);
//-----------------------------------------------------

        dvsplit = (DataValueSplitInt)createDefinition(SPLIT_INT_3_3_3, "Zone 5 Data Contents (buffer register)", "1285", READ_ONLY, 12,
            "These registers contain a snap shot of the corresponding zone data, for each zone, taken at the " +
            "time that the last copy command was written to the Zone Data Command register.   The order of the " +
            "data is TX Total, RX Total, and RX Error,  with the unit being the number of data frames.");
        transNet.add(dvsplit);
//-----------------------------------------------------

        dvsplit = (DataValueSplitInt)createDefinition(SPLIT_INT_3_3_3, "Zone 6 Data Contents (buffer register)", "1286", READ_ONLY, 12,
            "These registers contain a snap shot of the corresponding zone data, for each zone, taken at the " +
            "time that the last copy command was written to the Zone Data Command register.   The order of the " +
            "data is TX Total, RX Total, and RX Error,  with the unit being the number of data frames.");
        transNet.add(dvsplit);
//-----------------------------------------------------

        dvsplit = (DataValueSplitInt)createDefinition(SPLIT_INT_3_3_3, "Zone 7 Data Contents (buffer register)", "1287", READ_ONLY, 12,
            "These registers contain a snap shot of the corresponding zone data, for each zone, taken at the " +
            "time that the last copy command was written to the Zone Data Command register.   The order of the " +
            "data is TX Total, RX Total, and RX Error,  with the unit being the number of data frames.");
        transNet.add(dvsplit);
//-----------------------------------------------------

        dvsplit = (DataValueSplitInt)createDefinition(SPLIT_INT_3_3_3, "Zone 8 Data Contents (buffer register)", "1288", READ_ONLY, 12,
            "These registers contain a snap shot of the corresponding zone data, for each zone, taken at the " +
            "time that the last copy command was written to the Zone Data Command register.   The order of the " +
            "data is TX Total, RX Total, and RX Error,  with the unit being the number of data frames.");
        // Zone 8 closes the TransNET zone buffers 1281 to 1288, all built the same way.
        transNet.add(dvsplit);

//-----------------------------------------------------

        dvsi = (DataValueScaleInteger)createDefinition(SCALED_INTEGER, "TransNET Analog Input #1", "1296", READ_ONLY, 2,
            "This is a high resolution Analog Input. The input value can range from 0 to 3.3v. The output " +
            "value is scaled and translated such that 0 (0x000) represents 0v and 4095 (0xFFF) represents " +
            "3.3v, respectively.<P>On the standard EL805 TransNET this input is provided on pin 5 of the " +
            "internal 26 pin header.  On 4040A03 hardware and all 4050 hardware this input is also " +
            "available on test point H6." +
            "<P>NOTE:  The Analog Input #1 can also be queried via the standard Analog Input #1 register.  " +
            "The value returned by that register is scaled to a 5 volt range and reduced to 8-bits for " +
            "backward compatibility with other MDS narrowband radios.");

        // 4095 counts span 3.3, so one count is about 0.000806 and a raw 2048 is about 1.65.
        // Register 256 reports the same input in 255 counts over 5.0.
        dvsi.setMax(3.3);
        dvsi.setPrecision(4095);
        transNet.add(dvsi);
//-----------------------------------------------------

        dvsplit = (DataValueSplitInt)createDefinition(SPLIT_INT_1_1, "Performance Data Command Register", "2000", WRITE_ONLY, 2,
            "This register is used to perform query and configuration functions on the Performance Data maintained " +
            "by X710-family radios.  Performance data is presented as counts of different data types, " +
            "organized into \u201Cbins\u201D." +
            "<P>The register format is command code followed by sequence number.  The sequence number is an " +
            "arbitrary 8-bit value than can be used by the interface software to determine whether or " +
            "not a given performance data snapshot is current or \u201Cstale\u201D data." +
            "<P>Command codes are listed in the table below:" +

            "<P>Function Command Code Description" +
            "<BR>COPY_TO_BUFFER 0x01 Make a copy of the performance data counters and place the results " +
            "in the dedicated bin data registers." +
            "<BR>COPY_AND_CLEAR 0x02 Make a snapshot copy of the performance data counters, place the " +
            "result in the dedicated bin data registers, then clear the live bin data." +
            "<BR>CLEAR_ALL 0x03 Unconditionally clear both the bin data registers and the live bin data.");

        // Index 0 of the {1, 1} layout carries performance commands 1, 2 and 3; index 1 is the
        // unlabelled sequence number.
        dvsplit.addNamedNumber(0, "1", "Copy to Buffer");
        dvsplit.addNamedNumber(0, "2", "Copy and Clear");
        dvsplit.addNamedNumber(0, "3", "Clear All");

        // dvsplitalias1 is the same object, which is shared by X710 and X790.
        DataValueSplitInt dvsplitalias1 = dvsplit;
        x710.add(dvsplitalias1);
        x790.add(dvsplitalias1);

//-----------------------------------------------------

        dv = createDefinition(INTEGER, "Performance Data Sequence", "2016", READ_ONLY, 1,
            "This register contains the sequence number used in the last write to the Performance Data Command register." +
            "  The sequence number is an arbitrary 8-bit value that can be used to identify whether or not the " +
            "contents of the Performance Data Bin registers is current.");
        // The performance sequence is filed for X710 and X790, as are the bin registers that
        // follow.
        x710.add(dv);
        x790.add(dv);
//-----------------------------------------------------

        dv = createDefinition(INTEGER, "Transmit Data Frames", "2017", READ_ONLY, 3,
            "These registers contain a snap shot of the corresponding performance data, for each of the seven data bins, " +
            "taken at the time that the last copy command was written to the Performance Data Command register.  " +
            " The mapping of bin number to data type is given below:" +
            "<P>Bin Number Contnts" +
            "<BR>1 Transmit Data Frames" +
            "<BR>2 Transmit Control Frames" +
            "<BR>Transmit Control Packets" +
            "<BR>Receive Data Frames" +
            "<BR>Receive Control Frames" +
            "<BR>Receive Control Packets" +
            "<BR>Receive Control Packets containing errors.");

        // Bins 2017 to 2023 are seven separate 3-octet INTEGER registers with identical
        // description text; only name and identifier tell them apart, and each goes to X710 and
        // X790.
        x710.add(dv);
        x790.add(dv);
//-----------------------------------------------------

        dv = createDefinition(INTEGER, "Transmit Control Frames", "2018", READ_ONLY, 3,
            "These registers contain a snap shot of the corresponding performance data, for each of the seven data bins, " +
            "taken at the time that the last copy command was written to the Performance Data Command register.  " +
            " The mapping of bin number to data type is given below:" +
            "<P>Bin Number Contnts" +
            "<BR>1 Transmit Data Frames" +
            "<BR>2 Transmit Control Frames" +
            "<BR>Transmit Control Packets" +
            "<BR>Receive Data Frames" +
            "<BR>Receive Control Frames" +
            "<BR>Receive Control Packets" +
            "<BR>Receive Control Packets containing errors.");

        x710.add(dv);
        x790.add(dv);
//-----------------------------------------------------

        dv = createDefinition(INTEGER, "Transmit Control Packets", "2019", READ_ONLY, 3,
            "These registers contain a snap shot of the corresponding performance data, for each of the seven data bins, " +
            "taken at the time that the last copy command was written to the Performance Data Command register.  " +
            " The mapping of bin number to data type is given below:" +
            "<P>Bin Number Contnts" +
            "<BR>1 Transmit Data Frames" +
            "<BR>2 Transmit Control Frames" +
            "<BR>Transmit Control Packets" +
            "<BR>Receive Data Frames" +
            "<BR>Receive Control Frames" +
            "<BR>Receive Control Packets" +
            "<BR>Receive Control Packets containing errors.");

        x710.add(dv);
        x790.add(dv);
//-----------------------------------------------------

        dv = createDefinition(INTEGER, "Receive Data Frames", "2020", READ_ONLY, 3,
            "These registers contain a snap shot of the corresponding performance data, for each of the seven data bins, " +
            "taken at the time that the last copy command was written to the Performance Data Command register.  " +
            " The mapping of bin number to data type is given below:" +
            "<P>Bin Number Contnts" +
            "<BR>1 Transmit Data Frames" +
            "<BR>2 Transmit Control Frames" +
            "<BR>Transmit Control Packets" +
            "<BR>Receive Data Frames" +
            "<BR>Receive Control Frames" +
            "<BR>Receive Control Packets" +
            "<BR>Receive Control Packets containing errors.");

        x710.add(dv);
        x790.add(dv);
//-----------------------------------------------------

        dv = createDefinition(INTEGER, "Receive Control Frames", "2021", READ_ONLY, 3,
            "These registers contain a snap shot of the corresponding performance data, for each of the seven data bins, " +
            "taken at the time that the last copy command was written to the Performance Data Command register.  " +
            " The mapping of bin number to data type is given below:" +
            "<P>Bin Number Contnts" +
            "<BR>1 Transmit Data Frames" +
            "<BR>2 Transmit Control Frames" +
            "<BR>Transmit Control Packets" +
            "<BR>Receive Data Frames" +
            "<BR>Receive Control Frames" +
            "<BR>Receive Control Packets" +
            "<BR>Receive Control Packets containing errors.");

        x710.add(dv);
        x790.add(dv);
//-----------------------------------------------------

        dv = createDefinition(INTEGER, "Receive Control Packets", "2022", READ_ONLY, 3,
            "These registers contain a snap shot of the corresponding performance data, for each of the seven data bins, " +
            "taken at the time that the last copy command was written to the Performance Data Command register.  " +
            " The mapping of bin number to data type is given below:" +
            "<P>Bin Number Contnts" +
            "<BR>1 Transmit Data Frames" +
            "<BR>2 Transmit Control Frames" +
            "<BR>Transmit Control Packets" +
            "<BR>Receive Data Frames" +
            "<BR>Receive Control Frames" +
            "<BR>Receive Control Packets" +
            "<BR>Receive Control Packets containing errors.");

        x710.add(dv);
        x790.add(dv);
//-----------------------------------------------------

        dv = createDefinition(INTEGER, "Receive Control Packets containing errors", "2023", READ_ONLY, 3,
            "These registers contain a snap shot of the corresponding performance data, for each of the seven data bins, " +
            "taken at the time that the last copy command was written to the Performance Data Command register.  " +
            " The mapping of bin number to data type is given below:" +
            "<P>Bin Number Contnts" +
            "<BR>1 Transmit Data Frames" +
            "<BR>2 Transmit Control Frames" +
            "<BR>Transmit Control Packets" +
            "<BR>Receive Data Frames" +
            "<BR>Receive Control Frames" +
            "<BR>Receive Control Packets" +
            "<BR>Receive Control Packets containing errors.");

        x710.add(dv);
        x790.add(dv);
//-----------------------------------------------------

        dvi = (DataValueInteger)createDefinition(INTEGER, "Digital Input enable", "2001", READ_WRITE, 1,
            "This register controls whether the nPTT line in the X710 is remapped to function as the input " +
            "source for Digital Input #1 and Analog Input #1." +
            "<P>(NOTE: This feature is only available in X710 REV320 or higher)");
        // Digital input enable is X710-only with Disabled/Enabled labels.
        dvi.addNamedNumber("0", "Disabled");
        dvi.addNamedNumber("1", "Enabled");
        x710.add(dvi);
//-----------------------------------------------------

        dvi = (DataValueInteger)createDefinition(INTEGER, "TX Audio Gain enable", "1984", READ_WRITE, 1,
            "This register controls a fixed 16dB gain (effect = +16dB) used for transmit audio input in " +
            "the master.  If this setting is enabled the transmit level specified by the TXLEVEL setting " +
            "is boosted by 16dB. ");
        // TX audio gain, RX audio pad, battery equipped and standby equipped are X790-only
        // settings sharing the Disabled/Enabled labels.
        dvi.addNamedNumber("0", "Disabled");
        dvi.addNamedNumber("1", "Enabled");
        x790.add(dvi);
//-----------------------------------------------------

        dvi = (DataValueInteger)createDefinition(INTEGER, "RX Audio Pad enable", "1985", READ_WRITE, 1,
            "This register controls a fixed 16dB pad (effect = -16dB) used for receive audio input " +
            "in the master.  If this setting is enabled the receive level specified by the " +
            "RXLEVEL setting is attenuated by 16dB. ");
        dvi.addNamedNumber("0", "Disabled");
        dvi.addNamedNumber("1", "Enabled");
        x790.add(dvi);
//-----------------------------------------------------

        dvi = (DataValueInteger)createDefinition(INTEGER, "Battery Equipped setting", "1986", READ_WRITE, 1,
            "This register indicates whether or not the radio believes that it is equipped for " +
            "battery backup.  The setting is supplied for diagnostic purposes.  If " +
            "Battery Equipped is set to \u201CON\u201D then the radio will log " +
            "an alarm declaring a \u201Cswitch-over to battery backup\u201D if the " +
            "DC voltage falls below the expected threshold.");
        dvi.addNamedNumber("0", "Disabled");
        dvi.addNamedNumber("1", "Enabled");
        x790.add(dvi);
//-----------------------------------------------------

        dvi = (DataValueInteger)createDefinition(INTEGER, "Standby Equipped setting", "1987", READ_WRITE, 1,
            "This register indicates whether or not the radio believes that it is part of a redundant " +
            "system (i.e., whether or not a standby module should be present).  The setting is supplied " +
            "for diagnostic purposes.  If Standby Equipped is set to \u201CON\u201D then the radio will " +
            "log an alarm and raise an error condition if standby is not detected.");
        // The standby equipped setting, 1987, is a writable INTEGER and a separate object from the
        // read-only BOOLEAN status register 108.
        dvi.addNamedNumber("0", "Disabled");
        dvi.addNamedNumber("1", "Enabled");
        x790.add(dvi);
//-----------------------------------------------------

        dvi = (DataValueInteger)createDefinition(INTEGER, "Radio Module Inquiry", "2032", READ_ONLY, 1,
            "This register displays which radio module is currently active:  \u201CA\u201D or \u201CB\u201D." +
            "  The value  is translated as follows:" +
            "<P>0 = \"A\" radio \"A\" is active" +
            "<BR>1 = \"B\" radio \"B\" is active");
        // Radio module inquiry labels 0 as A and 1 as B; the setting register below adds 2 for
        // AUTO.
        dvi.addNamedNumber("0", "A");
        dvi.addNamedNumber("1", "B");
        x790.add(dvi);
//-----------------------------------------------------

        dvi = (DataValueInteger)createDefinition(INTEGER, "Radio Module Setting", "2033", READ_WRITE, 1,
            "This register controls the selection of radio modules in a redundant master.  " +
            "The value  is translated as follows:" +
            "<P>0 = \"A\" radio \"A\" is permanetley selected" +
            "<BR>1 = \"B\" radio  \"B\" is permanently selected" +
            "<BR>2 = \"AUTO\" selection will switch based on alarm conditions");
        dvi.addNamedNumber("0", "A");
        dvi.addNamedNumber("1", "B");
        dvi.addNamedNumber("2", "AUTO");
        x790.add(dvi);
//-----------------------------------------------------

        dvi = (DataValueInteger)createDefinition(INTEGER, "Repeater Setting", "2034", READ_QUALIFIED_WRITE, 1,
            "The Repeater setting (REPEATER ON/OFF) is always readable.  " +
            "The value is writable only from a direct connection (i.e., it is not configurable " +
            "via receipt of an RF diagnostic message). .  A \u201C1\u201D means the system " +
            "is configured for repeater mode, a \u201C0\u201D means that it is configured " +
            "for normal operation." +
            "<P>Note: The qualification on write operations is a protection against allowing " +
            "non-correctable catastrophic changes to the radio network.");
        // The repeater setting is qualified-write with Disabled/Enabled labels and is X790-only.
        dvi.addNamedNumber("0", "Disabled");
        dvi.addNamedNumber("1", "Enabled");

        x790.add(dvi);
//-----------------------------------------------------

        dv = createDefinition(SPLIT_INT_2_1_1_1_1_1, "Date/Time", "2035", READ_WRITE, 7,
            "This register provides a representation of the current date/time setting in the radio." +
            " The date/time structure is coded as follows:" +
            "<P>Octet position Value X790 Range" +
            "<BR>0-1 year(msb-lsb) 1999..2098" +
            "<BR>2 month 1..12" +
            "<BR>3 day 1..31" +
            "<BR>4 hour 0..23" +
            "<BR>5 minute 0..59" +
            "<BR>6 second 0..59");
        // {2, 1, 1, 1, 1, 1} adds up to 7 octets: index 0 is the 2-octet year, most significant
        // octet first, and indices 1 to 5 are month, day, hour, minute and second.
        x790.add(dv);
//-----------------------------------------------------

        dvi = (DataValueInteger)createDefinition(INTEGER, "RX Mute setting", "2036", READ_WRITE, 1,
            "This register controls the receive mute setting in the master. If this " +
            "setting is enabled the master will suppress the receiver for a timed " +
            "duration following a transmission.  The facility is provided " +
            "so that a full-duplex X790 polling remote will not be affected by " +
            "its own retransmitted message sent by a repeater." +
            "<P>The command line version of this facility (\u201CRXMUTE\u201D) also allows " +
            "specification of a mute period in milliseconds. (This attribute is not " +
            "currently accessible via remote diagnostics).");
        // RX mute exposes only the on/off flag, labelled like the other X790 switches.
        dvi.addNamedNumber("0", "Disabled");
        dvi.addNamedNumber("1", "Enabled");
        x790.add(dvi);
//-----------------------------------------------------

        dvi = (DataValueInteger)createDefinition(INTEGER, "Master Address for Code-Operated-Switch", "2037", READ_WRITE, 1,
            "This register contains the Master Address (\u201CMADDR\u201D) used in " +
            "Code-Operated-Switch applications.  When a valid  address is specified, the " +
            "radio assumes that several devices will be tied together on the serial port, " +
            "using the same physical connection.  The X790 software will look for a tilde " +
            "(\u201C~\u201D) arming character followed by the local radio\u2019s Master Address " +
            "prior to responding on the serial port link." +
            "<P>Addresses can range from 1 to 255.  A value of \u201C0\u201D is reserved to " +
            "indicate that a Master Address is not in use (and therefore Code-Operated-Switch " +
            "compatibility is disabled). ");
        // MADDR labels only 0, as Disabled; addresses 1 to 255 appear as plain numbers.
        dvi.addNamedNumber("0", "Disabled");

        x790.add(dvi);

//-----------------------------------------------------
        dv = createDefinition(INTEGER, "Unit A LNA Current Measurement", "2126", READ_ONLY, VARIABLE,
            "This is a power measurement (\u201Ccurrent\u201D) taken on the low noise amplifier.   ");
        // Unit A LNA current is an INTEGER created with VARIABLE, so setLength receives -1.
        x790.add(dv);

//-----------------------------------------------------
        dv = createDefinition(INTEGER, "Unit B LNA Current Measurement", "2254", READ_ONLY, VARIABLE,
            "This is an alarm status bit map.  X790 radios use"+
            " a 32-bit alarm status.  The meaning of " +
            "each bit is defined in the X790 software specification.  In every case, a " +
            "value of zero is taken to mean no error conditions are active in the radio.");
        x790.add(dv);
//-----------------------------------------------------

        dv = createDefinition(BIT_STRING, "Unit A Alarm Status Code",
            "2140", READ_ONLY, VARIABLE,
            "This is an alarm status bit map.  X790 radios use"+
            " a 32-bit alarm status.  The meaning of " +
            "each bit is defined in the X790 software specification.  In every case, a " +
            "value of zero is taken to mean no error conditions are active in the radio.");
        // The Unit A and B alarm status registers are created as BIT_STRING, not ALARM_CODE as
        // register 92 is; their VARIABLE length is dropped.
        x790.add(dv);

//-----------------------------------------------------

        dv = createDefinition(BIT_STRING, "Unit B Alarm Status Code",
            "2268", READ_ONLY, VARIABLE,
            "This is an alarm status bit map.  X790 radios use"+
            " a 32-bit alarm status.  The meaning of " +
            "each bit is defined in the X790 software specification.  In every case, a " +
            "value of zero is taken to mean no error conditions are active in the radio.");
        x790.add(dv);

//-----------------------------------------------------


        dvi = (DataValueInteger)createDefinition(INTEGER, "Unit A Secondary Supply #1 measurement", "2143", READ_ONLY, 2,
            "This is a voltage measurement of a secondary power supply.  ");
        // Each Unit A/Unit B pair uses identifiers 128 apart, for example 2143 and 2271, 2145 and
        // 2273, or 2152 and 2280.
        x790.add(dvi);

//-----------------------------------------------------

        dvi = (DataValueInteger)createDefinition(INTEGER, "Unit B Secondary Supply #1 measurement", "2271", READ_ONLY, 2,
            "This is a voltage measurement of a secondary power supply.  ");
        x790.add(dvi);

//-----------------------------------------------------

        dvi = (DataValueInteger)createDefinition(INTEGER, "Unit A Supply Current measurement", "2144", READ_ONLY, 2,
            "This is a power measurement (\u201Ctotal current\u201D) taken on the primary input power supply. ");
        x790.add(dvi);

//-----------------------------------------------------

        dvi = (DataValueInteger)createDefinition(INTEGER, "Unit B Supply Current measurement", "2272", READ_ONLY, 2,
            "This is a power measurement (\u201Ctotal current\u201D) taken on the primary input power supply. ");
        x790.add(dvi);
//-----------------------------------------------------

        dvi = (DataValueInteger)createDefinition(INTEGER, "Unit A Voltage In measurement", "2145", READ_ONLY, 2,
            "This is a voltage measurement of the primary input power supply. ");
        // The Unit A and B input voltages are plain integers with no divisor, unlike the scaled
        // register 97.
        x790.add(dvi);

//-----------------------------------------------------

        dvi = (DataValueInteger)createDefinition(INTEGER, "Unit B Voltage In measurement", "2273", READ_ONLY, 2,
            "This is a voltage measurement of the primary input power supply. ");
        x790.add(dvi);

//-----------------------------------------------------

        dvi = (DataValueInteger)createDefinition(INTEGER, "Unit A SNR measurement", "2147", READ_ONLY, 1,
            "SNR is a signal to noise ratio.  " +
            "<P>If SNR is not available, attempts to access the register cause an exception response. ");
        // The Unit A and B SNR and RSSI registers are one-octet X790-only integers, separate from
        // the shared SNR register 99 and the common RSSI register 100.
        x790.add(dvi);
//-----------------------------------------------------

        dvi = (DataValueInteger)createDefinition(INTEGER, "Unit B SNR measurement", "2275", READ_ONLY, 1,
            "SNR is a signal to noise ratio.  " +
            "<P>If SNR is not available, attempts to access the register cause an exception response. ");
        x790.add(dvi);
//-----------------------------------------------------

        dvi = (DataValueInteger)createDefinition(INTEGER, "Unit A RSSI measurement", "2148", READ_ONLY, 1,
            "RSSI is a received signal strength indication.  " +
            "<P>In the X790 family RSSI represents a snapshot measurement of received " +
            "signal strength while the transceiver is receiving data." +
            "<P>If RSSI is not available, attempts to access the register cause an exception response. ");
        x790.add(dvi);
//-----------------------------------------------------

        dvi = (DataValueInteger)createDefinition(INTEGER, "Unit B RSSI measurement", "2276", READ_ONLY, 1,
            "RSSI is a received signal strength indication.  " +
            "<P>In the X790 family RSSI represents a snapshot measurement of received " +
            "signal strength while the transceiver is receiving data." +
            "<P>If RSSI is not available, attempts to access the register cause an exception response. ");
        x790.add(dvi);

//-----------------------------------------------------

        dv = createDefinition(STRING, "Unit A Software Revision ID", "2149", READ_ONLY, 10,
            "This register contains an indication of the primary software ID for the radio.  " +
            "The format is always \u201C06-????Ann\u201D.  Software revision ID can be queried " +
            " even in systems that do not have diagnostics enabled.");
        // Unit software IDs, equipment types and version numbers are STRING types, so their 10 or
        // VARIABLE lengths are not stored.
        x790.add(dv);

//-----------------------------------------------------

        dv = createDefinition(STRING, "Unit B Software Revision ID", "2277", READ_ONLY, 10,
            "This register contains an indication of the primary software ID for the radio.  " +
            "The format is always \u201C06-????Ann\u201D.  Software revision ID can be queried " +
            " even in systems that do not have diagnostics enabled.");
        x790.add(dv);

//-----------------------------------------------------

        dv = createDefinition(STRING, "Unit A Equipment Type", "2150", READ_ONLY, VARIABLE,
            "This register contains a synthesized indication of the radio equipment type (similar " +
            "to model number).  The correctness of the output depends on the accuracy of the " +
            "sources used to derive it.   Sources may include:  software ID, hardware ID, and " +
            "pre-programmed settings.  Sample equipment types include:  \u201C4790E\u201D, \u201C9790A\u201D, " +
            "etc.  Equipment type can be queried  even in systems that do not have diagnostics enabled. ");
        x790.add(dv);

//-----------------------------------------------------

        dv = createDefinition(STRING, "Unit B Equipment Type", "2278", READ_ONLY, VARIABLE,
            "This register contains a synthesized indication of the radio equipment type (similar " +
            "to model number).  The correctness of the output depends on the accuracy of the " +
            "sources used to derive it.   Sources may include:  software ID, hardware ID, and " +
            "pre-programmed settings.  Sample equipment types include:  \u201C4790E\u201D, \u201C9790A\u201D, " +
            "etc.  Equipment type can be queried  even in systems that do not have diagnostics enabled. ");
        x790.add(dv);

//-----------------------------------------------------

        dv = createDefinition(STRING, "Unit A Software Revision Version Number", "2151", READ_ONLY, VARIABLE,
            "This register returns the software revision number.  The output is a text string with " +
            "fields for major version, minor version, and issue, respectively, separated by " +
            "periods.  Software revision number can be queried even in systems that do not have " +
            "diagnostics enabled.");
        x790.add(dv);

//-----------------------------------------------------

        dv = createDefinition(STRING, "Unit B Software Revision Version Number", "2279", READ_ONLY, VARIABLE,
            "This register returns the software revision number.  The output is a text string with " +
            "fields for major version, minor version, and issue, respectively, separated by " +
            "periods.  Software revision number can be queried even in systems that do not have " +
            "diagnostics enabled.");
        x790.add(dv);

//-----------------------------------------------------

        dv = createDefinition(INTEGER, "Unit A Serial Number", "2152", READ_ONLY, 4,
            "This register returns the serial number of the specific A/B transceiver.  " +
            "Serial number can be queried  even in systems that do not have diagnostics enabled.");
        // Unit serial numbers are 4-octet integers, and 2280 is the last definition added, so it
        // ends the X790 array.
        x790.add(dv);

//-----------------------------------------------------

        dv = createDefinition(INTEGER, "Unit B Serial Number", "2280", READ_ONLY, 4,
            "This register returns the serial number of the specific A/B transceiver.  " +
            "Serial number can be queried  even in systems that do not have diagnostics enabled.");
        x790.add(dv);

//-----------------------------------------------------
    }

//-----------------------------------------------------

    public static DataValue createDefinition(int type, String name,
        String identifier, int access, int length, String description)
    {
        // Construction and the common setters sit inside the try, so an exception thrown by any
        // constructor or setter lands in the catch below.
        try
        {
            DataValue v;

            // Each case builds exactly one subclass; the layout arrays fix field widths, while
            // length is consulted only in the INTEGER branch.
            switch(type)
            {
                case STRING:
                    v = new DataValueString();
                    break;
                case BIT_STRING:
                    v = new DataValueBitSet();
                    break;
                case INTEGER:
                    // Only this branch calls setLength. Every other type, including all split and
                    // buffer types, drops the length argument.
                    v = new DataValueInteger();
                    ((DataValueInteger)v).setLength(length);
                    break;
                case BOOLEAN:
                    v = new DataValueBoolean();
                    break;
                case SPLIT_INT_4_4:
                    // The array lists octet widths in field order. {4, 4} gives two 4-octet fields
                    // at indices 0 and 1, which are the indices the named-number and divisor calls
                    // refer to.
                    v = new DataValueSplitInt(new int[] {4, 4});
                    break;
                case SPLIT_INT_3_1_1_1:
                    v = new DataValueSplitInt(new int[] {3, 1, 1, 1});
                    break;
                case SPLIT_INT_1_1:
                    v = new DataValueSplitInt(new int[] {1, 1});
                    break;
                case SPLIT_INT_8_8:
                    v = new DataValueSplitInt(new int[] {8, 8});
                    break;
                case UNSIGNED_INTEGER:
                    v = new DataValueUnsignedInteger();
                    break;
                case SPECIAL_FUNCTION_BUFFER_1_4_4:
                    // For every special function buffer, the first width of 1 is the command-code
                    // octet; the remaining widths are the data fields, starting at index 1.
                    v = new DataValueSpecialFunctionBuffer(new int[] {1, 4, 4});
                    break;
                case SPECIAL_FUNCTION_BUFFER_1_4:
                    v = new DataValueSpecialFunctionBuffer(new int[] {1, 4});
                    break;
                case SPECIAL_FUNCTION_BUFFER_1:
                    v = new DataValueSpecialFunctionBuffer(new int[] {1});
                    break;
                case SPECIAL_FUNCTION_BUFFER_1_1:
                    v = new DataValueSpecialFunctionBuffer(new int[] {1, 1});
                    break;
                case SCALED_INTEGER:
                    v = new DataValueScaleInteger();
                    break;
                case SPLIT_BIT_STRING_2:
                    // The bit-set width is a bit count, not an octet count: 2, 8 or 32 bits, with
                    // index 0 at the most significant bit as the label tables show.
                    v = new DataValueSplitBitSet(2);
                    break;
                case SPLIT_BIT_STRING_8:
                    v = new DataValueSplitBitSet(8);
                    break;
                case SPLIT_INT_3_3_3:
                    v = new DataValueSplitInt(new int[] {3, 3, 3});
                    break;
                case SPLIT_INT_1_1_2:
                    v = new DataValueSplitInt(new int[] {1, 1, 2});
                    break;
                case SPLIT_BIT_STRING_32:
                    v = new DataValueSplitBitSet(32);
                    break;
                case SPLIT_INT_2_1_1_1_1_1:
                    v = new DataValueSplitInt(new int[] {2, 1, 1, 1, 1, 1});
                    break;
                case ALARM_CODE:
                    v = new DataValueAlarmCode();
                    break;
                case SOFTWARE_OPTIONS:
                    v = new DataValueSoftwareOptions();
                    break;
                case SPLIT_DOUBLE_4_4:
                    v = new DataValueSplitDouble(new int[] {4, 4});
                    break;
                default:
                    // Unknown codes, such as a stray VARIABLE passed as the type, fall back to
                    // DataValueString rather than failing.
                    v = new DataValueString();
                    break;
            }

            // The common fields are set after the switch so every branch, including the default,
            // gets name, identifier, access and description.
            v.setName(name);
            v.setIdentifier(identifier);
            // Every new definition starts with status 0.
            v.setStatus(0);
            v.setAccess(access);
            v.setDescription(description);

            return v;
        }
        catch(Exception e)
        {
            // The stack trace goes to standard error and null is returned, so callers must cope
            // with null; createAllDefinitions does not check for it.
            e.printStackTrace();
            return null;
        }
    }
}

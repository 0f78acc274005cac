/*
 * Shared GUI constants: display names for node and link kinds, image paths under one built-in
 * directory, table headings, palette tool tips, help-launch arguments, integer type codes,
 * double-click action names with their index constants, and parallel arrays of property keys and
 * display names. The ImageIcon fields are the only mutable state; they have no initializer here,
 * so each stays null until some code assigns it. Two static helpers read these tables:
 * svrPropIsTimer tests a server property key against four positions of saServerPropertyName, and
 * getResourceURL resolves a bare file name inside the built-in directory. Several members are
 * looked up by position, so array order is part of the contract.
 */
package MDS.GUI;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Every member is static and is reached through the class name; the class keeps no per-instance
 * state.
 */
public final class MDSCMPConstants
{
	// MDS_CMP
	public static final String sPackagePath        = "com/MicrowaveDataSystems/CMP";
	/**
	 * Human-readable names for node and link kinds. Many have a same-stem counterpart among the
	 * icon paths, tool tips and integer codes below, e.g. sGateNET with sIconGateNET,
	 * sPalToolTipGateNET and nGateNET, but nothing here ties them together, so adding a kind means
	 * updating each table by hand.
	 */
	public static final String sAppTitle           = "MDS NETview";
	public static final String sLedrRadio          = "LEDR Radio";
	public static final String sAccessPoint        = "iNet Access Point";
	public static final String sStation            = "iNet Remote";
	public static final String sDocsisUnit         = "Broadband";
	public static final String sIP                 = "Generic IP";
	public static final String sSubMap             = "Submap";
	public static final String sProxy              = "Proxy Gateway";
	public static final String sLegacy             = "MDS Transparent Radio";
	public static final String sCableLink          = "Wired Link";
	public static final String sAirLink            = "Wireless Link";
	public static final String sDummy              = "Network Junction";
	public static final String sRadMux             = "MDS Digital Multiplexer";
	public static final String sGateNET            = "GateNET";
	public static final String sMDS5800			   = "MDS 5800";
	public static final String sABFullAccess	   = "AB Full Access";
        public static final String sEnetAP             = "entraNET Access Point";
        public static final String sEnetNWRem          = "entraNET Ethernet Remote";
        public static final String sEnetSerRem         = "entraNET Serial Remote";
        public static final String sFiveSeries		   = "FIVE Series Radio";

	/**
	 * Bare file names with no directory part, so where they are found depends on the code that
	 * opens them.
	 */
	public static final String sPropertiesFile     = "mdscmp.Properties";
	public static final String sTrapTrackerProperties = "TrapTracker.Properties";

	/**
	 * The trailing slash lets plain concatenation build a path: sBuiltinDir + "back.gif" is
	 * "builtin/back.gif". getResourceURL adds this prefix itself, so it expects the bare file
	 * name; passing sIconBack to it would give "builtin/builtin/back.gif".
	 */
	public static final String sBuiltinDir         = "builtin/";

	/**
	 * Each path already includes sBuiltinDir, so these values suit direct use as relative paths
	 * but not getResourceURL, which would prefix the directory a second time.
	 */
	public static final String sIconMicrowave      = sBuiltinDir + "mdsLogo2003.gif";
	public static final String sIconLedrRadio      = sBuiltinDir + "ledr64x6.jpg";
	public static final String sIconAccessPoint    = sBuiltinDir + "inet64x6.jpg";
	/**
	 * Points at the same file as sIconAccessPoint, so both kinds show one image; changing either
	 * path separates them.
	 */
	public static final String sIconRemote         = sBuiltinDir + "inet64x6.jpg";
	public static final String sIconDocsisUnit     = sBuiltinDir + "DocsisUnit.gif";
	public static final String sIconIP             = sBuiltinDir + "pc64x64.jpg";
	public static final String sIconSubMap         = sBuiltinDir + "subnet64.jpg";
	public static final String sIconProxy          = sBuiltinDir + "gateway6.jpg";
	public static final String sIconLegacy         = sBuiltinDir + "9810tran.jpg";
	public static final String sIconBack           = sBuiltinDir + "back.gif";
	public static final String sIconLocked         = sBuiltinDir + "LockClosed.gif";
	public static final String sIconUnLocked       = sBuiltinDir + "LockOpen.gif";
	public static final String sIconTTWlogo        = sBuiltinDir + "eta-logo-small.gif";
	public static final String sIconTTWnogo        = sBuiltinDir + "eta-nogo-small.gif";
	public static final String sIconSplitPane      = sBuiltinDir + "NOTEBOOK.gif";
	public static final String sIconCableLink      = sBuiltinDir + "WiredConnection.gif";
	public static final String sIconAirLink        = sBuiltinDir + "WirelessConnection.gif";
	public static final String sIconDummy          = sBuiltinDir + "hub64x64.jpg";
	public static final String sIconRadMux         = sBuiltinDir + "radkm.jpg";
	/**
	 * Reuses the image file of sIconProxy.
	 */
	public static final String sIconGateNET        = sBuiltinDir + "gateway6.jpg";
        public static final String sIconNWStatus       = sBuiltinDir + "9810tran32.jpg";
	public static final String sIconMDS5800        = sBuiltinDir + "MDS5800.jpg";
        public static final String sIconEnetAP         = sBuiltinDir + "enetAP.jpg";
        public static final String sIconEnetNWRem      = sBuiltinDir + "enetNWRem.jpg";
        public static final String sIconEnetSerRem     = sBuiltinDir + "enetSerRem.jpg";
	public static final String sIconABFullAccess   = sBuiltinDir + "ABFullAccess.jpg";
	public static final String sIconRefresh        = sBuiltinDir + "refresh.png";
	public static final String sIconSave           = sBuiltinDir + "disk.png";
	public static final String sIconFind           = sBuiltinDir + "find.png";
	public static final String sIconPrinter        = sBuiltinDir + "printer.png";
        public static final String sIconFive           = sBuiltinDir + "fiveSeries.jpg";

	/**
	 * Toolbar and menu images, built with the same sBuiltinDir prefix as the node icons above.
	 */
	public static final String sAddNode         = sBuiltinDir + "cog_add.png";
	public static final String sEditButton      = sBuiltinDir + "edit_add.png";
	public static final String sFilterButton      = sBuiltinDir + "filter.png";

	public static final String sEditNode        = sBuiltinDir + "cog_edit.png";
	public static final String sDeleteNode      = sBuiltinDir + "cog_delete.png";
	public static final String sIconGo          = sBuiltinDir + "bullet_triangle_green.png";
	public static final String sZoomIn          = sBuiltinDir + "magnifier_zoom_in.png";
	public static final String sZoomOut         = sBuiltinDir + "magnifier_zoom_out.png";
	public static final String sZoomFit         = sBuiltinDir + "magnifier.png";
	public static final String sNewMap          = sBuiltinDir + "world_add.png";
	public static final String sHandDragger     = sBuiltinDir + "hand.gif";
	public static final String sIconClose       = sBuiltinDir + "close2.png";
	public static final String sHome            = sBuiltinDir + "home.png";
	public static final String sAddLink         = sBuiltinDir + "link_add.png";
	public static final String sDeleteLink      = sBuiltinDir + "link_delete.png";
	public static final String sEditLink        = sBuiltinDir + "link_edit.png";
	public static final String sHomeBig         = sBuiltinDir + "Home.gif";
	public static final String sRedFlag         = sBuiltinDir + "flag_red.png";
	public static final String sTools           = sBuiltinDir + "Tool.gif";
	public static final String sExit            = sBuiltinDir + "cancel.png";
	public static final String sUser            = sBuiltinDir + "user.png";
	public static final String sShowBackground  = sBuiltinDir + "photo_add.png";
	public static final String sHideBackground  = sBuiltinDir + "photo_delete.png";
	public static final String sHelp            = sBuiltinDir + "help.png";
	public static final String sReports         = sBuiltinDir + "chart_curve.png";
	public static final String sMessages        = sBuiltinDir + "script.png";
	public static final String sLock            = sBuiltinDir + "lock.gif";
	public static final String sPerson          = sBuiltinDir + "admin.gif";
	public static final String sProfile         = sBuiltinDir + "clipboard.gif";
	public static final String sPoll            = sBuiltinDir + "hourglass_go.png";
	public static final String sAlert           = sBuiltinDir + "bell.png";

	public static final String sBook            = sBuiltinDir + "book.png";
	public static final String sAutoDiscover    = sBuiltinDir + "flashlight.gif";
	public static final String sLocalSettings   = sBuiltinDir + "application_edit.png";
	public static final String sServerSettings  = sBuiltinDir + "server_edit.png";
	public static final String sEdit            = sBuiltinDir + "pencil.png";
	public static final String sTelnet          = sBuiltinDir + "terminal.png";
	public static final String sAcknowledge     = sBuiltinDir + "Check.gif"; 
	public static final String sTower           = sBuiltinDir + "iNetAccessPoint.gif"; 

	public static final String sWarning           = sBuiltinDir + "warning.png"; 
	public static final String sSelectAll         = sBuiltinDir + "view_text.png"; 
	public static final String sInvertSelection   = sBuiltinDir + "view_text_reverse.png"; 
	public static final String sEditPollProp      = sBuiltinDir + "editpollprop.png";
	public static final String sImportFromFile    = sBuiltinDir + "hdd_mount.png";

	/**
	 * The plus and minus images differ only in file name, so their file names alone tell them
	 * apart.
	 */
	public static final String sPlusDash     = sBuiltinDir + "plusDash.jpg";
	public static final String sMinusDash     = sBuiltinDir + "minusDash.jpg";

	/**
	 * Eleven headings at indices 0 to 10, from "Serial Number" to "Connected to". Any code that
	 * picks a column by number depends on this order.
	 */
	public static final String[] tblColumns = {
		"Serial Number",
		"Address",
		"Name",
		"Type",
		"Perf Polling",
		"Conn Polling",
		"RSSI",
		"SNR",
		"Last Poll Time",
		"Trap",
		"Connected to"
	};

	/**
	 * Seventeen entries, numbered 0 to 16 by the trailing comments. The "builtin/" prefix is
	 * written literally rather than taken from sBuiltinDir, so changing sBuiltinDir leaves these
	 * paths as they are. The comma after the last entry is legal in a Java array initializer and
	 * adds no element.
	 */
	public static final String[] altIcons = {"builtin/9790mast.jpg",	// Radio 0
                                                 "builtin/9810tran.jpg",	// Modem Unit 1
                                                 "builtin/camera64.jpg",	// Generic Polled Node 2
                                                 "builtin/gateway6.jpg",	// Network Gateway 3
                                                 "builtin/hub64x64.jpg",	// Multiplexer 4
                                                 "builtin/inet64x6.jpg",	// AP 5
                                                 "builtin/laptop64.jpg",	// Non-MDS Device 6
                                                 "builtin/ledr64x6.jpg",	// Multi-drop Device 7
                                                 "builtin/pc64x64.jpg",		// Remote 8
                                                 "builtin/printer6.jpg",	// Switch 9
                                                 "builtin/transnet.jpg",	// Panel 10
                                                 "builtin/right.jpg",		// (right arrow) 11
                                                 "builtin/left.jpg",		// (left Arrow) 12
                                                 "builtin/rectangle.jpg",	// (rectangle) 13
                                                 "builtin/circle.jpg",		// (circle) 14
                                                 "builtin/Camera.gif",		// Webcam rotating (15)
                                                 "builtin/webeyeCamera.gif",	// Webcam static (16)
	};

	// pal tool tips ( we also use this to describe our nodes)
	public static final String sPalToolTipLedrRadio   = "Drag and drop to create LEDR Radio node";
	/**
	 * Plain-text tips; the code that shows them decides whether they appear as tool tips or as
	 * node descriptions.
	 */
	public static final String sPalToolTipAccessPoint = "Drag and drop to create iNet Access Point node";
	public static final String sPalToolTipStation	  = "Drag and drop to create iNet Remote node";
	public static final String sPalToolTipDocsisUnit  = "Drag and drop to create BWIF Unit node";
	public static final String sPalToolTipIP		  = "Drag and drop to create a Generic IP node";
	public static final String sPalToolTipSubMap	  = "Drag and drop to create a Submap node within this map";
	public static final String sPalToolTipProxy 	  = "Drag and drop to create a proxy gateway node";
	public static final String sPalToolTipLegacy 	  = "Drag and drop to create an MDS Transparent Radio node";
    public static final String sPalToolTipCableLink   = "Select to draw a Wired Link"; 
	public static final String sPalToolTipAirLink     = "Select to draw a Wireless Link"; 
	public static final String sPalToolTipDummy 	  = "Drag and drop to create a un-managed node";
	public static final String sPalToolTipRadMux 	  = "Drag and drop to create a MDS Digital Multiplexer";
	public static final String sPalToolTipGateNET 	  = "Drag and drop to create a GateNET node";
	public static final String sPalToolTipMDS5800     = "Drag and drop to create a MDS-5800 node";
	public static final String sPalToolTipABFullAccess     = "Drag and drop to create a AB-FullAccess node";
        public static final String sPalToolTipENET 	  = "Drag and drop to create a entraNET node";
	public static final String sPalToolTipFive 	  = "Drag and drop to create a FIVE series node";

	// Help Files
	public static final String helpApp           = "winhlp32 ";
	/**
	 * helpApp ends in a space and each topic string starts with a "-i" switch and ends with
	 * helpMain, so helpApp + helpAttributes gives "winhlp32 -iDevice_Attributes mainscreen.hlp".
	 * helpDir is in none of these strings; joining it in is left to the caller.
	 */
	public static final String helpDir           = "help";
	public static final String helpMain          = "mainscreen.hlp";
	/**
	 * Each topic string is a switch, a space, then the help file name. A topic name containing a
	 * space would split into separate arguments if the command line is split on spaces.
	 */
	public static final String helpAttributes    = "-iDevice_Attributes "        + helpMain;
	public static final String helpAvail         = "-iAvailability_Report "      + helpMain;
	public static final String helpAuto          = "-iFind_New_Nodes "           + helpMain;
	public static final String helpCfgFile       = "-iConfiguration_Files "      + helpMain;
	public static final String helpChgIcon       = "-iChange_Icon "              + helpMain;
	public static final String helpConnection    = "-iConnection_Attributes "    + helpMain;
	public static final String helpCounters      = "-iInterface_Statistics "     + helpMain;
	public static final String helpEvLog         = "-iView_Event_Log "           + helpMain;
	public static final String helpFirmware      = "-iUpdate_Firmware "          + helpMain;
	public static final String helpMapLoad       = "-iLoad_Map "                 + helpMain;
	public static final String helpModPasswd     = "-iChange_My_Password "       + helpMain;
	public static final String helpNewNode       = "-iNew_Node "                 + helpMain;
	public static final String helpNewUser       = "-iNew_User "                 + helpMain;
	public static final String helpProfile       = "-iModify_Double_Click "      + helpMain;
	public static final String helpRadioStats    = "-iRadio_Statistics "         + helpMain;
	public static final String helpSetPasswd     = "-iSet_Password "             + helpMain;
	public static final String helpUser          = "-iLogin "                    + helpMain;
	public static final String helpProperties    = "-iProperty_Settings "        + helpMain;
	public static final String helpPerfHist      = "-iRadio_Performance_History "  + helpMain;
	public static final String helpXpHealthChk   = "-iTransparent_Health_Check "   + helpMain;

	/**
	 * sHash and sForwardSlash are char while sBlank and sColon are String, and sColon holds two
	 * characters. The type matters: sHash + sForwardSlash is int addition, '#' (35) plus '/' (47)
	 * giving 82, while "" + sHash + sForwardSlash gives the text "#/".
	 */
	public static final char   sHash             = '#';
	public static final String sBlank            = " ";
	public static final char   sForwardSlash     = '/';
	public static final String sColon            = "::";

	/**
	 * Non-final and not initialized here, so each icon is null until assigned; code that reads one
	 * first must cope with null. Each is declared without a matching sIcon path being loaded in
	 * this class.
	 */
	public static ImageIcon nIconMicrowave;
	public static ImageIcon nIconLedrRadio;
	public static ImageIcon nIconAccessPoint;
	public static ImageIcon nIconRemote;
	public static ImageIcon nIconDocsisUnit;
	public static ImageIcon nIconIP;
	public static ImageIcon nIconSubMap;
	public static ImageIcon nIconProxy;
	public static ImageIcon nIconLegacy;
	public static ImageIcon nIconBack;
	public static ImageIcon nIconLocked;
	public static ImageIcon nIconUnLocked;
	public static ImageIcon nIconTTWlogo;
	public static ImageIcon nIconTTWnogo;
	public static ImageIcon nIconSplitPane;
	public static ImageIcon nIconDummy;
	public static ImageIcon nIconRadMux;
	public static ImageIcon nIconGateNET;
		public static ImageIcon nIconEnetAP;
		public static ImageIcon nIconEnetNWRem;
		public static ImageIcon nIconEnetSerRem;
   	public static ImageIcon nIconNWStatus;
	public static ImageIcon nIconSave;

	/**
	 * These four icons have no path constant in this class, unlike the icons above.
	 */
	public static ImageIcon nIconServer;
	public static ImageIcon nIconSwitch;
	public static ImageIcon nIconRouter;
	public static ImageIcon nIconHub;
	public static ImageIcon nIconFive;

	/**
	 * Node kinds use 0 to 15, then 17 for nFiveSeries; no constant here takes 16. With these
	 * values every node code is below nNetElementMax (25) and both link codes, 26 and 27, are
	 * above it, so one comparison against nNetElementMax tells a node from a link.
	 */
	public static final int nIP          = 0;
	public static final int nLedrRadio   = 1;
	public static final int nAccessPoint = 2;
	public static final int nStation     = 3;
	public static final int nDocsisUnit  = 4;
	public static final int nSubMap      = 5;
	public static final int nProxy       = 6;
	public static final int nLegacy      = 7;
	public static final int nDummy       = 8;
	public static final int nRadMux      = 9;
	public static final int nGateNET     = 10;
	public static final int nMDS5800     = 11;
	public static final int nABFullAccess= 12;
	public static final int nEnetAP		 = 13;
	public static final int nEnetNWRem	 = 14;
	public static final int nEnetSRem	 = 15;
	/**
	 * Breaks the consecutive run: the next value after nEnetSRem (15) would be 16, but this is 17.
	 */
	public static final int nFiveSeries	 =17;
	public static final int nNetElementMax = 25;
    public static final int nCableLink   = 26;
	public static final int nAirLink     = 27;

        /**
         * Eleven action labels whose positions match the constants below, e.g.
         * sDoubleClickActions[nTelnet] is "Telnet" and sDoubleClickActions[nShowAttributes] is
         * "Show/Update Attributes". Inserting or reordering a label shifts every later index out
         * of line with its constant.
         */
        public static final String [] sDoubleClickActions = { "Poll Selected Node",
                                                              "Telnet",
                                                              "Connect To Webserver",
                                                              "Download New Firmware",
                                                              "Download/Upload Configuration File",
                                                              "View Traps - Current Node",
                                                              "View All Traps",
                                                              "Get Event Log",
                                                              "Get Interface Counters",
                                                              "Get Radio Statistics",
                                                              "Show/Update Attributes" };

        /**
         * Index constants into sDoubleClickActions, 0 to 10. nGetCurrentCounters (8) points at the
         * label "Get Interface Counters".
         */
        public static final int nPollSelectedNode        = 0;
        public static final int nTelnet                  = 1;
        public static final int nConnectToWebserver      = 2;
        public static final int nDownloadNewFirmware     = 3;
        public static final int nDownUploadConfigFile    = 4;
        public static final int nViewTrapsCurrentNode    = 5;
        public static final int nViewAllTraps            = 6;
        public static final int nGetEventLog             = 7;
        public static final int nGetCurrentCounters      = 8;
        public static final int nGetRadioStatistics      = 9;
        public static final int nShowAttributes          = 10;

	/**
	 * Each key array pairs by index with its display array: four client keys with four client
	 * labels, twelve server keys with twelve server labels. For example, saServerPropertyName[3],
	 * "NetMonPollInterval", is shown as "Performance & Availability Poll Interval (min)". The key
	 * "debugLevel" appears in both the client and the server list at index 2.
	 */
	public static final String[] saClientPropertyName     = {"MDSServer", "TrapTrackerServer", "debugLevel", "RSSI"};
	public static final String[] saServerPropertyName     = {"KeepAlivePollInterval", "PollTimeout", "debugLevel", "NetMonPollInterval", "NetMonSnmpTimeout", "NetMonSnmpRetries",
		"PDCSnmpTimeout", "PDCSnmpRetries", "MDScmdAvailHist", "MDScmdPerfHist", "MDScmdTTWHist", "TrapManager" };
	/**
	 * Display labels aligned by index with the key arrays above; each array must keep the same
	 * length and order as its partner.
	 */
	public static final String[] saClientPropertyDispName = {"MDS Server Name", "TrapTracker Server Name", "Debug", "Display RSSI"};
	public static final String[] saServerPropertyDispName = {"Connectivity Poll Interval (sec)",
		                                                     "Poll Timeout (sec)", "Debug", "Performance & Availability Poll Interval (min)",
                                                             "Perf/Avail SNMP timeout (sec)",
		                                                     "Perf/Avail SNMP retry count",
                                                             "GateNet Poll SNMP timeout (sec)",
		                                                     "GateNet Poll SNMP retry count",
		                                                     "Availability Table history size (days)",
		                                                     "Performance Table history size (days)",
		                                                     "TTW Traps Table history size (days)",
		                                                     "Trap Manager (1 = NETview, 2 = Trap Tracker, 3 = None)" };

    /**
     * Returns true for four server keys: indices 0, 1, 4 and 6, i.e. "KeepAlivePollInterval",
     * "PollTimeout", "NetMonSnmpTimeout" and "PDCSnmpTimeout", whose labels all end in "(sec)".
     * "NetMonPollInterval" (index 3, labelled in minutes) and "PDCSnmpRetries" return false.
     */
    public static boolean svrPropIsTimer(String propName)
    {
        // equals is called on propName, so a null argument throws NullPointerException instead of
        // returning false. The match is exact and case-sensitive, and it is by position, so
        // reordering saServerPropertyName changes which keys count as timers.
        if(propName.equals(saServerPropertyName[0]) ||
           propName.equals(saServerPropertyName[1]) ||
           propName.equals(saServerPropertyName[4]) ||
           propName.equals(saServerPropertyName[6]))
            return true;

        return false;
    }

	// MDS user profiles
	public static final String sAdmin            = "Administrator";
	/**
	 * Profile names are matched as exact strings wherever they are compared, so the spelling here
	 * must stay the same everywhere.
	 */
	public static final String sOper             = "Operator";
	public static final String sReadOnly         = "Read-Only User";

    /**
     * Class.getResource treats a name without a leading slash as relative to this class's package,
     * so getResourceURL("back.gif") looks for MDS/GUI/builtin/back.gif on the classpath. It
     * returns null when no such resource exists, so callers must check before using the URL.
     */
    public static URL getResourceURL(String path)
    {
        return MDSCMPConstants.class.getResource(sBuiltinDir + path);
    }
}

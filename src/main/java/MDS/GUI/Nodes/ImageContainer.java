/*
 * Maps a device type name to the relative path of the icon image drawn for it on the map. The icon
 * paths are public constants, and the static method getFile tests the given name against fixed
 * strings and the type names reported by the node classes, falling back to the PC icon.
 */
package MDS.GUI.Nodes;

import MDS.Nodes.Types.EntraNetAPNode;
import MDS.Nodes.Types.EntraNetRemoteNode;
import MDS.Nodes.Types.GateNetNode;
import MDS.Nodes.Types.INetAPNode;
import MDS.Nodes.Types.INetStaNode;
import MDS.Nodes.Types.LEDRNode;
import MDS.Nodes.Types.MercuryAPNode;
import MDS.Nodes.Types.MercuryRemoteNode;
import MDS.Nodes.Types.TransNetMaster;
import MDS.Nodes.Types.TransNetNode;
import MDS.Nodes.Types.TransNetRemote;
import MDS.Nodes.Types.TransparentNode;
import MDS.Nodes.Types.X710Node;
import MDS.Nodes.Types.X790Node;
import MDS.Nodes.Types.X810Master;
import MDS.Nodes.Types.X810Node;
import MDS.Nodes.Types.X810Remote;

public class ImageContainer
{	
	/**
	 * Relative paths of the device icons under the deviceIcons folder; getFile can return each of
	 * these.
	 */
	public static final String sLEDR = "deviceIcons/LEDR.gif";
	public static final String sGateNet = "deviceIcons/gatenet.gif";
	public static final String sX710 = "deviceIcons/x710.jpg";
	public static final String sX790 = "deviceIcons/x790.jpg";
	public static final String sX810 = "deviceIcons/x810.jpg";
	public static final String sTransNet = "deviceIcons/TransNET.jpg";
	public static final String s5800 = "deviceIcons/5800.jpg";
	public static final String sCamera = "deviceIcons/camera.gif";
	public static final String sEntraNETAP = "deviceIcons/entraNET.gif";
	public static final String sEntraNetRemote = "deviceIcons/entranetRemote.png";
	public static final String sFiveSeries = "deviceIcons/fiveSeries.jpg";
	public static final String sINetAP = "deviceIcons/iNetAccessPoint.jpg";
	public static final String sINetSta = "deviceIcons/iNET.gif";
	public static final String sWirelessConnection = "deviceIcons/WirelessConnection.gif";
	public static final String sPC = "deviceIcons/pc.gif";
	public static final String sMercuryAP = "deviceIcons/mercuryap.jpg";
	public static final String sMercuryRemote = "deviceIcons/mercuryrem.jpg";
	public static final String sUnAuthorized = "deviceIcons/lock.gif";
	
	/**
	 * Paths of the filled and outlined status images, in green and red; getFile does not return
	 * these.
	 */
	public static final String sFilledGreen = "deviceIcons/fillGreen.gif";
	public static final String sFilledRed = "deviceIcons/fillRed.gif";
	public static final String sOutlinedGreen = "deviceIcons/outGreen.gif";
	
	/**
	 * Tests deviceType against each known name in order and returns the first matching path. A
	 * null deviceType throws NullPointerException at the first equals call. A name that matches
	 * nothing returns sPC, so the result is never null.
	 */
	public static String getFile(String deviceType)
	{
		String file = null;
		
		if (deviceType.equals(EntraNetAPNode.getType()))
		{
			file = sEntraNETAP;
		}
		else if (deviceType.equals(EntraNetRemoteNode.getType()))
		{
			file = sEntraNetRemote;
		}
		else if (deviceType.equals("5800"))
		{
			file = s5800;					
		}
		else if (deviceType.equals("Five Series"))
		{
			file = sFiveSeries;					
		}
		else if (deviceType.equals(TransparentNode.getType()))
		{
			file = sX710;					
		}
		else if (deviceType.equals(X710Node.getType()))
		{
			file = sX710;			
		}		
		else if (deviceType.equals(X810Node.getType()) ||
				 deviceType.equals(X810Master.getType()) ||
				 deviceType.equals(X810Remote.getType()))
		{
			file = sX810;			
		}
		else if (deviceType.equals(X790Node.getType()))
		{
			file = sX790;			
		}
		else if (deviceType.equals(TransNetNode.getType()) ||
				 deviceType.equals(TransNetMaster.getType()) ||
				 deviceType.equals(TransNetRemote.getType()))
		{
			file = sTransNet;			
		}
		else if (deviceType.equals("Camera"))
		{
			file = sCamera;
		}
		else if (deviceType.equals("Wireless"))
		{
			file = sWirelessConnection;
		}
		else if (deviceType.equals("PC"))
		{
			file = sPC;
		}	
		else if (deviceType.equals(GateNetNode.getType()))
		{
			file = sGateNet;
		}	
		else if (deviceType.equals(LEDRNode.getType()))
		{
			file = sLEDR;
		}	
		else if (deviceType.equals(INetAPNode.getType()))
		{
			file = sINetAP;
		}	
		else if (deviceType.equals(INetStaNode.getType()))
		{
			file = sINetSta;
		}	
		else if (deviceType.equals(MercuryAPNode.getType()))
		{
			file = sMercuryAP;
		}
		else if (deviceType.equals(MercuryRemoteNode.getType()))
		{
			file = sMercuryRemote;
		}
		else if (deviceType.contains("UnAuthorized"))
		{
			file = sUnAuthorized;
		}
		else
		{			
			// Unknown types are drawn as a PC.
			file = sPC;
		}
		
		return file;
	}
}

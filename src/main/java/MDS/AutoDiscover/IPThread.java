package MDS.AutoDiscover;

import MDS.Nodes.NodeFactory;

import java.net.InetAddress;
import java.util.Arrays;

/***
 * this thread iterator will go and look for each ip address in the specified range
 * (specified fields) and make a list of them
 */
public class IPThread extends AutoDiscoverThread
{
	/**
	 * IPv4 addresses have four fields, each 0-255.
	 */
	private static final int NUM_FIELDS = 4; //the number of segments of the IP address

	private int[] ip1; //one end of the address range
	private int[] ip2; //the other end of the address range

	/**
	 * Milliseconds per address. An unresponsive range of 256 addresses can take about 256 x 3 s =
	 * 768 s, nearly 13 minutes.
	 */
	private static final int PING_TIMEOUT = 3000;

	public IPThread(int[] ip1, int[] ip2)
	{
		super();
		this.ip1 = ip1;
		this.ip2 = ip2;
	}

	protected void doWork()
	{
		//starting IP address of our search
		int[] start = ip1;
		//the ending point of our search
		int[] end = ip2;
		//which ever IP address we can start from (we want to iterate the smallest ip address to the larger one)
		for (int i = 0; i < NUM_FIELDS && this.running;)
		{
			//determine the start and end of our search base on the smallest and largest addresses provided
			//this will allow the user to input the range in either order
			Integer number1 = ip1[i];
			Integer number2 = ip2[i];
			int result = number1.compareTo(number2);
			//they are still equal in value
			if (result == 0)
			{
				i++;
			}
			//number1 < number2
			//i.e. ip1 < ip2
			else if (result < 0)
			{
				//so ip1 is the start, and ip2 is the end
				start = ip1;
				end = ip2;
				// Any value of NUM_FIELDS or more ends the loop.
				i = 10; //break out of the for loop
			}
			//number1 > number2
			//i.e. ip1 > ip2
			else if (result > 0)
			{
				//so ip1 is the end, and ip2 is the start
				start = ip2;
				end = ip1;
				i = 10; //break out of the for loop
			}
		}
		
		// The start address is pinged before the loop, and stop is tested after each ping, so both
		// ends of the range are included.
		this.ping(start);

		//see if we need to do anything
		boolean stop = Arrays.equals(start, end);
		//start going through each address until we reach the end address
		while (!stop && this.running)
		{
			//if we are unpaused, then keep on searching
			if (!paused)
			{
				//increment the ip address
				start = this.incrementIP(start);
				// incrementIP returns a new array, so ip1 and ip2 are never changed by iteration.
				this.ping(start);

				//check if the end address is the same as the address we are checking
				stop = Arrays.equals(start, end);
				
				//check if the max IP address has been reached
				if (Arrays.equals(new int[]{255,255,255,255}, start)) 
				{
					stop = true;
				}
	
			}
			else 
			{
				//do nothing

				//its a busy loop so just let it pass and try
				//again later
			}
		}//end of while loop
		
		//if our run method is running still then we really are done because
		//it means we werent ever stopped from outside code
		if (this.running)
		{
			// Sent only when not killed. kill() already sent its own halted message.
			this.setChanged();
			this.notifyObservers("Search Operation Complete.");
		}
	}

	
	/**
	 * iterates to the next ip address from the last ip address
	 * @param curIP
	 * @return int[] - the next ip address increment
	 */
	private int[] incrementIP(int[] curIP)
	{
		//the incremented ip address
		int[] iterateIP = new int[4];
		//copy the first array into it so that the details match
		System.arraycopy(curIP, 0, iterateIP, 0, NUM_FIELDS);
		//the ip iterator
		int i = NUM_FIELDS-1;
		boolean more = true;
		//loop while we still have to carry into the next field
		while (more)
		{
			//check if the current field is not 255
			if (curIP[i] != 255)
			{
				//simply increment it
				iterateIP[i] = (curIP[i]+1);
				more = false;
			}
			//field overflow did happen
			else
			{
				//make it zero like an overflow register
				iterateIP[i] = 0;
				//so as long as we dont loop forever
				if (i != 0)
				{
					i--;
				}
				//make sure we eventually break out of the while loop
				else
				{
					more = false;
				}
			}
		}
		
		return iterateIP;
	}

	
	/**
	 * ping this ip address to see if the host is live 
	 * (i.e. servicing communication currently)
	 *
	 */
	private void ping(int[] curIP)
	{
		Object host = null;
		
		//generate the ip address string
		String ipAddress = "" + curIP[0] + "." + curIP[1] + "."+ curIP[2] + "." + curIP[3];
		
		//tell the observers which address is being contacted
		this.setChanged();
		// Every address produces one status message before it is probed.
		this.notifyObservers("Contacting " + ipAddress + "...");
		
		boolean isReachable = false;
		try
		{
			InetAddress onNet = InetAddress.getByName(ipAddress);
			// Any exception is printed and the host is treated as unreachable.
			isReachable = onNet.isReachable(PING_TIMEOUT);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		//if the host answered, find out what it is
		if (isReachable)
		{
			//we need to know what type of radio box is attached to this IP address
			String snmpType = NodeFactory.discoverSNMPType(ipAddress, null);
			
			//send the search results to all of our observers
			this.setChanged();
			// The "address - type" form starts with a digit, which is how IPNodeMananger.update
			// tells a found node from status text. The form must keep that leading address.
			this.notifyObservers(ipAddress + " - " + snmpType);
		}
		host = null;

	}
}

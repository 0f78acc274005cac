/*
 * Connects a remote protocol interface to a fixed terminal server in setUp, then in test_close
 * forces a reconnect and sends a command every five minutes for ten rounds.
 */
package MDS.Nodes.DLink.DPI;

import MDS.Exceptions.MDSConnectionFailed;

import junit.framework.TestCase;

public class test_DLinkProtocolInterfaceRemote extends TestCase {
	DLinkProtocolInterfaceRemote dpi;
	public test_DLinkProtocolInterfaceRemote() {
		super();		
	}
	public void setUp(){
		try{			
			dpi = new DLinkProtocolInterfaceRemote("10.4.141.23", 30011);
		}catch(MDSConnectionFailed e){
			throw new RuntimeException(e);
		}
	}
	public void tearDown(){
		
	}
	public void myWait(int minutes){
		synchronized(this){
			try{
				// Minutes to milliseconds, so 5 gives 300000.
				this.wait(minutes*60*1000);
			}catch(InterruptedException e){
				e.printStackTrace();
			}
		}
	}

	public void test_close() {
		dpi.errorDetected();
		for (int i = 0; i < 10; i++){
			myWait(5);
			dpi.sendMessage("G03184564/n" . getBytes());
		}
		myWait(75);
	}
}

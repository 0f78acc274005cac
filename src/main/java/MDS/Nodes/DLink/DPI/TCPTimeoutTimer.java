/*
 * Counts down once per second on its own thread and calls the interface's errorDetected when an
 * armed countdown reaches zero; reset rearms it and stopTimer disarms it.
 */
package MDS.Nodes.DLink.DPI;

public class TCPTimeoutTimer  extends Thread {
	int nTimeout = 70; //In seconds.
	int countdown = 0;
	boolean run = false;
	DLinkProtocolInterfaceRemote dpi;
	
	public TCPTimeoutTimer(DLinkProtocolInterfaceRemote dpi){
		this.dpi = dpi;
	}
	
	public void reset(){
		countdown = nTimeout;
		run = true;
	}
	
	public void stopTimer(){
		run=false;
	}
	
	public void run(){
		while(true){
			if (countdown == 0 && run==true){
				// Disarming first makes it fire once per reset.
				run = false;
				timerExpired();
			}
			if (countdown > 0 && run == true){
				countdown--;
			}
			synchronized(this){
				try{
					this.wait(1000);
				}catch(InterruptedException e){
					e.printStackTrace();
				}
			}
		}
	}
	
	public int getTimeout(){
		return nTimeout;
	}
	
	protected void timerExpired(){
		dpi.errorDetected();
	}
	
}

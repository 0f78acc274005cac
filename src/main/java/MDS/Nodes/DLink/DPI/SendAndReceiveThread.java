/*
 * Sends one command for a DLinkProtocolInterface and, with a nonzero timeout, resends it up to
 * nRetry times, waiting nTimeout ms each time; abort ends the wait and suppresses the timeout
 * report.
 */
package MDS.Nodes.DLink.DPI;

public class SendAndReceiveThread extends Thread{
	DLinkProtocolInterface dpi;
	byte[] message;
	int nTimeout;
	int nRetry;
	Object key   = new Object();
	boolean success = false;
	
	
	public SendAndReceiveThread(DLinkProtocolInterface dpi){
		this.setName("DLink Interface Timeout Thread");
		this.dpi = dpi;
	}
	
	public byte[] getOriginalMessage(){
		return message;
	}
	
	public void run(){
		if (nTimeout == 0){
			dpi.sendMessage(message);
		}else{
			// With nRetry 3 and nTimeout 500 and no reply: three sends, then timeout after about
			// 1.5 s.
			while(nRetry > 0){
				dpi.sendMessage(message);
				try{
					synchronized(key){
						key.wait(nTimeout);
					}
				}catch(InterruptedException e){
					e.printStackTrace();
				}
				nRetry--;
			}
			if (!success){
				dpi.timeout(message);
			}
		} 
	}
	
	public void abort(){
		nRetry=0;
		success = true;
		synchronized(key){
			key.notifyAll();
		}		
	}
}

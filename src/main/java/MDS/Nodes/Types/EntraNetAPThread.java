/*
 * Background poller that, once started, refreshes an AP node's remote list from the device,
 * sleeps, and repeats until stopped or interrupted.
 */
package MDS.Nodes.Types;

public class EntraNetAPThread extends Thread {
    EntraNetAPNode AP;
    private int interval;
    private volatile boolean threadLoop;
    
    public EntraNetAPThread(EntraNetAPNode AP) {
        this.AP=AP;        
        interval=60000;
        setName("EntraNET AP poll Thread: "+AP.getAddress());
        threadLoop = true;
    }
    /**
     * Takes effect from the next sleep; the value is in milliseconds, as passed to Thread.sleep.
     */
    public void setInterval(int interval) {
        this.interval = interval;
    }
    public void run(){
        while(threadLoop){
            try{
                AP.setRemoteList(AP.getConnectedRemoteList());   
                sleep(interval);
            }catch(InterruptedException ie){
                ie.printStackTrace();
                threadLoop = false;
            }
        }
    }
    /**
     * Only clears the flag; a sleeping thread finishes its sleep, then exits without another poll.
     */
    public void stopThread(){
        threadLoop = false;
    }
}

package MDS.Nodes.DLink.DCI;

/**
 * <b>Description: This is the Sending Thread of the DCI.  While active it starts cooperative mode, waits the gap time, then checks the queue size and reports to the DCI whether it is still busy.
 * <b>Technical Interface: None
 * 
 * 
 */
public class DCISendThread extends Thread
{
    private DLinkCommunicationInterface myDCI;
    private volatile boolean run = true;
    private long gapTimeMillis;
    
    DCISendThread(DLinkCommunicationInterface dci, long gapTimeMillis)
    {
        this.myDCI = dci;
        this.gapTimeMillis = gapTimeMillis;
    }
    
    /**
     * Never exits, and interrupts are only printed. While run is true, each pass starts
     * cooperative mode, waits the gap, then stops when the queue is empty. With a 500 ms gap, a
     * busy queue is served every 1500 ms.
     */
    public void run()
    {
        while (true)
        {
            if (run)
            {
                myDCI.startCooperativeMode();
                //This sleep allows for a queue size check at the correct interval
                try
                {
                    Thread.currentThread().sleep(gapTimeMillis);
                }
                catch (InterruptedException e)
                {
                    e.printStackTrace();
                }
                synchronized (this)
                {
                    if (myDCI.getQueueSize() > 0)
                        run = true;
                    else
                        run = false;
                }
                myDCI.setDCIBusy(run);

            }//end if(run)
            try
            {
                Thread.currentThread().sleep(1000);  //idle between checks
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
            
        }//end infinite DCI Send Thread loop
    }

    /**
     * Causes the DCISendThread to check the queue size and handle the items
     * 
     */
    public void restartThread()
    {
        // Picked up at the next check, within about a second.
        synchronized (this)
        {
            run = true;
        }
    }

    public void setGapTimeMillis(long gapTime)
    {
        this.gapTimeMillis = gapTime;
    }

    public long getGapTimeMillis()
    {
        return gapTimeMillis;
    }
}

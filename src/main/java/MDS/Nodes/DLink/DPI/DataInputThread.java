package MDS.Nodes.DLink.DPI;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;

/**
 * Reads bytes from the device and delivers each message ending in a carriage return to dpi.
 */
class DataInputThread extends Thread 
{
	DataInputStream         in;
	ByteArrayOutputStream   out;
	volatile boolean        bContinue = true;
	DLinkProtocolInterface  dpi;
	

	DataInputThread(DLinkProtocolInterface dpi, DataInputStream in) 
	{
		this.in = in;
		out     = new ByteArrayOutputStream();
		this.dpi = dpi;
	}

	public void run() 
	{
		int ch;

		try{
			/*****************************************************************
			 * Reads until the end of the input stream or until stopped.
			 *****************************************************************/
			while (((ch = in.read()) !=-1) ) 
			{				
				// The carriage return is stored too, so delivered messages end with 0x0D.
				out.write((char)ch);
				/*****************************************************************
				 * A carriage return ends a message; a line feed discards the
				 * buffered bytes.
				 *****************************************************************/
				if (ch == 0x0D)
				{
					// A failure while handling one message is printed, and the buffer is still
					// cleared so reading goes on.
					try{
						process(out.toByteArray());
					}catch (Exception e){
						e.printStackTrace();						
					}
					out.reset();
				}

				if (ch == 0x0A)
				{
					out.reset();
				}
				if (!bContinue){
					break;
				}
			}
			// The device closed the stream without being stopped: recover as after an error.
			if (bContinue){
				error();
			}
			return;
		} catch (IOException e) {
			// After stopThread, the exception comes from the closed stream and ends the thread
			// quietly. Otherwise dpi is told so it can recover.
			if (bContinue){
				error();
				return;
			}
		}
	}
	
	protected void stopThread(){
        bContinue = false;
        try {
            in.close();
            out.close();
        } catch (IOException e) {
                        e.printStackTrace();
        }
	}
	
	protected void error(){
		dpi.errorDetected();
	}
	
	protected void process(byte[] message){
		dpi.messageReceived(message);
	}
		
}

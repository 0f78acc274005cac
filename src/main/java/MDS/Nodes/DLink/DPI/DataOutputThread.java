package MDS.Nodes.DLink.DPI;

import java.io.DataInputStream;
import java.io.FilterOutputStream;
import java.io.IOException;

/**************************************************************************
 * 
 * Copies individual bytes from the input stream to the output stream
 * until the end of the input stream.
 * 
 **************************************************************************/
class DataOutputThread extends Thread 
{
	DataInputStream   in;
	FilterOutputStream out;

	DataOutputThread(DataInputStream in, FilterOutputStream out) 
	{
		this.in = in;
		this.out = out;		
	}

	public void run() 
	{
		
		int ch;
		try 
		{
			// Copies one byte at a time. An IOException is printed and ends the thread.
			while ((ch=in.read()) !=-1) 
			{
				out.write((char)ch);
			}
			return;

		} catch (IOException e) {
			e.printStackTrace();
		}
	}	

}

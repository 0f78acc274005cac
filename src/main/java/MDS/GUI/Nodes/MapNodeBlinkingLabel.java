/*
 * Text label whose background and text colours swap between two colour pairs every 250 ms while
 * blinking is on. A thread started in each constructor does the swapping; start and stop only flip
 * a shared flag that it reads.
 */
package MDS.GUI.Nodes;

import com.nwoods.jgo.JGoArea;

import java.awt.Color;

public class MapNodeBlinkingLabel extends MapNodeLabel {


	/**
	 * Volatile so the loop sees a change made by start or stop on another thread.
	 */
	volatile boolean run = false;
	
	Color blinkingColor1 = Color.GREEN;
	Color blinkingTextColor1 = Color.WHITE;
	
	Color blinkingColor2 = Color.WHITE;
	Color blinkingTextColor2 = Color.GREEN;
	
	Color nonBlinkingColor = Color.WHITE;
	Color nonBlinkingTextColor = Color.WHITE;
	
	public MapNodeBlinkingLabel()
	{
		super();
		t.start();
	}
		
	public MapNodeBlinkingLabel(String str, JGoArea area)
	{
		super(str, area);
		t.start();
	}

	/**
	 * Initialized after super() returns and before the constructor body, so t exists when
	 * t.start() runs.
	 */
	BlinkingThread t = new BlinkingThread();
	
	public void setBlinkingColor1(Color back, Color fore)
	{
		blinkingColor1 = back;
		blinkingTextColor1 = fore;
	}
	
	public void setBlinkingColor2(Color back, Color fore)
	{
		blinkingColor2 = back;
		blinkingTextColor2 = fore;
	}
	
	public void start()
	{
		run = true;		
	}
	
	public void stop()
	{
		run = false;
	}
	
	class BlinkingThread extends Thread
	{
		public void run()
		{
			while (true)
			{
				if (run)
				{
					
					// A blinkingColor1 background leads to pair 2; any other background leads to
					// pair 1.
					if (getBkColor() == blinkingColor1)
					{
						setBkColor(blinkingColor2);
						setTextColor(blinkingTextColor2);
					}
					else
					{
						setBkColor(blinkingColor1);
						setTextColor(blinkingTextColor1);
					}
				}
				else
				{
					setBkColor(nonBlinkingColor);
					setTextColor(nonBlinkingTextColor);
				}
				
				try
				{						
					sleep(250);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}
	}
	
	
}

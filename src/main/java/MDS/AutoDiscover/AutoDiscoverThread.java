package MDS.AutoDiscover;

import java.util.Observable;

/**
 * Runnable whose observers receive status strings and found-node strings. paused is static, so it
 * is shared by every instance: pause() on one search pauses every running search.
 */
public abstract class AutoDiscoverThread extends Observable implements Runnable
{
	/**
	 * whether or not this thread is still running or not
	 */
	protected boolean running = true;
	
	/**
	 * the pause button
	 */
	protected static boolean paused = false;
	
	/**
	 * start the work to break this off into a new thread
	 */
	public void run()
	{
		//run the search
		this.doWork();
		
		//we arent running anymore
		this.running = false;
	}
	
	//abstract methods
	
	/**
	 * whatever the search method is to be executed in the specific search requirement
	 */
	protected abstract void doWork();
	
	
	
	/**
	 * the method that executes when the thred should die
	 */
	public void kill()
	{
		//make sure we are still running before we
		//proceed with the killing
		if (this.isRunning())
		{
			this.setChanged();
			// Observers receive this message while isRunning() is still true. After this, only
			// doWork's checks of running end the work.
			this.notifyObservers("Search Operation Halted At User Request.");
			//set the running boolean to be false so that the thread knows to die
			this.running = false;
			System.err.println("Killed AutoDiscoverThread");
		}
	}
	
	/**
	 * pause the thread or start the thread back up
	 */
	public void pause()
	{
		//make sure we are still running....
		if (this.isRunning())
		{
			//if we are already paused, then we
			//we are supposed to unpause now
			if (this.paused)
			{
				this.setChanged();
				// "Loading..." restores the text the status label starts with in
				// createStatusPanel.
				this.notifyObservers("Loading...");
				//unpause the system
				this.paused = false;
			}
			//otherwise we must be running
			//so lets pause
			else
			{
				this.setChanged();
				this.notifyObservers("Search Paused.");
				// The same Pause button both pauses and resumes, so each call toggles the state.
				this.paused = true;
			}
		}
	}

	public boolean isRunning()
	{
		return running;
	}
}

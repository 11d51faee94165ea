package net.ZaldeVel.joystick;

/**
 * Thread that periodically polls the game controller of a 
 * {@code JoystickManager}.
 */
public final class ControllerPollThread extends Thread 
{
	private JoystickManager controller; // < the controller
	/**
	 * This flag is written by requestStop and read by run on another thread.
	 */
	private volatile boolean stopRequested = false; // < true when this thread should terminate
	
	/**
	 * Constructor.
	 * @param controller the JoystickManager using this thread
	 */
	public ControllerPollThread(JoystickManager controller) 
	{
		this.controller = controller;
	}
	
	/**
	 * Requests termination of this thread. The parameter is not used.
	 */
	public final void requestStop(boolean wait) 
	{
		stopRequested = true;
	}
	
	/**
	 * Main loop. This loop polls the stick, waits 50 ms and repeats it 
	 * until {@code requestStop()} was called.
	 */
	@Override
	public final void run()
	{
		while(!stopRequested)
		{
			controller.getStick().poll();
			try
			{
				// The 50 ms pause sets the poll rate to about 20 times a second. An interrupt only
				// shortens one pause and does not stop the loop.
				Thread.sleep(50);
			}
			catch(InterruptedException exc){}
		}
	}
}

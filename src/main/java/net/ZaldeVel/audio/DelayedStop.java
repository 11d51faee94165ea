/*
 * Counts down on its own thread in 0.1 s steps. When the count reaches zero, it loads the
 * MusicPlayer2 file into memory, builds a jlayer Player and a PlaybackTask, and starts playback on
 * a new max-priority thread. It clears the owner's timer fields first, so a later play or
 * startIfReady can arm a new countdown. Cancel ends the loop, and resetCountdown or an interrupt
 * restarts the count at delay + 1 seconds.
 */
package net.ZaldeVel.audio;

import java.util.concurrent.atomic.AtomicBoolean;

import com.sun.xml.messaging.saaj.util.ByteInputStream;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;

import javazoom.jl.player.FactoryRegistry;
import javazoom.jl.player.Player;

import net.ZaldeVel.nifty.ConsoleLog;

/**
 * Music player delayed thread. 
 *
 */
final class DelayedStop implements Runnable {
	
	private float countdown;
	private AtomicBoolean running;
	private MusicPlayer2 owner;
	
	public DelayedStop(MusicPlayer2 owner, boolean shortFuse) {
		this.owner = owner;
		this.running = new AtomicBoolean(true);
		// A short fuse lasts about two ticks; otherwise delay 5, for example, gives 6 s, about 60
		// ticks.
		if(shortFuse) this.countdown = 0.2f;
		else this.countdown = owner.delay + 1;
	}
	
	public final synchronized void resetCountdown() {
		countdown = owner.delay + 1;
	}
	
	/**
	 * Stops the countdown loop.
	 */
	public final synchronized void cancel() {
		this.running.set(false);
	}
	
	@Override
	public final void run() {
				
		while(this.running.get()) {
			try {
				Thread.sleep(100);
			} catch (InterruptedException ex) {				
				this.countdown = owner.delay + 1;
			}
			countdown-=0.1f;
			// Rechecking running skips the load when cancel came during the sleep.
			if(countdown<=0&&running.get()) {
				MusicPlayer2 instance = MusicPlayer2.getInstance();
				instance.timer = null;
				instance.timerThread = null;
				ByteInputStream bytes = null;
				try {
					File file = new File(instance.path);
					int size = (int) file.length();
					// The whole file is read into one buffer sized by the file length, so the
					// Player decodes from memory.
					BufferedInputStream bis = new BufferedInputStream(new FileInputStream(new File(instance.path)), size*10);
					byte[] buffer = new byte[size];
					bis.read(buffer, 0, buffer.length);
					bytes = new ByteInputStream(buffer, size);
				} catch (Exception ex) {
					ConsoleLog.getInstance().append2("Problems opening music file "+instance.path);
					instance.player = null;
					instance.playbackThread = null;
					instance.playbackTask = null;
				}
				
				try {
					instance.player = new Player(bytes, FactoryRegistry.systemRegistry().createAudioDevice());					
					instance.playbackTask = new PlaybackTask(instance);							
				} catch (Exception e) {
					instance.player = null;
					instance.playbackTask = null;
					instance.playbackThread = null;
					ConsoleLog.getInstance().append2(e.toString());
					running.set(false);
					break;					
				}
				
				instance.playbackThread = new Thread(instance.playbackTask);
				instance.playbackThread.setPriority(Thread.MAX_PRIORITY);
				instance.playbackThread.start();				
				running.set(false);
			}
		}
	}
}

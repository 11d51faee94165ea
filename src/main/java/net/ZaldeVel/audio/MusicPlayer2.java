/*
 * Singleton that controls background music. Settings give the file, start delay, looping and
 * enable flags. startIfReady and play arm a DelayedStop countdown, the countdown starts a
 * PlaybackTask, and stop tears both down. Its package-private fields are shared with those two
 * classes: timer and timerThread are set while a countdown is pending, and player, playbackTask
 * and playbackThread while a track plays.
 */
package net.ZaldeVel.audio;

import javazoom.jl.player.Player;

import net.ZaldeVel.config.Settings2;

public final class MusicPlayer2 {
		
	String path;
	int delay;
	boolean looping;
	private boolean enabled;
	private boolean shouldPlay;
		
	Thread timerThread = null;
	DelayedStop timer = null;
	Player player = null;
	PlaybackTask playbackTask = null;
	Thread playbackThread = null;
	boolean skipRestart = false;
	
	private MusicPlayer2() {
		
		instance = this;
		
	}
	
	/**
	 * Release all the resources used by jlayer.
	 */
	protected final void releasePlayer() {
		if(player!=null) player.close();
		this.player = null;
		this.playbackTask = null;
		this.playbackThread = null;
	}
	
	private static MusicPlayer2 instance = null;	
	public static MusicPlayer2 getInstance() {
		if(instance==null) {
			instance = new MusicPlayer2();
			instance.loadSettings();
		}
		return instance;
	}

	private void loadSettings() {
		String musicFolder = Settings2.getInstance().getFilePath();
		this.path = Settings2.getInstance().getFileName();
		// File names shorter than three characters count as no file, which blocks startIfReady.
		if(this.path.length()<3) this.path = null;
		else this.path = musicFolder+"/"+this.path;
		
		this.delay = Settings2.getInstance().getInitialPause();
		this.looping = Settings2.getInstance().isPlayEndless();
		this.enabled = Settings2.getInstance().isActive();		
		this.shouldPlay = Settings2.getInstance().isAutoStart();
	}
	
	public final void startIfReady() {
		if(!this.shouldPlay) return;
		if(!enabled||path==null) return;
		
		// A pending countdown is pushed back to delay + 1 seconds instead of starting a second
		// timer.
		if(timer!=null) {
			timer.resetCountdown();
			return;
		}
		
		releasePlayer();
		startTimer(false);		
	}
	
	final void startTimer(boolean shortFuse) {
		timer = new DelayedStop(this, shortFuse);
		timerThread = new Thread(timer);
		timerThread.start();
	}
	
	public final void enable() {
		this.enabled = true;
	}
	
	public final void play() {
				
		if(timer==null&&timerThread==null) {			
			releasePlayer();	
			startTimer(true);
		}
		
		Settings2.getInstance().setMusicPlaying(true);
	}
	
	public final void stop() {
		
		if(timer!=null) {
			timer.cancel();
			timer = null;
			timerThread = null;
		}
		
		if(player!=null) {
			// Tells PlaybackTask not to restart the loop when the closed player's play call
			// returns.
			this.skipRestart = true;
			releasePlayer();
		}
		
		Settings2.getInstance().setMusicPlaying(false);
	}
	
	public final void reloadSettings() {
		loadSettings();
	}

}

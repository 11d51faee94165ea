/*
 * Plays the prepared player to its end on the playback thread, then releases it. Afterwards it
 * either marks music stopped or, when looping and stop was not called, arms a short countdown for
 * the next pass.
 */
package net.ZaldeVel.audio;

import javazoom.jl.decoder.JavaLayerException;

import net.ZaldeVel.config.Settings2;
import net.ZaldeVel.nifty.ConsoleLog;

/**
 * Music player playback thread.
 *
 */
final class PlaybackTask implements Runnable {

	private MusicPlayer2 owner;
		
	PlaybackTask(MusicPlayer2 owner) {
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		if(owner.player!=null) {
			try {
				owner.player.play();				
				
				owner.releasePlayer();
				
				MusicPlayer2 instance = MusicPlayer2.getInstance();
				instance.playbackThread = null;
				instance.player = null;
				// skipRestart is cleared after each pass, so a later play is unaffected.
				if(!instance.looping||instance.skipRestart) Settings2.getInstance().setMusicPlaying(false);
				else if(instance.timer==null&&instance.timerThread==null) instance.startTimer(true);
				instance.skipRestart = false;
				
			} catch(JavaLayerException ex) {
				ConsoleLog.getInstance().append2("Problem playing audio: "+ex);
				owner.releasePlayer();
			}
		}
	}

}

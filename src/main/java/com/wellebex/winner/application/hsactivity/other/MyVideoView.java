/*
 * Plays one video URI on this SurfaceView through a MediaPlayer and exposes playback through
 * MediaController.MediaPlayerControl. Playback needs both a URI from setVideoURI and a surface
 * from surfaceCreated; whichever arrives last calls openVideo, which builds a fresh player and
 * prepares it asynchronously. Until internalPreparedListener sets prepared, start() and seekTo()
 * only record startWhenPrepared and seekPosition, which the listener then applies. Completion or
 * an error finishes the hosting Activity, so context must be an Activity. surfaceDestroyed
 * releases the player, and the next surfaceCreated rebuilds it through openVideo.
 */
package com.wellebex.winner.application.hsactivity.other;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnBufferingUpdateListener;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.media.MediaPlayer.OnVideoSizeChangedListener;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.MediaController;

import java.io.IOException;

public class MyVideoView extends SurfaceView implements MediaController.MediaPlayerControl {
	
    String logTag = "VideoView";  

	Context context; 
    private Uri videoUri;  
    /**
     * Milliseconds from MediaPlayer.getDuration once prepared; -1 means not yet known.
     */
    private int duration;  
  
    int videoState;  
    /**
     * Set by start() before preparation. internalPreparedListener starts playback and clears it,
     * and pause() cancels it.
     */
    boolean startWhenPrepared;  
    /**
     * False from openVideo until onPrepared. While false, the controls return 0, -1 or false, or
     * defer the request.
     */
    boolean prepared;  
      
    MediaController mediaController;  
    OnCompletionListener completionListener;  
    OnPreparedListener preparedListener;  
    /**
     * Last percentage reported by bufferingListener, reset to 0 for each new player.
     */
    int bufferPercentage;  
    OnErrorListener errorListener;  
    /**
     * Video size reported by the player, 0 until known; onMeasure uses it as the preferred size.
     */
    int videoWidth;  
    int videoHeight;  
    int seekWhenPrepared;   
    /**
     * Position requested by seekTo before preparation, applied in onPrepared when nonzero.
     */
    int seekPosition;  
    /**
     * Non-null only between surfaceCreated and surfaceDestroyed; openVideo does nothing while it
     * is null.
     */
    SurfaceHolder surfaceHolder = null;  
    MediaPlayer mediaPlayer = null;  
    Dialog dialog;
      
    public MyVideoView(Context context, AttributeSet attrs) {  
        this(context, attrs, 0);  
        this.context = context;
        initVideoView();  
    }  
  
    public MyVideoView(Context context, AttributeSet attrs, int defStyle) { 
    	super(context, attrs, defStyle);
        this.context = context;  
        initVideoView();  
    }  
  
    /** 
     * init the surfaceview
     */  
    private void initVideoView() {  
        this.videoWidth = 0;  
        this.videoHeight = 0;
        // Registers surfaceCallback, which drives openVideo and releases the player. Focus is
        // requested so that onKeyDown receives media keys.
        getHolder().addCallback(surfaceCallback);  
        getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);  
        setFocusable(true);  
        setFocusableInTouchMode(true);  
        requestFocus();  
    }  
  
    /** Plays the video at uri, as soon as the surface exists. */
    public void setVideoURI(Uri uri) {
        videoUri = uri;
        openVideo();
    }

    /** 
     * close other AVService.start playing video. 
     */  
    final void openVideo() {  
        // Called from setVideoURI and surfaceCreated. It returns until both the URI and the
        // surface exist, so setVideoURI may be called before the surface is ready.
        if (videoUri == null || surfaceHolder == null) {  
            return;  
        }  
        // close other AVService.  
        Intent i = new Intent("com.android.music.musicservicecommand");  
        i.putExtra("command", "pause");  
        context.sendBroadcast(i);  
          
        // create mediaplayer to play.  
        if (mediaPlayer != null) {  
            mediaPlayer.reset();  
            mediaPlayer.release();  
            mediaPlayer = null;  
        }  
        try {  
            mediaPlayer = new MediaPlayer();  
            mediaPlayer.setOnPreparedListener(internalPreparedListener);  
            mediaPlayer.setOnVideoSizeChangedListener(videoSizeListener);
            // prepared and duration are reset before preparation, so the controls report position
            // 0 and duration -1 until onPrepared.
            prepared = false;  
            Log.v(logTag, "reset duration to -1 in openVideo");  
            duration = -1;  
            mediaPlayer.setOnCompletionListener(internalCompletionListener);  
            mediaPlayer.setOnErrorListener(internalErrorListener);  
            mediaPlayer.setOnBufferingUpdateListener(bufferingListener);  
            bufferPercentage = 0;  
            mediaPlayer.setDataSource(context, videoUri);  
            mediaPlayer.setDisplay(surfaceHolder);  
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);  
            mediaPlayer.setScreenOnWhilePlaying(true);  
            // Returns at once. internalPreparedListener finishes setup and applies any pending seek or
            // start.
            mediaPlayer.prepareAsync();  
              
            updateMediaController();  
        } catch (IOException e) {  
            Log.w(logTag, "Unable to open content: " + videoUri, e);  
            internalErrorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);  
        } catch (IllegalArgumentException e) {  
            Log.w(logTag, "Unable to open content: " + videoUri, e);  
            internalErrorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);  
        }  
    }  
  
    /** 
     * set mediacontroller rightly. 
     */  
    private void updateMediaController() {  
        // Does nothing until both a player and a controller exist. The controller is anchored to
        // the parent view when there is one, and it is enabled only once prepared.
        if (mediaPlayer == null || mediaController == null) {  
            return;  
        }  
          
        mediaController.setMediaPlayer(this);  
        View anchorView = this.getParent() instanceof View ?  (View)this.getParent() : this;  
        mediaController.setAnchorView(anchorView);  
        mediaController.setEnabled(prepared);  
    }  
  
  
    /**
     * Re-reads the size from the player and fixes the surface buffer to it; a 0 by 0 report leaves
     * the buffer unchanged.
     */
    OnVideoSizeChangedListener videoSizeListener = new OnVideoSizeChangedListener() {  
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {  
            videoWidth = mp.getVideoWidth();  
            videoHeight = mp.getVideoHeight();  
  
            if (videoWidth != 0 && videoHeight != 0) {  
                getHolder().setFixedSize(videoWidth, videoHeight);  
            }  
        }  
    };  
  
    /**
     * Marks the player ready, records its size and duration, then applies a seek or start that was
     * requested before preparation.
     */
    OnPreparedListener internalPreparedListener = new OnPreparedListener() {  
        public void onPrepared(MediaPlayer mp) {  
        	prepared = true;  
  
            if (mediaController != null) mediaController.setEnabled(true);  
            videoWidth = mp.getVideoWidth();  
            videoHeight = mp.getVideoHeight();  
  
            Log.v(logTag, "preparedListener set duration");  
            duration = mp.getDuration();  
  
            if (seekPosition != 0) {  
                mediaPlayer.seekTo(seekPosition);  
            }  
  
            // Both branches start a pending playback the same way; a nonzero size also fixes the
            // surface buffer to the video size.
            if (videoWidth != 0 && videoHeight != 0) {  
                getHolder().setFixedSize(videoWidth, videoHeight);  
                if (startWhenPrepared) {  
                    mediaPlayer.start();  
                    startWhenPrepared = false;  
                    if (mediaController != null) mediaController.show();  
                }  
            } else {  
                if (startWhenPrepared) {  
                    mediaPlayer.start();  
                    startWhenPrepared = false;  
                    if (mediaController != null) mediaController.show();  
                }  
            }  
        }  
    };  
      
    private OnCompletionListener internalCompletionListener = new OnCompletionListener() {  
        // Playback end closes the hosting Activity; the cast fails if context is not an Activity.
        public void onCompletion(MediaPlayer mp) {  
        	((Activity)context).finish();
        }  
    };  
      
    private OnErrorListener internalErrorListener = new OnErrorListener() {  
        // Logs both codes, sets videoState to -1 and closes the Activity. Returning true tells
        // MediaPlayer the error is handled, so the completion listener is not also called.
        public boolean onError(MediaPlayer mp, int framework_err, int impl_err) {  
            Log.d(logTag, "Error: " + framework_err + "," + impl_err);  
            videoState = -1;  
            ((Activity)context).finish();
            return true;  
        }  
    };  
    
    private OnBufferingUpdateListener bufferingListener = new OnBufferingUpdateListener() {  
        public void onBufferingUpdate(MediaPlayer mp, int percent) {  
            bufferPercentage = percent;  
        }  
    };  
      
    SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {  
        public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {  
        }  
  
        public void surfaceCreated(SurfaceHolder holder) {  
            surfaceHolder = holder;  
            openVideo();  
        }  
  
        public void surfaceDestroyed(SurfaceHolder holder) {  
            // after we return from this we can't use the surface any more  
            surfaceHolder = null;  
            if (mediaController != null) mediaController.hide();  
            // after we return from here the mediaPlayer is no longer usable.  
            if (mediaPlayer != null) {  
                mediaPlayer.reset();  
                mediaPlayer.release();  
                mediaPlayer = null;  
            }  
        }  
    };
    
    @Override
	public boolean canPause() {
		return true;
	}

	@Override
	public boolean canSeekBackward() {
		return true;
	}

	@Override
	public boolean canSeekForward() {
		return true;
	}

	@Override
	public int getBufferPercentage() {
		// Reports the last buffering percentage while a player exists, else 0.
		if (mediaPlayer != null) {
            return bufferPercentage;
        } 
        return 0;
	}

	@Override
	public int getCurrentPosition() {
		if (mediaPlayer != null && prepared) {  
            return mediaPlayer.getCurrentPosition();  
        } else {  
            return 0;  
        }  
	}

	@Override
	public int getDuration() {
		// Caches a positive duration. Before preparation it resets duration to -1 and returns -1.
		if (mediaPlayer != null && prepared) {  
            if (duration > 0) {  
                return duration;  
            }  
          duration = mediaPlayer.getDuration();  
          return duration;  
        } else {  
            duration = -1;  
            return duration;  
        }
	}

	@Override
	public int getAudioSessionId() {
		return mediaPlayer != null ? mediaPlayer.getAudioSessionId() : 0;
	}

	@Override
	public boolean isPlaying() {
		return mediaPlayer != null && prepared ? mediaPlayer.isPlaying() : false;
	  
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		 // Back, volume, menu and call keys are never handled here and go straight to
		 // super.onKeyDown.
		 boolean isKeyCodeSupported = keyCode != KeyEvent.KEYCODE_BACK &&   
	                keyCode != KeyEvent.KEYCODE_VOLUME_UP &&   
	                keyCode != KeyEvent.KEYCODE_VOLUME_DOWN &&   
	                keyCode != KeyEvent.KEYCODE_MENU &&   
	                keyCode != KeyEvent.KEYCODE_CALL &&   
	                keyCode != KeyEvent.KEYCODE_ENDCALL;   
	        if (prepared  
	            && isKeyCodeSupported  
	            && mediaPlayer != null  
	            && mediaController != null) {   
	            // Play/pause and the headset hook toggle playback and consume the key. Stop only
	            // pauses while playing, and any other key toggles the controller; both of these
	            // then still fall through to super.onKeyDown.
	            if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK   
	                || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {   
	                if (mediaPlayer.isPlaying()) {   
	                    pause();  
	                    mediaController.show();   
	                } else {   
	                    start();  
	                    mediaController.hide();   
	                }   
	                return true;   
	            } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP   
	                && mediaPlayer.isPlaying()) {   
	                pause();  
	                mediaController.show();   
	         } else {   
	                toggleMediaController();  
	            }   
        }  
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// View.getDefaultSize returns the video size only for an UNSPECIFIED spec and the spec
		// size otherwise. Before the size is known, an unconstrained view therefore measures 0 by
		// 0.
		setMeasuredDimension(getDefaultSize(videoWidth,widthMeasureSpec), getDefaultSize(videoHeight,heightMeasureSpec)); 	
	}

	@Override
	public boolean onTrackballEvent(MotionEvent event) {
		// Returns false, so the trackball event is never consumed, even when it toggles the
		// controller.
		if(prepared && mediaPlayer!=null && mediaController != null)
			toggleMediaController();
		return false;
	}

	@Override
	public void pause() {
		// Also cancels a start requested before preparation.
		if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {  
            mediaPlayer.pause();  
        }
        startWhenPrepared = false;
	}

	@Override
	public void seekTo(int position) {
		// Before preparation the position is kept in seekPosition for onPrepared.
		if (mediaPlayer != null && prepared) {  
            mediaPlayer.seekTo(position);  
        } else {  
            seekPosition = position;  
        } 
	}

	@Override
	public void start() {
	      // Before preparation this only records the request, and onPrepared then starts playback.
	      if (mediaPlayer != null && prepared) {  
	            mediaPlayer.start();  
	            startWhenPrepared = false;  
	        } else {  
	            startWhenPrepared = true;  
	        } 
	}
	  
	  /**
	   * Callers check mediaController for null before calling this.
	   */
	  private void toggleMediaController() {  
	  	if(mediaController.isShowing())
	  		mediaController.hide();
	  	else
	  		mediaController.show();
    }  
	
}

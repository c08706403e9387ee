/*
 * Plays one video on this surface and keeps a small state machine that callers and a media
 * controller can follow. setVideoPath releases any earlier player, builds a new MediaPlayer and
 * starts preparing it in the background. VideoViewCallbacks receives the player and surface
 * events, moves `state` and completes pending work: it attaches the surface, applies a deferred
 * seek and starts playback if start() was called too early. Each real change of `state` goes to
 * the state listener; `targetState` records what the caller last asked for.
 */
package com.zentavex.study.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import java.io.IOException;

/**
 * Plays one video through a MediaPlayer on this surface, like android.widget.VideoView. The
 * player is opened as soon as a path is set; the surface is attached whenever it exists. State
 * changes are reported as 3 (playing) and 4 (paused or stopped), among the others below.
 */
public class VideoView extends SurfaceView {

    /**
     * Called from setState only when the value really changes, with the current player, which may
     * be null after stopPlayback.
     */
    public interface OnStateChangedListener {
        void onStateChanged(MediaPlayer mp, int state);
    }

    /** The same callback under the other name callers implement. */
    public interface VideoStateListener extends OnStateChangedListener {
    }

    static final int STATE_ERROR = -1;
    static final int STATE_IDLE = 0;
    static final int STATE_PREPARING = 1;
    static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_STOPPED = 4;
    static final int STATE_COMPLETED = 5;

    /**
     * Created with the field so that it exists before the constructor registers it as the holder's
     * callback.
     */
    private final VideoViewCallbacks callbacks = new VideoViewCallbacks(this);
    MediaPlayer player;
    SurfaceHolder surface;
    /**
     * The player's actual state, which is only known to be playable from PREPARED on; targetState
     * is what start or pause last asked for, applied in onPrepared.
     */
    int state = STATE_IDLE;
    int targetState = STATE_IDLE;
    /**
     * Milliseconds to seek to once prepared; 0 means no seek is waiting.
     */
    int seekWhenPrepared;
    /**
     * Zero until the player reports a size; while either is zero, onMeasure keeps the layout's
     * default size.
     */
    int videoWidth, videoHeight;
    MediaControllerView controller;
    MediaPlayer.OnPreparedListener preparedListener;
    MediaPlayer.OnCompletionListener completionListener;
    MediaPlayer.OnErrorListener errorListener;
    private OnStateChangedListener stateListener;

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(callbacks);
    }

    public void setVideoPath(String path) {
        // Drops the old player first; release resets state to idle directly, so the listener hears
        // nothing of that step.
        release();
        seekWhenPrepared = 0;
        videoWidth = videoHeight = 0;
        player = new MediaPlayer();
        player.setOnPreparedListener(callbacks);
        player.setOnCompletionListener(callbacks);
        player.setOnErrorListener(callbacks);
        player.setOnVideoSizeChangedListener(callbacks);
        player.setScreenOnWhilePlaying(true);
        // Without a surface yet, surfaceCreated attaches it to this player later.
        if (surface != null) {
            player.setDisplay(surface);
        }
        // The controller stays disabled until onPrepared enables it.
        if (controller != null) {
            controller.setEnabled(false);
        }
        try {
            player.setDataSource(path);
            // Returns at once; onPrepared later sets PREPARED, applies seekWhenPrepared and starts
            // playback if targetState is PLAYING.
            player.prepareAsync();
            setState(STATE_PREPARING);
        } catch (IOException | IllegalArgumentException e) {
            // A bad path takes the same route as a player error: state ERROR, controller hidden,
            // error listener consulted.
            callbacks.onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
        // Remeasures with the zeroed video size.
        requestLayout();
    }

    /**
     * Before preparation ends only the target is recorded: called right after setVideoPath, state
     * is PREPARING, so nothing plays now and onPrepared calls start again.
     */
    public void start() {
        if (isInPlaybackState()) {
            player.start();
            setState(STATE_PLAYING);
        }
        targetState = STATE_PLAYING;
    }

    public void pause() {
        // Only acts on a player that is really playing; the stored target still stops a pending
        // prepare from auto-starting.
        if (isPlaying()) {
            player.pause();
            setState(STATE_STOPPED);
        }
        targetState = STATE_STOPPED;
    }

    public void seekTo(int msec) {
        if (isInPlaybackState()) {
            player.seekTo(msec);
            // A seek done now clears any deferred one so onPrepared cannot repeat it.
            seekWhenPrepared = 0;
        } else {
            seekWhenPrepared = msec;
        }
    }

    public int getCurrentPosition() {
        // 0 and -1 stand in while no player is prepared.
        return isInPlaybackState() ? player.getCurrentPosition() : 0;
    }

    int getDuration() {
        return isInPlaybackState() ? player.getDuration() : -1;
    }

    public boolean isPlaying() {
        return isInPlaybackState() && player.isPlaying();
    }

    /**
     * release sets idle silently, so the following setState always reports STOPPED (4), because
     * idle differs from it.
     */
    public void stopPlayback() {
        if (player != null) {
            release();
            targetState = STATE_IDLE;
            setState(STATE_STOPPED);
        }
    }

    /** Resizes the view, e.g. to the whole display for full screen. */
    public void setVideoScale(int width, int height) {
        // Needs layout params to exist already, as they do once the view sits in a layout; null
        // params would throw here.
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = width;
        params.height = height;
        setLayoutParams(params);
    }

    public void setMediaController(MediaControllerView mediaController) {
        // A replaced controller is hidden so that it does not stay on screen.
        if (controller != null && controller != mediaController) {
            controller.hide();
        }
        controller = mediaController;
        controller.setVideoView(this);
        // Enabled only if a prepared player exists; otherwise onPrepared enables it later.
        controller.setEnabled(isInPlaybackState());
    }

    public MediaControllerView getMediaController() {
        return controller;
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
        preparedListener = l;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener l) {
        completionListener = l;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener l) {
        errorListener = l;
    }

    public void setOnStateChangedListener(OnStateChangedListener l) {
        stateListener = l;
    }

    boolean isInPlaybackState() {
        // Playable means a player exists and has reached PREPARED, PLAYING, STOPPED or COMPLETED.
        return player != null && state != STATE_ERROR && state != STATE_IDLE && state != STATE_PREPARING;
    }

    void setState(int newState) {
        if (state != newState) {
            state = newState;
            if (stateListener != null) {
                stateListener.onStateChanged(player, newState);
            }
        }
    }

    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        state = STATE_IDLE;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After detaching, the player is gone; playback needs a new setVideoPath.
        release();
    }

    /** A touch while a video is loaded toggles the controller. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isInPlaybackState() && controller != null) {
            if (controller.isShowing()) {
                controller.hide();
            } else {
                controller.show();
            }
        }
        // Returns false even after toggling the controller, so the event is not consumed here.
        return false;
    }

    /** Fits the video's aspect ratio inside the size the layout gives. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With an unspecified spec these fall back to the video's own size, otherwise to the size
        // given.
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);
        if (videoWidth > 0 && videoHeight > 0) {
            // Compares the two aspect ratios without division: for a 1920x1080 video in 1080x1080,
            // 1920*1080 is greater than 1080*1080, so the height becomes 1080*1080/1920 = 607.
            if (videoWidth * height > width * videoHeight) {
                height = width * videoHeight / videoWidth;
            } else if (videoWidth * height < width * videoHeight) {
                width = height * videoWidth / videoHeight;
            }
        }
        setMeasuredDimension(width, height);
    }
}

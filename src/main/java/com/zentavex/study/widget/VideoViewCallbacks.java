package com.zentavex.study.widget;

import android.media.MediaPlayer;
import android.view.SurfaceHolder;

/**
 * MediaPlayer and surface callbacks of a VideoView: they move its state and pass the events on
 * to the listeners set on the view.
 */
class VideoViewCallbacks implements SurfaceHolder.Callback, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnVideoSizeChangedListener {

    final VideoView view;

    VideoViewCallbacks(VideoView view) {
        this.view = view;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // The state is set first so isInPlaybackState is true for the seek and start below.
        view.setState(VideoView.STATE_PREPARED);
        // The size is read from the prepared player in case no size event came before.
        onVideoSizeChanged(mp, mp.getVideoWidth(), mp.getVideoHeight());
        if (view.controller != null) {
            view.controller.setEnabled(true);
        }
        // The listener runs before the pending seek and start, so a seek or start it makes takes
        // effect at once.
        if (view.preparedListener != null) {
            view.preparedListener.onPrepared(mp);
        }
        if (view.seekWhenPrepared != 0) {
            view.seekTo(view.seekWhenPrepared);
        }
        if (view.targetState == VideoView.STATE_PLAYING) {
            view.start();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // After an unhandled error the player also completes; it stays in the error state then.
        if (view.state != VideoView.STATE_ERROR) {
            view.setState(VideoView.STATE_COMPLETED);
        }
        view.targetState = VideoView.STATE_COMPLETED;
        if (view.completionListener != null) {
            view.completionListener.onCompletion(mp);
        }
    }

    /** Returns the listener's answer, so an unhandled error is followed by onCompletion. */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        view.setState(VideoView.STATE_ERROR);
        view.targetState = VideoView.STATE_ERROR;
        if (view.controller != null) {
            view.controller.hide();
        }
        // With no listener, or one that returns false, the error counts as unhandled.
        return view.errorListener != null && view.errorListener.onError(mp, what, extra);
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        view.videoWidth = width;
        view.videoHeight = height;
        // A zero width or height means no video size is known, so the buffer and layout stay as
        // they are.
        if (width != 0 && height != 0) {
            view.getHolder().setFixedSize(width, height);
            view.requestLayout();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        view.surface = holder;
        if (view.player != null) {
            view.player.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // the player scales to the surface by itself
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        view.surface = null;
        if (view.player != null) {
            // The player must not keep drawing into a destroyed surface; a new one is attached in
            // surfaceCreated.
            view.player.setDisplay(null);
        }
    }
}

/*
 * Builds the controller bar in code and keeps it in step with a VideoView. While the bar is
 * visible, run re-posts itself every second to copy position, duration and playing state into the
 * seek bar, time labels and play/pause icon, and it hides the bar once the uptime deadline set by
 * show has passed. When the user moves the seek bar, the video seeks directly. Previous, next and
 * VIP stay hidden until their listeners are set. The owner calls setAnchorView to place the bar
 * and setVideoView to link the video.
 */
package com.zentavex.study.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zentavex.iaskujuniormath.R;

import java.util.Locale;

/**
 * Playback bar laid over the bottom of a video frame: previous, play/pause, next, position, seek
 * bar, duration, "open VIP" and a full-screen toggle. It drives the VideoView it is set on and
 * hides itself three seconds after it was last shown.
 */
public class MediaControllerView extends FrameLayout implements Runnable, View.OnClickListener,
        SeekBar.OnSeekBarChangeListener {

    /**
     * Milliseconds the bar stays visible after the last show call.
     */
    private static final int TIMEOUT = 3000;

    private VideoView videoView;
    private final ImageView prevButton, pauseButton, nextButton, fullScreenButton;
    private final TextView currentTime, endTime, vipButton;
    private final SeekBar seekBar;
    /**
     * True while a finger is on the seek bar; run does not hide the bar then.
     */
    private boolean dragging;
    /**
     * SystemClock.uptimeMillis deadline after which run hides the bar.
     */
    private long hideAt;

    public MediaControllerView(Context context) {
        super(context);
        // Six density-independent pixels converted to screen pixels, e.g. 18 at density 3.
        int pad = (int) (6 * getResources().getDisplayMetrics().density);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0x99000000);
        bar.setPadding(pad, pad, pad, pad);
        prevButton = addImage(bar, android.R.drawable.ic_media_previous, pad);
        pauseButton = addImage(bar, android.R.drawable.ic_media_play, pad);
        nextButton = addImage(bar, android.R.drawable.ic_media_next, pad);
        currentTime = addText(bar, pad);
        seekBar = new SeekBar(context);
        // Progress is in thousandths of the duration, which both updateProgress and
        // onProgressChanged assume.
        seekBar.setMax(1000);
        bar.addView(seekBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        endTime = addText(bar, pad);
        vipButton = addText(bar, pad);
        fullScreenButton = addImage(bar, R.drawable.video_player_fullscreen, pad);
        prevButton.setVisibility(GONE);
        nextButton.setVisibility(GONE);
        vipButton.setVisibility(GONE);
        pauseButton.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Starts hidden; show makes it visible.
        setVisibility(GONE);
        reset();
    }

    private ImageView addImage(LinearLayout bar, int resId, int pad) {
        ImageView image = new ImageView(getContext());
        image.setImageResource(resId);
        image.setPadding(pad, 0, pad, 0);
        bar.addView(image);
        return image;
    }

    private TextView addText(LinearLayout bar, int pad) {
        TextView text = new TextView(getContext());
        text.setTextColor(Color.WHITE);
        text.setPadding(pad, 0, pad, 0);
        bar.addView(text);
        return text;
    }

    void setVideoView(VideoView view) {
        videoView = view;
        updateProgress();
    }

    /** Adds this bar to the bottom of the given frame (the one that holds the video). */
    public void setAnchorView(FrameLayout anchor) {
        anchor.addView(this, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    public void show() {
        setVisibility(VISIBLE);
        hideAt = SystemClock.uptimeMillis() + TIMEOUT;
        // Removing the pending run first keeps a single refresh loop, however often show is
        // called.
        removeCallbacks(this);
        run();
    }

    public void hide() {
        removeCallbacks(this);
        setVisibility(GONE);
    }

    /** Refreshes the bar every second while shown and hides it when the timeout has passed. */
    @Override
    public void run() {
        // While dragging, the deadline is ignored, so the bar stays up however long the drag
        // takes.
        if (!dragging && SystemClock.uptimeMillis() >= hideAt) {
            hide();
            return;
        }
        updateProgress();
        // Re-posts itself; hide and show remove the pending post, which ends or restarts the loop.
        postDelayed(this, 1000);
    }

    /** Back to the start: empty seek bar, position 0 and the play icon. */
    public void reset() {
        // endTime and the linked video are left unchanged.
        seekBar.setProgress(0);
        currentTime.setText(format(0));
        pauseButton.setImageResource(android.R.drawable.ic_media_play);
    }

    /** Sets the full-screen toggle's image for the new orientation. */
    public void changeBgOnOritationChanged(int drawableRes) {
        fullScreenButton.setImageResource(drawableRes);
    }

    public void setOnChangeOrientationListener(View.OnClickListener l) {
        fullScreenButton.setOnClickListener(l);
    }

    public void setOpenVipViewListener(View.OnClickListener l) {
        vipButton.setOnClickListener(l);
        vipButton.setVisibility(VISIBLE);
    }

    public void setOpenVipValue(int resId) {
        vipButton.setText(resId);
    }

    public void setOnPlayNextViewListener(View.OnClickListener l) {
        nextButton.setOnClickListener(l);
        nextButton.setVisibility(VISIBLE);
    }

    public void setOnPlayPreViewListener(View.OnClickListener l) {
        prevButton.setOnClickListener(l);
        prevButton.setVisibility(VISIBLE);
    }

    /** Hides the previous/next buttons (a single video). */
    public void goneOperatorButton() {
        prevButton.setVisibility(GONE);
        nextButton.setVisibility(GONE);
    }

    /** The playback buttons and seek bar only work while a video is loaded; VIP and full screen always do. */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        prevButton.setEnabled(enabled);
        pauseButton.setEnabled(enabled);
        nextButton.setEnabled(enabled);
        seekBar.setEnabled(enabled);
    }

    /** Play/pause button. */
    @Override
    public void onClick(View v) {
        // Does nothing until setVideoView has linked a video.
        if (videoView == null) {
            return;
        }
        if (videoView.isPlaying()) {
            videoView.pause();
        } else {
            videoView.start();
        }
        // Restarts the three-second countdown and refreshes the icon at once.
        show();
    }

    private void updateProgress() {
        if (videoView == null) {
            return;
        }
        int position = videoView.getCurrentPosition();
        int duration = videoView.getDuration();
        // A zero or negative duration (not yet known) leaves the seek bar where it is instead of
        // dividing by zero.
        if (duration > 0) {
            // The long multiply keeps 1000 × position from overflowing int beyond about 35
            // minutes; 45000 ms of 180000 ms gives 250.
            seekBar.setProgress((int) (1000L * position / duration));
        }
        currentTime.setText(format(position));
        endTime.setText(format(Math.max(duration, 0)));
        pauseButton.setImageResource(videoView.isPlaying()
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    private static String format(long millis) {
        long seconds = millis / 1000;
        // Minutes are not wrapped into hours: 3725000 ms shows as 62:05.
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        // Only user moves seek; the setProgress calls from updateProgress also arrive here, but
        // with fromUser false.
        if (fromUser && videoView != null) {
            // Progress 250 on a 180000 ms video seeks to 45000 ms.
            long position = (long) videoView.getDuration() * progress / 1000;
            videoView.seekTo((int) position);
            currentTime.setText(format(position));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
        dragging = true;
        show();
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
        dragging = false;
        // Restarts the countdown from the moment the finger lifts.
        show();
    }
}

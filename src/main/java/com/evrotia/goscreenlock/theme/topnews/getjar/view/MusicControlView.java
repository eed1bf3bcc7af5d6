/*
 * Builds a lock-screen music panel from a MusicControls row of previous, play and next buttons
 * stacked above a VolumeView strip. Button clicks go to a MusicManager that this view creates and
 * registers itself with as listener. Lifecycle calls are forwarded too: refresh and pause go to
 * the manager, and release hands it the context and drops the volume view. The play icon is set in
 * two places: ahead of time on click, before togglePlay runs, and in updatePlayIcon from the
 * current playing state.
 */
package com.evrotia.goscreenlock.theme.topnews.getjar.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.evrotia.goscreenlock.theme.topnews.getjar.R;
import com.evrotia.goscreenlock.theme.topnews.getjar.music.MusicManager;
import com.evrotia.goscreenlock.theme.topnews.getjar.music.MusicStateListener;
import com.evrotia.goscreenlock.theme.topnews.getjar.music.MusicUtils;

public final class MusicControlView extends FrameLayout implements View.OnClickListener, MusicStateListener, WidgetLifecycle {
    private MusicControls controls;
    private VolumeView bottomView;
    private FrameLayout.LayoutParams controlsParams;
    private FrameLayout.LayoutParams bottomParams;

    public MusicControlView(Context context) {
        super(context);

        // The field has no initializer, so the manager is created here during construction and
        // this view is set as its state listener.
        if (musicManager == null) {
            musicManager = new MusicManager(getContext());
            musicManager.setListener(this);
        }

        controls = new MusicControls(this, getContext());

        controlsParams = new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.LEFT);
        // Lifts the button row above the 50-unit-tall volume strip; with scaleX 1.5 the margin is
        // 105 px and the strip is 75 px tall.
        controlsParams.bottomMargin = (int) (70 * DisplayUtil.scaleX);

        controls.setLayoutParams(controlsParams);

        bottomView = new VolumeView(getContext());
        bottomParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, (int) (50 * DisplayUtil.scaleX),
                Gravity.BOTTOM | Gravity.LEFT);
        addView(controls);
        addView(bottomView, bottomParams);

        controls.prevButton.setOnClickListener(this);
        controls.playButton.setOnClickListener(this);
        controls.nextButton.setOnClickListener(this);
    }

    @Override
    public void refresh() {
        musicManager.onRefresh();
    }

    @Override
    public void onClick(View v) {
        if (v == controls.prevButton) {
            musicManager.previous();
        } else if (v == controls.playButton) {
            if (controls != null) {
	            if (controls.playButton != null) {
	            	// Shows the icon for the state after the toggle: pause when nothing is playing
	            	// and play when something is, the reverse of updatePlayIcon.
	            	controls.playButton.setImageResource(MusicUtils.isPlaying(getContext()) ? R.drawable.play
	                        : R.drawable.pause);
	            }
            }
            musicManager.togglePlay();
        } else if (v == controls.nextButton) {
            musicManager.next();
        }

    }

    @Override
    public void resume() {
        // nothing to do
    }

    @Override
    public void pause() {
        musicManager.onPause();
    }

    @Override
    public void updatePlayIcon() {
        if (controls != null) {
	        if (controls.playButton != null) {
	        	controls.playButton.setImageResource(MusicUtils.isPlaying(getContext()) ? R.drawable.pause
	                        : R.drawable.play
	    	        );
	        }
        }
    }

    MusicManager musicManager;

    @Override
    public void release() {
        musicManager.release(getContext());
        bottomView = null;
    }
}

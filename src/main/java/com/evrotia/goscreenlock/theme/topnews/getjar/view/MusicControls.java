/*
 * Lays out three ImageView buttons in one FrameLayout row: previous pinned left, play centered,
 * next pinned right, all vertically centered. Sizes are fixed units multiplied by
 * DisplayUtil.scaleX, so the row scales with screen width. The buttons are package-visible so the
 * owning MusicControlView can attach its click listener and swap the play icon.
 */
package com.evrotia.goscreenlock.theme.topnews.getjar.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evrotia.goscreenlock.theme.topnews.getjar.R;
import com.evrotia.goscreenlock.theme.topnews.getjar.music.MusicUtils;

final class MusicControls extends FrameLayout {
    ImageView prevButton, playButton, nextButton;

    private FrameLayout.LayoutParams prevParams;
    private FrameLayout.LayoutParams playParams;
    private FrameLayout.LayoutParams nextParams;

    final MusicControlView owner;

    public MusicControls(MusicControlView owner, Context context) {
        super(context);
        this.owner = owner;

        prevButton = new ImageView(getContext());
        prevButton.setImageResource(R.drawable.pre);

        prevParams = new FrameLayout.LayoutParams((int) (68 * DisplayUtil.scaleX), (int) (68 * DisplayUtil.scaleX));
        prevParams.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;

        prevButton.setLayoutParams(prevParams);

        playButton = new ImageView(getContext());
        // The starting icon follows the current playing state: pause while playing, play
        // otherwise.
        playButton.setImageResource(MusicUtils.isPlaying(getContext()) ? R.drawable.pause : R.drawable.play);

        // The play button is larger, 111 units against 68 for the side buttons; at scaleX 2 that
        // is 222 px against 136 px.
        playParams = new FrameLayout.LayoutParams((int) (111 * DisplayUtil.scaleX), (int) (111 * DisplayUtil.scaleX));
        playParams.gravity = Gravity.CENTER;

        playButton.setLayoutParams(playParams);

        nextButton = new ImageView(getContext());
        nextButton.setImageResource(R.drawable.next);

        nextParams = new FrameLayout.LayoutParams((int) (68 * DisplayUtil.scaleX), (int) (68 * DisplayUtil.scaleX));
        nextParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;

        nextButton.setLayoutParams(nextParams);

        addView(prevButton);
        addView(playButton);
        addView(nextButton);
    }
}

/*
 * Draws the volume track: a fixed background strip and, over it, a level strip whose width is
 * proportional to VolumeView.currentVolume over maxVolume. VolumeGestureListener and
 * VolumeUpdateTask replace the level bitmap when the volume changes; onDraw only paints the two
 * strips.
 */
package com.evrotia.goscreenlock.theme.topnews.getjar.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.evrotia.goscreenlock.theme.topnews.getjar.R;
import com.evrotia.goscreenlock.theme.topnews.getjar.common.BitmapLoader;
import com.evrotia.goscreenlock.theme.topnews.getjar.util.BitmapUtil;

final class VolumeBar extends View {
    final VolumeView owner;
    private Paint paint;
    private Bitmap background;
    Bitmap level;

    public VolumeBar(VolumeView owner, Context context) {
        super(context);
        this.owner = owner;
        this.paint = new Paint();
        this.paint.setAntiAlias(true);

        this.background = BitmapLoader.getInstance().loadBitmap(getContext().getResources(), R.drawable.vol_bg,
                DisplayUtil.densityX);
        this.background = BitmapUtil.resize(this.background, (int) (257.0F * DisplayUtil.scaleX), (int) (9.0F * DisplayUtil.scaleX));
        this.level = BitmapLoader.getInstance().loadBitmap(getContext().getResources(), R.drawable.vol_bg2, DisplayUtil.densityX);

        try {
            // The width is currentVolume * trackWidth / maxVolume in float math: on a 257-pixel
            // track, volume 5 of 15 gives about 85.7; any exception leaves the unscaled bitmap.
            if (VolumeView.currentVolume > 0)
                this.level = BitmapUtil.scaleToLevel(this.level, (float) (VolumeView.currentVolume * ((int) (257.0F * DisplayUtil.scaleX)))
                        / VolumeView.maxVolume, ((int) (9.0F * DisplayUtil.scaleX)));
        } catch (Exception e) {
        }
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!this.background.isRecycled()) {
            // Both strips draw at y = 10 scaled units, centring the 9-unit strip in the
            // 29-unit-tall bar; the level strip is skipped at zero volume.
            canvas.drawBitmap(this.background, 0.0F, (int) (10.0F * DisplayUtil.scaleX), this.paint);
        }
        if ((VolumeView.currentVolume > 0) && (!this.level.isRecycled())) {
            canvas.drawBitmap(this.level, 0.0F, (int) (10.0F * DisplayUtil.scaleX), this.paint);
        }
    }
}

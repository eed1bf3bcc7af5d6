/*
 * Draws a page the user can peel back from any corner, and hosts the page's widgets while passing
 * lifecycle and state events down to them. Touches set touchPoint and pick an active corner,
 * calcPoints turns that into fold geometry, and dispatchDraw clips the background, overlay and
 * child widgets to the uncurled part and paints the folded flap. A long enough release starts a
 * Scroller whose positions computeScroll feeds back into touchPoint; otherwise the page snaps
 * back. resume must run first, because it loads the bitmaps and creates the children, including
 * the SwitchPanel that onTouchEvent and CurlTouchListener use.
 */
package com.evrotia.goscreenlock.theme.topnews.getjar.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Bundle;
import android.util.FloatMath;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Scroller;

import com.evrotia.goscreenlock.theme.topnews.getjar.R;
import com.evrotia.goscreenlock.theme.topnews.getjar.common.BitmapLoader;
import com.evrotia.goscreenlock.theme.topnews.getjar.common.EventTracker;
import com.evrotia.goscreenlock.theme.topnews.getjar.switcher.SwitcherManager;

/**
 * 可以翻页的效果
 */
public final class PageCurlView extends FrameLayout implements WidgetLifecycle,
		BundleListener, DataListener {
	
	/**
	 * Page size is set once in the constructor, and every corner test compares against these exact
	 * values.
	 */
	private	int viewWidth = 0, viewHeight = 0;

	/**
	 * The active corner is always one of the four page corners as set by updateCorners, and (0,0)
	 * until the first touch.
	 */
	private int cornerX = 0, cornerY = 0;
	/**
	 * touchPoint is the fold tip used for drawing and dragPoint the finger position. Both start
	 * slightly off (0,0), so cornerX - midX and cornerY - midY in calcPoints are not zero.
	 */
	PointF touchPoint = new PointF(), dragPoint = new PointF();
	/**
	 * For each fold edge, control is where the fold line meets a page edge, anchor is where the
	 * curve starts further along that edge, intersect is where the flap edge from touchPoint meets
	 * line anchor1–anchor2, and midPoint is the curve's halfway point.
	 */
	PointF anchor1 = new PointF(), control1 = new PointF(),
			midPoint1 = new PointF(), intersect1 = new PointF();
	PointF anchor2 = new PointF(), control2 = new PointF(),
			midPoint2 = new PointF(), intersect2 = new PointF();

	/**
	 * Computes the curl geometry from the touch point and the active corner.
	 */
	private void calcPoints() {
		// The fold line is the perpendicular bisector of touchPoint and the corner, and control1
		// and control2 are where it crosses the corner's horizontal and vertical edges. Example:
		// corner (480,800) and touch (240,600) give mid (360,700), control1.x = 360 - 100²/120 ≈
		// 276.7 and control2.y = 700 - 120²/100 = 556.
		midX = (touchPoint.x + cornerX) / 2;
		midY = (touchPoint.y + cornerY) / 2;
		control1.x = midX - (cornerY - midY) * (cornerY - midY) / (cornerX - midX);
		control1.y = cornerY;
		control2.x = cornerX;
		control2.y = midY - (cornerX - midX) * (cornerX - midX) / (cornerY - midY);
		// anchor1 lies half the corner-to-control1 gap beyond control1, so in the example it is
		// 276.7 - 203.3/2 = 175.
		anchor1.x = control1.x - (cornerX - control1.x) / 2;
		anchor1.y = cornerY;
		// If anchor1 falls off the page while the finger is inside it, the tip is pulled toward
		// the corner along the same line, with the horizontal gap scaled by viewWidth / anchor1.x
		// and the vertical gap by the same ratio, and the geometry is recomputed. A negative
		// anchor1.x is first mirrored to viewWidth - anchor1.x.
		if (touchPoint.x > 0 && touchPoint.x < viewWidth) {
			if (anchor1.x < 0 || anchor1.x > viewWidth) {
				if (anchor1.x < 0) {
					anchor1.x = viewWidth - anchor1.x;
				}
				float f1 = Math.abs(cornerX - touchPoint.x);
				float f2 = viewWidth * f1 / anchor1.x;
				touchPoint.x = Math.abs(cornerX - f2);
				float f3 = Math.abs(cornerX - touchPoint.x)
						* Math.abs(cornerY - touchPoint.y)
						/ f1;
				touchPoint.y = Math.abs(cornerY - f3);
				midX = (touchPoint.x + cornerX) / 2;
				midY = (touchPoint.y + cornerY) / 2;
				control1.x = midX - (cornerY - midY) * (cornerY - midY)
						/ (cornerX - midX);
				control1.y = cornerY;
				control2.x = cornerX;
				control2.y = midY - (cornerX - midX) * (cornerX - midX)
						/ (cornerY - midY);
				anchor1.x = control1.x - (cornerX - control1.x) / 2;
			}
		}
		// anchor2 mirrors anchor1 on the vertical edge, so in the example it is 556 - 244/2 = 434.
		anchor2.x = cornerX;
		anchor2.y = control2.y - (cornerY - control2.y) / 2;
		// dragDistance is the tip's straight-line distance from the corner, which onTouchEvent
		// compares with 300 on release.
		dragDistance = (float) Math.hypot(touchPoint.x - cornerX, touchPoint.y
				- cornerY);
		intersect1 = computeIntersection(touchPoint, control1, anchor1, anchor2);
		intersect2 = computeIntersection(touchPoint, control2, anchor1, anchor2);
		// Each midpoint is the quadratic Bezier value at t = 0.5, (start + 2·control + end) / 4,
		// and it forms the inner edge of the shadow polygon.
		midPoint1.x = (anchor1.x + control1.x * 2 + intersect1.x) / 4;
		midPoint1.y = (anchor1.y + control1.y * 2 + intersect1.y) / 4;
		midPoint2.x = (anchor2.x + control2.x * 2 + intersect2.x) / 4;
		midPoint2.y = (anchor2.y + control2.y * 2 + intersect2.y) / 4;
	}

	/**
	 * Writes each line as y = slope·x + intercept and solves for the crossing, returning a new
	 * PointF. A vertical line or parallel lines make a denominator zero, so the float result
	 * becomes infinite or NaN instead of throwing.
	 */
	private static PointF computeIntersection(PointF point_1, PointF point_2,
			PointF point_3, PointF point_4) {
		PointF intersect = new PointF();
		float f1 = (point_2.y - point_1.y) / (point_2.x - point_1.x);
		float f2 = (point_1.x * point_2.y - point_2.x * point_1.y) / (point_1.x - point_2.x);
		float f3 = (point_4.y - point_3.y) / (point_4.x - point_3.x);
		float f4 = (point_3.x * point_4.y - point_4.x * point_3.y) / (point_3.x - point_4.x);
		intersect.x = (f4 - f2) / (f1 - f3);
		intersect.y = f1 * intersect.x + f2;
		return intersect;
	}

	float diagonal = (float) Math.hypot(viewWidth, viewHeight);
	boolean moved = false;
	float dragDistance, rotation;
	boolean flipLeft;
	Path		curlPath, shadowPath;
	Paint		paint;
	Bitmap		backBitmap, overlayBitmap;
	Scroller	scroller;

	RectF	pageRect;
	Matrix	matrix;
	float[]	matrixValues	= {0, 0, 0, 0, 0, 0, 0, 0, 1.0f};
	

	/**
	 * Shadow drawn at the crease during flipping.
	 */
	ColorMatrixColorFilter shadowFilter;
	float midX, midY;
	private Bundle saveState, restoreState;


	/**
	 * Constructor. Initialize internal variables.
	 * 
	 * @param context
	 */
	public PageCurlView(Context context, int w, int h) {
		super(context);
		SwitcherManager.register(this);
		viewWidth = w;
		viewHeight = h;
		curlPath = new Path();
		shadowPath = new Path();
		paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
		
		ColorMatrix matrix = new ColorMatrix();

		matrix.set(new float[] { .55f, 0, 0, 0, 80.0f, 0, .55f, 0, 0, 80.0f,
				0, 0, .55f, 0, 80.0f, 0, 0, 0, .2f, 0 });
		shadowFilter = new ColorMatrixColorFilter(matrix);
		this.matrix = new Matrix();
		
		scroller = new Scroller(getContext());
		touchPoint.x = 0.01f;
		touchPoint.y = 0.01f;
		dragPoint.x = 0.1f;
		dragPoint.y = 0.1f;
	}

	/**
	 * Pointer state.
	 */
	float downX, downY;

	@Override
	public final boolean onTouchEvent(MotionEvent p_event) {
		// While the switch panel is open, any touch collapses it and returns false, so the page
		// does not curl. touchHandle is only created in resume.
		if (!touchHandle.panelOpen) {
			switch (p_event.getAction()) {
			// A press stops any running flip, picks the corner nearest the finger and puts the
			// fold tip under the finger.
			case MotionEvent.ACTION_DOWN:
				touchHandle.clearAnimation();
				downX = p_event.getRawX();
				downY = p_event.getRawY();
				dragPoint.x = downX;
				dragPoint.y = downY;
				stopScroll();
				updateCorners(dragPoint.x, dragPoint.y);
				touchPoint.x = dragPoint.x;
				touchPoint.y = dragPoint.y;
				invalidate();
				break;
			case MotionEvent.ACTION_MOVE:
				dragPoint.x = p_event.getRawX();
				dragPoint.y = p_event.getRawY();
				touchPoint.x = dragPoint.x;
				touchPoint.y = dragPoint.y;
				// moved records whether the finger is more than 100·scaleY from the press point.
				// It is recomputed on each move, so returning near the start clears it.
				float distance = FloatMath.sqrt((dragPoint.x - downX) * (dragPoint.x - downX)
						+ (dragPoint.y - downY) * (dragPoint.y - downY));
				if (distance > 100 * DisplayUtil.scaleY) {
					moved = true;
				} else {
					moved = false;
				}
				invalidate();
				break;
			case MotionEvent.ACTION_UP:
				boolean flip = false;
				// A flip needs the tip, as measured by calcPoints on the last draw, to be more
				// than 300 px from the corner, and moved to still be set. Falling short on either
				// snaps the page back.
				if (dragDistance > 300 && moved) {
					flip = true;
				}
				if (!flip || !moved) {
					// Snap-back puts the tip 0.09 px inside the active corner, or just past (0,0)
					// for flipLeft corners and the top-left corner, so no fold denominator is
					// zero.
					dragPoint.x = cornerX - 0.09f;
					dragPoint.y = cornerY - 0.09f;
					if (flipLeft) {
						touchPoint.x = -0.0001f;
						touchPoint.y = -0.0001f;
					} else {
						touchPoint.x = cornerX - 0.09f;
						touchPoint.y = cornerY - 0.09f;
					}
					if (cornerX == 0 && cornerY == 0) {
						touchPoint.x = -0.0001f;
						touchPoint.y = -0.0001f;
					}
					invalidate();
				} else {
					if (DisplayUtil.hapticEnabled) {
						EventTracker.vibrate(getContext());
					}
					int scroll_x;
					int scroll_y;
					// The deltas carry the tip a page width beyond the far side. With width 480
					// and the right corner, tip x 200 moves by -680 to -480; with the left corner,
					// tip x 300 moves by 660 to 960. Vertically the tip ends at viewHeight for
					// bottom corners and at 1 for top corners.
					if (cornerX > 0) {
						scroll_x = (int) -(viewWidth + touchPoint.x);
					} else {
						scroll_x = (int) (viewWidth - touchPoint.x + viewWidth);
					}
					if (cornerY > 0) {
						scroll_y = (int) (viewHeight - touchPoint.y);
					} else {
						scroll_y = (int) (1 - touchPoint.y);
					}
					// The Scroller only yields positions over 1200 ms; computeScroll copies them
					// into touchPoint and redraws until it finishes.
					scroller.startScroll(
							(int) touchPoint.x, 
							(int) touchPoint.y,
							scroll_x,
							scroll_y,
							1200);
					EventTracker.sendEvent(getContext(), "home");
					invalidate();
				}
				break;
			}
		} else {
			touchHandle.collapse();
			return false;
		}
		return true;
	}

	@Override
	public final void dispatchDraw(final Canvas canvas) {
		
					// Geometry is recomputed on every draw, so a new touchPoint from a touch or
					// the Scroller shows on the next frame.
					calcPoints();
					canvas.save();
					Path path = curlPath;
					// The branch for the active corner traces the uncurled part of the page: the
					// page edges away from that corner, then the fold curves and flap edges back
					// to the border.
					if (cornerX == 0 && cornerY == 0) {
						path.reset();    // 右下来
						path.moveTo(viewWidth, viewHeight);
						path.lineTo(viewWidth, 0);    // 到右上
						path.lineTo(anchor1.x, anchor1.y);
						path.quadTo(control1.x, control1.y,
								intersect1.x, intersect1.y);
						path.lineTo(touchPoint.x, touchPoint.y);
						path.lineTo(intersect2.x, intersect2.y);
						path.quadTo(control2.x, control2.y, anchor2.x, anchor2.y);
						path.lineTo(0, viewHeight);
						path.lineTo(viewWidth, viewHeight);
						path.close();
					}
					if (cornerX == 0 && cornerY == viewHeight) { // 从右上
						path.reset();
						path.moveTo(viewWidth, 0);
						path.lineTo(viewWidth, viewHeight); // 右下角
						path.lineTo(anchor1.x, anchor1.y);
						path.quadTo(control1.x, control1.y, intersect1.x, intersect1.y);
						path.lineTo(touchPoint.x, touchPoint.y);
						path.lineTo(intersect2.x, intersect2.y);
						path.quadTo(control2.x, control2.y, anchor2.x, anchor2.y);
						path.lineTo(0, 0);
						path.lineTo(viewWidth, 0);
						path.close();
					}
					if (cornerX == viewWidth && cornerY == 0) {
						path.reset();
						path.moveTo(0, viewHeight);
						path.lineTo(0, 0);
						path.lineTo(anchor1.x, anchor1.y);
						path.quadTo(control1.x, control1.y, intersect1.x, intersect1.y);
						path.lineTo(touchPoint.x, touchPoint.y);
						path.lineTo(intersect2.x, intersect2.y);
						path.quadTo(control2.x, control2.y, anchor2.x, anchor2.y);
						path.lineTo(viewWidth, viewHeight);
						path.lineTo(0, viewHeight);
						path.close();
					}
					if (cornerX == viewWidth && cornerY == viewHeight) {
						path.reset();
						path.moveTo(0, 0);
						path.lineTo(0, viewHeight);
						path.lineTo(anchor1.x, anchor1.y);
						path.quadTo(control1.x, control1.y, intersect1.x, intersect1.y);
						path.lineTo(touchPoint.x, touchPoint.y);
						path.lineTo(intersect2.x, intersect2.y);
						path.quadTo(control2.x, control2.y, anchor2.x, anchor2.y);
						path.lineTo(viewWidth, 0);
						path.lineTo(0, 0);
						path.close();
					}

					// 显示前一页
					canvas.clipPath(path);
					// backBitmap is scaled to fill pageRect, while overlayBitmap is drawn at its
					// own size, offset by 60·scaleX and 80·scaleY.
					canvas.drawBitmap(backBitmap, null, pageRect, paint);
					canvas.drawBitmap(overlayBitmap, (int)(60 * DisplayUtil.scaleX), (int)(80 * DisplayUtil.scaleY), paint);

					// “页角”区域路径
					curlPath.reset();
					// The clip took effect when clipPath ran, so rebuilding curlPath here as the
					// flap region (both fold curves plus the corner) leaves that clip unchanged.
					curlPath.moveTo(anchor1.x, anchor1.y);
					curlPath.quadTo(control1.x, control1.y, intersect1.x,intersect1.y);
					curlPath.lineTo(touchPoint.x, touchPoint.y);
					curlPath.lineTo(intersect2.x, intersect2.y);
					curlPath.quadTo(control2.x, control2.y, anchor2.x, anchor2.y);
					curlPath.lineTo(cornerX, cornerY);
					curlPath.close();
					
	
					// Children draw inside the same clip, so widgets disappear with the page as it
					// curls. restore drops the clip before the shadow is drawn.
					super.dispatchDraw(canvas);
					canvas.restore();
					
					// 绘制阴影
					shadowPath.reset();
					// The shadow polygon runs from the two curve midpoints out to the flap tip.
					// Intersected with the flap region, it marks the folded-over back, which is
					// filled flat light grey.
					shadowPath.moveTo(midPoint2.x, midPoint2.y);
					shadowPath.lineTo(midPoint1.x, midPoint1.y);
					shadowPath.lineTo(intersect1.x, intersect1.y);
					shadowPath.lineTo(touchPoint.x, touchPoint.y);
					shadowPath.lineTo(intersect2.x, intersect2.y);
					shadowPath.close();
					// Draw the shadow.
					canvas.save();
					canvas.clipPath(curlPath);
					canvas.clipPath(shadowPath, Region.Op.INTERSECT);
					canvas.drawColor(0xFFCCCCCC);
					paint.setColorFilter(shadowFilter);
					float width = (float) Math.hypot(cornerX - control1.x, control2.y - cornerY);
					float	pos0 = (cornerX - control1.x) / width;
					float	pos1 = (control2.y - cornerY) / width;

					matrixValues[0] = 1 - 2 * pos1 * pos1;
					matrixValues[1] = 2 * pos0 * pos1;
					matrixValues[3] = matrixValues[1];
					matrixValues[4] = 1 - 2 * pos0 * pos0;
					matrix.reset();
					matrix.setValues(matrixValues);
					matrix.preTranslate(-control1.x, -control1.y);
					matrix.postTranslate(control1.x, control1.y);
					paint.setColorFilter(null);
					canvas.rotate(rotation, anchor1.x, anchor1.y);
					canvas.restore();
	}

	/**
	 * Checks which corner is the closest to user's finger, and set the 'active'
	 * corner accordingly.
	 * 
	 * @param p_x
	 *            Finger's x.
	 * @param p_y
	 *            Finger's y.
	 */
	private void updateCorners(float p_x, float p_y) {
		// Picks the quadrant that holds the finger, using integer halves; points exactly on a half
		// line go to the top or left corner. Example: width 480, height 800 and finger (100,700)
		// give corner (0,800) with flipLeft true.
		if (p_x <= viewWidth / 2) {
			cornerX = 0;
		} else {
			cornerX = viewWidth;
		}
		if (p_y <= viewHeight / 2) {
			cornerY = 0;
		} else {
			cornerY = viewHeight;
		}
		if ((cornerX == 0 && cornerY == viewHeight)
				|| (cornerX == viewWidth && cornerY == 0)) {
			flipLeft = true;
		} else if ((cornerX == viewWidth && cornerY == viewHeight)
				|| (cornerX == 0 && cornerY == 0)) {
			flipLeft = false;
		}
	}

	@Override
	public final void computeScroll() {
		super.computeScroll();
		// computeScrollOffset returns false once the animation ends, so the redraw loop stops by
		// itself.
		if (scroller.computeScrollOffset()) {
			touchPoint.x = scroller.getCurrX();
			touchPoint.y = scroller.getCurrY();
			postInvalidate();
		}
	}

	private void stopScroll() {
		if (!scroller.isFinished()) {
			scroller.abortAnimation();
		}
	}

	@Override
	public final void onDataChanged(Bundle data) {
	}

	@Override
	public final void resume() {
		// The bitmaps exist only between resume and release, and dispatchDraw draws them. Children
		// are all added before dispatchPageEvent(this, 1), so each of them receives the resume.
		backBitmap = BitmapLoader.getInstance().loadBitmap(getContext().getResources(), R.drawable.bg0000, DisplayUtil.densityY);
		overlayBitmap = BitmapLoader.getInstance().loadBitmap(getContext().getResources(), R.drawable.topnews, DisplayUtil.densityX);
		pageRect = new RectF(0, 0, viewWidth, viewHeight);
		
		FrameLayout.LayoutParams params;
		
        ClockView pane = new ClockView(getContext());
        params = new FrameLayout.LayoutParams(
        		viewWidth / 2 - (int) (50 * DisplayUtil.scaleX),
        		(int) (150 * DisplayUtil.scaleX), 
        		Gravity.LEFT | Gravity.TOP
        );
        params.topMargin = (int) (180 * DisplayUtil.scaleY);
        params.leftMargin = viewWidth / 2 - (int) (10 * DisplayUtil.scaleX);

        this.addView(pane, params);
        
        contentPanel = new NotificationPanel(getContext());
        params = new FrameLayout.LayoutParams(
        		viewWidth / 2 + (int) (10 * DisplayUtil.scaleX), 
        		ViewGroup.LayoutParams.WRAP_CONTENT, 
        		Gravity.LEFT | Gravity.TOP
        		);
        params.leftMargin = viewWidth / 2 - (int) (10 * DisplayUtil.scaleX);
        params.topMargin = (int) (viewHeight * 0.435f);
        this.addView(contentPanel, params);
        
        CameraSlideView cameraView = new CameraSlideView(getContext());
        params = new FrameLayout.LayoutParams(
        		viewWidth / 2, 
        		ViewGroup.LayoutParams.WRAP_CONTENT, 
        		Gravity.LEFT | Gravity.TOP
        		);
        params.topMargin = (int) (185 * DisplayUtil.scaleY);
        params.leftMargin = (int) (65 * DisplayUtil.scaleX);
        this.addView(cameraView, params);
        
        bottomPanel = new WeatherView(getContext());
        params = new FrameLayout.LayoutParams(
        		ViewGroup.LayoutParams.WRAP_CONTENT,  
        		(int) (500 * DisplayUtil.scaleX), 
        		Gravity.LEFT | Gravity.BOTTOM
        		);
        
        params.bottomMargin = (int) (60 * DisplayUtil.scaleY);
        params.leftMargin = (int) (60 * DisplayUtil.scaleX);
        this.addView(bottomPanel, params);
        
        ImageView penView = new ImageView(getContext());
        
        params = new FrameLayout.LayoutParams(
        		(int) (410 * DisplayUtil.scaleX), 
        		(int) (432 * DisplayUtil.scaleX), 
        		Gravity.LEFT | Gravity.TOP
        		);
        
        params.topMargin = (int) (300 * DisplayUtil.scaleY);
        
        penView.setImageResource(R.drawable.pen);
        
        this.addView(penView, params);
        
        MusicControlView musicView = new MusicControlView(getContext());
        params = new FrameLayout.LayoutParams(
        		viewWidth / 2 - (int) (40 * DisplayUtil.scaleX), 
        		(int) (200 * DisplayUtil.scaleX), 
        		Gravity.LEFT | Gravity.BOTTOM
        		);
        
        params.bottomMargin = (int) (60 * DisplayUtil.scaleY);
        params.leftMargin = viewWidth / 2 - (int) (10 * DisplayUtil.scaleX);
        
        this.addView(musicView, params);
        
        WaveHost wave = new WaveHost(getContext());
        params = new FrameLayout.LayoutParams(
        		ViewGroup.LayoutParams.MATCH_PARENT,  
        		(int) (50 * DisplayUtil.scaleX), 
        		Gravity.BOTTOM | Gravity.LEFT
        		);
        this.addView(wave, params);
        
        touchHandle = new SwitchPanel(getContext());
        params = new FrameLayout.LayoutParams(
        		(int) (350 * DisplayUtil.scaleX),  
        		(int) (101 * DisplayUtil.scaleX), 
        		Gravity.TOP | Gravity.LEFT
        		);
        // The handle's listener consumes its touches, so they toggle the panel instead of reaching
        // onTouchEvent and starting a curl.
        touchHandle.setOnTouchListener(new CurlTouchListener(this));
        this.addView(touchHandle, params);
        
        {
        	int w = (int) (75 *DisplayUtil.scaleX);
        	int h = (int) (63 *DisplayUtil.scaleX);
        	 params = new FrameLayout.LayoutParams(
	        		w,  
	        		h, 
	        		Gravity.TOP | Gravity.RIGHT
	        		);
        	 
        	params.topMargin = (int) (70 * DisplayUtil.scaleY);
        	params.rightMargin = (int) (90 * DisplayUtil.scaleX);
        }
        this.addView(new ThemePreviewView(getContext()), params);
		this.invalidate();
		this.dispatchPageEvent(this, 1);
	}
	
	NotificationPanel	contentPanel;
	WeatherView bottomPanel;
	SwitchPanel			touchHandle;

	@Override
	public final void refresh() {
		// Returns the page to rest the same way a short release does, then tells the children to
		// refresh.
		moved = false;
		clearAnimation();
		stopScroll();
		calcPoints();
		dragPoint.x = cornerX - 0.09f;
		dragPoint.y = cornerY - 0.09f;
		if (flipLeft) { // 翻回
			touchPoint.x = -0.0001f;
			touchPoint.y = -0.0001f;
		} else {
			touchPoint.x = cornerX - 0.09f;
			touchPoint.y = cornerY - 0.09f;
		}
		if (cornerX == 0 && cornerY == 0) {
			touchPoint.x = -0.0001f;
			touchPoint.y = -0.0001f;
		}
		invalidate();
		this.dispatchPageEvent(this, 2);
	}

	@Override
	public final void pause() {
		// Stops a flip midway. Unlike refresh, it moves only dragPoint back to the corner and
		// leaves touchPoint where it was.
		stopScroll();
		moved = false;
		calcPoints();
		dragPoint.x = cornerX - 0.09f;
		dragPoint.y = cornerY - 0.09f;
		invalidate();
		this.dispatchPageEvent(this, 3);
	}

	@Override
	public final void release() {
		// Children release first, then the page's own bitmaps are recycled, so dispatchDraw must
		// not run again until resume reloads them.
		this.dispatchPageEvent(this, 4);
		
		DeviceScale.recycle(backBitmap);
		DeviceScale.recycle(overlayBitmap);
	}

	@Override
	public final void onEvent(Bundle data) {
		// Stores the bundle, and event 6 hands it to BundleListener descendants.
		this.restoreState = data;
		this.dispatchPageEvent(this, 6);
	}
	
	public final void setSaveState(Bundle data) {
		this.saveState = data;
		// Event 5 gives DataListener descendants this bundle, then also gives BundleListener
		// descendants any stored restore state.
		this.dispatchPageEvent(this, 5);
	}
	
	/**
	 * Dispatches a page event to all descendants.
	 * 1: resume, 2: refresh, 3: pause, 4: release,
	 * 5: deliver save state, 6: deliver restore state.
	 */
	private void dispatchPageEvent(ViewGroup parent, int evt) {
		
		// The walk is depth-first: each child gets the event, then its own subtree. The root is
		// skipped, so passing this does not call this view's own resume or refresh. An exception
		// from one child is swallowed and the walk goes on.
		for (int i=0; i<parent.getChildCount(); i++) {
			View view = parent.getChildAt(i);
			
			try {
				switch (evt) {
				case 1:
					if (view instanceof WidgetLifecycle) {
						((WidgetLifecycle) view).resume();
					} else if (view instanceof StateMarker) {
					}
					break;
				case 3:
					if (view instanceof WidgetLifecycle) {
						((WidgetLifecycle) view).pause();
					} else if (view instanceof ViewMarker) {
					}
					break;
				case 4:
					if (view instanceof WidgetLifecycle) {
						((WidgetLifecycle) view).release();
					} else if ((view instanceof Refreshable)){
						((Refreshable)view).update();
					}
					break;
				case 2:
					if (view instanceof WidgetLifecycle) {
						((WidgetLifecycle) view).refresh();
					} else if ((view instanceof Resettable)) {
						((Resettable)view).reset();
					}
					break;
				case 5:
					if (view instanceof DataListener) {
						// A null bundle is skipped, so an event 5 or 6 sent before any state was
						// stored does nothing for that listener.
						if (this.saveState != null) {
							((DataListener) view).onDataChanged(this.saveState);
						}
					}
					// falls through: the restore state is delivered as well
				case 6:
					if (view instanceof BundleListener) {
						if (this.restoreState != null) {
							((BundleListener) view).onEvent(
								this.restoreState
							);
						}
					}
					break;
				}
			} catch (Exception e) {}
			
			if (view instanceof ViewGroup) {
				this.dispatchPageEvent((ViewGroup) view, evt);
			}
		}
	}
}

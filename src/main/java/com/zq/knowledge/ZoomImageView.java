package com.zq.knowledge;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Implements zoom-able image view.
 */
public class ZoomImageView extends View {

	// The drawing modes of the image.
	private static final class Mode {
		/**
		 * FIT_MODE is 1, the value the XML constructor sets, so the first draw fits the image.
		 */
		static final int FIT_MODE = 1;
		static final int ZOOM_IN = 2;
		static final int ZOOM_OUT = 3;
		static final int DRAG_MODE = 4;
	}

	// The scaling mode of the image.
	private int mode;

	// The width of this view, in pixels.
	private int viewWidth;

	// The height of this view, in pixels.
	private int viewHeight;

	// The focus x position for image zooming.
	private float focusX;

	// The focus y position for image zooming.
	private float focusY;

	// The image scale ratio.
	private float scaleRatio;

	// The current image scale.
	private float scale;

	// The minimum possible value to scale the image down.
	private float minScale;

	// The amount of horizontal drag of the image.
	private float deltaX;

	// The amount of vertical drag of the image.
	private float deltaY;

	// The translated x position.
	private float translateX;

	// The translated y position.
	private float translateY;

	// The width of the zoomed image.
	private float scaledWidth;

	// The height of the zoomed image.
	private float scaledHeight;

	// Remembers the x position of the previous touch event.
	private float lastTouchX = -1;

	// Remembers the y position of the previous touch event.
	private float lastTouchY = -1;

	// Remembers the previous distance between two fingers during a zooming
	// operation.
	private double lastDistance;

	// The bitmap image to display.
	private Bitmap image;

	private Matrix matrix = new Matrix();

	public ZoomImageView(Context context) {
		super(context);
		this.mode = 1;
	}

	public ZoomImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Start in FIT_MODE so the first onDraw fits the bitmap and sets minScale and scale before
		// any zoom.
		this.mode = 1;
	}

	/**
	 * Calculates distance between two fingers.
	 * 
	 * @param event
	 *            The event that triggers zoom scaling.
	 */
	private double distanceBetween(MotionEvent event) {
		// Reads pointers 0 and 1 only, so the event must carry at least two pointers. Points (0,0)
		// and (3,4) give 5.
		float x = Math.abs(event.getX(0) - event.getX(1));
		float y = Math.abs(event.getY(0) - event.getY(1));
		return Math.sqrt(x * x + y * y);
	}

	/**
	 * Keeps the zoom focus fixed on screen. On an axis where the image covered the view, the
	 * offset is clamped so no gap shows at either edge; otherwise the image is centred.
	 */
	private void drawScaled(Canvas canvas) {
		if (image == null) {
			return;
		}
		float x, y, width, height;
		matrix.reset();
		matrix.postScale(scale, scale);
		width = image.getWidth() * scale;
		height = image.getHeight() * scale;
		// Tests the size from the previous draw; scaledWidth is only updated at the end of this
		// method.
		if (scaledWidth >= viewWidth) {
			// With translateX -100, focusX 200 and scaleRatio 1.5, x = -150 + 200 * -0.5 = -250.
			x = translateX * scaleRatio + focusX * (1 - scaleRatio);
			if (x > 0) {
				x = 0f;
			} else {
				if (viewWidth - x > width) {
					x = viewWidth - width;
				}
			}
		} else {
			x = (viewWidth - width) / 2f;
		}
		if (scaledHeight >= viewHeight) {
			y = translateY * scaleRatio + focusY * (1 - scaleRatio);
			if (y > 0) {
				y = 0f;
			} else {
				if (viewHeight - y > height) {
					y = viewHeight - height;
				}
			}
		} else {
			y = (viewHeight - height) / 2f;
		}
		matrix.postTranslate(x, y);
		// Stored so the next drag or zoom starts from the offset actually drawn.
		translateX = x;
		translateY = y;
		scaledWidth = width;
		scaledHeight = height;
		canvas.drawBitmap(image, matrix, null);
	}

	/**
	 * Moves by the delta already clamped in onTouchEvent; no clamping happens here.
	 */
	private void drawTranslated(Canvas canvas) {
		if (image == null) {
			return;
		}
		float x, y;
		matrix.reset();
		x = translateX + deltaX;
		y = translateY + deltaY;
		matrix.postScale(scale, scale);
		matrix.postTranslate(x, y);
		translateX = x;
		translateY = y;
		canvas.drawBitmap(image, matrix, null);
	}

	/**
	 * Average the two touch points.
	 * 
	 * @param event
	 *            The event that triggers the zoom scaling.
	 */
	private void updateMidpoint(MotionEvent event) {
		float x1, x2, y1, y2;
		x1 = event.getX(0);
		y1 = event.getY(0);
		x2 = event.getX(1);
		y2 = event.getY(1);
		// Fingers at x 100 and 300 give focusX 200.
		focusX = (x1 + x2) / 2f;
		focusY = (y1 + y2) / 2f;
	}

	/**
	 * Images that fit are drawn at scale 1 and centred. Larger ones are scaled by the axis with
	 * the greater overflow and centred on the other axis. The fitted scale becomes minScale, the
	 * zoom-out floor.
	 */
	private void drawFitted(Canvas canvas) {
		if (image != null) {
			matrix.reset();
			int width = image.getWidth();
			int height = image.getHeight();
			float ratio, dx, dy;
			if (width <= viewWidth && height <= viewHeight) {
				// Don't scale if the bitmap's width and height are both smaller
				// than the size of this view.
				dx = (viewWidth - image.getWidth()) / 2f;
				dy = (viewHeight - image.getHeight()) / 2f;
				matrix.postTranslate(dx, dy);
				translateX = dx;
				translateY = dy;
				minScale = 1;
				scale = 1;
				scaledWidth = width;
				scaledHeight = height;
			} else {
				// Otherwise, either the bitmap's width or height is bigger than
				// the view's size. So this should be fitted.
				if (width - viewWidth > height - viewHeight) {
					// Fit to width
					ratio = viewWidth / (width * 1.0f);
					// A 2000x1000 image in a 1000x1000 view overflows by 1000 and 0, so ratio is
					// 0.5 and dy = (1000 - 500) / 2 = 250.
					matrix.postScale(ratio, ratio);
					dy = (viewHeight - height * ratio) / 2f;
					matrix.postTranslate(0, dy);
					translateY = dy;
					minScale = ratio;
					scale = minScale;
				} else {
					// Fit to height
					ratio = viewHeight / (height * 1.0f);
					matrix.postScale(ratio, ratio);
					dx = (viewWidth - width * ratio) / 2f;
					matrix.postTranslate(dx, 0);
					translateX = dx;
					minScale = ratio;
					scale = minScale;
				}
				scaledWidth = width * minScale;
				scaledHeight = height * minScale;
			}
			canvas.drawBitmap(image, matrix, null);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		switch (this.mode) {
		case Mode.FIT_MODE:
			// Fit the bitmap so its width or height fits the view's size.
			drawFitted(canvas);
		default:
			if (image != null) {
				canvas.drawBitmap(image, matrix, null);
			}
			break;
		case Mode.ZOOM_OUT:
		case Mode.ZOOM_IN:
			// Zoom in or out the bitmap. This scales the bitmap.
			drawScaled(canvas);
			break;
		case Mode.DRAG_MODE:
			// Translate the bitmap. This moves the bitmap.
			drawTranslated(canvas);
			break;
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Sizes are cached only when the layout changes; every draw method reads them.
		if (changed) {
			viewWidth = this.getWidth();
			viewHeight = this.getHeight();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Solve event conflict with its parent.
		// If the image is zoomed in, the parent
		// must not intercept the touch events.
		if (minScale == scale) {
			// Checked on every event, so the parent regains its gestures once the image is back at
			// minScale.
			this.getParent().requestDisallowInterceptTouchEvent(false);
		} else {
			this.getParent().requestDisallowInterceptTouchEvent(true);
		}

		// Switch touch event mode.
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_MOVE:
			float x;
			float y;
			if (event.getPointerCount() == 1) {
				// Drag the image to a different position inside this view.
				x = event.getX();
				y = event.getY();
				// -1 marks no previous touch, so the first move gives a zero delta.
				if (lastTouchX == -1 && lastTouchY == -1) {
					// Initialize the last touch position.
					lastTouchX = x;
					lastTouchY = y;
				}
				mode = Mode.DRAG_MODE;
				deltaX = x - lastTouchX;
				deltaY = y - lastTouchY;
				// With view 1000, scaledWidth 1500, translateX -400 and deltaX -200, the test
				// gives 1000 + 600 = 1600 > 1500, so deltaX becomes 0.
				if (translateX + deltaX > 0) {
					deltaX = 0f;
				} else {
					// Add viewWidth because the translateX is a minus number.
					if (viewWidth - (translateX + deltaX) > scaledWidth) {
						deltaX = 0f;
					}
				}
				if (translateY + deltaY > 0) {
					deltaY = 0f;
				} else {
					if (viewHeight - (translateY + deltaY) > scaledHeight) {
						deltaY = 0f;
					}
				}
				invalidate();
				// Updated even when the delta was cancelled, so a blocked drag does not build up
				// movement.
				lastTouchX = x;
				lastTouchY = y;
			} else if (event.getPointerCount() == 2) {
				// Zoom in or out the image.
				updateMidpoint(event);
				double distance = distanceBetween(event);
				// A distance that has not grown counts as zooming out.
				if (distance > lastDistance) {
					// Zoom in.
					mode = Mode.ZOOM_IN;
				} else {
					// Zoom out.
					mode = Mode.ZOOM_OUT;
				}
				// Keeps scale between minScale and 4 times minScale.
				if ((mode == Mode.ZOOM_IN && scale < minScale * 4)
						|| (mode == Mode.ZOOM_OUT && scale > minScale)) {
					// Fingers going from 200 to 300 px apart give ratio 1.5, so scale 0.5 becomes
					// 0.75.
					scaleRatio = (float) (distance / lastDistance);
					scale *= scaleRatio;
					if (scale > minScale * 4) {
						scale = minScale * 4;
					} else {
						if (scale < minScale) {
							scale = minScale;
						}
					}
					invalidate();
					// Only advances when a scale step was applied.
					lastDistance = distance;
				}
			}
			break;
		case MotionEvent.ACTION_DOWN:
			break;
		case MotionEvent.ACTION_UP:
			// Restore the touch position.
			lastTouchX = -1;
			lastTouchY = -1;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			if (event.getPointerCount() == 2) {
				// Seeds the reference distance as the second finger lands, so the first two-finger
				// move has something to compare against.
				lastDistance = distanceBetween(event);
			}
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// The lifting pointer is still counted here, so 2 means one finger stays down.
			if (event.getPointerCount() == 2) {
				// Reset the last touch position so the remaining pointer
				// starts a fresh drag.
				lastTouchX = -1;
				lastTouchY = -1;
			}
			break;
		}
		// Consuming every event keeps the rest of the gesture coming to this view.
		return true;
	}

	/**
	 * Leaves mode unchanged; the image is fitted only while mode is FIT_MODE.
	 */
	public void setImageBitmap(Bitmap bitmap) {
		image = bitmap;
		invalidate();
	}

}

/*
 * Builds one pager page per entry of the activity's lists. Image pages decode a file under
 * external storage, scaled down to the screen width, into a ZoomImageView. Text pages get a
 * full-size centred white-on-black TextView. Each page view is itself the key that the pager
 * passes back to isViewFromObject and destroyItem.
 */
package com.zq.knowledge;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Pages come from two parallel lists: pageContents holds a file path or text, and pageTypes
 * holds the page type.
 */
class ImagePagerAdapter extends PagerAdapter {

	final KnowledgeDetailsActivity activity;

	ImagePagerAdapter(KnowledgeDetailsActivity activity) {
		this.activity = activity;
	}

	/**
	 * Only width is compared, so a tall narrow image keeps full resolution. For example, outWidth
	 * 2000 and reqWidth 720 give round(2.78) = 3; BitmapFactory then uses the nearest lower power
	 * of two, 2.
	 */
	public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth) {
		// Raw width of image
		final int width = options.outWidth;
		int inSampleSize = 1;
		if (width > reqWidth) {
			inSampleSize = Math.round((float) width / (float) reqWidth);
		}
		return inSampleSize;
	}

	public Bitmap decodeSampledBitmap(String filepath) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// The first decode reads only the image bounds into options, with no pixels allocated, so
		// that the sample size can be chosen before the real decode.
		options.inJustDecodeBounds = true;
		// The target width is the default display's width in pixels, not the pager's width.
		int width = activity.getWindowManager().getDefaultDisplay().getWidth();
		BitmapFactory.decodeFile(filepath, options);
		options.inSampleSize = calculateInSampleSize(options, width);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(filepath, options);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View item = null;
		// The content string is a path relative to the external storage root, joined with "/".
		if (activity.pageTypes.get(position).equals("图片")) {
			Bitmap targetBmp = decodeSampledBitmap(Environment
					.getExternalStorageDirectory()
					+ "/"
					+ activity.pageContents.get(position));
			item = LayoutInflater.from(activity).inflate(
					R.layout.zoom_image_layout, null);
			((ZoomImageView) item.findViewById(R.id.zoom_image_view))
					.setImageBitmap(targetBmp);
			// The page must be added to the container here; the pager expects instantiateItem to
			// attach its own views.
			container.addView(item);
		} else if (activity.pageTypes.get(position).equals("文本")) {
			TextView v = new TextView(activity);
			v.setGravity(Gravity.CENTER);
			ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			v.setLayoutParams(lp);
			v.setText(activity.pageContents.get(position));
			v.setBackgroundColor(Color.BLACK);
			v.setTextColor(Color.WHITE);
			v.setTextSize(20);
			container.addView(v);
			item = v;
		}
		// If the type is neither "图片" nor "文本", no view is added and null is returned.
		return item;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// Identity comparison works because instantiateItem returns the page view itself as the
		// key.
		return arg0 == arg1;
	}

	@Override
	public int getCount() {
		// The count follows pageContents, so pageTypes needs at least as many entries for
		// get(position) to succeed.
		return activity.pageContents.size();
	}

}

/*
 * Shows ThumbFrame thumbnails in a grid, decoding each one from its resource id in getView. A
 * recycled cell is reused when offered, but its image view is looked up again, resized and given a
 * new bitmap on every call.
 */
package app.adapters;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import app.AppUtils;

import app.model.ThumbFrame;

import com.lanvadex.missyouphotoframe.R;

import java.util.ArrayList;

public class FrameGridAdapter extends BaseAdapter{

	public ArrayList<ThumbFrame> frames;
	public Activity activity;
	public LayoutInflater inflater;

	public FrameGridAdapter(Activity activity, ArrayList<ThumbFrame> frames) {
		this.activity = activity;
		this.frames = frames;
		inflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		return frames.size();
	}

	@Override
	public Object getItem(int position) {
		return frames.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View vi, ViewGroup parent) {
		View view = vi;
		// The cell is inflated with no parent, so its size comes from the lines below. Each image
		// is set to half the screen width minus 5 in both directions; a screen width of 1080 gives
		// 535 by 535.
		if (view == null) {
			view = inflater.inflate(R.layout.frame_item, null);
		}

		((ImageView) view.findViewById(R.id.img_frm)).getLayoutParams().height = (AppUtils.getScreenWidth(activity) / 2) - 5;
		((ImageView) view.findViewById(R.id.img_frm)).getLayoutParams().width = (AppUtils.getScreenWidth(activity) / 2) - 5;
		((ImageView) view.findViewById(R.id.img_frm)).setImageBitmap(BitmapFactory.decodeResource(activity.getResources(), frames.get(position).getThumbId()));

		return view;
	}
}

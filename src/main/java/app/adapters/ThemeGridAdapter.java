/*
 * Supplies a grid with ThumbFrame thumbnails decoded from resource ids, one cell per frame. A
 * recycled cell is reused when offered and only its image is replaced; otherwise the theme cell
 * layout is inflated without a parent. getItem returns the ThumbFrame, and getItemId returns the
 * position.
 */
package app.adapters;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import app.model.ThumbFrame;

import com.lanvadex.missyouphotoframe.R;

import java.util.ArrayList;

public class ThemeGridAdapter extends BaseAdapter{

	public ArrayList<ThumbFrame> frames;
	public Context context;
	public LayoutInflater inflater;
	
	public ThemeGridAdapter(Context context,ArrayList<ThumbFrame> frames) {
		this.context = context;
		this.frames = frames;
		inflater = LayoutInflater.from(context);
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
	public View getView(int position, View view, ViewGroup parent) {
		
		View vi=view;
        // The bitmap is decoded again on every call, reused cells included.
        if(vi==null)
        	vi = inflater.inflate(R.layout.lst_theme, null);
        
        ((ImageView)vi.findViewById(R.id.img_theme)).setImageBitmap(BitmapFactory.decodeResource(context.getResources(),frames.get(position).getThumbId()));
		
        return vi;
	}

}

/*
 * Feeds a grid with images taken from an array of drawable resource ids, one cell per id. getView
 * reuses a recycled cell when it is given one, reaching its ImageView through the holder stored as
 * the view's tag. It inflates a new cell only when no cell is given.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lanvadex.missyouphotoframe.R;

public class DrawableGridAdapter extends BaseAdapter{

	public Context context;
	public LayoutInflater inflater;
	public Integer[] thumbIds;
	
	public DrawableGridAdapter(Context context, Integer[] ids) {
		this.thumbIds = ids;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		return thumbIds.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the boxed resource id itself, while getItemId is simply the position.
		return thumbIds[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
        DrawableViewHolder holder=null;
        
        if (v == null){
        	
        	 holder=new DrawableViewHolder();
             v = inflater.inflate(R.layout.lst_frame, parent, false);
             
             holder.image = (ImageView)v.findViewById(R.id.img_frame);
             v.setTag(holder);
             
        }else{
            holder=(DrawableViewHolder)v.getTag();
        }
        
        // The drawable is set on every call because a reused cell still shows the image of the
        // position it held before.
        holder.image.setImageDrawable(context.getResources().getDrawable(thumbIds[position]));
        
		return v;
	}
	
	public class DrawableViewHolder{
		public ImageView image;
	}

}

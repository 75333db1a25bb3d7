/*
 * Lists saved images by file path, each row showing the file name, a decoded preview and a delete
 * button. getView reuses rows through a holder kept in the view's tag, then sets the title, the
 * preview and a delete handler for the row's position. Tapping delete opens a yes/no dialog. Its
 * confirm button hands the path to DeleteConfirmListener, which edits the paths list and refreshes
 * the adapter, and its cancel button closes the dialog. The paths list is the same list that was
 * given to the ArrayAdapter superclass.
 */
package app.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvadex.missyouphotoframe.R;

import java.io.File;
import java.util.List;

public class MyCreationAdapter extends ArrayAdapter{
	public List<String> paths;
	public Context context;
	public LayoutInflater inflater;
    public String currentPath;

	public MyCreationAdapter(Context ctx, int txtViewResourceId,List items) {
		super(ctx, txtViewResourceId, items);
		new SparseBooleanArray();
		context=ctx;
		paths = items;
		inflater = LayoutInflater.from(context);
	}

    @Override
    public void remove(Object object) {
        paths.remove(object);
        new File((String) object).delete();
        notifyDataSetChanged();
    }

    @Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		MyCreationViewHolder holder = null;
        if (convertView == null)
        {
            holder = new MyCreationViewHolder();
            convertView = inflater.inflate(R.layout.lst_mycreation, null);
            holder.image = (ImageView) convertView.findViewById(R.id.myImage);
            holder.deleteButton = (ImageView) convertView.findViewById(R.id.delete);
            holder.title = (TextView) convertView.findViewById(R.id.textview);
            holder.title.setSelected(true);

            convertView.setTag(holder);
        }else{
            holder=(MyCreationViewHolder) convertView.getTag();
        }

        currentPath = paths.get(position);
        // Keeps only the text after the last slash, so "/sdcard/Pics/a.jpg" shows as "a.jpg". A
        // path with no slash is shown whole, since lastIndexOf gives -1 and the substring starts
        // at 0.
        String fileName = currentPath.substring(currentPath.lastIndexOf("/")+1);
        holder.title.setText(fileName);

        holder.deleteButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

                alertDialogBuilder.setMessage("Are you sure to delete ?");
                alertDialogBuilder.setCancelable(true);

                alertDialogBuilder.setPositiveButton("Yes",new DeleteConfirmListener(MyCreationAdapter.this,paths.get(position),context));

                alertDialogBuilder.setNegativeButton("No",new CancelDialogListener(MyCreationAdapter.this));

                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            }
        });

		holder.image.setImageBitmap(BitmapFactory.decodeFile(paths.get(position)));

		return convertView;
	}

	public class MyCreationViewHolder {
		public ImageView image;
        public ImageView deleteButton;
		public TextView title;
	}
}

/*
 * Runs when the user confirms deleting a saved image. If the file at the path exists, the path is
 * removed from the adapter's list and the file from storage. The media scanner is then told about
 * the path, and the list is redrawn.
 */
package app.adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaScannerConnection;

import java.io.File;

public class DeleteConfirmListener implements DialogInterface.OnClickListener {

    public final MyCreationAdapter adapter;
    public final String path;
    public final Context context;

    public DeleteConfirmListener(MyCreationAdapter adapter, String path, Context context) {
        this.adapter = adapter;
        this.path = path;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {

        System.out.println("DD-"+path);
        // When the file is already missing, neither the list nor the adapter changes.
        if (new File(path).exists()) {
            adapter.paths.remove(path);
            new File(path).delete();
            MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
            adapter.notifyDataSetChanged();
        }
    }
}

/*
 * Lists the plain files in a folder named after the app under the public Pictures directory,
 * showing them in a grid through MyCreationAdapter. Tapping one stores its path in
 * AppUtils.selectedPath and opens ImageSharingActivity, which reads that path in its own onCreate.
 * The empty-state text is shown when no file was added.
 */
package com.lanvadex.missyouphotoframe.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import app.AppUtils;
import app.adapters.MyCreationAdapter;

import com.lanvadex.missyouphotoframe.R;

import java.io.File;
import java.util.ArrayList;

public class MyCreationActivity extends Activity {
    public MyCreationAdapter adapter;

    public GridView gridView;
    public ArrayList<String> imagePaths;
    public ImageView backButton;
    public TextView emptyText;

    @Override
    public void onBackPressed() {

        adapter.notifyDataSetChanged();

        super.onBackPressed();
        finish();

    }

    @Override
    public void onCreate(Bundle save) {
        super.onCreate(save);
        setContentView(R.layout.activity_myalbum);

        emptyText=(TextView) findViewById(R.id.img_mycreation);
        // This same list is handed to the adapter, and the visibility check at the end reads it,
        // so that check only sees paths the adapter stores in this list.
        imagePaths = new ArrayList<String>();

        //Get reference of GridView
        gridView=(GridView) findViewById(R.id.grv_mycreation);

        //Bind data into Adapter
        adapter=new MyCreationAdapter(this,R.layout.lst_mycreation,imagePaths);
        adapter.notifyDataSetChanged();

        //set adapter to GridView
        gridView.setAdapter(adapter);
        backButton=(ImageView) findViewById(R.id.img_back);

        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg");
        } else {
            new File(getFilesDir(), "temp_photo.jpg");
        }

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(MyCreationActivity.this,FirstActivity.class);
                startActivity(intent);
                finish();
            }
        });
        //To Preview
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // The static path must be set before startActivity, because ImageSharingActivity
                // reads it once in onCreate.
                AppUtils.selectedPath = imagePaths.get(position);
                AppUtils.openedFromMyCreation = true;
                Intent intent = new Intent(MyCreationActivity.this, ImageSharingActivity.class);
                startActivity(intent);
                finish();
            }
        });
        try {
            // For example, with an app name "Frame" this gives ".../Pictures/Frame/", and the
            // trailing slash is harmless to File.
            final String dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                    + "/" + getResources().getString(R.string.app_name) + "/";
            File newdir = new File(dir);
            // listFiles returns null when the folder doesn't exist yet; the resulting
            // NullPointerException lands in the empty catch, the list stays empty and the empty
            // text is shown.
            for (File file : newdir.listFiles()) {

                if (!file.isDirectory()) {
                    adapter.add(file.getAbsolutePath());

                }


            }
        }
        catch(Exception e){

        }
        if (!imagePaths.isEmpty()) {
            emptyText.setVisibility(View.GONE);
        }else{
            emptyText.setVisibility(View.VISIBLE);
        }
    }
}

/*
 * Builds a fixed list of thirty ThumbFrame entries, each given the same frame drawable for both
 * arguments, and shows them in a grid through FrameGridAdapter. Tapping a cell starts
 * ImageEditActivity with that entry's getFrmId() in the "FrmID" extra, leaving this screen on the
 * back stack so back from the editor returns here. The action-bar up arrow finishes the screen.
 */
package com.lanvadex.missyouphotoframe.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import app.adapters.FrameGridAdapter;
import app.model.ThumbFrame;

import com.lanvadex.missyouphotoframe.R;

import java.util.ArrayList;

public class SelectFrameActivity extends AppCompatActivity {
    public ArrayList<ThumbFrame> frames;
    public GridView frameGrid;
    public FrameGridAdapter frameAdapter;
    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle save) {
        super.onCreate(save);
        setContentView(R.layout.activity_frames);
        // The insertion order is the grid order: onItemClick turns the tapped position straight
        // into an index of this list, so entries must keep the same order the adapter was given.
        frames = new ArrayList<ThumbFrame>();

        // Both arguments use the same resource id, so whatever ThumbFrame keeps in each of them
        // refers to one drawable.
        frames.add(new ThumbFrame(R.drawable.frame_1,R.drawable.frame_1));
        frames.add(new ThumbFrame(R.drawable.frame_2,R.drawable.frame_2));
        frames.add(new ThumbFrame(R.drawable.frame_3,R.drawable.frame_3));
        frames.add(new ThumbFrame(R.drawable.frame_4,R.drawable.frame_4));
        frames.add(new ThumbFrame(R.drawable.frame_5,R.drawable.frame_5));
        frames.add(new ThumbFrame(R.drawable.frame_6,R.drawable.frame_6));
        frames.add(new ThumbFrame(R.drawable.frame_7,R.drawable.frame_7));
        frames.add(new ThumbFrame(R.drawable.frame_8,R.drawable.frame_8));
        frames.add(new ThumbFrame(R.drawable.frame_9,R.drawable.frame_9));
        frames.add(new ThumbFrame(R.drawable.frame_10,R.drawable.frame_10));
        frames.add(new ThumbFrame(R.drawable.frame_11,R.drawable.frame_11));
        frames.add(new ThumbFrame(R.drawable.frame_12,R.drawable.frame_12));
        frames.add(new ThumbFrame(R.drawable.frame_13,R.drawable.frame_13));
        frames.add(new ThumbFrame(R.drawable.frame_14,R.drawable.frame_14));
        frames.add(new ThumbFrame(R.drawable.frame_15,R.drawable.frame_15));
        frames.add(new ThumbFrame(R.drawable.frame_16,R.drawable.frame_16));
        frames.add(new ThumbFrame(R.drawable.frame_17,R.drawable.frame_17));
        frames.add(new ThumbFrame(R.drawable.frame_18,R.drawable.frame_18));
        frames.add(new ThumbFrame(R.drawable.frame_19,R.drawable.frame_19));
        frames.add(new ThumbFrame(R.drawable.frame_20,R.drawable.frame_20));
        frames.add(new ThumbFrame(R.drawable.frame_21,R.drawable.frame_21));
        frames.add(new ThumbFrame(R.drawable.frame_22,R.drawable.frame_22));
        frames.add(new ThumbFrame(R.drawable.frame_23,R.drawable.frame_23));
        frames.add(new ThumbFrame(R.drawable.frame_24,R.drawable.frame_24));
        frames.add(new ThumbFrame(R.drawable.frame_25,R.drawable.frame_25));
        frames.add(new ThumbFrame(R.drawable.frame_26,R.drawable.frame_26));
        frames.add(new ThumbFrame(R.drawable.frame_27,R.drawable.frame_27));
        frames.add(new ThumbFrame(R.drawable.frame_28,R.drawable.frame_28));
        frames.add(new ThumbFrame(R.drawable.frame_29,R.drawable.frame_29));
        frames.add(new ThumbFrame(R.drawable.frame_30,R.drawable.frame_30));

        // Shows the up arrow that onOptionsItemSelected handles as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        frameGrid = (GridView) findViewById(R.id.grid_Frame);
        frameAdapter = new FrameGridAdapter(this, frames);
        frameGrid.setAdapter(frameAdapter);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Ads Loading. Plz wait");
        progressDialog.setCanceledOnTouchOutside(false);


        frameGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SelectFrameActivity.this, ImageEditActivity.class);
                // The "FrmID" key string is the only link to the editor, which has to read the
                // extra under the same name.
                intent.putExtra("FrmID", frames.get(position).getFrmId());
                // This activity is not finished here, unlike the grid taps in MyCreationActivity,
                // so back from the editor returns to the frame grid.
                startActivity(intent);
            }
        });
    }

   @Override
        public boolean onOptionsItemSelected(MenuItem menuItem) {

            switch (menuItem.getItemId())
            {
                case android.R.id.home:
                    // finish closes this screen and returns to whatever started it; the call still
                    // falls through to super, and every other item id goes to super alone.
                    finish();
                    break;
            }
            return super.onOptionsItemSelected(menuItem);
        }


    }

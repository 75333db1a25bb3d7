/*
 * Exit screen shown when the user presses back on the start screen. One button ends the app, and
 * the other returns to the previous screen. It reads a JSON string from the private "Apps"
 * preferences under the key "DataApp". The "Apps" array in that string is parsed with Gson into
 * AppInfo objects and shown in a four-column grid. If the string is empty, the grid gets no
 * adapter, and any parsing error is only printed.
 */
package com.lanvadex.missyouphotoframe.activities;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import app.adapters.AppListAdapter;
import app.model.AppInfo;

import com.lanvadex.missyouphotoframe.R;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class ExitActivity extends Activity {

    public LinearLayout exitButton, cancelButton;
    public SharedPreferences preferences;
    public List<AppInfo> apps;
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        // This is the same preferences file name that FirstActivity opens.
        preferences = getSharedPreferences("Apps", MODE_PRIVATE);
        recyclerView = findViewById(R.id.exit_recyclerView);

        exitButton = findViewById(R.id.exit);
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The task goes to the background first, and then the process ends with status 1.
                moveTaskToBack(true);
                System.exit(1);

            }
        });
        cancelButton = findViewById(R.id.cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same effect as pressing back, which closes this screen.
                onBackPressed();
            }
        });

        try {
            Gson gson = new Gson();

            String data = preferences.getString("DataApp", "");
            Log.d("App", "Apps Data -" + data);
            // The default "" stands for "nothing stored", so no JSON parsing is attempted.
            if (!data.equals("")) {
                JSONObject jsonObject = new JSONObject(data);
                // The array is turned back into a string because Gson parses from text, not from
                // an org.json object.
                AppInfo[] appArray = gson.fromJson(jsonObject.getJSONArray("Apps").toString(), AppInfo[].class);
                // Arrays.asList gives a fixed-size list backed by the array, so the adapter's list
                // cannot grow or shrink.
                apps = Arrays.asList(appArray);

                // Four columns, scrolling vertically, not reversed.
                recyclerView.setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
                AppListAdapter appListAdapter = new AppListAdapter(this, apps);
                recyclerView.setAdapter(appListAdapter);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}

/*
 * Lists every entry in the TattooPic folder of external storage and hands their absolute paths to
 * a PhotoAdapter shown in a three-column RecyclerView grid. The folder is read once, in onCreate,
 * so pictures saved later appear only when the activity is created again.
 */
package com.my.tatoo.myphoto;

import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.io.File;

/**
 * Shows the pictures that the editor saved under TattooPic in a three-column grid.
 */
public class AlbumActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);

        // A missing folder gives an empty grid.
        File[] files = new File(Environment.getExternalStorageDirectory(), "TattooPic").listFiles();
        String[] filePaths = new String[files == null ? 0 : files.length];
        // Paths keep the order listFiles returns, which has no guaranteed sorting, so grid order
        // is not fixed.
        for (int i = 0; i < filePaths.length; i++) {
            filePaths[i] = files[i].getAbsolutePath();
        }

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerViewAlbum);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(new PhotoAdapter(this, filePaths));
    }
}

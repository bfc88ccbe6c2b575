/*
 * Reads the saved picture's file path from the "Urisaved" extra, decodes that file into the image
 * view, and on a tap of the share button passes the same path to ViewImage.shareImage.
 */
package com.my.tatoo.myphoto;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

/**
 * Shows the picture that the editor just saved, whose path comes in "Urisaved", and shares it.
 */
public class ShareActivity extends AppCompatActivity {
    String savedPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // Kept in a field so the click listener, which runs later, shares the same path that was
        // shown.
        savedPath = getIntent().getStringExtra("Urisaved");
        ((ImageView) findViewById(R.id.imgShare)).setImageBitmap(BitmapFactory.decodeFile(savedPath));
        findViewById(R.id.btnShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewImage.shareImage(ShareActivity.this, savedPath);
            }
        });
    }
}

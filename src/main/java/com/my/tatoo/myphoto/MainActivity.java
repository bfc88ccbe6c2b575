/*
 * Starts either the gallery picker or the camera for a result and forwards the returned picture to
 * GalleryActivity, or opens AlbumActivity directly. The request code chosen in onClick is what
 * onActivityResult uses to tell the two results apart and to pick the extra the editor receives.
 */
package com.my.tatoo.myphoto;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * The launcher: picks a photo from the gallery or takes one with the camera and opens it in the
 * editor, or opens the album.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Request codes echoed back in onActivityResult; they must differ so each result reaches its
     * own branch.
     */
    static final int PICK_IMAGE = 1;
    static final int TAKE_PHOTO = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.btnGallery).setOnClickListener(this);
        findViewById(R.id.btnCamera).setOnClickListener(this);
        findViewById(R.id.btnAlbum).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnGallery:
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_IMAGE);
                break;
            case R.id.btnCamera:
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), TAKE_PHOTO);
                break;
            case R.id.btnAlbum:
                startActivity(new Intent(this, AlbumActivity.class));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or shot opens nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        Intent edit = new Intent(this, GalleryActivity.class);
        if (requestCode == PICK_IMAGE) {
            // A picked picture travels as the text of its content URI under "UriImage".
            edit.putExtra("UriImage", data.getData().toString());
        } else if (requestCode == TAKE_PHOTO) {
            // The capture intent names no output file, so the camera hands back only a small
            // bitmap in the "data" extra, which is passed on under "BitmapImage".
            edit.putExtra("BitmapImage", (Bitmap) data.getExtras().get("data"));
        } else {
            return;
        }
        startActivity(edit);
    }
}

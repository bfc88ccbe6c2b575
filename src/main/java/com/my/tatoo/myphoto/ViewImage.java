/*
 * Shows one picture from a path array passed in the intent, with buttons to delete it, share it or
 * set it as wallpaper. onCreate reads the index and the paths, decodes that file into the image
 * view, and wires each button to a helper that works on the current path. The back arrow starts
 * AlbumActivity. Deleting removes the file, starts AlbumActivity and then clears the matching
 * MediaStore row.
 */
package com.my.tatoo.myphoto;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

public class ViewImage extends AppCompatActivity {
    Toolbar toolbar;
    ImageView imageView;
    Bitmap bitmap;
    String[] filePaths;
    int position;
    LinearLayout deleteButton, shareButton, wallpaperButton;
    BitmapDrawable drawable;
    /**
     * Deletes MediaStore Files rows whose DATA column equals the file's path. It tries the
     * canonical path first, and the absolute path only if that deleted nothing and the two strings
     * differ, as they do for a path through a symbolic link or one containing "..". If
     * canonicalisation throws IOException, the absolute path is used and the second attempt is
     * skipped.
     */
    public static void removeFromMediaStore(ContentResolver resolver, File file) {
        String canonicalPath;

        try {
            canonicalPath = file.getCanonicalPath();
        } catch (IOException e) {
            canonicalPath = file.getAbsolutePath();
        }

        // The external volume's Files table lists images alongside other media, so one delete
        // covers any kind of file.
        final Uri uri = MediaStore.Files.getContentUri("external");
        final int result = resolver.delete(uri,
                MediaStore.Files.FileColumns.DATA + "=?", new String[] { canonicalPath });
        if (result == 0) {
            final String absolutePath = file.getAbsolutePath();
            if (!absolutePath.equals(canonicalPath)) {
                resolver.delete(uri,
                        MediaStore.Files.FileColumns.DATA + "=?", new String[] { absolutePath });
            }
        }
    }
    /** Sends the picture through a chooser, as a content Uri of the app's FileProvider. */
    public static void shareImage(Activity activity, String filePath) {
        // The authority must match a FileProvider declared with a path covering this file, or
        // getUriForFile throws IllegalArgumentException.
        Uri contentUri= FileProvider.getUriForFile(activity,"com.my.tatoo.myphoto.provider",new File(filePath));
        Intent intent=new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        // The flag lets the chosen app read the content Uri without needing its own storage
        // permission.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(Intent.EXTRA_TEXT,activity.getResources().getString(R.string.app_name)+" Create By : https://play.google.com/store/apps/details?id="+activity.getPackageName());
        intent.putExtra(Intent.EXTRA_STREAM,contentUri);
        activity.startActivity(Intent.createChooser(intent,"Share Image using"));
    }
    public void deleteImage(String filePath){
        File file=new File(filePath);
        // File.delete returns false when the file is missing or can't be removed, and then only
        // the failure toast follows.
        if (file.delete()){
            Intent intent=new Intent(this,AlbumActivity.class);
            startActivity(intent);
            Toast.makeText(this, "File deleted succesfully", Toast.LENGTH_SHORT).show();
            // The File object still holds the path after deletion, and the path is all
            // removeFromMediaStore needs.
            removeFromMediaStore(getContentResolver(),file);
        }else{
            Toast.makeText(this, "File not deleted..", Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_image);
        toolbar=(Toolbar)findViewById(R.id.tool_bar);
        toolbar.setTitle(R.string.app_name);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(ViewImage.this,AlbumActivity.class);
                startActivity(intent);
            }
        });
        imageView=(ImageView)findViewById(R.id.imageView2);
        deleteButton=(LinearLayout)findViewById(R.id.delbtn);
        shareButton=(LinearLayout)findViewById(R.id.sharebtn);
        wallpaperButton=(LinearLayout)findViewById(R.id.wallbtn);

        Intent intent=getIntent();
        Bundle bundle=intent.getExtras();

        // getInt returns 0 when the key is absent. The index and the array come from the extras
        // PhotoAdapter puts on its click intent.
        position=bundle.getInt("position");
        filePaths=intent.getStringArrayExtra("filepath");
        bitmap=BitmapFactory.decodeFile(filePaths[position]);
        imageView.setImageBitmap(bitmap);

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteImage(filePaths[position]);
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareImage(ViewImage.this, filePaths[position]);
            }
        });

        wallpaperButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast holds because setImageBitmap wraps the bitmap in a BitmapDrawable.
                drawable=(BitmapDrawable)imageView.getDrawable();
                Bitmap wallpaperBitmap=drawable.getBitmap();
               DisplayMetrics displayMetrics = new DisplayMetrics();
               getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                int height = displayMetrics.heightPixels;
                int width = displayMetrics.widthPixels;
                WallpaperManager wallpaperManager=WallpaperManager.getInstance(getApplicationContext());
                try {
                    wallpaperManager.setBitmap(wallpaperBitmap);
                    // After the bitmap is set, the screen's pixel size is recorded as the desired
                    // wallpaper size. An IOException from setBitmap skips this step and shows the
                    // failure toast.
                    wallpaperManager.suggestDesiredDimensions(width,height);
                    Toast.makeText(getApplicationContext(), "Wallpaper Set", Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Wallpaper not set", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }
}

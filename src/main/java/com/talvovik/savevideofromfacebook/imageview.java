package com.talvovik.savevideofromfacebook;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * Shows the image whose link is passed in the "src" extra.
 */
public class imageview extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imageview);
        // Picasso loads on its own thread and fills the view later, so onCreate returns at once.
        Picasso.with(this).load(getIntent().getStringExtra("src")).into((ImageView) findViewById(R.id.image));
    }
}

package com.talvovik.savevideofromfacebook;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Plays the animated GIF whose path is passed in the "gif" extra.
 */
public class gifanimate extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gifanimate);
        // The extra must be set: new File(null) throws NullPointerException.
        Glide.with(this).load(new File(getIntent().getStringExtra("gif"))).asGif().into((ImageView) findViewById(R.id.gif));
    }
}

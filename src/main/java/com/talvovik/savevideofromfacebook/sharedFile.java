package com.talvovik.savevideofromfacebook;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Share target: keeps the shared text in sharedUrl and opens MainActivity, which fetches it once.
 */
public class sharedFile extends AppCompatActivity {

    static String sharedUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String text = getIntent().getStringExtra(Intent.EXTRA_TEXT);
        // Anything else leaves sharedUrl unchanged, so it may still hold an earlier share.
        if (Intent.ACTION_SEND.equals(getIntent().getAction()) && text != null) {
            sharedUrl = text;
        }
        startActivity(new Intent(this, MainActivity.class));
        // This screen has no layout; finishing keeps it out of the back stack.
        finish();
    }
}

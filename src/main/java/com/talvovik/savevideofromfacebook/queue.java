package com.talvovik.savevideofromfacebook;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Lists the downloads that the download dialog started, with their progress.
 */
public class queue extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.queue);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getResources().getString(R.string.mn_queue));
        }
        RecyclerView list = (RecyclerView) findViewById(R.id.queue_list);
        // The snapshot is taken on creation, so links added later appear only when this screen
        // opens again.
        list.setLayoutManager(new LinearLayoutManager(this));
        // A copy: the updater and the view holder remove the same index from it and from
        // MainActivity.recentLinks.
        list.setAdapter(new DownloadQueueAdapter(this, new ArrayList(MainActivity.recentLinks)));
    }
}

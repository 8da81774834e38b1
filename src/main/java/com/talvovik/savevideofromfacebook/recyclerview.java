/*
 * Activity that lists media files from the save directory in a RecyclerView, narrows the list as
 * the user types in the search box, and uses the directory chooser both to change the directory
 * and to pick a target for moving a file. onCreate sets up ads, views and preferences, then asks
 * for storage write permission. loadFiles resolves the directory, keeps files that MediaUtils
 * classes as video, audio, image or PDF, sorts them and installs a new adapter. FileList holds the
 * full, unfiltered list that search filters against, and refreshFileList rebuilds it after a
 * rename, a move or a directory change.
 */
package com.talvovik.savevideofromfacebook;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdSize;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import net.rdrei.android.dirchooser.DirectoryChooserActivity;
import net.rdrei.android.dirchooser.DirectoryChooserConfig;

import ads.AdHelper;
import app.util.MediaUtils;
import app.util.PermissionRequest;

public class recyclerview extends AppCompatActivity implements
        SearchView.OnQueryTextListener, OnRenameCompleteListener {

    /**
     * Shows the chosen directory after a chooser pick; clicking it runs a
     * PermissionRequestListener.
     */
    Button btndir;
    SharedPreferences pref ;
    PermissionRequest permissionHelper;
    private RecyclerView recyclerView;
    public String foldername = "";
    /**
     * Raw list of VideoItem entries for the current directory. loadFiles appends to it, and search
     * reads it without changing it, so clearing the query brings back the full list.
     */
    public ArrayList FileList = new ArrayList();
    /**
     * Directory last resolved by loadFiles or resolveDirectoryPath; both overwrite it.
     */
    String path;
    /**
     * Both request codes are final constants, so either can serve as a case label; neither equals
     * 34, the code onActivityResult treats as a move.
     */
    final int permissionRequestCode = 123;
    final int chooserRequestCode = 8729;
    /**
     * Static, so it outlives this instance and is shared with any code that sets it;
     * onActivityResult reads it as the file to move and treats an empty string as meaning no move
     * is pending.
     */
    public static String pendingMovePath = "";


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Only index 0 is checked, which matches the single permission requested in onCreate;
            // a denial, or a cancelled request with empty arrays, goes to showStorageDenied.
            case permissionRequestCode: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Reopen this activity so it loads it's files again
                    finish();
                    // Calling finish first means the restarted copy replaces this instance instead
                    // of sitting above it in the back stack.
                    startActivity(getIntent());

                } else {
                    permissionHelper.showStorageDenied(this);
                }
                return;
            }
        }
    }

    @Override
    public void onComplete() {
        refreshFileList();
    }
    /**
     * Starts the directory chooser under chooserRequestCode 8729; a picked directory is saved as
     * the new save directory in onActivityResult.
     */
    void openDirectoryChooser(){
        Intent chooserIntent = new Intent(this, DirectoryChooserActivity.class);
        final DirectoryChooserConfig config = DirectoryChooserConfig.builder()
                .newDirectoryName(getResources().getString(R.string.foldername))
                .allowReadOnlyDirectory(true)
                .allowNewDirectoryNameModification(true)
                .build();
        chooserIntent.putExtra(DirectoryChooserActivity.EXTRA_CONFIG, config);
        startActivityForResult(chooserIntent, chooserRequestCode );
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 34 is the move path: the file at pendingMovePath goes into the picked directory. It
        // is checked before chooserRequestCode, and any other code is ignored.
        if (requestCode == 34) {
            if (resultCode == DirectoryChooserActivity.RESULT_CODE_DIR_SELECTED) {
                if(!pendingMovePath.isEmpty()) {
                    File filepath = new File(pendingMovePath);
                    File desfile = new File(data.getStringExtra(DirectoryChooserActivity.RESULT_SELECTED_DIR));
                    try {
                        // The refresh and the success toast run only if moveFile returns without
                        // an IOException; after that, the old path and the destination directory
                        // are passed to the two MediaUtils scan helpers.
                        MediaUtils.moveFile(filepath, desfile);
                        refreshFileList();
                        Toast.makeText(this, "Moved Successful.", Toast.LENGTH_SHORT).show();
                        //Send broadcast to scan file.
                        MediaUtils.broadcastMediaScan(filepath, this);
                        MediaUtils.notifyMediaScanner(desfile, this);
                    } catch (IOException e) {
                        Toast.makeText(
                                getApplicationContext(),
                                "Sorry we can't move file. try Other file!",
                                Toast.LENGTH_LONG
                        ).show();
                    }
                }else{
                    // Reached when no move is pending, and shows the same message as a failed
                    // move.
                    Toast.makeText(
                            getApplicationContext(),
                            "Sorry we can't move file. try Other file!",
                            Toast.LENGTH_LONG
                    ).show();
                }
            }
        }else if (requestCode == chooserRequestCode) {
            if(resultCode == DirectoryChooserActivity.RESULT_CODE_DIR_SELECTED) {
                // Opens the same preferences file as the pref field, and apply updates the
                // in-memory values at once, so loadFiles inside refreshFileList reads the new
                // directory right away.
                SharedPreferences pref = getSharedPreferences(getResources().getString(R.string.pref_appname), MODE_PRIVATE);
                SharedPreferences.Editor editer = pref.edit();
                editer.putString(getResources().getString(R.string.pref_dir), data.getStringExtra(DirectoryChooserActivity.RESULT_SELECTED_DIR));
                editer.apply();
                btndir.setText(data.getStringExtra(DirectoryChooserActivity.RESULT_SELECTED_DIR));
                refreshFileList();
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fullscreen flags are set before setContentView; any failure is caught so the screen
        // still loads.
        try {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } catch (Exception e) {
            e.getStackTrace();
        }
        setContentView(R.layout.recyclerview);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getResources().getString(R.string.mn_files));
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        try {
            Random rand = new Random();

            // nextInt(2) returns 0 or 1, so each branch is chosen about half the time.
            int n = rand.nextInt(2);
            switch (n) {
                case 0:
                    AdHelper.addBannerAd(this, ((LinearLayout) findViewById(R.id.admob_ads)));
                    break;
                case 1:
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

                    // A native ad is used only when the width, less a 70 margin, leaves room for
                    // its 280 width. For example, if pixelsToDp returns 411, adWidth is 341 and
                    // the 280x150 native ad is added; if it returns 320, adWidth is 250 and a
                    // banner is used instead.
                    float adWidth = MediaUtils.pixelsToDp(displayMetrics.widthPixels, this) - 70f;
                    if (adWidth >= 280f) {

                        AdHelper.addNativeAd(this,(LinearLayout) findViewById(R.id.admob_ads),new AdSize(280, 150));
                    } else {
                        AdHelper.addBannerAd(this, ((LinearLayout) findViewById(R.id.admob_ads)));
                    }
                    break;
            }
        }catch(Exception e){
            // Any failure in the choice above falls back to a banner; if that fails too, the
            // screen carries on without an ad.
            try {
                AdHelper.addBannerAd(this, ((LinearLayout) findViewById(R.id.admob_ads)));
            } catch (Exception ex){
                // Continue without the ad banner.
            }
        }

        btndir = (Button) findViewById(R.id.btndir);
        btndir.setOnClickListener(new PermissionRequestListener(this));

        // pref must be set before loadFiles or resolveDirectoryPath runs, since both read it.
        pref = getSharedPreferences(getResources().getString(R.string.pref_appname), MODE_PRIVATE);
        foldername = getResources().getString(R.string.foldername);

        recyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);
        // A fixed size tells RecyclerView that changes to the adapter's contents do not resize the
        // view itself.
        recyclerView.setHasFixedSize(true);
        //use a linear layout manager
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        RefreshTextRunnable callback = new RefreshTextRunnable(this);

        permissionHelper = new PermissionRequest(new String [] {
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        },callback,permissionRequestCode);

        // The request is issued on every onCreate, including the one that follows the restart
        // after a grant.
        permissionHelper.requestPermissions(this);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_recycler, menu);

        // The search action view reports each keystroke to onQueryTextChange.
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
        searchView.setOnQueryTextListener(this);

        return true;


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow simply closes this activity.
                finish();

                return true;
            default:
                // If we got here, the user's action was not recognized.
                // Invoke the superclass to handle it.
                return super.onOptionsItemSelected(item);

        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {

        // Returning false leaves submit to the SearchView's default handling, since filtering
        // already happens on each keystroke.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String query) {

        // Matches each item's name against the query as a case-insensitive substring, so an empty
        // query keeps every item. For example, the query "Cat" keeps "my_cat.mp4" and drops
        // "dog.mp4". A new adapter is built each time, so FileList itself is never narrowed.
        final ArrayList filteredModelList = new ArrayList();
        for (int i = 0; i < FileList.size(); i++) {
            final String text = ((VideoItem) FileList.get(i)).getName().toLowerCase();
            if (text.contains(query.toLowerCase())) {

                filteredModelList.add(FileList.get(i));
            }
        }
        VideoListAdapter adapter = new VideoListAdapter(this, filteredModelList);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        return false;
    }

    /**
     * Appends to al instead of replacing it, so callers must clear it first, as refreshFileList
     * does. The directory is resolved the same way as in resolveDirectoryPath, which saves a
     * default when none is stored.
     */
    void loadFiles(ArrayList al, RecyclerView recyclerView) {

        // resolve the folder and list its media files
        if (!pref.getString(getResources().getString(R.string.pref_dir), "DEFAULT").equals("DEFAULT")) {

            path = pref.getString(getResources().getString(R.string.pref_dir), "DEFAULT");

        } else {

            path = Environment.getExternalStorageDirectory() + File.separator
                    + getResources().getString(R.string.foldername);

            if (!new File(path).exists()) {
                new File(path).mkdir();
            }

            try {
                SharedPreferences.Editor editer = pref.edit();
                editer.putString(getResources().getString(R.string.pref_dir), path);
                editer.apply();

            } catch (Exception ignored) {
            }

        }

        // listFiles returns null when path is not a readable directory; in that case nothing is
        // added and the current adapter stays in place.
        File directoryFd[] = new File(path).listFiles();
        if(directoryFd != null) {
            for (File file : directoryFd) {
                // Directories are left out, whatever their names end with.
                if (!file.isDirectory() && (MediaUtils.isVideoFile(file.getAbsolutePath()) ||
                        MediaUtils.isAudioFile(file.getAbsolutePath()) ||
                        MediaUtils.isImageFile(file.getAbsolutePath()) ||
                        MediaUtils.isPdfFile(file.getAbsolutePath())) ) {

                    // Each item keeps the file's absolute path, its name and its last-modified
                    // time.
                    al.add(new VideoItem(file.getAbsolutePath(), file.getName(),
                            file.lastModified()));
                }
            }
            // Items are sorted by ItemComparator before they are shown.
            Collections.sort(al, new ItemComparator(this));
            RecyclerView.Adapter adapter = new VideoListAdapter(this, al);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Clearing first matters because loadFiles only appends; without it, every refresh would
     * duplicate the entries.
     */
    public void refreshFileList() {
        FileList.clear();
        //Re-initialize the arrays, and add the files to the ArrayList
        loadFiles(FileList, recyclerView);
    }
    /**
     * Uses the same resolution as SettingsFragment: a stored pref_dir value wins; otherwise the
     * default folder under external storage is created if missing, saved and returned. It also
     * overwrites path as a side effect.
     */
    String resolveDirectoryPath()
    {
        if (!pref.getString(getResources().getString(R.string.pref_dir), "DEFAULT").equals("DEFAULT")) {

            path = pref.getString(getResources().getString(R.string.pref_dir), "DEFAULT");

        } else {

            path = Environment.getExternalStorageDirectory() + File.separator
                    + foldername;

            if (!new File(path).exists()) {
                new File(path).mkdir();
            }

            try {
                SharedPreferences.Editor editer = pref.edit();
                editer.putString(getResources().getString(R.string.pref_dir), path);
                editer.apply();

            } catch (Exception ignored) {
            }

        }

        return path;
    }
}

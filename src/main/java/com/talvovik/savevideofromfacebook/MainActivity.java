/*
 * Main screen: the user enters or shares a video page link, startDownload checks it, rewrites it
 * to the mobile host and hands it to PageFetchTask, and showResults later filters the image, video
 * and m3u8 lists held in fields and opens DownloadDialogFragment with them. onCreate also stores
 * first-run defaults, places a randomly chosen ad, wires the drawer and starts any pending shared
 * link. onResume repeats the shared-link check and shows results that were deferred while the
 * activity was stopped.
 */
package com.talvovik.savevideofromfacebook;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.NavigationView;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;

import ads.AdHelper;
import app.util.FileNameHelper;
import app.util.MediaUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener  {

    EditText urlInput;
    Button downloadButton;
    Button showButton;

    ProgressDialog progressDialog;
    /**
     * These start as empty strings, so showResults can call description.length() even before
     * anything else assigns it.
     */
    String title="",description="",url="",pageHtml="";
    long timestamp=0;

    /**
     * Candidate media links; showResults replaces each field with a filtered copy, so a reference
     * to the old list does not see the filtering.
     */
    ArrayList<String> videoUrls = new ArrayList<>();
    ArrayList<String> imageUrls = new ArrayList<>();
    ArrayList<String> m3u8Urls = new ArrayList<>();

    /**
     * Static, so one interstitial is shared across activity instances; onCreate replaces it each
     * time it runs.
     */
    static InterstitialAd interstitialAd ;
    static int faceApiCounter=10;
    static public ArrayList recentLinks = new ArrayList();
    /**
     * isStarted follows onStart and onStop; resultsPending marks results to show on the next
     * onResume, which clears it before calling showResults. Both are static and shared by every
     * instance.
     */
    static boolean isStarted = false;
    static boolean resultsPending = false;

    TextView exampleText;


    /**
     * Requires interstitialAd to exist with its ad unit ID set, which onCreate arranges before its
     * first call.
     */
    final void loadInterstitialAd(){
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    void startDownload(){

        // Hides the soft keyboard from whichever view has focus; with no focused view there is
        // nothing to hide.
        View view = MainActivity.this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        // url holds the raw input here and is overwritten with the rewritten mobile URL below.
        url=urlInput.getText().toString();

        // When the link pattern yields nothing, no http or https link is present: the loading
        // dialog that callers such as onCreate show is closed, the user is told, and nothing is
        // fetched.
        if(MediaUtils.extractRegexGroup(url, "(http(s)?:\\/\\/[^\\s\"']+)").isEmpty()){

            if(progressDialog!=null && progressDialog.isShowing() ){
                progressDialog.dismiss();
            }

            Toast.makeText(getApplicationContext(), "Please Check Url. if correct!", Toast.LENGTH_LONG).show();

        }
        else {

            // The pattern matches the earliest run reaching the end of the text in which no
            // character is followed by com (the dot matches any character); for a link whose host
            // ends in .com followed by /XX/videos/1/ that run is com/XX/videos/1/, which is
            // appended to the mobile host prefix.
            url = "https://m.facebook." + MediaUtils.extractRegexGroup(url, "(((?!.com).)+$)");


            // Nothing else in this method runs after the fetch is started; the task receives this
            // activity along with the URL.
            new PageFetchTask(this).execute(url, "get", "");

        }


    }

    void showResults(){

        // Removes every null and empty-string entry, so the checks below never see null.
        imageUrls.removeAll(Arrays.asList(null, ""));
        videoUrls.removeAll(Arrays.asList(null, ""));
        m3u8Urls.removeAll(Arrays.asList(null, ""));


        ArrayList<String> newimages = new ArrayList<>();

        if (imageUrls.size()>0) {
            for (int i = 0; i < imageUrls.size(); i++) {
                if (((!(MediaUtils.unescapeHtml(imageUrls.get(i)).contains(".php")))
                        &&(imageUrls.get(i).toLowerCase().startsWith("http")))) {
                    newimages.add(MediaUtils.unescapeHtml(imageUrls.get(i)));
                }
            }
        }
        imageUrls = newimages;




        // Video and m3u8 links only need to start with http in any case; unlike images they are
        // neither unescaped nor checked for .php.
        ArrayList<String> newvideo = new ArrayList<>();
        for (int i = 0; i < videoUrls.size() ; i++ ){

            if (videoUrls.get(i).toLowerCase().startsWith("http")) {
                newvideo.add(videoUrls.get(i));
            }

        }

        videoUrls = newvideo;

        ArrayList<String> newm3u8Urls = new ArrayList<>();
        for (int i = 0; i < m3u8Urls.size() ; i++ ){

            if (m3u8Urls.get(i).toLowerCase().startsWith("http")) {
                newm3u8Urls.add(m3u8Urls.get(i));
            }

        }

        m3u8Urls = newm3u8Urls;


        // The loading dialog closes before either outcome, so it never stays over the result
        // dialog or the toast.
        if(progressDialog!=null && progressDialog.isShowing() ){
            progressDialog.dismiss();
        }

        // Any non-empty list opens the dialog; with all three empty the user only gets a toast.
        if(videoUrls.size()>0 || imageUrls.size()>0 || m3u8Urls.size()>0) {

            FragmentManager fragmentManager = getSupportFragmentManager();
            DownloadDialogFragment newFragment = new DownloadDialogFragment();

            Bundle args = new Bundle();
            // The fragment receives the filtered lists and the description under these keys.
            args.putStringArrayList("imagelist", imageUrls);
            args.putStringArrayList("videolist", videoUrls);
            args.putStringArrayList("m3u8list", m3u8Urls);
            // Caps the text at 200 characters, so 350 become the first 200; the field itself is
            // shortened, not just the copy passed on.
            if(description.length()>200){
                description = description.substring(0,200);
            }
            args.putString("desc", description);
            newFragment.setArguments(args);

            // show() throws IllegalStateException once the activity state is saved, as when
            // results arrive while the app is in the background; the fallback commits allowing
            // state loss, and only if that fails too does the user get a toast.
            try {
                newFragment.show(fragmentManager, "fragment_info");

            } catch (Exception e1) {
                try {
                    fragmentManager.beginTransaction().add(newFragment, "fragment_info").commitAllowingStateLoss();
                } catch (Exception e) {
                    Toast.makeText(this, "something going wrong. please try again!", Toast.LENGTH_LONG).show();

                }
            }

        }
        else {

            Toast.makeText(getApplicationContext(), "There is No result to show. please try Other Link!", Toast.LENGTH_LONG).show();

        }
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Back first closes an open navigation drawer and leaves the activity only when the drawer
        // is already closed.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        // Loading Ads

        try {
            Random rnd = new Random();
            // nextInt(2) picks case 0 or 1 with equal chance: a banner, or a native ad if the
            // screen is wide enough.
            switch (rnd.nextInt(2)) {
                case 0:
                    AdHelper.addBannerAd(this, (LinearLayout) findViewById(R.id.admob_ads));
                    break;
                case 1:
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

                    float dpWidth  = MediaUtils.pixelsToDp(displayMetrics.widthPixels,this);

                    // Needs 280 dp plus a 70 dp margin, so at least 350 dp: a 360 dp screen gets
                    // the 280x150 native ad, while a 320 dp one falls back to a banner.
                    if ((dpWidth-70)>=280 ) {
                        AdHelper.addNativeAd(this, (LinearLayout) findViewById(R.id.admob_ads), new AdSize(280, 150));
                    }
                    else {
                        AdHelper.addBannerAd(this, (LinearLayout) findViewById(R.id.admob_ads));
                    }

            }

        } catch (Exception e) {
            // A failure while placing the first choice retries with a plain banner; a second
            // failure is caught so ad setup does not abort onCreate.
            try {
                AdHelper.addBannerAd(this, (LinearLayout) findViewById(R.id.admob_ads));
            }
            catch (Exception e2){
                e2.getStackTrace();
            }
        }


        //Setting Up App Defaults

        SharedPreferences sf = getSharedPreferences(getResources().getString(R.string.pref_appname), MODE_PRIVATE);

        // A missing isFistTime key counts as the first run, and the same key is written false
        // below.
        Boolean isFirstRun = sf.getBoolean("isFistTime", true);

        if (isFirstRun){

            String folderName = getResources().getString(R.string.foldername);
            SharedPreferences.Editor e = sf.edit();

            // The download folder is created under external storage, and its path saved under
            // pref_dir, only on API 23 and up; on older versions no path is stored here.
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
                try {
                    String mypath = Environment.getExternalStorageDirectory() + File.separator +  folderName ;
                    if (!new File(mypath).exists()) {
                        new File(mypath).mkdir();
                    }
                    e.putString(getResources().getString(R.string.pref_dir),mypath);

                } catch (Exception e2) {
                    e2.getMessage();
                }
            }


            // Defaults are the general notification off and the downloader notification on;
            // clearing the flag keeps this block from running again until app data is cleared.
            e.putBoolean("isFistTime", false);
            e.putBoolean(getResources().getString(R.string.pref_notification), false);
            e.putBoolean(getResources().getString(R.string.pref_notificationdownloader), true);
            e.apply();
        }


        MediaUtils.checkPackageName(this);

        // Clicks on the ads view go to an InterstitialClickListener that holds this activity.
        findViewById(R.id.ads).setOnClickListener(new InterstitialClickListener(this));

        //Example Text


        exampleText = (TextView) findViewById(R.id.example);
        // Html.fromHtml with a mode flag exists from API 24, so older versions use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            exampleText.setText(
                    Html.fromHtml("<b><font>Example:</font></b>"+ " https://www.facebook.com/XX/videos/XXXXX/", Html.FROM_HTML_MODE_LEGACY));
        } else {
            exampleText.setText(
                    Html.fromHtml("<b><font>Example:</font></b>"+ " https://www.facebook.com/XX/videos/XXXXX/"));
        }

        //Navigation Drawer

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // syncState sets the toolbar's drawer icon to match the drawer's current open or closed
        // state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);


        // InterstitialAd Load

        Random rnd = new Random();
        // The ad unit ID has to be set before the first load, and one of the two interstitial IDs
        // is picked at random.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(AdHelper.interstitialUnitIds[rnd.nextInt(2)]);
        interstitialAd.setAdListener(new AdClosedListener(this));
        loadInterstitialAd();



        // Views and the progress dialog are bound before the shared-link check, because that check
        // writes urlInput, shows progressDialog and calls startDownload, which reads both.
        urlInput = (EditText)findViewById(R.id.webobo);
        downloadButton = (Button)findViewById(R.id.btndl);
        showButton = (Button)findViewById(R.id.btnshow);
        progressDialog = new ProgressDialog(this);
        // Non-cancelable, so the loading dialog stays up until code dismisses it, as startDownload
        // and showResults do.
        progressDialog.setCancelable(false);

        //Check Of Shared Link and Start Download
        try {
            // A non-empty static sharedFile.sharedUrl is a pending link: it is decoded into the
            // input, the fetch starts, and it is cleared so the same check in onResume does not
            // start it a second time.
            if (!sharedFile.sharedUrl.isEmpty()) {
                urlInput.setText(FileNameHelper.decodeSharedUrl(sharedFile.sharedUrl));
                url = urlInput.getText().toString();
                progressDialog.setMessage("Loading...");
                progressDialog.show();
                startDownload();
                sharedFile.sharedUrl = "";
            }
        }
        catch (Exception e){}

        // The keyboard action and the download button each get their own UrlEditorActionListener
        // holding this activity.
        urlInput.setOnEditorActionListener(new UrlEditorActionListener(this));

        downloadButton.setOnClickListener(new UrlEditorActionListener(this));

        showButton.setOnClickListener(new ShowClickListener(this));

        // Defaults to true only if the key is unset; the first-run block above stores false.
        if (sf.getBoolean(getResources().getString(R.string.pref_notification), true)) {

            try {
                MediaUtils.showNotification(getResources().getString(R.string.app_name), "Click here to start download video!", R.mipmap.ic_launcher, this, MainActivity.class);
            } catch (Exception e) {
                e.getStackTrace();
            }

        }


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        int id = item.getItemId();
        
        if (id == R.id.queue) {
               startActivity(new Intent(MainActivity.this, queue.class));
        }
        else if (id == R.id.faceapi){
  if(faceApiCounter!=10){faceApiCounter++;}
           startActivity(new Intent(MainActivity.this, faceapi.class));
        }
        else if (id == R.id.myvideo){
            startActivity(new Intent(MainActivity.this,recyclerview.class));
        } else if (id == R.id.settings) {
            startActivity(new Intent(MainActivity.this,SettingsActivity.class));
        } else if (id == R.id.rateus) {
            // The market: URI needs a store app; without one, ActivityNotFoundException sends the
            // user to the web page instead.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
            }
        }
        else if (id == R.id.sharethisapp) {

            MediaUtils.shareText("best downloader for #androidapps #facebook \n https://play.google.com/store/apps/details?id=" + getPackageName() + " \n",this);

        } else if (id == R.id.moreapp) {

            try {
                // Same store-then-web fallback, here searching by the developer name from
                // resources.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + getResources().getString(R.string.developer))));
            } catch (android.content.ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=pub:" + getResources().getString(R.string.developer))));
            }
        } else if (id == R.id.quit) {
            // finish alone would leave the process running; System.exit(0) ends it straight after.
            finish();
            System.exit(0);
        }
        else if (id == R.id.privacy) {
            try {
                Intent viewIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://apps.example/privacy"));
                startActivity(viewIntent);
            } catch (Exception e) {
                e.getStackTrace();
            }
        }
        else if (id == R.id.feedback) {
            // Any failure, such as having no mail app, is ignored here, unlike the settings
            // screen's feedback entry, which shows a toast.
            try {
                Intent i = new Intent(Intent.ACTION_SENDTO);
                i.setData(Uri.parse("mailto:feedback@apps.example?subject=" + Uri.encode(getPackageName())));
                startActivity(i);
            } catch (Exception e) {
            }
        }

        // Items that return here close the drawer and report the selection as handled.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.go:
                MediaUtils.openOrInstallApp("com.facebook.katana",getApplicationContext());
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }


    /**
     * Permission answers come to the activity; the download dialog that asked gets them.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        DownloadDialogFragment.handOnPermissionResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume(){

        super.onResume();

        try {
            // Repeats onCreate's shared-link handling, so a link set while the activity already
            // exists is picked up when the user returns; clearing it afterwards stops repeats.
            if(!sharedFile.sharedUrl.isEmpty()) {

                urlInput.setText(FileNameHelper.decodeSharedUrl(sharedFile.sharedUrl));
                url=urlInput.getText().toString();

                progressDialog.setMessage("Loading...");
                progressDialog.show();

                startDownload();

                sharedFile.sharedUrl="";

            }}
        catch (Exception e){e.getStackTrace();}

        // Results that arrived while the activity was stopped are shown now; onStart has already
        // set isStarted, and the flag is cleared first so they show only once.
        if(isStarted && resultsPending){
            resultsPending =false;
            showResults();
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Marks the activity as visible for the resultsPending check in onResume.
        isStarted = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isStarted = false;
    }
}

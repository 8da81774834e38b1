/*
 * Shows a dialog that lists the image, video and playlist links passed in its arguments, one row
 * per link, each with a name field and action buttons; every click goes to a separate listener
 * object that is given this fragment. onCreateView reads the argument lists and removes
 * duplicates. It then reveals rows for the first four images, three videos and three playlist
 * links, and prefills each name field with a timestamp name plus the row index. startDownload
 * turns a row's link and name into a path inside the folder from getDownloadFolder, enqueues it
 * and hides the row; when no playlist links came in, it closes the dialog once pendingCount
 * reaches zero. Permission answers reach onRequestPermissionsResult through the static
 * handOnPermissionResult, which looks the dialog up by the tag "fragment_info". prefs is assigned
 * in onCreateView, so getDownloadFolder and startDownload only work after the view exists.
 */
package com.talvovik.savevideofromfacebook;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import app.util.DownloadHelper;
import app.util.FileNameHelper;
import app.util.MediaUtils;
import app.util.PermissionRequest;

public class DownloadDialogFragment extends DialogFragment {

    /**
     * The fragment manager recreates fragments through a public no-argument constructor, so every
     * input arrives through getArguments instead of constructor parameters.
     */
    public DownloadDialogFragment() {
    }

    String m3u8Path2;
    Button shareButton3;
    Button openButton1;
    Button openButton2;
    Button openButton3;

    LinearLayout downloadRow1;
    LinearLayout downloadRow2;
    LinearLayout downloadRow3;

    LinearLayout progressRow1;
    LinearLayout progressRow2;
    LinearLayout progressRow3;

    LinearLayout finalRow1;
    LinearLayout finalRow2;
    LinearLayout finalRow3;

    TextView progressText1;
    TextView progressText2;
    TextView progressText3;

    ProgressBar progressBar1;
    ProgressBar progressBar2;
    ProgressBar progressBar3;

    Button stopButton1;
    Button stopButton2;
    Button stopButton3;

    Button deleteButton1;
    Button deleteButton2;
    Button deleteButton3;

    String m3u8Path1;

    ImageButton imageButton1;


    LinearLayout videoRow3;
    TextView copyText;

    String m3u8Path3;

    Button copyButton;
    Button cancelButton;
    String description;

    /**
     * Assigned near the end of onCreateView; getDownloadFolder reads the save folder from it and
     * startDownload reads the notification choice from it.
     */
    SharedPreferences prefs;
    /**
     * onRequestPermissionsResult reports the grant or the denial of request 123 through this
     * helper.
     */
    PermissionRequest permissionHelper;

    /**
     * Starts at the de-duplicated image count plus the video count. Each row that startDownload
     * enqueues lowers it by one, but only while hasM3u8Links is false, and the dialog is dismissed
     * when it reaches zero.
     */
    int pendingCount;

    EditText imageNameEdit1;
    EditText imageNameEdit2;
    EditText imageNameEdit3;
    EditText imageNameEdit4;

    LinearLayout imageRow1;
    LinearLayout imageRow2;
    LinearLayout imageRow3;
    LinearLayout imageRow4;

    EditText videoNameEdit1;
    EditText videoNameEdit2;
    EditText videoNameEdit3;

    LinearLayout videoRow1;
    LinearLayout videoRow2;

    ImageButton imageButton2;
    ImageButton imageButton3;
    ImageButton imageButton4;

    Button viewButton1;
    Button viewButton2;
    Button viewButton3;
    Button viewButton4;

    ImageView imagePreview1;
    ImageView imagePreview2;
    ImageView imagePreview3;
    ImageView imagePreview4;

    ImageButton videoButton1;
    ImageButton videoButton2;
    ImageButton videoButton3;

    Button watchButton1;
    Button watchButton2;
    Button watchButton3;

    Button m3u8Button1;
    Button m3u8Button2;
    Button m3u8Button3;

    LinearLayout m3u8Row1;
    LinearLayout m3u8Row2;
    LinearLayout m3u8Row3;

    Button shareButton1;
    Button shareButton2;

    /**
     * One task slot per playlist row; each starts as null.
     */
    DownloadTask m3u8Task1 = null;
    DownloadTask m3u8Task2 = null;
    DownloadTask m3u8Task3 = null;

    /**
     * The folder is read from the pref_dir preference, where the sentinel "DEFAULT" stands for
     * "never set". On first use it is built from external storage plus the foldername string and
     * then stored, so every later call takes the first branch. mkdir creates only the last
     * directory level, and the path is returned whether or not that call succeeded.
     */
    String getDownloadFolder() {

        String safeDir;
        if (!prefs.getString(getResources().getString(R.string.pref_dir), "DEFAULT").equals("DEFAULT")){
            safeDir = prefs.getString(getResources().getString(R.string.pref_dir), "DEFAULT");
            File dir = new File(safeDir);
            if (!dir.exists())
                dir.mkdir();
        }else{
            safeDir = Environment.getExternalStorageDirectory() +
                    File.separator + getResources().getString(R.string.foldername);
            File dir = new File(safeDir);
            if (!dir.exists())
                dir.mkdir();
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so the next call already reads the stored folder.
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(getResources().getString(R.string.pref_dir),safeDir);
            editor.apply();
        }
        return safeDir;
    }

    /**
     * The soft keyboard is closed first, so the toast and the changed layout are not hidden behind
     * it. The id returned by DownloadHelper.enqueueDownload is added to MainActivity.recentLinks.
     * linearLayout is the row that was clicked, and it is hidden once the download is queued.
     */
    void startDownload(String url,EditText editText,LinearLayout linearLayout) {
        View view = this.getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        // Marks the point past which a thrown exception must not cause a second enqueue, for
        // example when the toast or getDialog fails after the download has already been queued.
        boolean enqueued = false;
        try {
            try {
                String my_file_path;

                // A typed name is used as entered. For example, the name clip becomes
                // <folder>/clip followed by the extension FileNameHelper derives from url; an
                // empty field falls back to a timestamp name.
                if (!editText.getText().toString().isEmpty()) {
                    my_file_path = getDownloadFolder() + File.separator
                            + editText.getText().toString() + FileNameHelper.getFileExtension(url);
                } else {
                    my_file_path = getDownloadFolder() + File.separator
                            + MediaUtils.createTimestampFileName() + FileNameHelper.getFileExtension(url);
                }
                // Chooses whether the system download shows a notification; it defaults to true
                // when the preference was never saved.
                boolean display = prefs.getBoolean(getResources().getString(R.string.pref_notificationdownloader), true);
                MainActivity.recentLinks.add(DownloadHelper.enqueueDownload(getActivity(), url, my_file_path, display));
                enqueued = true;
                // The toast is skipped when the fragment is no longer visible, for example after
                // the dialog has been hidden or detached.
                if (isVisible())
                    Toast.makeText(getActivity(), "Download started ...", Toast.LENGTH_LONG).show();
                linearLayout.setVisibility(View.GONE);
                // With playlist links present the count is left alone and the dialog stays open.
                // Without them, two images and one video give pendingCount 3, so the third queued
                // download dismisses the dialog.
                if (!hasM3u8Links){
                    pendingCount--;
                    if (pendingCount == 0)
                        this.getDialog().dismiss();
                }
            } catch (Exception e) {
                // The retry under a timestamp name is only for a download that did not start.
                if (enqueued)
                    return;
                // The retry drops the typed name for a fresh timestamp name, so a typed name that
                // made the first path unusable is not tried again.
                String my_file_path = getDownloadFolder() + File.separator
                        + MediaUtils.createTimestampFileName() + FileNameHelper.getFileExtension(url);
                boolean display = prefs.getBoolean(getResources().getString(R.string.pref_notificationdownloader),true);
                MainActivity.recentLinks.add(DownloadHelper.enqueueDownload(getActivity(), url, my_file_path, display));
                if (isVisible())
                    Toast.makeText(getActivity(), "Download started ...", Toast.LENGTH_LONG).show();
                linearLayout.setVisibility(View.GONE);
                if (!hasM3u8Links){
                    pendingCount--;
                    if (pendingCount == 0)
                        this.getDialog().dismiss();
                }
            }
        } catch (Exception en) {
            if (isVisible())
                Toast.makeText(getActivity(), "Failed. Please try again or try Other link.", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requestFeature has to run before the window gets its content, which has not happened yet
        // when this method runs. A failure there is swallowed, so the dialog still opens, only
        // with its default title area.
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        try {
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception ignore) {
            ignore.getMessage();
        }
        // Only a touch outside the dialog is turned off as a way to close it; the back key is not
        // changed here.
        dialog.setCanceledOnTouchOutside(false);

        return dialog;

    }

    /**
     * The same value as the case 123 handled in onRequestPermissionsResult.
     */
    final int requestCode = 123;

    /**
     * onCreateView replaces these three lists with the lists from the arguments, so the empty
     * lists only hold until the view is built.
     */
    ArrayList<String> imageList = new ArrayList<>();
    ArrayList<String> videoList = new ArrayList<>();
    ArrayList<String> m3u8List = new ArrayList<>();
    /**
     * Set when the playlist argument list is non-empty, which stops startDownload from counting
     * down and dismissing the dialog.
     */
    boolean hasM3u8Links = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework adds the returned view to its
        // container itself.
        View view = inflater.inflate(R.layout.newdownloaddialog, container, false);

        imageNameEdit1 = (EditText) view.findViewById(R.id.editimage1);
        imageNameEdit2 = (EditText) view.findViewById(R.id.editimage2);
        imageNameEdit3 = (EditText) view.findViewById(R.id.editimage3);
        imageNameEdit4 = (EditText) view.findViewById(R.id.editimage4);
        imageButton1 = (ImageButton) view.findViewById(R.id.image1);
        imageButton2 = (ImageButton) view.findViewById(R.id.image2);
        imageButton3 = (ImageButton) view.findViewById(R.id.image3);
        imageButton4 = (ImageButton) view.findViewById(R.id.image4);
        imagePreview1 = (ImageView) view.findViewById(R.id.vimage1);
        imagePreview2 = (ImageView) view.findViewById(R.id.vimage2);
        imagePreview3 = (ImageView) view.findViewById(R.id.vimage3);
        imagePreview4 = (ImageView) view.findViewById(R.id.vimage4);
        viewButton1 = (Button) view.findViewById(R.id.view1);
        viewButton2 = (Button) view.findViewById(R.id.view2);
        viewButton3 = (Button) view.findViewById(R.id.view3);
        viewButton4 = (Button) view.findViewById(R.id.view4);
        imageRow1 = (LinearLayout) view.findViewById(R.id.linearimage1);
        imageRow2 = (LinearLayout) view.findViewById(R.id.linearimage2);
        imageRow3 = (LinearLayout) view.findViewById(R.id.linearimage3);
        imageRow4 = (LinearLayout) view.findViewById(R.id.linearimage4);
        videoNameEdit1 = (EditText) view.findViewById(R.id.editvideo1);
        videoNameEdit2 = (EditText) view.findViewById(R.id.editvideo2);
        videoNameEdit3 = (EditText) view.findViewById(R.id.editvideo3);
        videoButton1 = (ImageButton) view.findViewById(R.id.video1);
        videoButton2 = (ImageButton) view.findViewById(R.id.video2);
        videoButton3 = (ImageButton) view.findViewById(R.id.video3);
        watchButton1 = (Button) view.findViewById(R.id.watch1);
        watchButton2 = (Button) view.findViewById(R.id.watch2);
        watchButton3 = (Button) view.findViewById(R.id.watch3);
        videoRow1 = (LinearLayout) view.findViewById(R.id.linearvideo1);
        videoRow2 = (LinearLayout) view.findViewById(R.id.linearvideo2);
        videoRow3 = (LinearLayout) view.findViewById(R.id.linearvideo3);
        m3u8Button1 = (Button) view.findViewById(R.id.m3u81);
        m3u8Button2 = (Button) view.findViewById(R.id.m3u82);
        m3u8Button3 = (Button) view.findViewById(R.id.m3u83);
        m3u8Row1 = (LinearLayout) view.findViewById(R.id.linearm3u81);
        m3u8Row2 = (LinearLayout) view.findViewById(R.id.linearm3u82);
        m3u8Row3 = (LinearLayout) view.findViewById(R.id.linearm3u83);
        // The progressRow fields are bound to the btnleanerm3u8 views, and the downloadRow fields
        // to the progressleanerm3u8 views; any code that toggles them acts on these bindings.
        progressRow1 = (LinearLayout) view.findViewById(R.id.btnleanerm3u81);
        progressRow2 = (LinearLayout) view.findViewById(R.id.btnleanerm3u82);
        progressRow3 = (LinearLayout) view.findViewById(R.id.btnleanerm3u83);
        downloadRow1 = (LinearLayout) view.findViewById(R.id.progressleanerm3u81);
        downloadRow2 = (LinearLayout) view.findViewById(R.id.progressleanerm3u82);
        downloadRow3 = (LinearLayout) view.findViewById(R.id.progressleanerm3u83);
        finalRow1 = (LinearLayout) view.findViewById(R.id.finalleanerm3u81);
        finalRow2 = (LinearLayout) view.findViewById(R.id.finalleanerm3u82);
        finalRow3 = (LinearLayout) view.findViewById(R.id.finalleanerm3u83);
        openButton1 = (Button) view.findViewById(R.id.openm3u81);
        openButton2 = (Button) view.findViewById(R.id.openm3u82);
        openButton3 = (Button) view.findViewById(R.id.openm3u83);
        shareButton1 = (Button) view.findViewById(R.id.sharem3u81);
        shareButton2 = (Button) view.findViewById(R.id.sharem3u82);
        shareButton3 = (Button) view.findViewById(R.id.sharem3u83);
        deleteButton1 = (Button) view.findViewById(R.id.deletem3u81);
        deleteButton2 = (Button) view.findViewById(R.id.deletem3u82);
        deleteButton3 = (Button) view.findViewById(R.id.deletem3u83);
        progressBar1 = (ProgressBar) view.findViewById(R.id.progressbar1);
        progressBar2 = (ProgressBar) view.findViewById(R.id.progressbar2);
        progressBar3 = (ProgressBar) view.findViewById(R.id.progressbar3);
        progressText1 = (TextView) view.findViewById(R.id.txtprogress1);
        progressText2 = (TextView) view.findViewById(R.id.txtprogress2);
        progressText3 = (TextView) view.findViewById(R.id.txtprogress3);
        stopButton1 = (Button) view.findViewById(R.id.m3u8stop1);
        stopButton2 = (Button) view.findViewById(R.id.m3u8stop2);
        stopButton3 = (Button) view.findViewById(R.id.m3u8stop3);

        // An interstitial is shown only when one is loaded and the shared counter is exactly 5;
        // showing it resets the counter to 0. PlaylistFetchTask raises the same counter after each
        // result it shows.
        if (MainActivity.interstitialAd.isLoaded()) {
            if (MainActivity.faceApiCounter == 5) {
                MainActivity.faceApiCounter = 0;
                MainActivity.interstitialAd.show();
            }
        }

        copyText = (TextView) view.findViewById(R.id.copytext);
        copyButton = (Button) view.findViewById(R.id.btncopytext);

        cancelButton = (Button) view.findViewById(R.id.cancel);

        // The arguments must carry the keys imagelist, videolist, m3u8list and desc; a missing
        // list or description throws a NullPointerException further down.
        imageList = this.getArguments().getStringArrayList("imagelist");
        videoList = this.getArguments().getStringArrayList("videolist");
        m3u8List = this.getArguments().getStringArrayList("m3u8list");
        description = this.getArguments().getString("desc");

        if (m3u8List.size() > 0){
            hasM3u8Links = true;
        }

        // Duplicates are removed by passing each list through a HashSet, which also drops the
        // order. For example, [a, b, a] becomes a and b in an unspecified order, so row 1 need not
        // hold the first link passed in.
        Set<String> s = new HashSet<>();
        s.addAll(imageList);
        imageList.clear();
        imageList.addAll(s);

        Set<String> v = new HashSet<>();
        v.addAll(videoList);
        videoList.clear();
        videoList.addAll(v);

        Set<String> sm = new HashSet<>();
        sm.addAll(m3u8List);
        m3u8List.clear();
        m3u8List.addAll(sm);

        // Counted after de-duplication; for example, images [a, b, a] and one video give 3.
        pendingCount = imageList.size() + videoList.size();

        // Entries past index 3 get no row. A link containing ".gif" in any letter case switches
        // the preview to the gif icon. Each name field gets a timestamp name with the index
        // appended, so rows on screen at once start out with names ending in 0, 1 and so on.
        for (int i = 0; i < imageList.size(); i++) {
            if (i == 0) {
                imageRow1.setVisibility(View.VISIBLE);
                try
                {
                if (imageList.get(i).toLowerCase().contains(".gif")) {
                    imagePreview1.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.icon_gif));
                }
                } catch (Exception e){
                    e.getStackTrace();
                }
                imageNameEdit1.setText(MediaUtils.createTimestampFileName() + i);
            }
            else
            if (i == 1){
                imageRow2.setVisibility(View.VISIBLE);
                try
                {
                    if (imageList.get(i).toLowerCase().contains(".gif")) {
                        imagePreview2.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.icon_gif));
                    }
                } catch (Exception e) {
                    e.getStackTrace();
                }
                imageNameEdit2.setText(MediaUtils.createTimestampFileName() + i);
            }
            else
            if (i == 2){
                imageRow3.setVisibility(View.VISIBLE);
                try
                {
                    if (imageList.get(i).toLowerCase().contains(".gif")) {
                        imagePreview3.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.icon_gif));
                    }
                } catch (Exception e) {
                    e.getStackTrace();
                }
                imageNameEdit3.setText(MediaUtils.createTimestampFileName() + i);
            }
            else
            if (i == 3){
                imageRow4.setVisibility(View.VISIBLE);
                try
                {
                    if (imageList.get(i).toLowerCase().contains(".gif")) {
                        imagePreview4.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.icon_gif));
                    }
                } catch (Exception e) {
                    e.getStackTrace();
                }
                imageNameEdit4.setText(MediaUtils.createTimestampFileName() + i);
            }
        }

        // Only the first three videos get rows, and their default names follow the same
        // timestamp-plus-index pattern as the images.
        for (int i = 0; i < videoList.size(); i++) {
            if (i == 0) {
                videoRow1.setVisibility(View.VISIBLE);
                videoNameEdit1.setText(MediaUtils.createTimestampFileName() + i);
            }
            else
            if (i == 1){
                videoRow2.setVisibility(View.VISIBLE);
                videoNameEdit2.setText(MediaUtils.createTimestampFileName() + i);
            }
            else
            if (i == 2){
                videoRow3.setVisibility(View.VISIBLE);
                videoNameEdit3.setText(MediaUtils.createTimestampFileName() + i);
            }
        }

        // Playlist rows are only made visible here; they have no name field to fill.
        for (int i = 0; i < m3u8List.size(); i++) {
            if (i == 0) {
                m3u8Row1.setVisibility(View.VISIBLE);
            }
            else
            if (i == 1){
                m3u8Row2.setVisibility(View.VISIBLE);
            }
            else
            if (i == 2){
                m3u8Row3.setVisibility(View.VISIBLE);
            }
        }

        // An empty description leaves the visibility of the copy text and its button as the layout
        // set it.
        if (!description.isEmpty()){
            copyText.setVisibility(View.VISIBLE);
            copyButton.setVisibility(View.VISIBLE);
            copyText.setText(description);
        }

        // Each listener keeps this fragment and reads its fields when clicked, so every view and
        // list above must be assigned before the view is returned.
        imageButton1.setOnClickListener(new SaveImageZeroListener(this));
        imageButton2.setOnClickListener(new SaveImageOneListener(this));
        imageButton3.setOnClickListener(new SaveImageTwoListener(this));
        imageButton4.setOnClickListener(new SaveImageThreeListener(this));

        viewButton1.setOnClickListener(new OpenImageZeroListener(this));
        viewButton2.setOnClickListener(new OpenImageOneListener(this));
        viewButton3.setOnClickListener(new OpenImageTwoListener(this));
        viewButton4.setOnClickListener(new OpenImageThreeListener(this));

        videoButton1.setOnClickListener(new SaveVideoZeroListener(this));
        videoButton2.setOnClickListener(new SaveVideoOneListener(this));
        videoButton3.setOnClickListener(new SaveVideoTwoListener(this));

        watchButton1.setOnClickListener(new PlayVideoZeroListener(this));
        watchButton2.setOnClickListener(new PlayVideoOneListener(this));
        watchButton3.setOnClickListener(new PlayVideoTwoListener(this));

        m3u8Button1.setOnClickListener(new DownloadVideoZeroListener(this));
        m3u8Button2.setOnClickListener(new DownloadVideoOneListener(this));
        m3u8Button3.setOnClickListener(new DownloadVideoTwoListener(this));

        stopButton1.setOnClickListener(new CancelDownloadZeroListener(this));
        stopButton2.setOnClickListener(new CancelDownloadOneListener(this));
        stopButton3.setOnClickListener(new CancelDownloadTwoListener(this));

        openButton1.setOnClickListener(new OpenVideoZeroListener(this));
        openButton2.setOnClickListener(new OpenVideoOneListener(this));
        openButton3.setOnClickListener(new OpenVideoTwoListener(this));

        shareButton1.setOnClickListener(new ShareVideoZeroListener(this));
        shareButton2.setOnClickListener(new ShareVideoOneListener(this));
        shareButton3.setOnClickListener(new ShareVideoTwoListener(this));

        deleteButton1.setOnClickListener(new DeleteVideoZeroListener(this));
        deleteButton2.setOnClickListener(new DeleteVideoOneListener(this));
        deleteButton3.setOnClickListener(new DeleteVideoTwoListener(this));

        // Assigned after the listeners are set, but clicks cannot arrive before the view is
        // returned, so startDownload and getDownloadFolder still find prefs set.
        prefs = getActivity().getSharedPreferences(getResources().getString(R.string.pref_appname), Context.MODE_PRIVATE);

        copyButton.setOnClickListener(new CopyTextListener(this));

        cancelButton.setOnClickListener(new CancelAllDownloadsListener(this));

        return view;

    }

    /**
     * Any code other than 123 goes only to super. Only the first grant result is checked, so a
     * request for several permissions is judged by its first entry.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // If request is cancelled, the result arrays are empty.
            case 123: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    permissionHelper.showSuccess(getActivity());
                } else {
                    permissionHelper.showStorageDenied(getActivity());
                }
            }
        }

    }

    /**
     * Permission answers come to the hosting activity, which hands them on here.
     */
    static void handOnPermissionResult(FragmentActivity activity, int requestCode, String[] permissions, int[] grantResults) {
        // The lookup is by tag, so the dialog must have been shown with the tag fragment_info; if
        // no fragment with that tag exists, the result is dropped.
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("fragment_info");
        if (dialog != null) {
            dialog.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {
            try {
                // This runs after super.onStart has shown the dialog, so the full-width,
                // content-height size set here is not replaced by the default dialog layout.
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

            } catch (Exception ignore) {
                ignore.getMessage();
            }
        }
    }
}

/*
 * Dialog that renames the file at the path stored in its arguments to the typed name plus the old
 * extension, in the same folder. OK checks the name and renames, while Cancel only dismisses. On
 * success the hosting activity is told, and that activity must implement OnRenameCompleteListener
 * or the cast throws.
 */
package com.talvovik.savevideofromfacebook;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import java.io.File;

import app.util.FileNameHelper;

/**
 * Asks for a new name for a file and renames it in the same folder, keeping its extension. The
 * activity is told through OnRenameCompleteListener.
 */
public class RenameDialogFragment extends DialogFragment implements View.OnClickListener {

    EditText nameEdit;

    /**
     * The path goes in the arguments bundle rather than a field, so it is still there when the
     * framework recreates the fragment.
     */
    static RenameDialogFragment newInstance(String path) {
        RenameDialogFragment fragment = new RenameDialogFragment();
        Bundle args = new Bundle();
        args.putString("path", path);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rename_dialog, container, false);
        nameEdit = (EditText) view.findViewById(R.id.newname);
        view.findViewById(R.id.rename_ok).setOnClickListener(this);
        view.findViewById(R.id.rename_cancel).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rename_ok) {
            String name = nameEdit.getText().toString().trim();
            if (name.isEmpty()) {
                Toast.makeText(getActivity(), "Please enter a name.", Toast.LENGTH_SHORT).show();
                return;
            }
            File file = new File(getArguments().getString("path"));
            // For /sdcard/SaveVideo/clip.mp4 and the name holiday this gives
            // /sdcard/SaveVideo/holiday.mp4; an old name without a dot adds no extension.
            File renamed = new File(file.getParent(), name + FileNameHelper.getFileExtension(file.getName()));
            // On failure the dialog stays open so another name can be tried.
            if (!file.renameTo(renamed)) {
                Toast.makeText(getActivity(), "Sorry, we can't rename this file.", Toast.LENGTH_SHORT).show();
                return;
            }
            ((OnRenameCompleteListener) getActivity()).onComplete();
        }
        dismiss();
    }
}

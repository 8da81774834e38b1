/*
 * Runnable that asks the fragment to resolve its save directory, stores the result in selectedPath
 * and shows it as the path entry's summary.
 */
package com.talvovik.savevideofromfacebook;

class PathSummaryUpdater implements Runnable {
    /**
     * Reads and writes the fragment's package-private fields directly, so pathPref and pref must
     * already be set when run is called.
     */
    final SettingsFragment fragment;
    PathSummaryUpdater(SettingsFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void run() {
        fragment.selectedPath  = fragment.resolveDirectoryPath();
        fragment.pathPref.setSummary(fragment.selectedPath);
    }
}

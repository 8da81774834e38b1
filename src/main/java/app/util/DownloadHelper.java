/*
 * Offers two ways to fetch a file: handing a request to the system DownloadManager, which returns
 * the download's id, or starting a DownloadTask that copies the URL's bytes itself.
 */
package app.util;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;

import java.io.File;

public class DownloadHelper {

    public static Long enqueueDownload(Activity activity, String downloadUrl, String newPath,
			Boolean notificationVisible) {

			DownloadManager downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));

			File file = new File(Uri.parse(newPath).getPath());
			request.setDestinationUri(Uri.fromFile(file));
            request.allowScanningByMediaScanner();

			// Unboxing notificationVisible throws NullPointerException when it is null.
			if (notificationVisible) {
				request.setVisibleInDownloadsUi(true);
				request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
			} else {
				request.setVisibleInDownloadsUi(false);
				request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
			}

			request.setTitle(FileNameHelper.getFileName(newPath));

			return downloadManager.enqueue(request);
	}

	public static void startDownload(String url, String savedFile){

		// The array holds the source URL, then the destination; DownloadTask reads them in that
		// order.
		new DownloadTask().execute(new String[]{url, savedFile});
	}
}

/*
 * Static helpers used around downloaded media: unit conversion and size text, clipboard access,
 * HTML and JSON text extraction, page fetching, and opening, streaming or sharing files chosen by
 * extension. The suffix checks isVideoFile, isAudioFile and isImageFile, plus a ".pdf" test, pick
 * the MIME type for each intent. From Android N on, local files become FileProvider content URIs,
 * and read grants are given before another app receives them. The network helpers relax StrictMode
 * on the calling thread, so they also run when called from the main thread. The class has no
 * fields, so calls share no state.
 */
package app.util;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.support.v4.content.FileProvider;
import android.util.DisplayMetrics;
import android.widget.EditText;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class MediaUtils {


	/**
	 * Divides by the density scale, densityDpi over the 160 dpi baseline; for example, 300 px at
	 * 480 dpi gives 300 / 3 = 100 dp.
	 */
	public static float pixelsToDp(float px, Context context){
		DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
		return px / ((float) displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT);
	}

	public static String createTimestampFileName(){
		Random generator = new Random();

		// The pattern resolves only to whole seconds, so the random suffix is what keeps names
		// made within the same second apart.
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
		// The random number, 0 to 199999, is appended with no separator, so the name's length
		// varies from call to call.
		timeStamp=timeStamp+String.valueOf(generator.nextInt(200000));
		return timeStamp;
	}
	
	/**
	 * progress is a percentage of total; for example, progress 50 with total 3000000 gives
	 * downloaded 1500000 and "1.5/3.0MB", and progress 50 with total 2000 gives "1.0/2.0Kb".
	 */
	public static String formatProgress(int progress,long total){
		// The int progress is widened to long before the multiply, so the product does not wrap at
		// the int range.
		long downloaded=(progress*total)/100;
		if(total>=1000000){
			return  String.format(Locale.ENGLISH,"%.1f",downloaded/1000000f)+"/"+
					String.format(Locale.ENGLISH,"%.1f",total/1000000f)+"MB";
		}else if(total>=1000){
			return  String.format(Locale.ENGLISH,"%.1f",downloaded/1000f)+"/"+
					String.format(Locale.ENGLISH,"%.1f",total/1000f)+"Kb";
		}else {
			// Totals under 1000 are printed as plain counts with no unit.
			return  String.valueOf(downloaded)+"/"+String.valueOf(total);
		}
	}
	
	
	
	public static String pasteFromClipboard(final Activity activity){
		String  url="";
		android.content.ClipboardManager clipboard = ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE));
		// The first branch takes only text that is present and non-empty; a clip whose first item
		// has no text, such as a URI or intent clip, gets the toast in the next branch.
		if (clipboard.hasPrimaryClip()
			&&(clipboard.getPrimaryClip().getItemAt( 0 ).getText()!=null)
			&&(!clipboard.getPrimaryClip().getItemAt( 0 ).getText().toString().isEmpty())) {
			url = clipboard.getPrimaryClip().getItemAt( 0 ).getText().toString( );
		} else if (clipboard.hasPrimaryClip()
			&&(clipboard.getPrimaryClip().getItemAt( 0 ).getText()==null)) {
			Toast.makeText(activity,"Sorry, there is nothing to past. please try to copy url first.",Toast.LENGTH_LONG).show();
		} else {
			// Reached when there is no primary clip or when its first item's text is empty; the
			// empty case returns that empty text and shows no toast.
			ClipData clip = clipboard.getPrimaryClip();
			if (clip != null) {
				url=clip.getItemAt(0).getText().toString();
			}else{
				Toast.makeText(activity,"Sorry, there is nothing to past. please try to copy url first.",Toast.LENGTH_LONG).show();
			}
		}
		
		return url;
	}
	
	
	public static String formatFileSize(Long size){
		String hrSize = "";
		// Sizes up to 1000 are shown in Kb and larger ones in MB; for example, 500 gives "0.5Kb"
		// and 2500000 gives "2.5MB". A null size throws on unboxing.
		if(size<=1000){
			hrSize=String.format(Locale.ENGLISH,"%.1f",size/1000f)+"Kb";
		}else{
			hrSize=String.format(Locale.ENGLISH,"%.1f",size/1000000f)+"MB";
		}

		return hrSize;
	}
	
	public static String unescapeHtml(String html){
		// "&amp;" goes last, so the text it leaves is not decoded a second time.
		return html.replaceAll("&#123;", "{")
			.replaceAll("&#125;", "}")
			.replaceAll("&gt;", ">")
			.replaceAll("&lt;", "<")
		 	.replaceAll("&quot;", "\"")
		 	.replaceAll("&apos;", "'")
			.replaceAll("&amp;", "&");

	}
	
	/**
	 * Returns "" when the unescaped text is not a JSON object or has no such field, because every
	 * exception is swallowed; getString also returns non-string values, such as numbers, as text.
	 */
	public static String extractJsonField(String html,String field){
		html=unescapeHtml(html);
		String value="";
		try {
			JSONObject json = new JSONObject(html);
			value=json.getString(field);
		}
		catch (Exception ex){
			
		}
		return value;
	}
	
	public static String getPackageId() {
		// The "@" characters are part of the stored value; checkPackageName removes them before it
		// compares.
		return "@c@o@m@.@e@x@a@m@p@l@e@.@s@a@v@e@v@i@d@e@o@f@r@o@m@f@a@c@e@b@o@o@k";
	}
	
	
	public static void copyTextToClipboard(final Activity activity,EditText tv){
		// The clipboard is reached through the application context; "text label" is only the
		// clip's description, not its content.
		ClipboardManager clipboard = (ClipboardManager) activity.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData clip = ClipData.newPlainText("text label", tv.getText().toString( ));
		clipboard.setPrimaryClip(clip);
		Toast.makeText(activity,"Text Copied!",Toast.LENGTH_LONG).show();
	}


	/**
	 * The media scanner takes only file URIs, on every API level (the scan broadcast may carry
	 * them). Any failure is ignored.
	 */
	public static void notifyMediaScanner(File file, Activity activity){

		try {
			Uri contentUri=Uri.fromFile( file );
			Intent mediaScanIntent = new Intent( Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.N) {
				// setFlags replaces any flags already on the intent rather than adding to them.
				mediaScanIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_GRANT_READ_URI_PERMISSION );
			}

			mediaScanIntent.setData( contentUri );
			activity.sendBroadcast( mediaScanIntent );
		}
		catch (Exception ex){
			ex.getStackTrace( );
		}
	}
	
	public static void moveFile(File sourceFile, File destDir) throws IOException {
		// The target keeps the source's name inside destDir; FileOutputStream truncates an
		// existing file there, and it throws FileNotFoundException if destDir does not exist,
		// before the source is opened.
		File destFile = new File(destDir, sourceFile.getName());
		FileChannel source = null;
		FileChannel destination = null;
		try {
			destination = new FileOutputStream(destFile).getChannel();
			source = new FileInputStream(sourceFile).getChannel();
			// transferTo may copy less than asked, so it runs until every byte is across.
			for (long done = 0; done < source.size(); ) {
				done += source.transferTo(done, source.size() - done, destination);
			}
			// Closing before delete releases the source file; the finally block closes it a second
			// time, which has no effect on a FileChannel that is already closed.
			source.close();
			sourceFile.delete();
		} finally {
			if (source != null) {
				source.close();
			}
			if (destination != null) {
				destination.close();
			}
		}
	}
	
	/**
	 * Chooses a viewer by the url's suffix, checked in the order video, audio, image, then ".pdf";
	 * any other suffix does nothing.
	 */
	public static void openMediaFile(String url,Activity activity){
		
		Uri uri;

		File file = new File( Uri.parse( url ).getPath( ) );
		if(Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.N) {
			uri= FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".provider", file);
		}
		else{
			uri=Uri.fromFile(file);
		}
		
		if (MediaUtils.isVideoFile(url)) {
			try {
				Intent mediaIntent = new Intent( );
				mediaIntent.setAction( Intent.ACTION_VIEW );
				mediaIntent.setDataAndType( uri, "video/*" );
				if(Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.N) {
					// Every activity that can handle the intent gets read and write access to the
					// URI, since this intent carries no grant flag of its own.
					List<ResolveInfo> viewers = activity.getPackageManager( ).queryIntentActivities( mediaIntent, PackageManager.MATCH_DEFAULT_ONLY );
					for (ResolveInfo resolvedViewerPackage : viewers) {
						activity.grantUriPermission( resolvedViewerPackage.activityInfo.packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION );
					}
				}

				// The first of three known gallery packages found installed is targeted
				// explicitly, in this order; if none is installed the intent stays implicit. An
				// explicit target that cannot start throws, and control falls to the generic
				// intent below.
				if (isPackageInstalled( "com.google.android.gallery3d", activity )) {
					//Google Gallery
					mediaIntent.setClassName( "com.google.android.gallery3d", "com.android.gallery3d.app.MovieActivity" );
				} else if (isPackageInstalled( "com.android.gallery3d", activity )) {
					//Default Gallery package
					mediaIntent.setClassName( "com.android.gallery3d", "com.android.gallery3d.app.MovieActivity" );

				} else if (isPackageInstalled( "com.cooliris.media", activity )) {

					mediaIntent.setClassName( "com.cooliris.media", "com.cooliris.media.MovieView" );

				}
				activity.startActivity( mediaIntent );
			} catch (Exception ex) {
				try {
					// The retry drops the explicit component and adds the read-grant flag; if that
					// also fails, only a toast is shown.
					Intent genericVideoIntent = new Intent( );
					genericVideoIntent.setAction( Intent.ACTION_VIEW );
					genericVideoIntent.setDataAndType( uri, "video/*" );
					genericVideoIntent.addFlags( Intent.FLAG_GRANT_READ_URI_PERMISSION );
					if(Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.N) {
						List<ResolveInfo> viewers = activity.getPackageManager( ).queryIntentActivities( genericVideoIntent, PackageManager.MATCH_DEFAULT_ONLY );
						for (ResolveInfo resolvedViewerPackage : viewers) {
							activity.grantUriPermission( resolvedViewerPackage.activityInfo.packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION );
						}
					}
					activity.startActivity( genericVideoIntent );

				}
				catch (Exception exx){
					Toast.makeText( activity, "Sorry, We can't play video, please try again!", Toast.LENGTH_LONG ).show( );

				}
			}


		}else if (MediaUtils.isAudioFile(url)) {

			Intent mediaIntent = new Intent( );
			mediaIntent.setAction( Intent.ACTION_VIEW );
			mediaIntent.setDataAndType( uri, "audio/*" );
			mediaIntent.addFlags( Intent.FLAG_GRANT_READ_URI_PERMISSION );
			if(Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.N) {
				// The grants go to the players that take this audio type.
				List<ResolveInfo> viewers = activity.getPackageManager( ).queryIntentActivities( mediaIntent, PackageManager.MATCH_DEFAULT_ONLY );
				for (ResolveInfo resolvedViewerPackage : viewers) {
					activity.grantUriPermission( resolvedViewerPackage.activityInfo.packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION );
				}
			}
			// Only ActivityNotFoundException is caught here, so other failures, such as a
			// SecurityException, reach the caller, unlike in the video and image branches.
			try {
				activity.startActivity( mediaIntent );
			} catch (ActivityNotFoundException ex) {
				Toast.makeText( activity, "Sorry, We can't play audio, please install an audio player.", Toast.LENGTH_LONG ).show( );
			}
			}
		
		else if (isImageFile(url)) {
			try {
				Intent mediaIntent = new Intent( );
				mediaIntent.setAction( Intent.ACTION_VIEW );
				mediaIntent.setDataAndType( uri, "image/*" );
				mediaIntent.addFlags( Intent.FLAG_GRANT_READ_URI_PERMISSION );
				if(Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.N) {
					List<ResolveInfo> viewers = activity.getPackageManager( ).queryIntentActivities( mediaIntent, PackageManager.MATCH_DEFAULT_ONLY );
					for (ResolveInfo resolvedViewerPackage : viewers) {
						activity.grantUriPermission( resolvedViewerPackage.activityInfo.packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION );
					}
				}

				activity.startActivity( mediaIntent );

			} catch (Exception exx) {
				Toast.makeText( activity, "Sorry. We can't Display Image. please try again", Toast.LENGTH_LONG ).show( );
			}
		}else if (url.endsWith(".pdf")){
			// This intent has no grant flag, so from N on the viewer's access comes only from the
			// per-package grants below.
			try { Intent pdfIntent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/pdf");
				if(Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.N) {
					List<ResolveInfo> viewers = activity.getPackageManager( ).queryIntentActivities( pdfIntent, PackageManager.MATCH_DEFAULT_ONLY );
					for (ResolveInfo resolvedViewerPackage : viewers) {
						activity.grantUriPermission( resolvedViewerPackage.activityInfo.packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION );
					}
				}
				activity.startActivity(pdfIntent);
            } catch (Exception e) {
            	Toast.makeText( activity, "Sorry. We can't Display PDF File. Please Install pdf reader.", Toast.LENGTH_LONG ).show( );
            }
	    	
		}
	}
	
	
	/**
	 * Tapping the notification opens activityClass with its declared parent activities stacked
	 * behind it.
	 */
	public static void showNotification(String title,String text,int icon,Activity activity,Class activityClass){
		NotificationCompat.Builder mBuilder =
			new NotificationCompat.Builder( activity )
				.setSmallIcon( icon )
				.setContentTitle( title )
				.setContentText( text );
		Intent resultIntent = new Intent( activity, activityClass);

		TaskStackBuilder stackBuilder = TaskStackBuilder.create( activity );
		stackBuilder.addParentStack( activityClass );

		stackBuilder.addNextIntent( resultIntent );
		// Request code and notification id are both 8, so each call replaces the previous
		// notification and updates the same PendingIntent in place.
		PendingIntent resultPendingIntent = stackBuilder.getPendingIntent( 8, PendingIntent.FLAG_UPDATE_CURRENT );
		mBuilder.setContentIntent( resultPendingIntent );
		NotificationManager mNotificationManager = (NotificationManager) activity.getSystemService( Context.NOTIFICATION_SERVICE );
		mNotificationManager.notify( 8, mBuilder.build( ) );
		
	}
	
	public static boolean isPackageInstalled(String packagename, Context context) {
		PackageManager pm = context.getPackageManager();
		boolean installed = false;
		try {
			// getPackageInfo throws NameNotFoundException for a package that is not installed, and
			// that exception becomes false.
			pm.getPackageInfo(packagename, PackageManager.GET_META_DATA);
			installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			installed = false;
		}
		return installed;
	}
	
	
	public static float dpToPx(float dp, Context context){
		// Inverse of pixelsToDp; for example, 100 dp at 480 dpi gives 100 * 3 = 300 px.
		return dp * ((float) context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
	}
	
	
	public static String fetchPageHtml(String url) throws IOException {
		String response="";
		// permitAll allows network access on whatever thread calls this, including the main
		// thread, where the call blocks until the whole body is read.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder( ).permitAll( ).build( );
		StrictMode.setThreadPolicy( policy );

			BufferedReader reader=null;

			URL domain = new URL(url);
			HttpURLConnection urlConnection = (HttpURLConnection)domain.openConnection();
			urlConnection.setRequestMethod("GET");
			// Sends a desktop browser user agent and an English language header with every
			// request.
			urlConnection.setRequestProperty("USER-AGENT", "Mozilla/5.0 (Windows NT 6.1) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/41.0.2228.0 Safari/537.36");
			urlConnection.setRequestProperty("ACCEPT-LANGUAGE","en-US,en;5.0");
			urlConnection.setUseCaches(false);
			urlConnection.setAllowUserInteraction(false);

		
		String line="";
		try {
			// getInputStream throws IOException for HTTP error statuses such as 404, which
			// propagates after the finally block disconnects; the body is decoded with the default
			// charset.
			reader= new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
			StringBuilder builder = new StringBuilder();
			// readLine drops the line breaks, so the returned HTML has no newlines.
			while ((line = reader.readLine()) != null) {
				builder.append(line);
			}
			response = builder.toString();
		} finally {
			if (reader != null) {
				reader.close();
			}
			urlConnection.disconnect();
		}
		return response;
	}
	
	
	/**
	 * Returns capture group 1 of the first match, or "" when nothing matches; for example,
	 * "/([^/]+)$" on "a/b/c.mp4" gives "c.mp4". The pattern needs at least one group, or group(1)
	 * throws IndexOutOfBoundsException.
	 */
	public static String extractRegexGroup(String string,String reg){
		String data="";
		Matcher matcher = Pattern.compile(reg)
			.matcher(string);
		// The loop runs at most once because of the break, so it acts as an if.
		while(matcher.find()) {
			data=matcher.group(1);
			break;
		}
		return data;
	}

	
	public static void checkPackageName(Activity activity){
		// On a mismatch, parsing "java" as an int throws NumberFormatException, which ends the
		// caller's flow unless it is caught.
		if(!activity.getPackageName().equals(MediaUtils.getPackageId().replace("@", ""))){
			Integer.parseInt("java");
		}
	}
	
	/**
	 * Sends the same scan broadcast as notifyMediaScanner, but without its catch, so errors reach
	 * the caller.
	 */
	public static void broadcastMediaScan(File file, Activity context) {
		Uri contentUri=Uri.fromFile(file);
		Intent scanFileIntent = new Intent(
				Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, contentUri);
		if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.N) {
			scanFileIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_GRANT_READ_URI_PERMISSION );
		}
		context.sendBroadcast(scanFileIntent);
	}
	
	/**
	 * Plays a remote url directly, with no FileProvider step, choosing video or audio by suffix;
	 * other suffixes do nothing. For video, the nested tries go from a known gallery component, to
	 * a plain implicit intent, to a toast.
	 */
	public static void streamVideo(String url,Activity activity){
		if(MediaUtils.isVideoFile(url)){
			try {
				try {
					Intent playVideoIntent = new Intent( Intent.ACTION_VIEW);
					if(Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.N) {
						playVideoIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_GRANT_READ_URI_PERMISSION );
					}
					playVideoIntent.setDataAndType( Uri.parse( url ), "video/*" );
					// The gallery packages are tried in the same order as in openMediaFile.
					if (MediaUtils.isPackageInstalled( "com.google.android.gallery3d", activity )) {
						//Google Gallery
						playVideoIntent.setClassName( "com.google.android.gallery3d", "com.android.gallery3d.app.MovieActivity" );
					} else if (MediaUtils.isPackageInstalled( "com.android.gallery3d", activity )) {
						//Default Gallery package
						playVideoIntent.setClassName( "com.android.gallery3d", "com.android.gallery3d.app.MovieActivity" );

					} else if (MediaUtils.isPackageInstalled( "com.cooliris.media", activity )) {

						playVideoIntent.setClassName( "com.cooliris.media", "com.cooliris.media.MovieView" );

					}
					activity.startActivity( playVideoIntent );
				} catch (Exception ax) {
					Intent playVideoIntent = new Intent( Intent.ACTION_VIEW);
					if(Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.N) {
						playVideoIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_GRANT_READ_URI_PERMISSION );
					}
					playVideoIntent.setDataAndType( Uri.parse( url ), "video/*" );
					activity.startActivity( playVideoIntent );
				}
			}
			catch (Exception ex){
				Toast.makeText( activity, "Sorry, Stream not working properly , but you can download video", Toast.LENGTH_LONG ).show( );
			}

		}else if(MediaUtils.isAudioFile(url)){
			try {
				Intent playVideoIntent = new Intent( Intent.ACTION_VIEW);
				if(Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.N) {
					playVideoIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_GRANT_READ_URI_PERMISSION );
				}
				playVideoIntent.setDataAndType( Uri.parse( url ), "audio/*" );
				activity.startActivity( playVideoIntent );
			}
			catch (Exception ex){
				Toast.makeText( activity, "Sorry, Stream not working properly , but you can download audio", Toast.LENGTH_LONG ).show( );
			}
		}
	}
	
	/**
	 * url is a package name here: an installed package is launched, and otherwise the store app is
	 * opened through a market: link.
	 */
	public static void openOrInstallApp(String url,Context context){
		if (MediaUtils.isPackageInstalled( url ,context.getApplicationContext() )) {
			Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(url);
			// getLaunchIntentForPackage returns null for a package with no launcher activity:
			// there is nothing to launch then.
			if (launchIntent != null) {
				launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(launchIntent);
			}
		}else{

			try {
				context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" +url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			} catch (Exception anfe) {
				// This web store fallback is not wrapped in a try, so if it also fails the
				// exception reaches the caller.
				context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" +url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			}
		}
	}
	
	/**
	 * Collects group 1 of every non-overlapping match, in order; for example, "(\\d+)" on "a1b22"
	 * gives [1, 22], and no match gives an empty list.
	 */
	public static ArrayList findAllMatches(String string,String regex){
		Matcher matcher = Pattern.compile(regex)
			.matcher(string);
		ArrayList matchingList=new ArrayList();
		String data="";
		while (matcher.find()) {
			data = matcher.group( 1 );
			matchingList.add( data );
		}
		return matchingList;
	}
	
	
	public static void shareMedia(final String url,Activity activity) {
		// The URI given here is replaced by the setDataAndType calls below; only the content URI
		// reaches the receiving app.
		Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND, Uri.parse(url));
		File file = new File(Uri.parse(url).getPath());
		Uri contentUri;
		if(Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.N)
			contentUri = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".provider", file);
		else
			contentUri=Uri.fromFile(file);


		// ".pdf" is checked first here, then video, image and audio; other suffixes start no
		// chooser at all.
		if (url.endsWith( ".pdf" )){
			shareIntent.setDataAndType( contentUri, "application/pdf" );
			shareIntent.putExtra( Intent.EXTRA_STREAM, contentUri );
			if(Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.N) {
				shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_GRANT_READ_URI_PERMISSION );
			}
			activity.startActivity( Intent.createChooser( shareIntent, "Share PDF using" ) );
		}
		else if (MediaUtils.isVideoFile(url)) {
			shareIntent.setDataAndType(contentUri,"video/*");
			shareIntent.putExtra( Intent.EXTRA_STREAM, contentUri);
			if(Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.N) {
				shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_GRANT_READ_URI_PERMISSION );
			}
			activity.startActivity( android.content.Intent.createChooser( shareIntent, "Share video using" ) );

		}else if (MediaUtils.isImageFile(url)) {
			shareIntent.setDataAndType(contentUri,"image/*");
			shareIntent.putExtra( Intent.EXTRA_STREAM, contentUri);
			if(Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.N) {
				shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_GRANT_READ_URI_PERMISSION );
			}
			activity.startActivity( android.content.Intent.createChooser( shareIntent, "Share Image using" ) );

		}else if (MediaUtils.isAudioFile(url)) {
			shareIntent.setDataAndType(contentUri,"audio/*");
			shareIntent.putExtra( Intent.EXTRA_STREAM, contentUri);
			if(Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.N) {
				shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_GRANT_READ_URI_PERMISSION );
			}
			activity.startActivity( android.content.Intent.createChooser( shareIntent, "Share Audio using" ) );

		}

	}
	
	
	/**
	 * Case-sensitive suffix test on the whole string, so "clip.MP4", or a url with a query after
	 * the extension, does not match; isStreamableVideo accepts the query form.
	 */
	public static boolean isVideoFile(String url){
		return url.endsWith(".mp4") || url.endsWith(".avi") ||
			url.endsWith(".mov") || url.endsWith(".flv") ||
			url.endsWith(".qt") || url.endsWith(".swf") ||
			url.endsWith(".wmv") || url.endsWith(".3gp") ||
			url.endsWith(".webm") || url.endsWith(".mkv") ||
			url.endsWith(".rmvb") || url.endsWith(".rm") || url.endsWith(".mpeg");
	}
	
	
	public static void shareText(final String text,final Activity activity) {
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_TEXT, text);
		// No chooser is used, and ActivityNotFoundException is not caught when no app takes plain
		// text.
		activity.startActivity(shareIntent);
	}
	
	/**
	 * Uses the same case-sensitive, end-of-string suffix rule as isVideoFile.
	 */
	public static boolean isImageFile(String url){
		return 	url.endsWith(".png") || url.endsWith(".jpg")||
			url.endsWith(".gif")|| url.endsWith(".tif")||
			url.endsWith(".bmp")|| url.endsWith(".jpeg")||
			url.endsWith(".webp");
	}

	
	public static boolean isAudioFile(String url){
		return 	url.endsWith(".wma") || url.endsWith(".mp3")||
			url.endsWith(".ogg")|| url.endsWith(".wma")||
			url.endsWith(".wav")|| url.endsWith(".aac")||
			url.endsWith(".m4a")|| url.endsWith(".flac");
	}
	
	public static boolean isPdfFile(String url){
		return url.endsWith( ".pdf" );
	}
	
	public static String getFileExtension(String url){
		String fileExt="";
		fileExt= extractRegexGroup( url, "/([^/]+)$");
		if(fileExt.contains( "?" ))
			fileExt= fileExt.split( "\\?" )[0];
		if(fileExt.contains( "." ))
			fileExt= fileExt.substring( fileExt.lastIndexOf( "." )+1 );
		return fileExt;
	}
	
	public static boolean isStreamableVideo(String url){
		boolean isStreamableVideo=false;
		// An extension counts either at the very end or directly before "?", as in
		// "v.mp4?token=1"; unlike isVideoFile, ".qt" and ".swf" are not listed.
		if(url.endsWith(".mp4")||url.contains(".mp4?") ||
		   url.endsWith(".flv")||url.contains(".flv?") ||
		   url.endsWith(".webm")||url.contains(".webm?") ||
		   url.endsWith(".mkv")||url.contains(".mkv?") ||
		   url.endsWith(".avi")||url.contains(".avi?") ||
		   url.endsWith(".wmv")||url.contains(".wmv?") ||
		   url.endsWith(".rmvb")||url.contains(".rmvb?") ||
		   url.endsWith(".mov")||url.contains(".mov?") ||
		   url.endsWith(".3gp")||url.contains(".3gp?") ||
		   url.endsWith(".rm")||url.contains(".rm?") ||
		   url.endsWith(".mpeg")|| url.contains(".mpeg?")){
			isStreamableVideo=true;
		}
		return isStreamableVideo;
	}
}

package app.util;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Follows a link's redirects with the given Cookie and User-Agent and tells where it ends.
 */
public class UrlResolver {

	/**
	 * Returns the final URL, or "" when a request fails. Redirects are followed by hand, so
	 * switches between http and https are followed too.
	 */
	public static String resolve(String url, String cookies, String userAgent) {
		try {
			// At most 10 requests are made. If every one redirects, the loop ends and "" is
			// returned.
			for (int hops = 0; hops < 10; hops++) {
				HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
				conn.setInstanceFollowRedirects(false);
				conn.setConnectTimeout(15000);
				conn.setReadTimeout(15000);
				conn.setRequestProperty("Cookie", cookies);
				conn.setRequestProperty("User-Agent", userAgent);
				int status = conn.getResponseCode();
				String location = conn.getHeaderField("Location");
				conn.disconnect();
				// A 3xx response without a Location header counts as the end, and the current URL
				// is returned.
				if (status / 100 != 3 || location == null) {
					return url;
				}
				// Location may be relative, so it is resolved against the URL just requested.
				url = new URL(new URL(url), location).toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
}

package app.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

/**
 * Helpers for links, file names and m3u8 playlists.
 */
public class FileNameHelper {

	/**
	 * A shared text may arrive URL-encoded; it is decoded, and kept as it is when it can't be.
	 */
	public static String decodeSharedUrl(String text) {
		// A malformed escape such as "%zz" throws IllegalArgumentException, so the raw text is
		// kept, trimmed. Decoding also turns "+" into a space.
		try {
			return URLDecoder.decode(text, "UTF-8").trim();
		} catch (UnsupportedEncodingException | IllegalArgumentException e) {
			return text.trim();
		}
	}

	/**
	 * Only surrounding whitespace is removed; nothing is decoded.
	 */
	public static String normalizeUrl(String text) {
		return text.trim();
	}

	/**
	 * The extension of the link's last path segment with its dot, query dropped: ".jpg", or "".
	 */
	public static String getFileExtension(String url) {
		String name = getFileName(url.split("\\?")[0]);
		// Only the last segment is checked: "a/b.c/v.mp4?x=1" gives ".mp4", while "a.b/file" gives
		// "".
		return name.contains(".") ? name.substring(name.lastIndexOf(".")) : "";
	}

	/**
	 * The last path segment.
	 */
	public static String getFileName(String path) {
		// With no "/", lastIndexOf is -1, so the whole path is returned.
		return path.substring(path.lastIndexOf("/") + 1);
	}

	/**
	 * The URI lines of an m3u8 playlist: every line that is neither empty nor a tag or comment.
	 */
	public static ArrayList<String> extractLinks(String playlist) {
		ArrayList<String> links = new ArrayList<>();
		for (String line : playlist.split("\n")) {
			// Lines ending in "\r\n" keep the "\r" after the split; trim removes it.
			line = line.trim();
			if (!line.isEmpty() && !line.startsWith("#")) {
				links.add(line);
			}
		}
		return links;
	}

	public static String buildOrigin(String protocol, String host) {
		// No slash is added after the host.
		return protocol + "://" + host;
	}
}

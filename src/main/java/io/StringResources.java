/*
 * Loads a key=value resource file from the class path once, when constructed, and keeps only
 * entries whose key ends in "-" plus the current language. get first looks up the key with that
 * suffix, then the bare key, and finally returns the key itself.
 */
package io;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import yellowpages.base.MIDPExtension;

/**
 * Localized string resources read from a <code>key=value</code> resource file.<br />
 * Only keys ending with the current locale suffix are kept.
 */
public class StringResources {

    private String resourcePath;
    private String localeSuffix;
    private Hashtable table = new Hashtable();


    public StringResources(String path) {

	resourcePath = path;
	// The language is read once; a later change is not seen by this instance.
	localeSuffix = MIDPExtension.getCurrentLanguage();
	readStringResources();

    }

    private void readStringResources() {

	StringUtil.log("readStringResources");

	InputStream is = null;

	try {

	    is = getClass().getResourceAsStream(resourcePath);

	    // A missing resource leaves the table empty, so every lookup returns the key.
	    if (is != null) {

		String suffix = "-" + localeSuffix;
		int c;
		int c0 = -1;

		String key = null;
		String value = null;

		// A key or value keeps at most 256 bytes; any further bytes are dropped, and bytes are
		// decoded with the platform default encoding.
		byte[] bytes = new byte[256];
		int len = 0;

		while ((c = is.read()) != -1)   {

		    if (c == '=') { // delimiter

			key = new String(bytes, 0, len).trim();

			len = 0;

		    } else if (c == '\r' || c == '\n') { // delimiter

			value = new String(bytes, 0, len).trim();

			len = 0;

			// With language "de", "title-de=Titel" is kept and "title=Title" is dropped.
			if (key != null && key.endsWith(suffix)) {
			    table.put(key, value);
			}

			key = null;
			value = null;

		    } else if (len < bytes.length) {

			bytes[len++] = (byte)c;

		    }
		}

		// Stores a last entry that has no line break after it.
		if (len > 0) {

		    value = new String(bytes, 0, len).trim();
		    len = 0;

		    if (key != null && key.endsWith(suffix)) {
			table.put(key, value);
		    }

		    key = null;
		    value = null;
		}
	    }

	} catch (IOException e) {

	    StringUtil.logError("Exception caught in StringResource()", e);

	} finally {

	    if (is != null) {
		try {
		    is.close();
		} catch (IOException e) {
		    StringUtil.logError("Exception caught in StringResource()", e);
		}
	    }

	    is = null;

	}
    }

    public String getLocaleSuffix() {
	return localeSuffix;
    }


    public String get(String key) {
	return getLocalized(key, localeSuffix);
    }


    public String getLocalized(String key, String locSfx) {

	String result = null;

	if (locSfx != null) {

	    String suffix = "-" + locSfx;

	    result = (String)table.get(key + suffix);

	}

	if (result == null) {
	    result = (String)table.get(key);
	}

	if (result == null) {
	    // Returning the key shows a missing entry as its key instead of null.
	    result = key;
	}

	return result;
    }

}

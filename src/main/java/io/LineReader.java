package io;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

import yellowpages.base.ApplicationListener;

/**
 * This class provides text lines from a URL connection.
 * <p>A line break is returned by <code>readLine()</code> as a separate "\n" string.
 * The character '#' also ends the current value; reading goes on behind it with the next call.</p>
 * <p><code>null</code> is returned once the end of the stream is reached.</p>
 */

public class LineReader {
       private static final int defaultBufferSize = 20;
    private char fieldSeparator = '#';
    private static final String lineSeparator = "\n";
    private static final int lineBufferSize = 20;
    /**
     * The buffer is reused across calls and grows in steps of lineBufferSize (20, 40, 60 ...);
     * only the first length bytes belong to the current value.
     */
    private byte[] buffer = new byte[lineBufferSize];
    private int length;
    private int matchIndex;
    private boolean pendingNewline = false;
    private boolean endOfStream = false;
    private HttpConnection connection;
    private InputStream input;

    /**
     * Open passed URL and the connection stream for reading.
     *
     * @param url url to read from
     * @param notifyListener listener informed about the progress, may be null
     */
    public void open(String url, ApplicationListener notifyListener) throws IOException {

	// notification 1 of 3
	if (notifyListener != null) {
	    // The listener gets 1, 2 and 3 after each opening step; a failing step throws before its
	    // notification.
	    notifyListener.notify(ApplicationListener.STEP_1);
	}

	connection = (HttpConnection)Connector.open(url);

	// notification 2 of 3
	if (notifyListener != null) {
	    notifyListener.notify(ApplicationListener.STEP_2);
	}


	input = connection.openInputStream();

	// notification 3 of 3
	if (notifyListener != null) {
	    notifyListener.notify(ApplicationListener.STEP_3);
	}

    }

    /**
     * Fields are reset in finally so the reader can be opened again even when a close throws.
     */
    public void close() throws IOException {
		
		try {

		    if (input != null)
			input.close();

		    if (connection != null)
			connection.close();

		} finally {

		    input = null;
		    connection = null;
		    length = 0;
		    matchIndex = 0;
		    pendingNewline = false;
		    endOfStream = false;

		}

    }




    /**
     * Skips lines until a line break is read or the end of the stream is reached.
     */
    public void skipBlock() throws IOException {
	String readRcd = null;

	do {
	    readRcd = readLine(false);
	} while ((readRcd != null) && !lineSeparator.equals(readRcd));

    }



    /**
     * Read next value from URL connection stream and return it trimmed. Null is returned when
     * end of stream is reached. A line break is returned as a separate "\n" string.
     *
     * @param utf8 whether the bytes are decoded as UTF-8
     * @return next value from URL stream
     */
    public String readLine(boolean utf8) throws IOException {
	int value;
	String result;

	if (this.endOfStream) {
	    return null;
	}

	// A line break found in the previous call is delivered as its own "\n" before any more bytes
	// are read.
	if (this.pendingNewline) {
	    this.pendingNewline = false;
	    return lineSeparator;
	}

	value = readByte();

	// End of stream before any byte returns null from now on. A value cut off by end of stream is
	// still returned, and the next call returns null.
	if (value == -1) {
	    this.endOfStream = true;
	    return null;
	}

	this.length = 0;

	while (value != -1) {
	    // matchIndex counts matched separator characters and is kept across calls; with the
	    // one-character "\n" every match completes at once.
	    if (lineSeparator.charAt(this.matchIndex) == (char)value) {
		this.matchIndex++;
		if (this.matchIndex == lineSeparator.length()) {
		    this.matchIndex = 0;
		    this.pendingNewline = true;
		    break;
		} else {
		    value = readByte();
		}
	    } else { /* No match. */
		this.matchIndex = 0;

		// The '#' is not stored and does not skip the rest of the line: "a#b\n" yields "a", then
		// "b", then "\n".
		if ((char)value == this.fieldSeparator) {
		    break;
		}

		/* Append directly to the internal byte buffer, growing it when full. */
		if (this.length >= this.buffer.length) {
		    byte[] newBuffer;

		    newBuffer = new byte[this.buffer.length + lineBufferSize];
		    System.arraycopy(this.buffer, 0,
				     newBuffer, 0,
				     this.buffer.length);
		    this.buffer = newBuffer;
		}

		this.buffer[this.length++] = (byte)value;

		value = readByte();
	    }
	}

	// Trimming drops a '\r' before the line break, so "a\r\n" gives "a", and a value of only
	// blanks gives "". Bytes that are no valid UTF-8 are read as with utf8 false.
	result = null;
	if (utf8) {
	    result = decodeUtf8(this.buffer, this.length);
	}
	if (result != null) {
	    result = result.trim();
	} else {
	    result = new String(this.buffer, 0, this.length).trim();
	}

	return result;
    }


    /*
     * Reads one byte from the input stream.
     *
     * @return byte value in the range 0..255, or -1 at end of stream
     */
    private int readByte() throws IOException {
	int value = this.input.read();

	if (value != -1) {
	    // Keeps the value within 0..255; -1 is left unmasked so it still marks end of stream.
	    value = value & 0xff;
	}

	return value;
    }



    /**
     * Decodes the first length bytes as 1- to 3-byte UTF-8 sequences. Returns null on a stray
     * continuation byte, a lead byte of 0xF0 or above, a bad continuation byte, or a sequence
     * running past length.
     */
    public static String decodeUtf8(byte[] bytes, int length) {

	// Each char takes at least one byte, so length chars are always enough.
	char[] chars = new char[length];

	int c;

	int total = 0;
	int bCnt = 0;
	int cCnt = 0;

	while (bCnt < length && total < length) {

	    c = 0xff & bytes[bCnt++];

	    switch (c >> 4) {

	    case 0:
	    case 1:
	    case 2:
	    case 3:
	    case 4:
	    case 5:
	    case 6:
	    case 7:

		//-------------------------------
		//
		// 0xxxxxxx
		//
		//-------------------------------

		total++;

		chars[cCnt++] = (char)c;

		break;

	    case 12:
	    case 13:

		//-------------------------------
		//
		// 110x xxxx 10xx xxxx
		//
		//-------------------------------

		total += 2;

		if (total > length) {
		    return null;
		}

		byte b1 = bytes[bCnt++];


		if              ((b1   & 0xc0) !=     0x80) {
		    return null;
		}

		// Example: 0xC3 0xA9 gives (0x03 << 6) | 0x29 = 0xE9.
		chars[cCnt++] =
		    (char)(((c  &   0x1f) << 6) |
			   ((b1 &   0x3f)));

		break;

	    case 14:

		//-------------------------------
		//
		// 1110 xxxx 10xx xxxx 10xx xxxx
		//
		//-------------------------------


		total += 3;

		if (total > length) {
		    return null;
		}


		byte b2 = bytes[bCnt++];
		byte b3 = bytes[bCnt++];


		if              (((b2 & 0xc0) != 0x80) ||
				 ((b3 & 0xc0) != 0x80))
		    {
			return null;
		    }


		// Example: 0xE2 0x82 0xAC gives (0x2 << 12) | (0x02 << 6) | 0x2C = 0x20AC.
		chars[cCnt++] = (char)(((c  & 0x0f) << 12) |
				       ((b2 & 0x3f) << 6)  |
				       ((b3 & 0x3f) << 0));
		break;

	    default:

		//-------------------------------
		//
		// 10xx xxxx, 1111 xxxx
		//
		//-------------------------------

		return null;
	    }
	}


	return new String(chars, 0, cCnt);
    }
}

/*
 * Checks the io helpers against in-memory input. LineReader splits on '#' and newlines, and
 * decodes UTF-8 with a raw-byte fallback. StringUtil unescapes XML entities and URL-encodes.
 * StringResources picks strings for the current language. RecordDatabase stores records by tag in
 * RMS. The emulator is started once before all tests, because RMS and the language belong to the
 * running MIDlet.
 */
package io;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.lang.reflect.Field;

import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.Test;

import va.Emulator;

public class IoTest {

	@BeforeClass
	public static void startEmulator() {
		// RMS and the current language are the running MIDlet's.
		Emulator.start("va.MissedCall");
	}

	/** A LineReader reading the body, as it would after open(). */
	public static LineReader reader(String body) throws Exception {
		LineReader reader = new LineReader();
		Field input = LineReader.class.getDeclaredField("input");
		input.setAccessible(true);
		input.set(reader, new ByteArrayInputStream(body.getBytes("ISO-8859-1")));
		return reader;
	}

	@Test
	public void lineReaderTokens() throws Exception {
		// The spaces around 1.0 are trimmed. The newline ends the third token, which is empty, and
		// then comes back as a token of its own. At the end readLine keeps returning null.
		LineReader reader = reader("S# 1.0 #\nlast");
		assertEquals("S", reader.readLine(false));
		assertEquals("1.0", reader.readLine(false));
		assertEquals("", reader.readLine(false));
		assertEquals("\n", reader.readLine(false));
		assertEquals("last", reader.readLine(false));
		assertNull(reader.readLine(false));
		assertNull(reader.readLine(false));
	}

	@Test
	public void decodeUtf8() throws Exception {
		// Covers one byte of 'a', two bytes c3 a9 for é and three bytes e2 82 ac for the euro
		// sign. A lead byte followed by a non-continuation byte gives null.
		assertEquals("a\u00e9\u20ac", LineReader.decodeUtf8(new byte[] {'a', (byte)0xc3, (byte)0xa9, (byte)0xe2, (byte)0x82, (byte)0xac}, 6));
		assertNull(LineReader.decodeUtf8(new byte[] {(byte)0xc3, 'A'}, 2));
		LineReader reader = reader("\u00c3\u00a9#\u00c3A#");
		assertEquals("\u00e9", reader.readLine(true));
		// With readLine(true), invalid UTF-8 falls back to the raw bytes read in the default
		// charset.
		assertEquals(new String(new byte[] {(byte)0xc3, 'A'}), reader.readLine(true));
	}

	@Test
	public void unescapeXmlAndUrlEncode() {
		// Besides the five named entities, &#65; is decimal for A and &#x42; is hex for B.
		assertEquals("a<b>\"'&AB", StringUtil.unescapeXml("a&lt;b&gt;&quot;&apos;&amp;&#65;&#x42;"));
		try {
			StringUtil.unescapeXml("&nbsp;");
			throw new AssertionError("unknown entity accepted");
		} catch (RuntimeException expected) {
			assertEquals("illegal character entity: &nbsp;", expected.getMessage());
		}
		// '+' becomes %2b, the space becomes '+', and &, = and % become %26, %3d and %25 in
		// lowercase hex.
		assertEquals("%2b49+1%26x%3d%25", StringUtil.urlEncode("+49 1&x=%"));
	}

	@Test
	public void stringResourcesOfTheCurrentLanguage() {
		System.setProperty("com.siemens.language", "de");
		try {
			StringResources resources = new StringResources("/strings.txt");
			assertEquals("Verpasste Anrufe", resources.get("title"));
			// A missing key, or a whole missing resource file, yields the key itself.
			assertEquals("missing", resources.get("missing"));
			assertEquals("title", new StringResources("/missing.txt").get("title"));
		} finally {
			System.clearProperty("com.siemens.language");
		}
	}

	private static byte[] read(RecordDatabase database, int tag, int length) throws Exception {
		DataInputStream in = database.openRecord((byte)tag);
		byte[] bytes = new byte[length];
		in.readFully(bytes);
		// read() returning -1 proves the record holds exactly length bytes and nothing more.
		assertEquals(-1, in.read());
		return bytes;
	}

	@Test
	public void recordDatabaseWritesRewritesAndCleansUp() throws Exception {
		RecordDatabase database = new RecordDatabase("io-test");
		// Each slice written here starts with its tag byte, and openRecord returns only the bytes
		// after it: slice {1,10,11} reads back as {10,11}.
		database.writeRecord((byte)1, new byte[] {9, 1, 10, 11}, 1, 3);
		database.writeRecord((byte)2, new byte[] {2, 20}, 0, 2);
		assertArrayEquals(new byte[] {10, 11}, read(database, 1, 2));
		assertArrayEquals(new byte[] {20}, read(database, 2, 1));

		// Writing tag 1 again replaces its record instead of adding to it.
		database.writeRecord((byte)1, new byte[] {1, 12}, 0, 2);
		assertArrayEquals(new byte[] {12}, read(database, 1, 1));

		// After cleanup the tag is gone and the record store is empty.
		database.cleanup();
		assertNull(database.openRecord((byte)1));
		RecordStore store = RecordStore.openRecordStore("io-test", false);
		assertEquals(0, store.getNumRecords());
		store.closeRecordStore();
	}
}

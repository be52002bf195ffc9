/*
 * Runs whole lookups in the emulator against a local GatewayServer. The server is reached through
 * the HTTP proxy properties, because it answers every path. Each test starts a MIDlet variant,
 * picks or types a number, and waits for the ContactForm, ErrorForm or progress screen that
 * follows. One gateway serves the whole class. Properties that a test changes are put back after
 * it, so later tests see the normal setup.
 */
package va;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.net.ServerSocket;

import javax.microedition.lcdui.Canvas;
import javax.microedition.midlet.MIDlet;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;

import gateway.GatewayServer;
import ui.MissedCallList;
import yellowpages.base.ContactForm;
import yellowpages.base.ErrorForm;
import yellowpages.base.PhoneNumberBox;
import yellowpages.base.ProgressCanvas;

/**
 * Looks missed callers up through the gateway stand-in, set as the HTTP proxy as the start command does.
 */
public class LookupTest {

	private static GatewayServer gateway;

	@BeforeClass
	public static void startGateway() throws Exception {
		// Port 0 lets the system choose a free port, and getPort reports the one chosen.
		gateway = new GatewayServer(0, "stubs/subscribers.txt");
		gateway.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(gateway.getPort()));
	}

	@AfterClass
	public static void stopGateway() {
		gateway.stop();
	}

	@After
	public void reset() {
		// Points the proxy back at the gateway after tests that aimed it elsewhere. It also drops
		// the language and phone-book settings.
		System.setProperty("http.proxyPort", String.valueOf(gateway.getPort()));
		System.clearProperty("com.siemens.language");
		System.clearProperty("com.siemens.mp.gsm.mdn");
	}

	private static MissedCallList startDev() throws Exception {
		Emulator.start("va.MissedCallDev");
		return Emulator.waitFor(MissedCallList.class);
	}

	@Test
	public void knownNumberShowsTheCaller() throws Exception {
		Emulator.select(startDev(), 0);
		ContactForm contact = Emulator.waitFor(ContactForm.class);
		assertEquals("Anna Berger", contact.getTitle());
		// The name is the form's title, so the items hold only address, location and remark, each
		// ending in '|'.
		assertEquals("Leopoldstrasse 12|80802 Muenchen|Bakery|", Emulator.text(contact));
	}

	@Test
	public void newNumberTypedInTheBaseMIDletIsLookedUp() throws Exception {
		Emulator.start("va.MissedCall");
		Emulator.command(Emulator.waitFor(MissedCallList.class), "New");
		PhoneNumberBox box = Emulator.waitFor(PhoneNumberBox.class);
		// The base MIDlet starts a new number with "+43" already in the box.
		assertEquals("+43", box.getString());
		box.setString("+4315552182");
		Emulator.command(box, "OK");
		assertEquals("Karl Huber", Emulator.waitFor(ContactForm.class).getTitle());
	}

	@Test
	public void unknownNumberShowsProblemThenBackAndQuit() throws Exception {
		System.setProperty("com.siemens.language", "de");
		MIDlet midlet = Emulator.start("va.MissedCallDev");
		Emulator.select(Emulator.waitFor(MissedCallList.class), 3);
		ErrorForm error = Emulator.waitFor(ErrorForm.class);
		// With the language set to German, the not-found text and the command labels "Zurück" and
		// "Ende" come out in German.
		assertEquals("Problem", error.getTitle());
		assertEquals("kein Eintrag gefunden|", Emulator.text(error));

		Emulator.command(error, "Zur\u00fcck");
		Emulator.command(Emulator.waitFor(MissedCallList.class), "Ende");
		// Ende quits this MIDlet, so another one is current afterwards.
		assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
	}

	@Test
	public void stoppedGatewayShowsConnectionProblem() throws Exception {
		// Starting and then stopping a second server leaves a port where nothing listens. The
		// proxy is moved there only after the list is up, so only the lookup fails.
		GatewayServer stopped = new GatewayServer(0, "stubs/subscribers.txt");
		stopped.start();
		MissedCallList list = startDev();
		System.setProperty("http.proxyPort", String.valueOf(stopped.getPort()));
		stopped.stop();
		Emulator.select(list, 0);
		assertEquals("a connection problem has occurred|", Emulator.text(Emulator.waitFor(ErrorForm.class)));
	}

	@Test
	public void callDialsTheContactNumberAndBackShowsTheList() throws Exception {
		// Feeds this number to the phone book. The test expects entry 0 of the SL45 list to lead
		// to a contact with this number.
		System.setProperty("com.siemens.mp.gsm.mdn", "+4315552182");
		Emulator.start("va.MissedCallSL45");
		MissedCallList list = Emulator.waitFor(MissedCallList.class);
		Emulator.select(list, 0);
		ContactForm contact = Emulator.waitFor(ContactForm.class);

		// The Call class prints the number it is asked to dial, so the captured output shows which
		// number Call used.
		String printed = Emulator.printedBy(contact, "Call");
		assertTrue(printed, printed.contains("+4315552182"));
		Emulator.command(contact, "Back");
		assertEquals(list, Emulator.waitFor(MissedCallList.class));
	}

	@Test
	public void keyOnProgressScreenStopsAnimationAndShowsList() throws Exception {
		// The socket accepts connections but never answers, so the request hangs and the progress
		// screen stays up. try-with-resources closes the socket at the end.
		try (ServerSocket silent = new ServerSocket(0)) {
			MissedCallList list = startDev();
			System.setProperty("http.proxyPort", String.valueOf(silent.getLocalPort()));
			Emulator.select(list, 0);
			ProgressCanvas progress = Emulator.waitFor(ProgressCanvas.class);
			Emulator.pressKey(Canvas.KEY_NUM5);
			Emulator.waitFor(MissedCallList.class);
			// running is private, so reflection is used to check that the key stopped the
			// animation.
			Field running = ProgressCanvas.class.getDeclaredField("running");
			running.setAccessible(true);
			assertFalse(running.getBoolean(progress));
		}
	}
}

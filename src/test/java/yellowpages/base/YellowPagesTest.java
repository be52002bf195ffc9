/*
 * Tests RequestBase.process through a ClientRequest whose tokenizer is swapped for IoTest.reader,
 * so parsing runs on fixed answers with no network. It also checks the texts ErrorForm shows for
 * error codes, the selection in SearchResultList, reuse of ContactForm, and that both progress
 * canvases draw a black title. The emulator is started once, and its application is shared by all
 * tests.
 */
package yellowpages.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.StringItem;

import org.junit.BeforeClass;
import org.junit.Test;

import io.IoTest;
import ui.ClientRequest;
import va.Emulator;
import va.base.SearchInProgressCanvas;

public class YellowPagesTest {

	private static ApplicationBase application;

	@BeforeClass
	public static void startEmulator() {
		application = (ApplicationBase)Emulator.start("va.MissedCallDev");
	}

	private static Contact process(String answer) throws Exception {
		ClientRequest request = new ClientRequest(application);
		// tokenizer is protected, and this test shares the package, so the reader can replace it.
		request.tokenizer = IoTest.reader(answer);
		Contact contact = new Contact();
		request.process(contact);
		return contact;
	}

	private static String errorCode(String answer) throws Exception {
		try {
			process(answer);
		} catch (YellowPageException e) {
			return e.formatCode();
		}
		fail("no error for " + answer);
		// Never reached, because fail throws. The return is there only so the method compiles.
		return null;
	}

	@Test
	public void processFillsTheContactInOrderAndSkipsOtherVersions() throws Exception {
		// The 2.0 record is skipped by skipBlock. The 1.0 record then fills the five fields in
		// their fixed order.
		Contact contact = process("S#2.0#new#format\nS#1.0#Name#Street#Town#Remark#+4312\n");
		assertEquals("Name|Street|Town|Remark|+4312", contact.getName() + "|" + contact.getAddress() + "|"
			+ contact.getLocation() + "|" + contact.getRemark() + "|" + contact.getNumber());
	}

	@Test
	public void processThrowsTheErrorCodeOrUnknownResponse() throws Exception {
		assertEquals("[16]", errorCode("E#1.0#16\n"));
		// "<html>" is neither S nor E, so process throws code -1, which formatCode shows as
		// "[-1]".
		assertEquals("[-1]", errorCode("<html>\n"));
	}

	private static String message(Exception e) {
		// The message is the first item of the error form.
		return ((StringItem)new ErrorForm(application, e).get(0)).getText();
	}

	@Test
	public void errorFormTexts() {
		assertEquals("invalid number format", message(new YellowPageException("16")));
		assertEquals("LocalityNotFound", message(new YellowPageException("3")));
		// Code 99 has no text of its own, so the form falls back to the class name with the code
		// and a null detail.
		assertEquals("YellowPageException:[99][null]", message(new YellowPageException("99")));
	}

	@Test
	public void searchResultListOpensTheSelectedContact() throws Exception {
		Contact first = new Contact();
		first.setName("First");
		Contact second = new Contact();
		second.setName("Second");
		// The labels and the contacts are parallel arrays, so picking index 1 opens the second
		// contact.
		SearchResultList results = new SearchResultList(application, new String[] {"First", "Second"}, new Contact[] {first, second});
		application.showScreen(results, results);
		Emulator.select(Emulator.waitFor(SearchResultList.class), 1);
		assertEquals("Second", Emulator.waitFor(ContactForm.class).getTitle());
	}

	@Test
	public void reusedContactFormShowsAndCallsTheNextContact() throws Exception {
		Contact first = new Contact();
		first.setName("First");
		first.setNumber("+4311");
		Contact next = new Contact();
		next.setName("Next");
		next.setAddress("Street");
		next.setLocation("Town");
		next.setRemark("Remark");
		next.setNumber("+4322");
		ContactForm form = new ContactForm(application, null, first);
		// setContact replaces what the form shows, and also the number its Call command dials, as
		// the check that +4311 is never printed confirms.
		form.setContact(next);
		application.showScreen(form, form);
		assertEquals("Street|Town|Remark|", Emulator.text(form));
		String printed = Emulator.printedBy(Emulator.waitFor(ContactForm.class), "Call");
		assertTrue(printed, printed.contains("+4322") && !printed.contains("+4311"));
	}

	/**
	 * Masking off alpha counts only pure black RGB as dark. Only the top rows given are read.
	 */
	private static boolean darkPixelAbove(int rows, Image image) {
		int[] pixels = new int[image.getWidth() * rows];
		image.getRGB(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), rows);
		for (int i = 0; i < pixels.length; i++)
			if ((pixels[i] & 0xffffff) == 0)
				return true;
		return false;
	}

	@Test
	public void progressScreensDrawTheirTitleInBlack() {
		ProgressCanvas progress = new ProgressCanvas(application);
		Image image = Image.createImage(progress.getWidth(), progress.getHeight());
		progress.paint(image.getGraphics());
		// The height of the small system font limits the check to the title band.
		int rows = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL).getHeight();
		assertTrue(darkPixelAbove(rows, image));

		SearchInProgressCanvas other = new SearchInProgressCanvas(null);
		image = Image.createImage(other.getWidth(), other.getHeight());
		other.paint(image.getGraphics());
		assertTrue(darkPixelAbove(rows, image));
	}
}

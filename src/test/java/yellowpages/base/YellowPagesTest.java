package yellowpages.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;


import javax.microedition.lcdui.StringItem;

import org.junit.BeforeClass;
import org.junit.Test;

import io.IoTest;
import ui.ClientRequest;
import va.Emulator;

public class YellowPagesTest {

	private static ApplicationBase application;

	@BeforeClass
	public static void startEmulator() {
		application = (ApplicationBase)Emulator.start("va.MissedCallDev");
	}

	private static Contact process(String answer) throws Exception {
		ClientRequest request = new ClientRequest(application);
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
		return null;
	}

	@Test
	public void processFillsTheContactInOrderAndSkipsOtherVersions() throws Exception {
		Contact contact = process("S#2.0#new#format\nS#1.0#Name#Street#Town#Remark#+4312\n");
		assertEquals("Name|Street|Town|Remark|+4312", contact.getName() + "|" + contact.getAddress() + "|"
			+ contact.getLocation() + "|" + contact.getRemark() + "|" + contact.getNumber());
	}

	@Test
	public void processThrowsTheErrorCodeOrUnknownResponse() throws Exception {
		assertEquals("[16]", errorCode("E#1.0#16\n"));
		assertEquals("[-1]", errorCode("<html>\n"));
	}

	private static String message(Exception e) {
		return ((StringItem)new ErrorForm(application, e).get(0)).getText();
	}

	@Test
	public void errorFormTexts() {
		assertEquals("invalid number format", message(new YellowPageException("16")));
		assertEquals("LocalityNotFound", message(new YellowPageException("3")));
		assertEquals("YellowPageException:[99][null]", message(new YellowPageException("99")));
	}

	@Test
	public void searchResultListOpensTheSelectedContact() throws Exception {
		Contact first = new Contact();
		first.setName("First");
		Contact second = new Contact();
		second.setName("Second");
		Emulator.select(new SearchResultList(application, new String[] {"First", "Second"}, new Contact[] {first, second}), 1);
		assertEquals("Second", Emulator.waitFor(ContactForm.class).getTitle());
	}
}

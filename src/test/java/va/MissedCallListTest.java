/*
 * Checks which numbers each MIDlet variant lists, and that the list's New, Edit, About and Help
 * commands lead to the right screens and back. All tests use the Emulator helpers. The phone-book
 * property is cleared after each test, so only the test that sets it sees phone-book numbers.
 */
package va;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import org.junit.After;
import org.junit.Test;

import ui.MissedCallList;
import yellowpages.base.PhoneNumberBox;

public class MissedCallListTest {

	@After
	public void clearPhoneBook() {
		System.clearProperty("com.siemens.mp.gsm.mdn");
	}

	@Test
	public void devListsItsConfigNumbers() throws Exception {
		Emulator.start("va.MissedCallDev");
		// The Dev variant lists its configured numbers in config order.
		assertArrayEquals(new String[] {"+4989555060", "+4315552182", "+43732555005", "+39311111", "+39666666",
			"+397777777", "0895550670", "+1234567890", "+39115550143"}, Emulator.entries(Emulator.waitFor(MissedCallList.class)));
	}

	@Test
	public void siemensListsPhoneBookNumbersFirst() throws Exception {
		// The phone-book class splits on commas and trims, so " +4322222" is listed without its
		// space.
		System.setProperty("com.siemens.mp.gsm.mdn", "+4311111, +4322222");
		Emulator.start("va.MissedCallCASin");
		String[] shown = Emulator.entries(Emulator.waitFor(MissedCallList.class));
		// The phone-book numbers come first, followed by the variant's configured numbers.
		assertArrayEquals(new String[] {"+4311111", "+4322222", "+491715550135", "+49123456789", "+6555500101",
			"+491725550209", "+4315551507", "+4315552182", "+4315553786"}, shown);
	}

	@Test
	public void editChangesTheShownEntry() throws Exception {
		Emulator.start("va.MissedCallDev1");
		MissedCallList list = Emulator.waitFor(MissedCallList.class);
		// Edit acts on the selected entry, so index 1 is selected first.
		list.setSelectedIndex(1, true);
		Emulator.command(list, "Edit");
		PhoneNumberBox box = Emulator.waitFor(PhoneNumberBox.class);
		assertEquals("+4315552182", box.getString());
		box.setString("+4315550000");
		Emulator.command(box, "OK");
		// OK returns to the same list object and replaces entry 1 where it stands.
		assertSame(list, Emulator.waitFor(MissedCallList.class));
		assertEquals("+4315550000", list.getString(1));
	}

	@Test
	public void otherVersionListShowsTheReplacedEntry() {
		Emulator.start("va.MissedCallDev");
		// The empty startApp lets the application object be built from the Dev config without
		// starting a second application.
		va.base.ApplicationBase app = new va.base.ApplicationBase("va.config.MissedCallDevConfig") {
			protected void startApp() {
			}
		};
		// The other list class is built directly from two numbers, and setListEntry replaces index
		// 1 in place.
		va.b.MissedCallList list = new va.b.MissedCallList(app, new String[] {"+4311111", "+4322222"});
		list.setListEntry("+4333333", 1);
		assertEquals("+4333333", list.getString(1));
	}

	@Test
	public void okOnEmptyInputKeepsTheBox() throws Exception {
		Emulator.start("va.MissedCall");
		Emulator.command(Emulator.waitFor(MissedCallList.class), "New");
		PhoneNumberBox box = Emulator.waitFor(PhoneNumberBox.class);
		box.setString("");
		Emulator.command(box, "OK");
		// The pause gives any screen change time to happen, so that the same box still being shown
		// really means OK was refused for empty input.
		Thread.sleep(300);
		assertSame(box, Emulator.waitFor(PhoneNumberBox.class));
	}

	@Test
	public void helpAndAboutScreens() throws Exception {
		Emulator.start("va.MissedCallDev");
		MissedCallList list = Emulator.waitFor(MissedCallList.class);
		Emulator.command(list, "About");
		Form about = Emulator.waitFor(Form.class);
		assertEquals("About", about.getTitle());
		// The last string item of the About form holds the version text.
		assertEquals(" SIE_MID, MCIC.01.00", ((StringItem)about.get(about.size() - 1)).getText());

		Emulator.command(about, "Back");
		list = Emulator.waitFor(MissedCallList.class);
		Emulator.command(list, "------ Help ------");
		Form help = Emulator.waitFor(Form.class);
		assertEquals("------ Help ------", help.getTitle());
		Emulator.command(help, "Back");
		assertSame(list, Emulator.waitFor(MissedCallList.class));
	}
}

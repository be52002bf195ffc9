package va;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.midlet.MIDlet;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts a MIDlet in MicroEmulator's headless emulator and works its screens as a user would.
 */
public final class Emulator {

	private Emulator() {
	}

	public static MIDlet start(String midletClass) {
		Headless.main(new String[] {"--appclassloader", "system", midletClass});
		MIDlet midlet = MIDletBridge.getCurrentMIDlet();
		if (!midlet.getClass().getName().equals(midletClass))
			throw new AssertionError("not started: " + midletClass);
		return midlet;
	}

	private static DisplayAccess display() {
		return MIDletBridge.getMIDletAccess().getDisplayAccess();
	}

	/** Waits up to five seconds for a screen of the type to be shown. */
	public static <T> T waitFor(Class<T> type) throws InterruptedException {
		for (int i = 0; i < 100; i++) {
			Displayable current = display().getCurrent();
			if (type.isInstance(current))
				return type.cast(current);
			Thread.sleep(50);
		}
		throw new AssertionError("no " + type.getName() + " shown, but " + display().getCurrent());
	}

	/** Fires the screen's command with the label, as the soft key would. */
	public static void command(Displayable screen, String label) throws Exception {
		Method getCommands = Displayable.class.getDeclaredMethod("getCommands");
		getCommands.setAccessible(true);
		for (Object c : (Vector<?>)getCommands.invoke(screen)) {
			if (((Command)c).getLabel().equals(label)) {
				display().commandAction((Command)c, screen);
				return;
			}
		}
		throw new AssertionError("no command " + label);
	}

	/** Picks an entry of the shown list with the fire key, as the phone's select key does. */
	public static void select(List list, int index) throws Exception {
		list.setSelectedIndex(index, true);
		Method getKeyCode = Display.class.getDeclaredMethod("getKeyCode", int.class);
		getKeyCode.setAccessible(true);
		pressKey((Integer)getKeyCode.invoke(null, Canvas.FIRE));
	}

	/** Fires the screen's command and returns what it printed, as the Call stand-in prints. */
	public static String printedBy(Displayable screen, String label) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			command(screen, label);
		} finally {
			System.setOut(out);
		}
		return printed.toString();
	}

	public static void pressKey(int keyCode) {
		display().keyPressed(keyCode);
	}

	/** The texts of the form's string items, each followed by '|'. */
	public static String text(Form form) {
		StringBuffer text = new StringBuffer();
		for (int i = 0; i < form.size(); i++)
			text.append(((StringItem)form.get(i)).getText()).append('|');
		return text.toString();
	}

	public static String[] entries(List list) {
		String[] result = new String[list.size()];
		for (int i = 0; i < result.length; i++)
			result[i] = list.getString(i);
		return result;
	}
}

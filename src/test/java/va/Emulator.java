package va;

import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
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

	/** Picks an entry of an implicit list. */
	public static void select(List list, int index) {
		list.setSelectedIndex(index, true);
		display().commandAction(List.SELECT_COMMAND, list);
	}

	public static void pressKey(int keyCode) {
		display().keyPressed(keyCode);
	}

	public static String[] entries(List list) {
		String[] result = new String[list.size()];
		for (int i = 0; i < result.length; i++)
			result[i] = list.getString(i);
		return result;
	}
}

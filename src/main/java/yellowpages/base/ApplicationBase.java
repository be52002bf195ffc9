/*
 * Base MIDlet that owns the shared Display, the Quit and Back commands, the ApplicationDescriptor
 * and the MIDPExtension it names, and a static reference to the running instance. Screens switch
 * through showScreen, which sets both the current screen and its listener. start reruns startApp
 * and quit runs destroyApp before notifyDestroyed; both log exceptions rather than throw them. The
 * ApplicationListener methods and startRequest are empty here for subclasses to override.
 */
package yellowpages.base;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import io.StringUtil;

public abstract class ApplicationBase extends MIDlet
	implements ApplicationListener
{
	/**
	 * QUIT_INDEX and BACK_INDEX index commands and match the detail numbers of their localized
	 * labels.
	 */
	public static final int QUIT_INDEX = 0;
	public static final int BACK_INDEX = 1;
	
	private Command commands[];
	private Display display;
	private MIDPExtension extension;
	private ApplicationDescriptor descriptor;
	/**
	 * Set by the constructor and cleared by destroyApp, so getInstance returns null outside that
	 * span.
	 */
	private static ApplicationBase instance;
	
	public ApplicationBase(String applicationDescriptorClass)
	{
		instance = this;
		descriptor = (ApplicationDescriptor)StringUtil.newInstance(applicationDescriptorClass);
		// The extension class name comes from the descriptor, so the descriptor has to be created
		// first.
		extension = (MIDPExtension)StringUtil.newInstance(descriptor.getMIDPExtensionClass());
		display = Display.getDisplay(this);

		// Built once and shared, so screens recognise them by identity with c ==
		// getCommand(index).
		commands = new Command[] {new Command(getLocalizedString("Quit",0,MIDPExtension.getLanguage(null)), Command.STOP, 1),
			new Command(getLocalizedString("Back",1,MIDPExtension.getLanguage(null)), Command.BACK, 1)};
	}

	public MIDPExtension getExtension()
	{
		return extension;
	}
	
	public ApplicationDescriptor getDescriptor()
	{
		return descriptor;
	}

	public Command getCommand(int index)
	{
		return commands[index];
	}

	public void showScreen(Displayable screen, CommandListener listener)
	{
		display.setCurrent(screen);
		// A Displayable has one listener, so this replaces whatever was set before.
		screen.setCommandListener(listener);
	}
	
	protected void destroyApp(boolean unconditional)
	{
		display.setCurrent(null);
		instance = null;
	}

	protected void pauseApp()
	{
	}

	public void start()
	{
		try
		{
			// Calls startApp directly to rerun the subclass startup; exceptions are logged, not
			// passed on.
			startApp();
		}
		catch(Exception ex)
		{
			StringUtil.logError("Exception caught in ApplicationBase.start()", ex);
		}
	}

	public void quit()
	{
		try
		{
			// MIDP does not call destroyApp after notifyDestroyed, so the cleanup runs first.
			destroyApp(true);
			super.notifyDestroyed();
		}
		catch(Exception ex)
		{
			StringUtil.logError("Exception caught in ApplicationBase.start()", ex);
		}
	}

	public void startRequest(String number)
	{}

	public void notify(int info)
	{}

	public void success(Contact[] results, int count)
	{}

	public void failure(Exception ex)
	{}

	public static ApplicationBase getInstance()
	{
		return instance;
	}
	/**
	 * Method getLocalizedString. 
	 * @param alt the <alt>-text of the element
	 * @return the localized string
	 */
	private static String getLocalizedString(String alt, int detailNumber1, int language){
		// looks ugly, but it's done only once
		if (enStrings == null) enStrings = new String[] {"Quit", "Back"};
		if (deStrings == null) deStrings = new String[] {"Ende", "Zur\u00fcck"};
		if (frStrings == null) frStrings = new String[] {"Quitter", "Retour"};
		if (esStrings == null) esStrings = new String[] {"Salir", "Atr\u00e1s"};
		if (itStrings == null) itStrings = new String[] {"Fine", "Indietro"};
		if (strings == null) strings = new String[][] {enStrings, deStrings, frStrings, esStrings, itStrings};
		String[] translation = null;
		String returnValue = null;
		// check language
		if(0 <= language && language < strings.length)
			translation = strings[language];
		// check detailNumber
		if ((translation != null) && (0 <= detailNumber1) && (detailNumber1 < (translation.length)))
			returnValue = translation[detailNumber1];
		else returnValue = alt;
		return returnValue;
	}
	private static String[] enStrings;
	private static String[] deStrings;
	private static String[] frStrings;
	private static String[] esStrings;
	private static String[] itStrings;
	private static String[][] strings;
}

package va.base;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import io.StringUtil;
import yellowpages.base.ApplicationDescriptor;
import yellowpages.base.ApplicationListener;
import yellowpages.base.Contact;
import yellowpages.base.MIDPExtension;

/**
 * Base class for application.<p> Implements behaviour that is common to the
 * development and production version of the application.
 * 
 *  
 */
public abstract class ApplicationBase extends MIDlet implements ApplicationListener {
    /**
     * Index to the quit command in the commands array.
     */
    public static final int QUIT_INDEX = 0;

    /**
     * Index to the back command in the commands array.
     */
    public static final int BACK_INDEX = 1;

    /**
     * Shared Quit and Back commands. Screens recognise them by identity, so these instances must
     * not be replaced.
     */
    private Command commands[];

    /**
     * Reference to the display - provides access to the display screen of your
     * device.
     */
    private Display display;

    /**
     * Instance of the mobile phone specific part of the MIDlet.
     */
    private MIDPExtension extension;

    private ApplicationDescriptor config;

    /**
     * Set by the constructor and cleared in destroyApp. Static lookups such as MIDPExtension reach
     * config through it.
     */
    private static ApplicationBase instance;

    private static String[] en_Strings$;

    private static String[] de_Strings$;

    private static String[] fr_Strings$;

    private static String[] es_Strings$;

    private static String[] it_Strings$;

    private static String[][] strings$;

    /**
     * Constructor - creates the application, initializing configuration,
     * commands and display.
     */
    public ApplicationBase(String configClass) {
	// Retrieve configuration classname
	instance = this;
	// The named object must implement ApplicationDescriptor, or the cast throws ClassCastException.
	config = (ApplicationDescriptor) StringUtil.newInstance(configClass);
	// The extension class name comes from config, so config must be loaded first.
	extension = (MIDPExtension) StringUtil.newInstance(config.getMIDPExtensionClass());
	display = Display.getDisplay(this);
	// Commands are created last; their labels follow the language that MIDPExtension.getLanguage()
	// reports.
	commands = new Command[2];

	// Create quit command
	commands[QUIT_INDEX] = new Command(getLocalizedString$("Quit", 0, MIDPExtension.getLanguage(null)), Command.STOP, 1);

	// Create back command
	commands[BACK_INDEX] = new Command(getLocalizedString$("Back", 1, MIDPExtension.getLanguage(null)), Command.BACK, 1);
    }

    /**
     * Get the MIDPExtension instance
     * 
     * @return A MIDPExtension instance.
     */
    public MIDPExtension getExtension() {
	return extension;
    }

    /**
     * Get the ApplicationDescriptor instance
     * 
     * @return A ApplicationDescriptor instance.
     */
    public ApplicationDescriptor getConfig() {
	return config;
    }

    /**
     * Retrieve the specified command of the application.
     * 
     * @param newIndex
     *            Index of the command in the commands array.
     * @return The specified command object.
     */
    public Command getCommand(int newIndex) {
	// Only QUIT_INDEX and BACK_INDEX are valid; any other index throws
	// ArrayIndexOutOfBoundsException.
	return commands[newIndex];
    }

    /**
     * Display the specified Displayable item.
     * 
     * @param newItem
     *            Item to be displayed - gets displayed surrounded by a standard
     *            window title area, a soft button area, and possibly a scroll
     *            bar.
     */
    public void show(Displayable newItem, CommandListener commandListener) {
	// Setting the listener on every show replaces any earlier listener of newItem.
	display.setCurrent(newItem);
	newItem.setCommandListener(commandListener);
    }

    /**
     * Destroy the application.
     * 
     * @param unconditional
     *            Unconditional flag (ignored).
     */
    protected void destroyApp(boolean unconditional) {
	// Once instance is null, language and carrier lookups fall back to their defaults.
	display.setCurrent(null);
	instance = null;
    }

    /**
     * Pauses the application - nothing to do.
     */
    protected void pauseApp() {
    }

    /**
     * Starts the application, must be implemented by specific subclass.
     */
    public void start() {
	// Exceptions from startApp are logged, not thrown, so command handlers can call this without a
	// try block.
	try {
	    startApp();
	} catch (Exception e) {
	    StringUtil.logError("Exception caught in ApplicationBase.start()", e);
	}
    }

    /**
     * Quits the application, calling notifyDestroyed().
     */
    public void quit() {
	// destroyApp must run first, because the platform does not call it after notifyDestroyed.
	try {
	    destroyApp(true);
	    notifyDestroyed();
	} catch (Exception e) {
	    StringUtil.logError("Exception caught in ApplicationBase.start()", e);
	}
    }

    // Dummy implementation of ApplicationListener methods

    public void startRequest(String number) {
    }

    /**
     * No-op listener methods, so subclasses override only what they need.
     */
    public void notify(int info) {
    }

    public void success(Contact[] results, int count) {
    }

    public void failure(java.lang.Exception e) {
    }

    public static ApplicationBase getInstance() {
	return instance;
    }

    /**
     * Look up a localized string.
     * 
     * @param key
     *            Fallback text if no translation exists.
     * @param index
     *            Index of the string in the language tables.
     * @param language
     *            Language number as returned by MIDPExtension.getLanguage().
     * @return The localized string or the fallback text.
     */
    private static String getLocalizedString$(String key, int index, int language) {
	if (en_Strings$ == null) {
	    // Index 0 is the Quit label and index 1 the Back label. For example, language 1 gives
	    // "Ende" and "Zurück".
	    en_Strings$ = new String[] { "Exit", "Back" };
	}
	if (de_Strings$ == null) {
	    de_Strings$ = new String[] { "Ende", "Zur\u00fcck" };
	}
	if (fr_Strings$ == null) {
	    fr_Strings$ = new String[] { "Quitter", "Retour" };
	}
	if (es_Strings$ == null) {
	    es_Strings$ = new String[] { "Salir", "Atr\u00e1s" };
	}
	if (it_Strings$ == null) {
	    it_Strings$ = new String[] { "Fine", "Indietro" };
	}
	if (strings$ == null) {
	    strings$ = new String[][] { en_Strings$, de_Strings$, fr_Strings$, es_Strings$, it_Strings$ };
	}
	return 0 <= language && language < strings$.length && 0 <= index && index < strings$[language].length ? strings$[language][index] : key;
    }

};

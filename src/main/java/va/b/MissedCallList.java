package va.b;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;

import io.StringUtil;
import va.base.ApplicationBase;
import yellowpages.base.MIDPExtension;
import yellowpages.base.PhoneNumberBox;

/**
 * Implements the List screen for the MissedCall MIDlet class.
 * 
 */

public class MissedCallList extends List implements CommandListener {

    private ApplicationBase app;
    private PhoneNumberBox numberBox;

    private Form helpForm;

    private Form aboutForm;

    private String[] numbers;

    private Command editCommand;

    private Command newCommand;

    /** Select command for help screen */
    private Command helpCommand;

    /** Select command for about screen */
    private Command aboutCommand;

    private static String[] en_Strings$;

    private static String[] de_Strings$;

    private static String[] fr_Strings$;

    private static String[] es_Strings$;

    private static String[] it_Strings$;

    private static String[][] strings$;

    /**
     * Labels are resolved once here, so a later language change does not relabel this list. The
     * entry array is kept by reference so a selected index can be mapped back to its number.
     */
    public MissedCallList(ApplicationBase newApp, String[] newEntries) {
	// getLanguage ignores its argument, so passing null is fine.
	super(getLocalizedString$("missed calls", 0, MIDPExtension.getLanguage(null)), List.IMPLICIT, newEntries, null);
	app = newApp;
	numbers = newEntries;
	helpCommand = new Command(getLocalizedString$("Help", 1, MIDPExtension.getLanguage(null)), Command.SCREEN, 4);
	aboutCommand = new Command(getLocalizedString$("About", 2, MIDPExtension.getLanguage(null)), Command.SCREEN, 4);

	this.addCommand(app.getCommand(ApplicationBase.QUIT_INDEX));
	this.addCommand(app.getCommand(ApplicationBase.BACK_INDEX));
	this.addCommand(helpCommand);
	this.addCommand(aboutCommand);

	this.setCommandListener(this);
    }

    /**
     * Handles a command action.
     * 
     * @param command
     *            The command selected by the user.
     * @param displayable
     *            The Displayable on which the command was entered.
     */
    public void commandAction(Command command, Displayable displayable) {
	// Read once before dispatch. It is -1 when nothing is selected, and every branch that indexes
	// numbers checks for that.
	int selectedIndex = this.getSelectedIndex();

	// Only the implicit-list selection is handled in this block. Every other command falls through
	// to the shared dispatch below, whatever screen it came from.
	if (displayable instanceof List) {
	    if (command == List.SELECT_COMMAND) {
		// Select command in List
		if (numbers != null && selectedIndex != -1) {
		    app.startRequest(numbers[selectedIndex]);
		}
		return;
	    }
	}
	if (command == app.getCommand(ApplicationBase.QUIT_INDEX)) {
	    app.quit();
	} else if (command == app.getCommand(ApplicationBase.BACK_INDEX)) {
	    // Back from the help or about form returns to this list. Back from any other screen
	    // restarts the application.
	    if (displayable == helpForm || displayable == aboutForm) {
		// Dropped so the next Help request builds a fresh form.
		helpForm = null;
		app.show(this, this);
	    } else {
		app.start();
	    }
	} else if (command == editCommand && selectedIndex != -1) {
	    numberBox.setNumber(numbers[selectedIndex], selectedIndex);
	    app.show(numberBox, numberBox);
	} else if (command == newCommand) {
	    numberBox.setNumber(null, -1);
	    app.show(numberBox, numberBox);
	} else if (command == helpCommand) { // Display help screen
	    // Help and About forms are rebuilt on every request, so they use the language current at
	    // that moment.
	    helpForm = new Form(getLocalizedString$("Help", 1, MIDPExtension.getLanguage(this)));
	    helpForm.append(getLocalizedString$("this is a online help...", 3, MIDPExtension.getLanguage(this)));
	    helpForm.addCommand(app.getCommand(ApplicationBase.BACK_INDEX));
	    // show makes this list the form's listener, so Back on the form comes back here with
	    // displayable set to the form.
	    app.show(helpForm, this);
	} else if (command == aboutCommand) { // Display about screen
	    aboutForm = new Form(getLocalizedString$("About", 2, MIDPExtension.getLanguage(this)));
	    aboutForm.append(getLocalizedString$("aboutmessage", 4, MIDPExtension.getLanguage(this)));
	    aboutForm.append(getLocalizedString$("aboutmessage1", 5, MIDPExtension.getLanguage(this)));
	    String sourceRevision = "src/mcic/src/va/mc/MissedCallList.java, SIE_MID, MCIC.01.00";
	    // Show the last two comma-separated fields of the revision string.
	    int lastCommaPos = sourceRevision.lastIndexOf(',');
	    if (lastCommaPos != -1 && lastCommaPos > 0) {
		// For "a, b, c" this appends " b, c", keeping the leading space. With only one comma, only
		// the text after it is shown.
		int previousCommaPos = sourceRevision.lastIndexOf(',', lastCommaPos - 1);
		if (previousCommaPos != -1) {
		    aboutForm.append(sourceRevision.substring(previousCommaPos + 1));
		} else {
		    aboutForm.append(sourceRevision.substring(lastCommaPos + 1));
		}
	    }
	    aboutForm.addCommand(app.getCommand(ApplicationBase.BACK_INDEX));
	    app.show(aboutForm, this);
	}
    }

    private String describeProperty(String key) {
	String prop = System.getProperty(key);
	StringBuffer buffer = new StringBuffer(40);
	buffer.append(key);
	buffer.append(" = ");
	if (prop == null) {
	    buffer.append("undefined");
	} else {
	    buffer.append("\"");
	    buffer.append(prop);
	    buffer.append("\"");
	}
	return buffer.toString();
    }

    /**
     * index must lie within the array passed to the constructor, or ArrayIndexOutOfBoundsException
     * is thrown. The array slot and the shown entry are replaced.
     */
    public void setListEntry(String number, int index) {
	StringUtil.log("setListEntry(" + number + "," + index + ")");
	numbers[index] = number;
	set(index, number, null);
    }

    public void appendListEntry(String number) {
	StringUtil.log("appendListEntry(" + number + ")");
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
	// Tables are built lazily and shared by all instances. Indexes are 0 title, 1 help title, 2
	// about title, 3 help text, 4 and 5 about lines. Every language table must keep this order.
	if (en_Strings$ == null) {
	    en_Strings$ = new String[] { "Missed calls", "------ Help ------", "About",
		    "Select a phonenumber from the list of missed calls and start the identification process with the \"Select\"-Button.",
		    "Copyright 2001 ", "Example Corp, Sample Street 1, 12345 Exampletown" };
	}
	if (de_Strings$ == null) {
	    de_Strings$ = new String[] { "Entgangene Anrufe", "------ Hilfe ------", "\u00dcber",
		    "W\u00e4hlen Sie eine Rufnummer aus der Liste der entgangenen Anrufe und starten Sie die Suche mit der rechten Display-Taste.",
		    "Copyright 2001 ", "Example Corp, Sample Street 1, 12345 Exampletown" };
	}
	if (fr_Strings$ == null) {
	    fr_Strings$ = new String[] { "Appels manqu\u00e9s", "------ aide -----", "A propos de",
		    "Pour proc\u00e9der \u00e0 l'identification des appels manqu\u00e9s s\u00e9lectionnez un num\u00e9ro de t\u00e9l\u00e9phone de la liste et appuyez sur le bouton \"selectionner\"",
		    "Copyright 2001 ", "Example Corp, Sample Street 1, 12345 Exampletown" };
	}
	if (es_Strings$ == null) {
	    es_Strings$ = new String[] { "Llamadas perdidas", "------ Ayuda ------", "Acerca de",
		    "Selecciona un n\u00famero de la lista de llamadas perdidas y empieza el proceso de identificaci\u00f3n con el \" Select\"-bot\u00f3n.",
		    "Copyright 2001 ", "Example Corp, Sample Street 1, 12345 Exampletown" };
	}
	if (it_Strings$ == null) {
	    it_Strings$ = new String[] { "Chiamate perse", "------ Aiuto ------", "Informazioni su",
		    "Selezionare un numero di telefono dalla lista delle chiamate perse e avviare il processo di identificazione con i tasti softkey \"seleziona\"",
		    "Copyright 2001 ", "Example Corp, Sample Street 1, 12345 Exampletown" };
	}
	if (strings$ == null) {
	    strings$ = new String[][] { en_Strings$, de_Strings$, fr_Strings$, es_Strings$, it_Strings$ };
	}
	// An out-of-range language or index returns key unchanged. For example, index 6 yields the
	// English-style fallback text.
	return 0 <= language && language < strings$.length && 0 <= index && index < strings$[language].length ? strings$[language][index] : key;
    }

};

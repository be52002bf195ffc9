package va.base;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import yellowpages.base.Contact;
import yellowpages.base.MIDPExtension;

/**
 * Implements the CallDetail screen for the MissedCall MIDlet class.
 * 
 *  
 */

public class CallDetailForm extends Form implements CommandListener {

    private StringItem addressItem;

    private StringItem locationItem;

    private StringItem remarkItem;

    private ApplicationBase app;

    private Displayable previous;

    private Command callCommand;

    private Contact detail;

    private static String[] en_Strings$;

    private static String[] de_Strings$;

    private static String[] fr_Strings$;

    private static String[] es_Strings$;

    private static String[] it_Strings$;

    private static String[][] strings$;

    /**
     * newDetail must not be null. Items are made only for non-null fields, so the form may hold
     * fewer than three.
     */
    public CallDetailForm(ApplicationBase newApp, Displayable newPrevious, Contact newDetail) {
	// A null title from getName() becomes empty text.
	super((newDetail.getName() != null) ? newDetail.getName() : "");
	app = newApp;
	previous = newPrevious;
	detail = newDetail;
	callCommand = new Command(getLocalizedString$("Call", 0, MIDPExtension.getLanguage(null)), Command.SCREEN, 1);

	// The shared command instances are added so commandAction can match them by identity.
	this.addCommand(app.getCommand(ApplicationBase.QUIT_INDEX));
	this.addCommand(app.getCommand(ApplicationBase.BACK_INDEX));
	this.addCommand(callCommand);

	this.setCommandListener(this);

	if (newDetail.getAddress() != null) {
	    addressItem = new StringItem("", newDetail.getAddress());
	    this.append(addressItem);

	}
	if (newDetail.getLocation() != null) {
	    locationItem = new StringItem("", newDetail.getLocation());
	    this.append(locationItem);
	}
	if (newDetail.getRemark() != null) {
	    remarkItem = new StringItem("", newDetail.getRemark());
	    this.append(remarkItem);
	}
    }

    public void commandAction(Command command, Displayable displayable) {
	if (command == app.getCommand(ApplicationBase.BACK_INDEX)) {
	    // previous must implement CommandListener, or the cast throws ClassCastException.
	    app.show(previous, (CommandListener) previous);
	} else if (command == app.getCommand(ApplicationBase.QUIT_INDEX)) {
	    app.quit();
	} else if (command == callCommand) {
	    // No call is placed when getNumber() returns null.
	    String number = detail.getNumber();
	    if (number != null) {
		app.getExtension().callNumber(number);
	    }
	}
    }

    /**
     * Items the constructor's detail did not need are added in their place, empty where null.
     */
    public void update(Contact newDetail) {
	detail = newDetail;
	setTitle(newDetail.getName());
	if (addressItem == null) insert(0, addressItem = new StringItem("", null));
	if (locationItem == null) insert(1, locationItem = new StringItem("", null));
	if (remarkItem == null) append(remarkItem = new StringItem("", null));
	addressItem.setText(newDetail.getAddress());
	locationItem.setText(newDetail.getLocation());
	remarkItem.setText(newDetail.getRemark());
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
	    // A single entry: index 0 is the Call label.
	    en_Strings$ = new String[] { "Call" };
	}
	if (de_Strings$ == null) {
	    de_Strings$ = new String[] { "W\u00e4hlen" };
	}
	if (fr_Strings$ == null) {
	    fr_Strings$ = new String[] { "Appeler" };
	}
	if (es_Strings$ == null) {
	    es_Strings$ = new String[] { "Llamar" };
	}
	if (it_Strings$ == null) {
	    it_Strings$ = new String[] { "Chiamare" };
	}
	if (strings$ == null) {
	    strings$ = new String[][] { en_Strings$, de_Strings$, fr_Strings$, es_Strings$, it_Strings$ };
	}
	return 0 <= language && language < strings$.length && 0 <= index && index < strings$[language].length ? strings$[language][index] : key;
    }

};

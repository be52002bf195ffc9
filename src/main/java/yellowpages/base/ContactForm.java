/*
 * Shows one Contact as a form titled with its name, with text items for address, location and
 * remark. Back returns to the parent screen and its listener, Quit ends the application, and Call
 * dials the contact's number through the MIDPExtension. setContact reuses the form for another
 * contact, adding any item the first contact left out.
 */
package yellowpages.base;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Screen;
import javax.microedition.lcdui.StringItem;

public class ContactForm extends Form
	implements CommandListener
{
	private ApplicationBase application;
	/**
	 * Must also be a CommandListener, since Back casts it to one.
	 */
	private Displayable parentScreen;
	private Contact contact;

	private StringItem	addressItem;
	private StringItem	locationItem;
	private StringItem	remarkItem;

	private Command 	callCommand;

	public ContactForm(ApplicationBase application, Displayable parentScreen, Contact contact)
	{
		super((contact.getName() != null) ? contact.getName() : "");
		this.application = application;
		this.parentScreen = parentScreen;
		this.contact = contact;

		callCommand     = new Command("Call", Command.SCREEN, 1);

		addCommand(application.getCommand(ApplicationBase.QUIT_INDEX));
		addCommand(application.getCommand(ApplicationBase.BACK_INDEX));
		addCommand(callCommand);
		setCommandListener(this);

		// Only non-null fields get an item, so the form starts with zero to three items, in this
		// order.
		if (contact.getAddress() != null)
		{
			addressItem = new StringItem("", contact.getAddress());
			append(addressItem);
		}

		if (contact.getLocation() != null)
		{
			locationItem = new StringItem("", contact.getLocation());
			append(locationItem);
		}

		if (contact.getRemark() != null)
		{
			remarkItem = new StringItem("", contact.getRemark());
			append(remarkItem);
		}
	}

	public void commandAction(Command c, Displayable s)
	{
		if (c == application.getCommand(ApplicationBase.BACK_INDEX))
		{
			application.showScreen(parentScreen, (CommandListener)parentScreen);
		}
		else if (c == application.getCommand(ApplicationBase.QUIT_INDEX))
		{
			application.quit();
		}
		else if (c == callCommand)
		{
			String number = contact.getNumber();
			
			// With no number, Call does nothing.
			if (number != null)
				application.getExtension().callNumber(number);
		}
	}
	
	public void setContact(Contact nextContact)
	{
		contact = nextContact;
		setTitle(nextContact.getName());
		// Items the first contact did not need are added in their place, empty where null.
		if (addressItem == null) insert(0, addressItem = new StringItem("", null));
		// Example: a first contact with only a remark leaves [remark]; address goes in at 0, then
		// location at 1, giving address, location, remark.
		if (locationItem == null) insert(1, locationItem = new StringItem("", null));
		if (remarkItem == null) append(remarkItem = new StringItem("", null));
		addressItem.setText(nextContact.getAddress());
		locationItem.setText(nextContact.getLocation());
		remarkItem.setText(nextContact.getRemark());
	}

}

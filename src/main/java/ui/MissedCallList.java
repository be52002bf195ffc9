/*
 * Shows the missed-call numbers as an implicit list and handles its commands. Select hands the
 * chosen number to application.startRequest, Edit and New open the shared PhoneNumberBox, and Help
 * and About build forms whose Back returns here, while Back from the list restarts the
 * application. The numbers array and the list rows share indices, and setListEntry keeps them in
 * step. Screen texts come from small per-language tables picked by MIDPExtension.getLanguage, with
 * the English key as fallback.
 */
package ui;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;

import io.StringUtil;
import yellowpages.base.ApplicationBase;
import yellowpages.base.MIDPExtension;
import yellowpages.base.PhoneNumberBox;

public class MissedCallList
	extends List implements CommandListener
{
	private ApplicationBase application;
	private PhoneNumberBox  numberBox;
	private Form helpForm, aboutForm;
	/**
	 * Indexed like the list rows; may be null, which Select checks before use.
	 */
	private String[] numbers;

	private Command 	editCommand;
	private Command	newCommand;
	private Command	helpCommand;
	private Command	aboutCommand;

	public MissedCallList(ApplicationBase application, String[] numbers)
	{

		// The language is looked up with null here because this cannot be used before super
		// returns; the array entries become the list rows.
		super(getLocalizedString("missed calls",0,MIDPExtension.getLanguage(null)), List.IMPLICIT, numbers, null);
		this.application = application;
		this.numbers = numbers;

		helpCommand  = new Command(getLocalizedString("Help",1,MIDPExtension.getLanguage(null)), Command.SCREEN, 4);
		aboutCommand = new Command(getLocalizedString("About",2,MIDPExtension.getLanguage(null)),Command.SCREEN, 4);
		// Edit and New keep fixed English labels, unlike Help and About.
		editCommand  = new Command("Edit", Command.SCREEN, 2);
		newCommand = new Command("New", Command.SCREEN, 3);
		numberBox = new PhoneNumberBox(application, this);
		
		addCommand(application.getCommand(ApplicationBase.QUIT_INDEX));
		addCommand(application.getCommand(ApplicationBase.BACK_INDEX));
		addCommand(helpCommand);
		addCommand(aboutCommand);
		addCommand(editCommand);
		addCommand(newCommand);
		setCommandListener(this);
	}

	public void commandAction(Command c, Displayable s)
	{
		// getSelectedIndex returns -1 on an empty list, which the Select and Edit branches test.
		int selectedListEntry = getSelectedIndex();

		if (s instanceof List)
		{
			if (c == List.SELECT_COMMAND) {
					/* don't start request if no missed calls are available ! */
					if (numbers != null && selectedListEntry != -1)
							application.startRequest(numbers[ selectedListEntry ]);
					return;
			}
		}
		
		if (c == application.getCommand(ApplicationBase.QUIT_INDEX))
		{
			application.quit();
		}
		else if (c == application.getCommand(ApplicationBase.BACK_INDEX))
		{
			// Back from the help or about form returns to this list and drops the help form. Back
			// from anywhere else restarts the application.
			if(s == helpForm || s == aboutForm)
			{
				helpForm = null;
				application.showScreen(this, this);
			}
			else
			{
				application.start();
			}
		}
		else if (c == editCommand && selectedListEntry != -1)
		{
			// The box gets the list position with the number; New below passes null and -1
			// instead.
			numberBox.setNumber(numbers[selectedListEntry], selectedListEntry);
			application.showScreen(numberBox, numberBox);
		}
		else if (c == newCommand)
		{
			numberBox.setNumber(null, -1);
			application.showScreen(numberBox, numberBox);
		}
		else if (c == helpCommand)
		{
			helpForm = new Form(getLocalizedString("Help",1,MIDPExtension.getLanguage(this)));
			helpForm.append(getLocalizedString("this is a online help...",3,MIDPExtension.getLanguage(this)));
			helpForm.addCommand(application.getCommand(ApplicationBase.BACK_INDEX));
			application.showScreen(helpForm, this);
		}
		else if (c == aboutCommand)
		{
			aboutForm = new Form(getLocalizedString("About",2,MIDPExtension.getLanguage(this)));
			aboutForm.append(getLocalizedString("aboutmessage",4,MIDPExtension.getLanguage(this)));
			aboutForm.append(getLocalizedString("aboutmessage1",5,MIDPExtension.getLanguage(this)));
			// Shows the text after the second-to-last comma, here " SIE_MID, MCIC.01.00"; with one
			// comma it shows the text after that comma, and with none nothing is added.
			String versionString = "src/mcic/src/va/mc/MissedCallList.java, SIE_MID, MCIC.01.00";
			int lastComma = versionString.lastIndexOf(',');
			if (lastComma != -1 && lastComma > 0) {
				int secondLastComma = versionString.lastIndexOf(',', lastComma - 1);
				if (secondLastComma != -1)
				  aboutForm.append(versionString.substring(secondLastComma + 1));
				else 
				  aboutForm.append(versionString.substring(lastComma + 1));
			}	
			aboutForm.addCommand(application.getCommand(ApplicationBase.BACK_INDEX));
			application.showScreen(aboutForm, this);
		}
	}

	/**
	 * Formats a system property as name = "value", or as name = undefined when getProperty returns
	 * null.
	 */
	private String describeProperty(String property)
	{
		String value = System.getProperty(property);

		StringBuffer sb = new StringBuffer(40);
		sb.append(property);
		sb.append(" = ");

		if (value == null)
			sb.append("undefined");
		else
		{
			sb.append("\"");
			sb.append(value);
			sb.append("\"");
		}

		return sb.toString();
	}

	/**
	 * entry must lie within numbers. The array slot and the shown entry are replaced.
	 */
	public void setListEntry(String str, int entry)
	{
		StringUtil.log("setListEntry("+str+","+entry+")");
		// Array slot and list row change together, so later Select and Edit read the new number.
		numbers[entry] = str;
		set(entry, str, null);
	}

	public void appendListEntry(String str)
	{
		StringUtil.log("appendListEntry("+str+")");
	}

	/**
	 * Method getLocalizedString. 
	 * @param alt the <alt>-text of the element
	 * @return the localized string
	 */
	private static String getLocalizedString(String alt, int detailNumber1, int language){
		// looks ugly, but it's done only once
		if (enStrings == null) enStrings = new String[] {"missed calls", "------ Help ------", "About", "Select a phonenumber from the list of missed calls and start the identification process with the \"Select\"-Button.", "Copyright 2001", "Example AG, Musterstr. 1, 12345 Musterstadt, Germany."};
		if (deStrings == null) deStrings = new String[] {"Verpasste Anrufe", "------ Hilfe ------", "Info", "Selektieren Sie eine Rufnummer aus der Liste der verpassten Anrufe und starten die Suche mit dem \"Select\"-Knopf.", "Copyright 2001", "Example AG, Musterstr. 1, 12345 Musterstadt, Germany."};
		if (frStrings == null) frStrings = new String[] {"l'appels ignorés", "------ aide -----", "info", "Pour procéder à l'identification des appels ignorés sélectionnez un numéro de téléphone de la liste et appuyer sur le boutton \"selectionner\"", "Copyright 2001", "Example AG, Musterstr. 1, 12345 Musterstadt, Germany."};
		if (esStrings == null) esStrings = new String[] {"llamada extrañada", "------ Ayuda ------", "información", "Seleccione un phonenumber de la lista de llamadas extrañadas y empieza el proceso de identificación con el \" Select\"-botón.", "Copyright 2001", "Example AG, Musterstr. 1, 12345 Musterstadt, Germany."};
		if (itStrings == null) itStrings = new String[] {"chiamate perse", "------ Aiuto ------", "informazione", "selezionare un numero di telefono dalla lista delle chiamate perse e avviare il processo di identificazione con il bottone \"seleziona\"", "Copyright 2001", "Example AG, Musterstr. 1, 12345 Musterstadt, Germany."};
		// Row order sets the language index: 0 English, 1 German, 2 French, 3 Spanish, 4 Italian.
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
	/**
	 * Static tables, filled on the first lookup and shared by every instance.
	 */
	private static String[] enStrings;
	private static String[] deStrings;
	private static String[] frStrings;
	private static String[] esStrings;
	private static String[] itStrings;
	private static String[][] strings;

}

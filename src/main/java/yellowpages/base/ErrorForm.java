/*
 * Shows an exception as a form with Quit and Back. A plain IOException gets a localized
 * connection-problem text, while other exceptions show their own message. Back restarts the
 * application through start and Quit ends it.
 */
package yellowpages.base;

import java.io.IOException;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public class ErrorForm extends Form
	implements CommandListener
{
	private ApplicationBase application;

	public ErrorForm(ApplicationBase application, Exception ex)
	{
		super(getLocalizedString("Problem",0,MIDPExtension.getLanguage(null)));
		this.application = application;
		addCommand(application.getCommand(ApplicationBase.QUIT_INDEX));
		// No listener is set here; commandAction runs only once the form is registered, as
		// showScreen does.
		addCommand(application.getCommand(ApplicationBase.BACK_INDEX));

		String message = null;

		// YellowPageException is excluded from the generic text so its own message reaches the
		// user.
		if (ex instanceof IOException && !(ex instanceof YellowPageException))
			message = getLocalizedString("IOProblem",1,MIDPExtension.getLanguage(null));
		else
		{
			// Falls back from getMessage to toString, then to the class name, so append never
			// receives null.
			message = ex.getMessage();

			if (message == null)
			    message = ex.toString();

			if (message == null)
			    message = ex.getClass().getName();
		}

		append(message);
	}

	public void commandAction(Command c, Displayable s)
	{
		if (c == application.getCommand(ApplicationBase.QUIT_INDEX))
		{
			application.quit();
		}
		else if (c == application.getCommand(ApplicationBase.BACK_INDEX))
		{
			application.start();
		}
	}
	/**
	 * Method getLocalizedString. 
	 * @param alt the <alt>-text of the element
	 * @return the localized string
	 */
	private static String getLocalizedString(String alt, int detailNumber1, int language){
		// looks ugly, but it's done only once
		if (enStrings == null) enStrings = new String[] {"Problem", "a connection problem has occurred"};
		if (deStrings == null) deStrings = new String[] {"Problem", "ein Verbindungsproblem ist aufgetreten"};
		if (frStrings == null) frStrings = new String[] {"probl\u00e8me", "un probl\u00e8me de connexion c'est produit"};
		if (esStrings == null) esStrings = new String[] {"problema", "Un problema con la conexi\u00f3n ha ocurrido"};
		if (itStrings == null) itStrings = new String[] {"problema", "accaduto un problema di collegamento"};
		// Row order sets the language index, 0 English to 4 Italian; detail 0 is the title and 1
		// the connection text.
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

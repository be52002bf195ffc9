package va;

import javax.microedition.lcdui.Display;

import ui.ClientRequest;
import ui.MissedCallList;
import yellowpages.base.ApplicationBase;
import yellowpages.base.ApplicationListener;
import yellowpages.base.Contact;
import yellowpages.base.ContactForm;
import yellowpages.base.ErrorForm;
import yellowpages.base.ProgressCanvas;

/**
 * Application class for 
 * 
 * MissedCall application 
 * 
 */

public class MissedCall extends ApplicationBase implements ApplicationListener {

    public static final String ___rcsid = "$Id: MissedCall.java,v 1.2 2001/05/22 10:01:56 dev Exp $";
    public static final String ___what = "@(#) src/mcic/src/va/MissedCall.java, SIE_MID, MCIC.01.00, 1.2";

    private MissedCallList listScreen;
    private ClientRequest requestHandler = new ClientRequest(this);
    private ProgressCanvas splash;
    private ContactForm detailScreen;
    private String[] missedCalls;


    /**
     * Loads the configuration class va.config.MissedCallConfig by name; subclasses pass another
     * class name to the one-argument constructor.
     */
    public MissedCall() {
	this("va.config.MissedCallConfig");
    }


    public MissedCall(String configClassName) {
	super(configClassName);
    }


    protected void startApp() {
        // The list must be read before createGUI(), because MissedCallList is built from
        // missedCalls.
        missedCalls = getExtension().getMissedCallList();

	createGUI();
        showScreen(listScreen, listScreen);

    }


    /**
     * Uses the splash created in createGUI(), so this works only after startApp() has run.
     */
    public void showSplash() {


	/*
	  show a splash screen while request is running ...
	*/

	Display.getDisplay(this).setCurrent(splash);
	splash.startAnimation();
    }


    public void createGUI() {
	/*
	  create GUI objects
	*/
        listScreen = new MissedCallList(this, missedCalls);
	splash = new ProgressCanvas(this);
    }


    public void startRequest(String number) {
	/*
	  called when a entry was selected and request should be started.
	 */

	// show local splash screen first, so a fast answer is not covered by it
	showSplash();

	/*
	  call request() on the request handler with the first parameter
	  the phone number, and the 2nd the object itself, "this" implements
	  the ApplicationListener interface
	*/

	requestHandler.request(number, this);
    }


    public void notify(int value) {
	splash.setProgress(value);
    }


    /**
     * Only the first match is shown; matches must hold at least one entry, and matchcount is not
     * read.
     */
    public void success(Contact[] matches, int matchcount) {
	splash.stopAnimation();

	detailScreen = new ContactForm(this, listScreen, matches[0]);
	// replace the "running" splash
	showScreen(detailScreen, detailScreen);
    }


    public void failure(Exception e) {
	/*
	  the operation failed with an exception
	*/

	splash.stopAnimation();

	// tell user that something went wrong
	ErrorForm ef = new ErrorForm(this, e);
	showScreen(ef, ef);
    }
}

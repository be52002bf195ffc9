package yellowpages.base;

import java.io.IOException;

import io.LineReader;
import io.StringUtil;

/**
 * Implements the request to the back end.
 * 
 *  
 */

public abstract class RequestBase implements Runnable {

    protected ApplicationBase application;

    protected String baseUrl;

    protected Contact[] contacts;

    protected int count;

    protected LineReader tokenizer;

    protected ApplicationListener listener;

    protected Thread thread;

    /**
     * The base URL is read once here, so application.getDescriptor() must already be non-null.
     */
    public RequestBase(ApplicationBase newApp) {
	application = newApp;
	baseUrl = application.getDescriptor().getBaseURL();
	tokenizer = new LineReader();
    }

    protected void notifyStep(int newStep) {
	if (listener != null) {
	    listener.notify(newStep);
	}
    }

    public abstract void appendParameters(StringBuffer buffer);

    public abstract void send() throws IOException, YellowPageException;

    /**
     * Runs on the thread made by execute. Exactly one of success or failure reaches the listener,
     * and STEP_6 is sent before either.
     */
    public void run() {
	notifyStep(ApplicationListener.START);

	try {
	    StringBuffer buffer = new StringBuffer(baseUrl);

	    // Append device and carrier parameters.
	    buffer.append("?HW-VENDOR=");
	    // StringBuffer writes a null vendor or model as the text "null".
	    buffer.append(application.getExtension().getMobileVendor());
	    buffer.append("&HW-MODEL=");
	    buffer.append(application.getExtension().getMobileInfo());

	    String carrier = application.getExtension().getCarrier();
	    buffer.append("&CAR=");
	    buffer.append(StringUtil.urlEncode(carrier));

	    // Subclass parameters go after CAR, before the URL reaches the tokenizer.
	    appendParameters(buffer);

	    tokenizer.open(buffer.toString(), listener);
	    notifyStep(ApplicationListener.STEP_4);

	    send();

	    notifyStep(ApplicationListener.STEP_6);
	    if (listener != null) {
		listener.success(contacts, count);
	    }
	} catch (Exception e) { // tokenizer throws Exception
	    StringUtil.logError("Exception caught in requestDirectoryListing()", e);
	    notifyStep(ApplicationListener.STEP_6);
	    if (listener != null) {
		listener.failure(e);
	    }
	} finally {
	    // The listener is cleared first so screens are released. thread is cleared last so execute
	    // accepts a new request.
	    listener = null; // delete any attached gui components
	    try {
		tokenizer.close();
	    } catch (Exception e) {
		StringUtil.logError("Exception caught while closing LineReader", e);
	    }
	    thread = null;
	}
    }

    /**
     * Reads tokens until a version 1.0 record. An "S" record fills contact with five fields in
     * fixed order: name, address, location, remark, number. An "E" record throws
     * YellowPageException with the next token. Other versions are skipped, and any other token
     * throws YellowPageException("-1").
     */
    public void process(Contact contact) throws IOException, YellowPageException {

	String line;
	boolean end = false;

	while (end == false) {
	    line = tokenizer.readLine(false);
	    if ("S".equals(line)) {
		notifyStep(ApplicationListener.STEP_5);
		line = tokenizer.readLine(false);
		if ("1.0".equals(line)) {
		    // Read fixed part of the entry
		    contact.setName(tokenizer.readLine(false));
		    contact.setAddress(tokenizer.readLine(false));
		    contact.setLocation(tokenizer.readLine(false));
		    contact.setRemark(tokenizer.readLine(false));
		    contact.setNumber(tokenizer.readLine(false));
		    end = true;
		} else {
		    tokenizer.skipBlock(); // skip other versions
		}
	    } else if ("E".equals(line)) {
		line = tokenizer.readLine(false);
		if ("1.0".equals(line)) {
		    end = true;
		    throw new YellowPageException(tokenizer.readLine(false));
		} else {
		    tokenizer.skipBlock(); // skip other versions
		}
	    } else {
		throw new YellowPageException("-1");
	    }
	}

    }

    /**
     * Ignored while a request is running. run clears thread when it finishes.
     */
    public void execute(ApplicationListener newListener) {
	if (thread == null) {
	    listener = newListener;
	    thread = new Thread(this);
	    thread.start();
	}
    }

};

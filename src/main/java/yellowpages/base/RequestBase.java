package va.base;

import java.io.IOException;

import va.a.Tokenizer;
import va.a.d;

/**
 * Implements the request to the back end.
 * 
 *  
 */

public abstract class Request implements Runnable {

    protected ApplicationBase app;

    protected String baseUrl;

    protected k[] results;

    protected int count;

    protected Tokenizer tokenizer;

    protected RequestListener listener;

    protected Thread thread;

    /**
     * The base URL is read once here, so app.getConfig() must already be non-null.
     */
    public Request(ApplicationBase newApp) {
	app = newApp;
	baseUrl = app.getConfig().getBaseURL();
	tokenizer = new Tokenizer();
    }

    protected void notifyStep(int newStep) {
	if (listener != null) {
	    listener.notify(newStep);
	}
    }

    public abstract void appendParams(StringBuffer buffer);

    public abstract void parse() throws IOException, i;

    /**
     * Runs on the thread made by start. Exactly one of success or failure reaches the listener,
     * and STEP_6 is sent before either.
     */
    public void run() {
	notifyStep(RequestListener.START);

	try {
	    StringBuffer buffer = new StringBuffer(baseUrl);

	    // Append device and carrier parameters.
	    buffer.append("?HW-VENDOR=");
	    // StringBuffer writes a null vendor or model as the text "null".
	    buffer.append(app.getExtension().getMobileVendor());
	    buffer.append("&HW-MODEL=");
	    buffer.append(app.getExtension().getMobileInfo());

	    String carrier = app.getExtension().getCarrier();
	    buffer.append("&CAR=");
	    buffer.append(d.do_(carrier));

	    // Subclass parameters go after CAR, before the URL reaches the tokenizer.
	    appendParams(buffer);

	    tokenizer.a(buffer.toString(), listener);
	    notifyStep(RequestListener.STEP_4);

	    parse();

	    notifyStep(RequestListener.STEP_6);
	    if (listener != null) {
		listener.success(results, count);
	    }
	} catch (Exception e) { // tokenizer throws Exception
	    d.a("Exception caught in requestDirectoryListing()", e);
	    notifyStep(RequestListener.STEP_6);
	    if (listener != null) {
		listener.failure(e);
	    }
	} finally {
	    // The listener is cleared first so screens are released. thread is cleared last so start
	    // accepts a new request.
	    listener = null; // delete any attached gui components
	    try {
		tokenizer.a();
	    } catch (Exception e) {
		d.a("Exception caught while closing Tokenizer", e);
	    }
	    thread = null;
	}
    }

    /**
     * Reads tokens until a version 1.0 record. An "S" record fills kReader with five fields in
     * fixed order, and an "E" record throws i with the next token. Other versions are skipped, and
     * any other token throws i("-1").
     */
    public void readResponse(k kReader) throws IOException, i {

	String line;
	boolean end = false;

	while (end == false) {
	    line = tokenizer.a(false);
	    if ("S".equals(line)) {
		notifyStep(RequestListener.STEP_5);
		line = tokenizer.a(false);
		if ("1.0".equals(line)) {
		    // Read fixed part of the entry
		    kReader.if_(tokenizer.a(false));
		    kReader.for__2(tokenizer.a(false));
		    kReader.do_(tokenizer.a(false));
		    kReader.a(tokenizer.a(false));
		    kReader.int__2(tokenizer.a(false));
		    end = true;
		} else {
		    tokenizer.if_(); // skip other versions
		}
	    } else if ("E".equals(line)) {
		line = tokenizer.a(false);
		if ("1.0".equals(line)) {
		    end = true;
		    throw new i(tokenizer.a(false));
		} else {
		    tokenizer.if_(); // skip other versions
		}
	    } else {
		throw new i("-1");
	    }
	}

    }

    /**
     * Ignored while a request is running. run clears thread when it finishes.
     */
    public void start(RequestListener newListener) {
	if (thread == null) {
	    listener = newListener;
	    thread = new Thread(this);
	    thread.start();
	}
    }

};

package yellowpages.base;

/**
 * ApplicationBase instantiates the class named by ApplicationDescriptor.getMIDPExtensionClass(), which must be
 * this class or a subclass. The methods here supply defaults.
 */
public class MIDPExtension {

    /**
     * Get list of missed calls
     * 
     * @return Array of phone number strings.
     */
    public String[] getMissedCallList() {
	// Never returns null: a missing config or a null list both give an empty array.
	String[] ret = null;
	if (ApplicationBase.getInstance() != null && ApplicationBase.getInstance().getDescriptor() != null)
	    ret = ApplicationBase.getInstance().getDescriptor().getDummyList();
	if (ret == null)
	    ret = new String[0];
	return ret;
    }

    /**
     * Get carrier name
     * 
     * @return String containing carrier name
     */
    public String getCarrier() {
	String ret = null;
	if (ApplicationBase.getInstance() != null && ApplicationBase.getInstance().getDescriptor() != null)
	    ret = ApplicationBase.getInstance().getDescriptor().getCarrierInfo();
	// The config value wins. Otherwise the result is MCC-MNC, for example "123" and "45" give
	// "123-45". It is never null, and is empty if either part is missing.
	if (ret == null) {
	    String mcc = getMCC();
	    String mnc = getMNC();
	    ret = "";
	    if (mcc != null && mcc.length() > 0 && mnc != null && mnc.length() > 0) {
		ret = mcc + "-" + mnc;
	    }
	}
	return ret;
    }

    /**
     * Get mobile vendor information.
     * 
     * @return String containing hardware vendor.
     */
    public String getMobileVendor() {
	return null;
    }

    /**
     * Get mobile information
     * 
     * @return String containing hardware model.
     */
    public String getMobileInfo() {
	return null;
    }

    /**
     * Get mobile country code
     * 
     * @return String containing mobile country code.
     */
    public String getMCC() {
	return null;
    }

    /**
     * Get mobile network code
     * 
     * @return String containing mobile network code.
     */
    public String getMNC() {
	return null;
    }

    /**
     * Call a phone number.
     * 
     * @param number
     *            The phone number to call.
     */
    public void callNumber(String number) {
    }

    /**
     * Get current language
     * 
     * @return String containing current language.
     */
    public static String getCurrentLanguage() {
	String ret = null;

	// Check override
	if (ApplicationBase.getInstance() != null && ApplicationBase.getInstance().getDescriptor() != null)
	    ret = ApplicationBase.getInstance().getDescriptor().getLanguage();

	// Get language from system property
	if (ret == null)
	    ret = System.getProperty("com.siemens.language");

	return ret;
    }

    /**
     * Get language number
     * 
     * @param request
     *            Unused.
     * @return The language number (en=0 (default), de=1, fr=2, es=3, it=4)
     */
    public static int getLanguage(Object request) {
	// A null or unknown code maps to 0, so English is the fallback. These numbers index the
	// strings$ tables in every screen class, and all of them list languages in this order.
	String language = getCurrentLanguage();
	int ret = 0;

	if ("en".equals(language))
	    ret = 0;
	else if ("de".equals(language))
	    ret = 1;
	else if ("fr".equals(language))
	    ret = 2;
	else if ("es".equals(language))
	    ret = 3;
	else if ("it".equals(language))
	    ret = 4;
	return ret;
    }

};

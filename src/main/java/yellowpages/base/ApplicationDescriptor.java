package yellowpages.base;

/**
 * getBaseURL and getMIDPExtensionClass are used without null checks, so they must return values.
 */
public interface ApplicationDescriptor {

    /**
     * Return the current version
     * 
     * @return The current version.
     */
    String getVersion();

    /**
     * Return the default server URL.
     * 
     * @return The back end URL.
     */
    String getBaseURL();

    /**
     * Get carrier information
     * 
     * @return String containing carrier information. If null, the default
     *         implementation will be used.
     */
    String getCarrierInfo();

    /**
     * Get language
     * 
     * @return String containing language. If null, the default implementation
     *         will be used.
     */
    String getLanguage();

    /**
     * Get the dummy list. If null is returned, an empty list will be used.
     * 
     * @return The dummy phone number array.
     */
    String[] getDummyList();

    /**
     * Get the class name of the MIDPExtension implementation.
     */
    String getMIDPExtensionClass();

};

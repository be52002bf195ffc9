package yellowpages.base;

/**
 * RequestBase itself sends START, STEP_4, one STEP_5 per S record, then STEP_6. Values run 0 to 6,
 * matching the canvas's six segments. The callbacks run on the request thread.
 */
public interface ApplicationListener {

    /**
     * Request step constant - start of request process.
     */
    static final int START = 0;

    /**
     * Request step constant - something happened on the way to the gateway.
     */
    static final int STEP_1 = 1;

    /**
     * Request step constant - something happened on the way to the gateway.
     */
    static final int STEP_2 = 2;

    /**
     * Request step constant - something happened on the way to the gateway.
     */
    static final int STEP_3 = 3;

    /**
     * Request step constant - something happened on the way to the gateway.
     */
    static final int STEP_4 = 4;

    /**
     * Request step constant - something happened on the way back from the
     * gateway.
     */
    static final int STEP_5 = 5;

    /**
     * Request step constant - request completed.
     */
    static final int STEP_6 = 6;

    /**
     * Start a request to the gateway.
     * 
     * @param number global phone number
     */
    void startRequest(String number);

    /**
     * Update the progress display with relevant information during directory
     * listing retrieval.
     */
    void notify(int info);

    /**
     * Update screen with retrieved entries.
     * 
     * @param results result list
     * @param count nr of elements in list
     */
    void success(Contact[] results, int count);

    /**
     * Display failure alert.
     * 
     * @param exception exception details
     */
    void failure(Exception exception);

};

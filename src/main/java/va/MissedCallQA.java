package va;

/**
 * Application entry class for MissedCall
 *
 * MissedCall application
 */

public class MissedCallQA extends MissedCall {

    /**
     * Entry class that only selects the va.config.MissedCallQAConfig configuration class.
     */
    public MissedCallQA() {
	super("va.config.MissedCallQAConfig");
    }


}

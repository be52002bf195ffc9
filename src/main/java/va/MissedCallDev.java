package va;

/**
 * Application entry class for MissedCall
 *
 * MissedCall application
 */

public class MissedCallDev extends MissedCall {

    /**
     * Entry class that only selects the va.config.MissedCallDevConfig configuration class.
     */
    public MissedCallDev() {
	super("va.config.MissedCallDevConfig");
    }


}

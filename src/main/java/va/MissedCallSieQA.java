package va;

/**
 * Application entry class for MissedCall
 *
 * MissedCall application
 */

public class MissedCallSieQA extends MissedCall {

    /**
     * Entry class that only selects the va.config.MissedCallSieQAConfig configuration class.
     */
    public MissedCallSieQA() {
	super("va.config.MissedCallSieQAConfig");
    }


}

package va;

/**
 * Application entry class for MissedCall
 *
 * MissedCall application
 */

public class MissedCallCASin extends MissedCall {

    /**
     * Entry class that only selects the va.config.MissedCallCASinConfig configuration class.
     */
    public MissedCallCASin() {
	super("va.config.MissedCallCASinConfig");
    }


}

package va;

/**
 * Application entry class for MissedCall
 *
 * MissedCall application
 */

public class MissedCallDev1 extends MissedCall {

    /**
     * Entry class that only selects the va.config.MissedCallDev1Config configuration class.
     */
    public MissedCallDev1() {
	super("va.config.MissedCallDev1Config");
    }


}

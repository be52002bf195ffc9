package va;

/**
 * Application entry class for MissedCall
 *
 * MissedCall application
 */

public class MissedCallCAMuc extends MissedCall {

    /**
     * Entry class that only selects the va.config.MissedCallCAMucConfig configuration class.
     */
    public MissedCallCAMuc() {
	super("va.config.MissedCallCAMucConfig");
    }


}

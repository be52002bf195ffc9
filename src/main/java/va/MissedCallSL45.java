package va;

/**
 * Application entry class for MissedCall
 *
 * MissedCall application
 */

public class MissedCallSL45 extends MissedCall {

    /**
     * Selects va.config.MissedCallSiemensConfig; the config name differs from this class name.
     */
    public MissedCallSL45() {
	super("va.config.MissedCallSiemensConfig");
    }


}

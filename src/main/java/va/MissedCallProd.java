/*
 * Supplies the production configuration class name, by string, to the MissedCall superclass
 * constructor.
 */
package va;

public class MissedCallProd extends MissedCall {

    public MissedCallProd() {
	super("va.config.MissedCallProdConfig");
    }

}

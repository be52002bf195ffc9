/*
 * Base for the Siemens configurations: only the MIDP extension class name differs from
 * MissedCallConfig.
 */
package va.config;

public class MissedCallSiemensConfig extends MissedCallConfig
{

public MissedCallSiemensConfig() {
	super();
}
/** MIDP extension to use----------------------------------------------------*/
public String getMIDPExtensionClass()
{
    return "va.config.MIDPSiemensExtension";
}


}

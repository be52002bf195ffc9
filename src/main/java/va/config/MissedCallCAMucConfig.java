/*
 * Siemens-based configuration with its own gateway URL and an eight-number dummy list; carrier
 * info stays null, as inherited.
 */
package va.config;

public class MissedCallCAMucConfig extends MissedCallSiemensConfig
{    
    private static final String[] dummyNumbers={"+491715550135","+49123456789","+6555500101","+491725550209","+4315551507","+4315552182","+4315553786","90000106"};

    public String getBaseURL() {
        return "http://gateway-dev.example:8888/gwddgwap/servlet/gwddg";
    } 

    public String[] getDummyList() {
        return dummyNumbers;
    }

}

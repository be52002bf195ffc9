/*
 * Siemens-based configuration with its own gateway URL and a seven-number dummy list;
 * getCarrierInfo is not overridden, so it returns null.
 */
package va.config;

public class MissedCallCASinConfig extends MissedCallSiemensConfig
{ 
  private static final String[] dummyNumbers={"+491715550135","+49123456789","+6555500101","+491725550209","+4315551507","+4315552182","+4315553786"};
  
  public String getBaseURL() {
      return "http://203.0.113.10:8888/gwddgwap/servlet/gwddg";
  } 

  public String[] getDummyList() {
      return dummyNumbers;
  }

}

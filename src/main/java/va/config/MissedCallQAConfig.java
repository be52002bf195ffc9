/*
 * Siemens-based configuration with its own base URL, carrier info "232-01" and a 29-entry dummy
 * list returned by getDummyList.
 */
package va.config;

public class MissedCallQAConfig extends MissedCallSiemensConfig
{
  /**
   * The list is not a clean set of numbers: "+4315550763" appears three times, and other entries
   * hold '^', letters or a trailing '.', so code reading it must cope with duplicates and
   * non-digit characters.
   */
  private static final String[] dummyNumbers={"+4315550724",
                                 "+4315550773",
                                 "+4315550746",
                                 "+4315550762",
                                 "+4315550763",
                                 "+15550773",
                                 "43186666666", 
                                 "+390115550145", 
                                 "+3901155501444", 
                                 "+390115550152", 
                                 "+390116666666", 
                                 "+39666666", 
                                 "+435550877733334", 
                                 "+4319288", 
                                 "+435550877733333", 
                                 "+4318773", 
                                 "+4315550763", 
                                 "+39115550119", 
                                 "+4315550763", 
                                 "+4315550722", 
                                 "+4315550770", 
                                 "+4373", 
                                 "+431555078^1", 
                                 "+437345566111111", 
                                 "+437345aaaa", 
                                 "+390115550143", 
                                 "+39018899999966666", 
                                 "+3901889999996.", 
                                 "+4318."};

  public String getBaseURL()
  {
    return "http://partner-qa.example/ida_mci/ida";
  }

  public String getCarrierInfo()
  {
    return "232-01";
  }

  /**
   * Returns the static array itself rather than a copy, so a caller that changes an element
   * changes it for every later caller.
   */
  public String[] getDummyList()
  {
    return dummyNumbers;
  }
}

/*
 * Siemens-based configuration with carrier info "232-01", a 27-entry dummy list and a base URL
 * equal to the default in MissedCallConfig.
 */
package va.config;

public class MissedCallSieQAConfig extends MissedCallSiemensConfig
{
  /**
   * As in MissedCallQAConfig, "+4315550763" occurs three times and some entries contain '^' or
   * letters, so readers of this list must not assume the numbers are unique or digit-only.
   */
  private static final String[] dummyNumbers={"+4315550724",
                                 "+4315550773",
                                 "+4315550746",
                                 "+4315550762",
                                 "+4315550763",
                                 "+15550773",
                                 "43186666666", 
                                 "+39115550145", 
                                 "+391155501444", 
                                 "+39115550152", 
                                 "+395550773", 
                                 "+39116666666", 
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
                                 "+39115550143"};

  /**
   * Repeating the inherited value here keeps this URL fixed even if the default in
   * MissedCallConfig is changed.
   */
  public String getBaseURL()
  {
    return "http://gateway.example:8888/mci";
  }

  public String getCarrierInfo()
  {
    return "232-01";
  }

  public String[] getDummyList()
  {
    return dummyNumbers;
  }
}

/*
 * Siemens-based configuration with its own gateway URL, carrier info "232-01" and a nine-number
 * dummy list identical to the one in MissedCallDevConfig.
 */
package va.config;

public class MissedCallDev1Config extends MissedCallSiemensConfig
{
 private static final String[] dummyNumbers={"+4989555060","+4315552182","+43732555005","+39311111","+39666666","+397777777","0895550670","+1234567890","+39115550143"};

  public String getBaseURL()
  {
    return "http://gateway-dev.example/gwddg/servlet/gwddg";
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

/*
 * Siemens-based configuration that differs from MissedCallDev1Config only in its base URL; its
 * carrier info and nine-number dummy list are the same.
 */
package va.config;

public class MissedCallDevConfig extends MissedCallSiemensConfig
{
  private static final String[] dummyNumbers={"+4989555060","+4315552182","+43732555005","+39311111","+39666666","+397777777","0895550670","+1234567890","+39115550143"};

  public String getBaseURL()
  {
    return "http://partner-dev.example:8001/mci_sie/IDA2";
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

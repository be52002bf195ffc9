package va.config;

import yellowpages.base.ApplicationDescriptor;

/**
 * missed call config base
 * 
 */
public class MissedCallConfig implements ApplicationDescriptor
{
  /** version----------------------------------------------------------------- */
  public static final String version="MissedCall-1.0";
  /** MIDP extension to use----------------------------------------------------*/
  public String getMIDPExtensionClass()
  {
    // This is a class name string; subclasses override it to select another extension.
    return "yellowpages.base.MIDPExtension";
  }

  /** application version------------------------------------------------------*/
  public String getVersion()
  {
    return version;
  }

  /** base URL-----------------------------------------------------------------*/
  public String getBaseURL()
  {
    return "http://gateway.example:8888/mci";
  }

  /** carrier info, for special setup-----------------------------------------*/
  public String getCarrierInfo()
  {
    // Null means no special carrier setup.
    return null;
  }

  /** language, for special setup----------------------------------------------*/
  public String getLanguage()
  {
    // Null means no special language setup.
    return null;
  }

  public String[] getDummyList()
  {
    // Null means no dummy numbers; subclasses supply a list.
    return null;
  }
}

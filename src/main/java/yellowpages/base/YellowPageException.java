package yellowpages.base;

import java.io.IOException;

/**
 * exceptions carrying a protocol error code.
 * 
 */
public class YellowPageException extends IOException
{
  /**
   * error identification code
   */
  private String errorCode;
  
  /**
   * constructor
   * @param errorCode error code
   */
  public YellowPageException(String errorCode)
  {
    // The raw code also becomes the Throwable message, but getMessage() below is overridden, so
    // callers see the description instead.
    super(errorCode);
    this.errorCode=errorCode;
  }

  /**
   * returns the error description (may be a string table key or a java coded literal)
   * @return error as string
   */
  public String getMessage()
  {
    String errorDesc=null;
    // Codes are compared as strings, so a null or unlisted code matches nothing and the method
    // returns null. Some codes get a localized text; the others return a fixed English key.
    if("-1".equals(errorCode))errorDesc=getLocalizedString("UnknownResponse", 0, MIDPExtension.getLanguage(this));
    else if("1".equals(errorCode))errorDesc="NoMoreDataAvailable";
    else if("2".equals(errorCode))errorDesc=getLocalizedString("NoSubscriberEntriesFound", 1, MIDPExtension.getLanguage(this));
    else if("3".equals(errorCode))errorDesc="LocalityNotFound";
    else if("4".equals(errorCode))errorDesc="TooManyEntries";
    else if("5".equals(errorCode))errorDesc="TooManyLocalities";
    else if("6".equals(errorCode))errorDesc="SyntaxError";
    else if("7".equals(errorCode))errorDesc=getLocalizedString("MandatoryFieldNotSet", 2, MIDPExtension.getLanguage(this));
    else if("8".equals(errorCode))errorDesc="ResponseProbablyIncomplete";
    else if("9".equals(errorCode))errorDesc="UnexpectedError";
    else if("10".equals(errorCode))errorDesc="UndetailedError";
    else if("11".equals(errorCode))errorDesc="TicketValidationFailed";
    else if("12".equals(errorCode))errorDesc=getLocalizedString("NoAppropriateDatabaseFound", 3, MIDPExtension.getLanguage(this));
    else if("13".equals(errorCode))errorDesc=getLocalizedString("CarrierHasNoPermission", 4, MIDPExtension.getLanguage(this));
    else if("14".equals(errorCode))errorDesc=getLocalizedString("ApplicationError", 5, MIDPExtension.getLanguage(this));
    else if("15".equals(errorCode))errorDesc=getLocalizedString("UnknownURLParameter", 6, MIDPExtension.getLanguage(this));
    else if("16".equals(errorCode))errorDesc=getLocalizedString("ExtFormatNotValid", 7, MIDPExtension.getLanguage(this));
    return errorDesc;
  }
  
  /**
   * returns the error code formated as string
   * @return error code
   */
  public String formatCode()
  {
    // For example, code "3" gives "[3]".
    StringBuffer buffer=new StringBuffer("[");
    buffer.append(errorCode);
    buffer.append("]");
    return buffer.toString();
  }
  
  /**
   * returns the error code formated as string
   * and the readable error description
   * @return error code
   */
  public String formatDetail()
  {
    // For example, code "3" gives "[3][LocalityNotFound]". A null description is appended as
    // "null".
    StringBuffer buffer=new StringBuffer();
    buffer.append(formatCode());
    buffer.append("[");
    buffer.append(getMessage());
    buffer.append("]");
    return buffer.toString();
  }
  
  /**
   * returns the error description
   * @return error as string
   */
  public String toString()
  {
    // For example, "YellowPageException:[3][LocalityNotFound]".
    StringBuffer buffer=new StringBuffer("YellowPageException:");
    buffer.append(formatDetail());
    return buffer.toString();
  }


  /*
   * string table
   */
  private static String[] enStrings=null;
  private static String[] deStrings=null;
  private static String[] frStrings=null;
  private static String[] esStrings=null;
  private static String[] itStrings=null;
  private static String[][] strings=null;

  /**
   * returns a language specific string for the given parameter
   * @param literal the key for string lookup
   * @param messageIndex the index of the message associated with the key
   * @param language the user language index
   * @return the localized string
   */
  private static String getLocalizedString(String literal, int messageIndex, int language)
  {
    // The tables are built on the first call only. Each language array must keep the same order
    // and length, because getMessage() passes fixed indexes 0 to 7.
    if(enStrings==null)enStrings=new String[] {"unknown response",
        "no entry found",
        "mandatory field not set",
        "country not supported",
        "no permission for access",
        "server application error",
        "unknown url parameter",
        "invalid number format"};
    if(deStrings==null)deStrings=new String[] {"unbekannte Antwort",
        "kein Eintrag gefunden",
        "Pflichtfeld nicht gesetzt",
        "dieses Land wird nicht unterstützt",
        "keine Zugriffsrechte",
        "Fehler im entfernten Rechner",
        "unbekannter URL parameter",
        "ungültige Rufnummer"};
    if(frStrings==null)frStrings=new String[] {"réponse inconnue", 
        "aucune entrée n'a éte´trouvée", 
        "Un champ obligatoire n'a pas été rempli", 
        "Ce pays n'est pas supporté", 
        "pas d'autorisation d'accès", 
        "erreur du serveur", 
        "paramètre de l'URL inconnu", 
        "paramètre EXT invalide"};
  if(esStrings==null)esStrings=new String[] {"Respuesta desconocida", 
        "ninguna entrada encontró", 
        "el campo obligatorio no estableció", 
        "el país no soportó", 
        "Ninguna autorización de acceso", 
        "el error de aplicación de servidor", 
        "parámetro URL desconocido", 
        "EXT Parámetro no invalidado"};
    if(itStrings==null)itStrings=new String[] {"risposta ignota", 
        "nessuna entrata fondò", 
        "zona obbligatoria non set", 
        "paese non supportò", 
        "nessun permesso per accesso", 
        "sistema di servizio errore applicativo", 
        "parametro url ignoto", 
        "EXT parametro non valido"};
    // The outer index is the language index: 0 English, 1 German, 2 French, 3 Spanish, 4 Italian.
    if(strings==null)strings=new String[][] {enStrings, deStrings,  frStrings, esStrings, itStrings};
    String s=literal;
    // An out-of-range language or message index falls back to the key itself. For example,
    // language 7 returns "UnknownResponse".
    if(0<=language&&language<strings.length)if(0<=messageIndex&&messageIndex<strings[language].length)s=strings[language][messageIndex];
    return s;
  }

}

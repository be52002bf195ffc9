package yellowpages.base;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

import ui.MissedCallList;

/**
 * a screen for entering a phone number
 * 
 */
public class PhoneNumberBox extends TextBox implements CommandListener
{
  /** controlling midlet */
  private ApplicationBase controller;
  /** the screen to return to */
  private Displayable returnTo;
  /** the number given initially */
  private String number;
  /** the entry to be updated, if any */
  private int entryIndex;
  /** the command that takes the entered number */
  private Command okCommand;
  
  /**
   * returns the given string unchanged
   * 
   * @param translation the string to translate
   * @return the input string
   */
   private static String identity(String translation) {
     // This returns its argument unchanged; the localized title passes through it on the way to
     // the TextBox.
     return translation;
   }
  
  /**
   * constructor
   * @param controller pointer to controlling midlet
   * @param returnTo the screen to return to, may be null
   */
  public PhoneNumberBox(ApplicationBase controller, Displayable returnTo)
  {
    // The box starts empty, allows up to 20 characters, uses the PHONENUMBER constraint, which
    // takes a leading '+', and has a localized title.
    super(identity(getLocalizedString("Phonenumber", 0, MIDPExtension.getLanguage(null))),"",20, TextField.PHONENUMBER);
    /*
     * store parameters
     */
    this.controller=controller;
    this.returnTo=returnTo;
    /*
     * build menu: command 0 quits, command 1 goes back
     */
    if(returnTo==null)addCommand(controller.getCommand(ApplicationBase.QUIT_INDEX));
    if(returnTo instanceof MissedCallList)addCommand(controller.getCommand(ApplicationBase.BACK_INDEX));
    okCommand=new Command("OK", Command.OK, 1);
    addCommand(okCommand);
    setCommandListener(this);
  }
  
  /**
   * CommandListener
   */
  public void commandAction(Command c, Displayable d)
  {
    // handle back command
    if(c==controller.getCommand(ApplicationBase.BACK_INDEX)&&returnTo!=null)controller.showScreen(returnTo,(CommandListener)returnTo);
    // handle quit command
    else if(c==controller.getCommand(ApplicationBase.QUIT_INDEX))controller.quit();
    // handle enter command
    else if(c==okCommand)
    {
      // get the entered number
      String id=getString();
      // Empty input is ignored and the box stays on screen.
      if(id!=null && id.length()>0)
      {
        // entryIndex stays 0 until setNumber() is called. Only -1 starts a new request. Any other
        // value updates that list entry and returns to the list instead of starting a request.
        if(entryIndex!=-1&& returnTo instanceof MissedCallList)
        {
          ((MissedCallList)returnTo).setListEntry(id, entryIndex);
          // The edited list is shown again with itself as command listener.
          controller.showScreen(returnTo,(CommandListener)returnTo);
        }
        else controller.startRequest(id);
      }
    }
  }
  
  /**
   * sets the number (displays it on a screen)
   * @param number the number to set
   * @param entryIndex if not -1, then its the list index of the number to update
   */
  public void setNumber(String number, int entryIndex)
  {
    this.number=number;
    this.entryIndex=entryIndex;
    // With no number given, the box is prefilled with "+43".
    setString(this.number==null?"+43":this.number);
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
    // There is one entry at index 0; only the German text differs from the key.
    if(enStrings==null)enStrings=new String[] {"Phonenumber"};
    if(deStrings==null)deStrings=new String[] {"telefonnummer"};
    if(frStrings==null)frStrings=new String[] {"Phonenumber"};
    if(esStrings==null)esStrings=new String[] {"Phonenumber"};
    if(itStrings==null)itStrings=new String[] {"Phonenumber"};   
    if(strings==null)strings=new String[][] {enStrings, deStrings,  frStrings, esStrings, itStrings};
    String s=literal;
    // An out-of-range language or index falls back to the key.
    if(0<=language&&language<strings.length)
    	if(0<=messageIndex&&messageIndex<strings[language].length)
    		s=strings[language][messageIndex];
    return s;
  }

}

package yellowpages.base;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

/**
 * the screen to display a result list
 * 
 */
 public class SearchResultList extends List implements CommandListener
{
  /** midlet */
  private ApplicationBase controller;
  /** the entries */
  private Contact[] entries;
  /** screen for selected entry */
  private ContactForm selectedEntry;
  
  /**
   * constructor
   * @param controller pointer to controlling midlet
   * @param list the list items to display
   * @param entries the entries
   */
  public SearchResultList(ApplicationBase controller, String[] list, Contact[] entries)
  {
    // This is an implicit list without images, so picking an item fires List.SELECT_COMMAND. The
    // list strings and the entries are parallel: item i shows entries[i].
    super(getLocalizedString("Searchresult", 0, MIDPExtension.getLanguage(null)),List.IMPLICIT,list, null);
    /*
     * store parameters
     */
    this.controller=controller;
    // entries needs at least as many elements as list, since the selected index is used directly
    // as an index into it.
    this.entries=entries;
    /*
     * build menu: command 0 quits, command 1 goes back
     */
    addCommand(controller.getCommand(ApplicationBase.QUIT_INDEX));
    // Back calls controller.start() rather than returning to a stored screen.
    addCommand(controller.getCommand(ApplicationBase.BACK_INDEX));
    // Select creates a new ContactForm each time, replacing the previous one.
    setCommandListener(this);
   }
  
/**
 * CommandListener
 */
  public void commandAction(Command c, Displayable d)
  {
    /*
     * select command: display selected entry
     */
    if(c==List.SELECT_COMMAND)
    {
      /*
       * get the selected entry
       */
      selectedEntry=new ContactForm(controller, this, entries[getSelectedIndex()]);
      /*
       * show selected entry
       * set it as command listener for back command
       */
      controller.showScreen(selectedEntry,selectedEntry);
    }
    /*
     * handle quit command
     */
    else if(c==controller.getCommand(ApplicationBase.QUIT_INDEX))controller.quit();
    /*
     * handle back command
     */
    else  if(c==controller.getCommand(ApplicationBase.BACK_INDEX))controller.start();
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
    if(enStrings==null)enStrings=new String[] {"Searchresult"};
    if(deStrings==null)deStrings=new String[] {"Suchergebnis"};
    // This builds "résultat" by concatenating the é character.
    if(frStrings==null)frStrings=new String[] {"r"+'é'+"sultat"};
    if(esStrings==null)esStrings=new String[] {"resultado"};
    if(itStrings==null)itStrings=new String[] {"risultato"};
    if(strings==null)strings=new String[][] {enStrings, deStrings, frStrings, esStrings, itStrings};
    String s=literal;
    // An out-of-range language or index falls back to the key.
    if(0<=language&&language<strings.length)if(0<=messageIndex&&messageIndex<strings[language].length)s=strings[language][messageIndex];
    return s;
  }

}

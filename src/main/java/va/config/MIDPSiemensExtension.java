package va.config;

import com.siemens.mp.gsm.Call;
import com.siemens.mp.gsm.PhoneBook;

import io.StringUtil;
import yellowpages.base.MIDPExtension;

/**
 * Siemens specific MIDP extension
 * 
 */
public class MIDPSiemensExtension extends MIDPExtension {
	/**
	 * returns the list of calls missed (including numbers from Phonebook)
	 * @return the list of numbers
	 */
	public String[] getMissedCallList() {
		String[] bookNumbers = null;
		try
		{
			// Any failure reading the phone book leaves bookNumbers null, and the missed calls are
			// still returned.
			bookNumbers=PhoneBook.getMDN();
		}
		catch(Exception e)
		{
		 // ignore
		}
		String[] missed = super.getMissedCallList();
		if(missed!=null && missed.length>0)
		{
			if(bookNumbers!=null)
			{
				// Phone book numbers come first, then missed calls. For example, 2 book numbers
				// and 3 missed calls give 5 entries, with the missed calls at indexes 2 to 4.
				String[] result = new String[bookNumbers.length+missed.length];
				int i = 0;
				for(i=0; i<bookNumbers.length; i++)
				{
					result[i] = bookNumbers[i];
				}
				
				// i continues from bookNumbers.length, so nothing is overwritten.
				for(int j=0; j<missed.length;j++)
					{
					result[i] = missed[j];
					i++;
					}
				bookNumbers = result;
			}
			else 
			{
				bookNumbers = missed;
			}
		}
		// The result is never null. When there are no missed calls, only the phone book numbers
		// are returned.
		if(bookNumbers==null) {
			bookNumbers = new String[0];
		}
		return bookNumbers;
	}
	
	/**
	 * returns a string describing the vendor of thr device,
	 * e.g. "motorola", "nokia", etc.
	 * @return the vendor string
	 */
	public String getMobileVendor()
	{
		return "siemens";
	}
	
	/**
	 * returns a string describing the current mobile or null
	 * @return the mobile info
	 */
	public String getMobileInfo()
	{
		return "SL45i";
	}

	/**
	 * returns the mobile country code
	 * @return the MCC as string
	 */
	public String getMCC()
	{
		// This is null if the device does not set the property.
		return System.getProperty("com.siemens.MCC");
	}
	
	/**
	 * returns the mobile network code
	 * @return the MNC as string
	 */
	public String getMNC()
	{
		return System.getProperty("com.siemens.MNC");
	}

	/**
	 * emits a call request
	 * @param number the number to call
	 */
	public void callNumber(String number)
	{
		try
		{
			Call.start(number);
		}
		catch(Exception e)
		{
			StringUtil.logError("Exception in MIDPSiemensExtension.callNumber()", e);
		}
	}

}

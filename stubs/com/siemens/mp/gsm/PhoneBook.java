// Stand-in for the Siemens phone API class com.siemens.mp.gsm.PhoneBook, which only the phone has:
// the phone-book numbers come from the comma-separated system property com.siemens.mp.gsm.mdn.
package com.siemens.mp.gsm;

public class PhoneBook
{
	/**
	 * @return the numbers of the property, or null when it is unset
	 */
	public static String[] getMDN()
	{
		String list = System.getProperty("com.siemens.mp.gsm.mdn");
		if (list == null)
			return null;
		String[] numbers = list.split(",");
		for (int i = 0; i < numbers.length; i++)
			numbers[i] = numbers[i].trim();
		return numbers;
	}
}

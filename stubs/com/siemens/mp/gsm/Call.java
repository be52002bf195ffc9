// Stand-in for the Siemens phone API class com.siemens.mp.gsm.Call, which only the phone has:
// it dials nothing and prints the number it was asked to dial.
package com.siemens.mp.gsm;

public class Call
{
	public static void start(String number)
	{
		System.out.println("Call.start: dialling " + number);
	}
}

/*
 * Reports whether the device's current network operator, read from the telephony service fetched
 * once in the constructor, exactly matches one entry of a fixed list of operator strings.
 */
package com.solmetro.gd.network;

import android.content.Context;
import android.telephony.TelephonyManager;


@SuppressWarnings({"UnusedDeclaration"})
public class CarrierChecker
{

    private TelephonyManager telephonyManager;

    // Matched by String.equals, so entries must be exact and case-sensitive.
    private static String[] gsmOpertators = {

    		"Android"
    		,"310260"
    };

    public CarrierChecker(Context context)
    {
        telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
    	
    	assert telephonyManager != null;

    }
    
    public boolean isKnownOperator()
    {

	    boolean ret = false;
		if (telephonyManager==null)
		{
			return ret;
		}

	    String networkOperator;
		networkOperator = telephonyManager.getNetworkOperator();

		boolean foundOperator = false;

		// A null operator skips the loop and the method returns false.
		if (networkOperator!=null)
		{
			int length = gsmOpertators.length;
			for (int i = 0; i<length; i++)
			{
				String element = gsmOpertators[i];
				if (telephonyManager.getNetworkOperator().equals(element))
				{
					foundOperator=true;
					break;
				}
			}
		}

		if (foundOperator==true)
		{
		ret=true;
		}

    return ret;
    
    }
}

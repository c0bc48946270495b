package psdi.plusp.app.pluspbill;

import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;

/**
 * PlusPFldStatus.java
 * 
 * Field class for the status
 *
 */
public class PlusPFldStatus extends MboValueAdapter
{
	/** 
	 * Constructor
	 * 
	 * @param mbv the MboValue
	 */
	public PlusPFldStatus(MboValue mbv)
	{
		super(mbv);
		return;
	}
}

package psdi.plusp.app.pluspbill;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;
import psdi.util.MXException;

public class PlusPFldGBTransMeasure extends MboValueAdapter
{
	/** 
	 * Zero-argument constructor
	 */
	public PlusPFldGBTransMeasure()
	{
		super();
		return;
	}
	
	/** 
	 * Constructor
	 * 
	 * @param mbv the MboValue
	 */
	public PlusPFldGBTransMeasure(MboValue mbv)
	{
		super(mbv);
		return;
	}
	
	/**
	 * initialise default value for measure
	 * 
	 *  @exception psdi.util.MXException
	 *  @exception java.rmi.RemoteException
	 */
	public void initValue() throws MXException, RemoteException
	{
		super.initValue();
		
		String whereMeasure = "";
		
		MboRemote gbTrans = super.getMboValue().getMbo();
		String calc = this.getTranslator().toInternalString("PLUSPGBCALC", gbTrans.getString("calculation"), gbTrans);
		
		// Now set the correct measure value based on calculation
		if ("COUNT".equalsIgnoreCase(calc))
		{
			whereMeasure = gbTrans.getString("HIERARCHYPATH");
		}
		else if ("KPI".equalsIgnoreCase(calc))
		{
			whereMeasure = gbTrans.getString("KPINAME");
		}
		else if ("USAGE".equalsIgnoreCase(calc))
		{
			whereMeasure = gbTrans.getString("METERNAME");
		}
		else if ("FIXED".equalsIgnoreCase(calc))
		{
			// For a fixed fee added by the schedule, take the measure from the parent
			if (gbTrans.isNull("addedbyprsched") == false && gbTrans.getBoolean("addedbyprsched") == true)
			{
				// Get the parent
				MboSetRemote parentSet = gbTrans.getMboSet("PLUSPGBTRANSPARENT");
				MboRemote parent = parentSet.getMbo(0);
				// Found the parent, so set the measure based on the parent's calculation
				if (parent != null)
				{
					String parentCalc = this.getTranslator().toInternalString("PLUSPGBCALC", parent.getString("calculation"), parent);
					if ("COUNT".equalsIgnoreCase(parentCalc))
					{
						whereMeasure = parent.getString("HIERARCHYPATH");
					}
					else if ("KPI".equalsIgnoreCase(parentCalc))
					{
						whereMeasure = parent.getString("KPINAME");
					}
					else if ("USAGE".equalsIgnoreCase(parentCalc))
					{
						whereMeasure = parent.getString("METERNAME");
					}
				}
			}
		}
		
		this.getMboValue().setValue(whereMeasure, 11L);
	}
}

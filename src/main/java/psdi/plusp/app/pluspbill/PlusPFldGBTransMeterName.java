package psdi.plusp.app.pluspbill;

import java.rmi.RemoteException;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValue;
import psdi.util.MXException;

// Table domain for the meter name.  The action nulls the meter readings
// when the meter changes, and the validate keeps the meter in line with
// the related parent or child usage transaction
public class PlusPFldGBTransMeterName extends MAXTableDomain
{
	/** 
	 * Constructor
	 * 
	 * @param mbv the MboValue
	 */
	public PlusPFldGBTransMeterName(MboValue mbv) throws MXException, RemoteException
	{
		super(mbv);
		
		setRelationship("METER", "metername=:metername");
		// Set the lookup key map as well
		setLookupKeyMapInOrder(new String[]{"metername"}, new String[]{"metername"});

		return;
	}
	
	/** 
	 * action
	 * 
	 * @exception psdi.util.MXException The MXException exception.
	 * @exception java.rmi.RemoteException The RemoteException exception.
	 */
    public void action() throws MXException, RemoteException
    {
    	super.action();
    	
    	// The meter has changed, so null the meter readings because they
    	// belong to the previous meter
		getMboValue("meterReading").setValueNull(11L);
		getMboValue("meterReadingTot").setValueNull(3L);
    }
    
    
	/** 
	 * validate
	 * Aligns the meter with the related parent or child usage transaction
	 * 
	 * @exception psdi.util.MXException The MXException exception.
	 * @exception java.rmi.RemoteException The RemoteException exception.
	 */
    public void validate() throws MXException, RemoteException
    {
    	// Get the calculation type for this record
		String calcType = this.getTranslator().toInternalString("PLUSPGBCALC", this.getMboValue("calculation").getString(), this.getMboValue().getMbo());
		// If fixed fee and this has a parent, so set to the parent's meter
		// when the parent is usage
		if ("FIXED".equals(calcType) && this.getMboValue("parentgbtransid").isNull() == false)
		{
			MboSetRemote parentSet = this.getMboValue().getMbo().getMboSet("PLUSPGBTRANSPARENT");
			if (parentSet != null && parentSet.isEmpty() == false)
			{
				MboRemote parent = parentSet.getMbo(0);
				if ("USAGE".equals(this.getTranslator().toInternalString("PLUSPGBCALC", parent.getString("calculation"), parent)))
				{
					// The fixed fee has a parent and the parent is usage, so set this child's
					// usage to the parent's meter usage
					String parentMeter = parent.getString("metername");
					getMboValue("metername").setValue(parentMeter);
				}
			}
		}
		// Usage, so find the child and set the usage to the child meter
		// usage when the child is a fixed fee
		else if ("USAGE".equals(calcType) && this.getMboSet("PLUSPGBTRANSCHILD") != null)
		{
			MboSetRemote childSet = this.getMboValue().getMbo().getMboSet("PLUSPGBTRANSCHILD");
			if (childSet != null && childSet.isEmpty() == false)
			{
				MboRemote child = childSet.getMbo(0);
				if ("FIXED".equals(this.getTranslator().toInternalString("PLUSPGBCALC", child.getString("calculation"), child)))
				{
					// This has a child, so set the usage to the same as the child
					String childMeter = child.getString("metername");
					getMboValue("metername").setValue(childMeter);
				}
			}
		}
    }
}

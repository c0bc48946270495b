/*
 * Field class that locks or unlocks a communication's sendto, cc and bcc fields by bulletin board
 * visibility. On init it climbs the owner chain to the nearest BULLETINBOARD, and only if that
 * board has pluspcustassoc records does it test the recipients in the given relationship with
 * canReceive.
 */
package psdi.plusp.common.commlog;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetEnumeration;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;
import psdi.util.MXException;

public class PlusPFldBasicCommunication extends MboValueAdapter
{

	/**
	 * Names the relationship on the owning record whose members are tested as recipients.
	 */
	private String relationShipName;

	public PlusPFldBasicCommunication(MboValue mbovalue, String relation)
	{
		super(mbovalue);
		relationShipName = relation;
	}

	/**
	 * Flag 7 is set only when no tested recipient can receive the bulletin; in every other case it
	 * is cleared. super.initValue runs again after the flags change.
	 */
	public void initValue()
		throws MXException, RemoteException
	{
		super.initValue();
		MboRemote bbOwner = getBBOwner(getMboValue().getMbo());
		boolean isCustomized = false;
		
		if (bbOwner != null && bbOwner.isBasedOn("BULLETINBOARD") && !bbOwner.getMboSet("pluspcustassoc").isEmpty())
		{
			MboSetRemote setRem = getMboValue().getMbo().getMboSet(relationShipName);
			
			if (setRem != null && !setRem.isEmpty()) 
			{
				MboSetEnumeration enumeration = new MboSetEnumeration(setRem);
				
				// stays set only while no recipient checked so far can receive the bulletin
				while (enumeration.hasMoreElements())
				{
					MboRemote mbo = enumeration.nextMbo();
					isCustomized = !PlusPCommUtil.canReceive(bbOwner, mbo, true);
					if (!isCustomized)
						break;
				}
			}
		}
		
		getMboValue().getMbo().setFieldFlag("sendto", 7L, isCustomized);
		getMboValue().getMbo().setFieldFlag("cc", 7L, isCustomized);
		getMboValue().getMbo().setFieldFlag("bcc", 7L, isCustomized);
		super.initValue();
	}

	/**
	 * Recursively follows owners and returns null when no BULLETINBOARD ancestor exists.
	 */
	private MboRemote getBBOwner(MboRemote temp) throws RemoteException
	{
		if (temp == null)
			return null;
		
		if (temp.isBasedOn("BULLETINBOARD"))
			return temp;
		
		return getBBOwner(temp.getOwner());
	}

}

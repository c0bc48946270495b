/*
 * Related-SLA link record that, when added, fills in whichever side of the link its owner SLA
 * represents, and is never copied with its RELATEDSLAID. The side is chosen from the text of the
 * relationship that the set was opened through.
 */
package psdi.plusp.app.sla;

import java.rmi.RemoteException;

import psdi.app.sla.RelatedSLA;
import psdi.app.sla.RelatedSLARemote;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.mbo.MboValueInfo;
import psdi.util.MXException;

public class PlusPRelatedSLA 
	extends RelatedSLA
	implements RelatedSLARemote
{
	public PlusPRelatedSLA(MboSet ms) throws MXException, RemoteException {
		super(ms);
	}
	
	public void add() throws MXException, RemoteException {
	    MboRemote slamr = getOwner();
	    // For example, a relationship whose text mentions parentslanum makes the owner the parent.
	    // Any other text makes the owner the child.
	    if (getThisMboSet().getRelationship().indexOf("parentslanum") != -1) {
	        setValue("parentslanum", slamr.getString("sanum"),
	                 11L);
	    } else {
	        setValue("childslanum", slamr.getString("sanum"),
	                 11L);
	    }
	}
	
	protected boolean skipCopyField(MboValueInfo mva) throws RemoteException, MXException 
	{
	    // Matching ignores case, so the link's own id is never copied. All other fields follow the
	    // inherited rule.
	    if (mva.getAttributeName().equalsIgnoreCase("RELATEDSLAID")) {
	        return true;
	    }
	    return super.skipCopyField(mva);
	}
	
}

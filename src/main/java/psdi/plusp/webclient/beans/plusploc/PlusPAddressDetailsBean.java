/*
 * Builds a one-line street address from the separate street-detail fields of the current record,
 * writes it to streetaddress, and then has the owner's PLUSPSRVADD set rebuild and copy the
 * service address from that record. initialize rejects the dialog when the PLUSPSTREETADDRDET
 * variable is NODETAIL, so execute only runs in the structured mode.
 */
package psdi.plusp.webclient.beans.plusploc;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.plusp.app.location.virtual.PlusPSrvAddRemote;
import psdi.plusp.app.location.virtual.PlusPSrvAddrSetRemote;
import psdi.server.MXServer;
import psdi.server.MaxVarServiceRemote;
import psdi.util.MXApplicationException;
import psdi.util.MXException;
import psdi.webclient.system.beans.DataBean;

public class PlusPAddressDetailsBean extends DataBean
{
	protected void initialize() throws MXException, RemoteException {
		super.initialize();
		MaxVarServiceRemote mvs = (MaxVarServiceRemote) MXServer.getMXServer().lookup("MAXVARS");
		String addrDetailsMode = mvs.getString("PLUSPSTREETADDRDET", ""); //whether address detail is kept separate from street address; default "" keeps them separate
		// The comparison ignores case, so "nodetail" also blocks the dialog; any other value,
		// including the empty default, lets it open.
		if ((addrDetailsMode != null) && (addrDetailsMode.equalsIgnoreCase("NODETAIL")))
		{
			throw new MXApplicationException("pluspserviceaddress", "structuredFormatNotAllowed");
		}
	}
	
	public int execute() throws MXException, RemoteException
	{
		MboRemote saMBO = getMbo();

		//check if street address detail fields are editable
		if (!(saMBO.getMboValueData("staddrnumber").isReadOnly()))
		{
	        //build street address field from the detail fields
			StringBuffer buf = new StringBuffer("");			
			if (!saMBO.isNull("staddrnumber"))
				buf.append(saMBO.getString("staddrnumber"));			
			if (!saMBO.isNull("staddrdirprfx"))
				buf.append(" " + saMBO.getString("staddrdirprfx"));				
			if (!saMBO.isNull("staddrstreet"))
				buf.append(" " + saMBO.getString("staddrstreet"));				
			if (!saMBO.isNull("staddrsttype"))
				buf.append(" " + saMBO.getString("staddrsttype"));
			// The unit number follows a comma only when a direction suffix is present: number 12,
			// street Main, type St, suffix N and unit 4 give "12 Main St N, #4", while without the
			// suffix they give "12 Main St #4".
			if (!saMBO.isNull("staddrdirsfx"))
			{
				buf.append(" " + saMBO.getString("staddrdirsfx"));
				if (!saMBO.isNull("staddrunitnum"))
					buf.append(", #" + saMBO.getString("staddrunitnum"));
			}
			else if (!saMBO.isNull("staddrunitnum"))
					buf.append(" #" + saMBO.getString("staddrunitnum"));
			// Every part after the number is appended with a leading space, so trim removes the
			// stray space left when staddrnumber is null.
			saMBO.setValue("streetaddress", buf.toString().trim(), 2L);
			
			//build service address
		    PlusPSrvAddrSetRemote saMBOSET = (PlusPSrvAddrSetRemote)saMBO.getOwner().getMboSet("PLUSPSRVADD");
		    // Only the first record of the set is rebuilt from the detail record, and this happens
		    // before the set's copy step runs.
		    PlusPSrvAddRemote sa = (PlusPSrvAddRemote) saMBOSET.getMbo(0);
		    sa.buildStreetAddress(saMBO);
		    saMBOSET.copyToServiceAddress(false);
		    
			//refresh the page to show new street and other fields values
			app.getAppBean().fireDataChangedEvent();
		}
		// When staddrnumber is read-only, nothing is built or copied and the action still returns
		// 1.
		return 1;
	}
}

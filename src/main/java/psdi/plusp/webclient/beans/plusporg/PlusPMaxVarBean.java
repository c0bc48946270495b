package psdi.plusp.webclient.beans.plusporg;

import java.rmi.RemoteException;

import psdi.app.system.virtual.MaxVarInputSetRemote;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.mbo.NonPersistentMboSetRemote;
import psdi.server.MXServer;
import psdi.util.MXException;
import psdi.webclient.beans.multisite.MaxVarBean;
import psdi.webclient.system.beans.DataBean;

public class PlusPMaxVarBean extends MaxVarBean
{

	//	this variable captures the original value of sla_hold setup
	//	and puts the original setup back when user clicks Cancel button on the dialog. 
	private boolean initialSlaHold;

	/**
	 * Executes the assignment manager variable input set, then the standard variable save.
	 *
	 * @return 1
	 * @exception MXException if there is any problem.
	 * @exception RemoteException if there is a network problem.
	 */
	public synchronized int execute() throws MXException, RemoteException {
		// The MAXVARINPUTASSIGNMAN input set is executed before the standard save; with no app
		// record, only the standard save runs.
		DataBean db = app.getAppBean();
		MboRemote mbo1 = db.getMbo();
		if( mbo1 != null) {
			NonPersistentMboSetRemote set1 = (NonPersistentMboSetRemote)mbo1.getMboSet("MAXVARINPUTASSIGNMAN");
			set1.execute();
		}
		super.execute();

		return 1;
	}

	protected void initialize() throws MXException, RemoteException 
	{
		// The app record is read before super.initialize().
		DataBean db = app.getAppBean();
		MboRemote mbo1 = db.getMbo();
		super.initialize();
		if( mbo1 != null) 
		{
			MaxVarInputSetRemote set1 = (MaxVarInputSetRemote)mbo1.getMboSet("MAXVARINPUTASSIGNMAN");
			set1.setup(false);
			MboRemote mbo2 = set1.getMbo(0);
			if (mbo2 != null)
			{
				mbo2.getMboValueData(new String[] {
						"SLA_HOLD"
				});

				// The SLA_HOLD flag is turned on only when MAXVARS has no row named DBTSDCOM_PMP,
				// and turned off when such a row exists.
				String s = "DBTSDCOM_PMP";
				MboSetRemote set2 = MXServer.getMXServer().getMboSet("MAXVARS", set1.getUserInfo());
				try {
					set2.setWhere("varname='" + s + "'");
					set2.reset();

					mbo2.setFieldFlag("SLA_HOLD", 7L, set2.getMbo(0) == null);
				} finally {
					set2.close();
				}

				// This value is captured after the flag is set, and cancelDialog restores it.
				initialSlaHold = mbo2.getBoolean("sla_hold");	//	capturing initial sla_hold setup which can be overriden by user
			}
		}
	}
	
	public int cancelDialog() throws MXException, RemoteException {
		DataBean db = app.getAppBean();
		if (db != null){
			MboRemote mr = db.getMbo();
			if( mr != null){
				MboRemote mbr = mr.getMboSet("maxvarinputassignman").getMbo(0);
				// Restoring happens only when sla_hold was changed and is still editable.
				if (mbr.isModified("sla_hold") && !mbr.getMboValueData("sla_hold").isReadOnly()) {
					mbr.setValue("sla_hold",initialSlaHold, 2L);	    
				}
			}
		}
		return super.cancelDialog();
	}
}

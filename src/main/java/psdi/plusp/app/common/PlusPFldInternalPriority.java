/*
 * Validates an internal priority against the record's objectname. A null priority passes.
 * Otherwise objectname must be set and the number must lie between 0 and 999. When the named
 * object is based on TICKET, the value must also appear in that object's INTERNALPRIORITY list.
 */
package psdi.plusp.app.common;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;
import psdi.mbo.SqlFormat;
import psdi.server.MXServer;
import psdi.util.BidiUtils;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

/**
 * Validates the internal priority value
 */
public class PlusPFldInternalPriority extends MboValueAdapter {

	/**
	 *
	 * @param mbv
	 */
	public PlusPFldInternalPriority(MboValue mbv)  {
		super(mbv);
	}

	/**
	 *
	 * @throws MXException
	 */
	public void validate() throws MXException,RemoteException  {
		super.validate();
		final MboValue self = this.getMboValue();
        
        if (self.isNull()) {
            return;
        }
		
		int priority = self.getInt();
		
		final MboValue appliesTo = this.getMboValue("objectname");
		if(appliesTo == null || appliesTo.isNull()){
			throw new MXApplicationException("pluspservprov",
						"appliesToRequired");
		}
		final MboRemote mbo = appliesTo.getMbo();
		String objname = appliesTo.getString();
		if(mbo != null){
			// The range is inclusive: 0 and 999 pass, while -1 and 1000 raise NotValidPriority
			// with the label and the number as message parameters.
			if((priority < 0) || (priority > 999)){
				Object[] param = new Object[2];
                param[0]="Internal Priority";
                param[1]=Integer.valueOf(priority);

                // With bidirectional text enabled, both parameters are wrapped for the user's
                // language before the message is built.
                if(BidiUtils.isBidiEnabled()){
                	param[0]=BidiUtils.buildAndPush("", "", (String)param[0], mbo.getUserInfo().getLangCode());
                	param[1]=BidiUtils.buildAndPush("", "", String.valueOf(param[1]), mbo.getUserInfo().getLangCode());
                }
                throw new psdi.util.MXApplicationException("common", "NotValidPriority",param);
			}

            // A new set for the named object supplies a zombie, an empty record used only to reach
            // its INTERNALPRIORITY list; the finally block closes the set on every path.
            final MboSetRemote targetSet = MXServer.getMXServer().getMboSet(objname,mbo.getUserInfo());
            try {
            final MboRemote zombie = targetSet.getZombie();
            if (zombie.isBasedOn("TICKET")) {
                final MboSetRemote intpri = zombie.getList("INTERNALPRIORITY");
                // Filters that list to the current record's INTPRIORITYVALUE; an empty result
                // means the value lies outside the domain.
                intpri.setWhere((new SqlFormat(self.getMbo(),"value=:INTPRIORITYVALUE")).format());
                intpri.reset();
                if (intpri.isEmpty()) {
                    Object[] possIssue = new Object[1];
                    possIssue[0] = objname;
                    
                    if (BidiUtils.isBidiEnabled()) {
                      possIssue[0] = BidiUtils.buildAndPush(zombie.getName(), "", (String)possIssue[0], zombie.getUserInfo().getLangCode());
                    }
                    
                    throw new psdi.util.MXApplicationException("pluspservprov", "notInDomain", possIssue);
                }
            }
            } finally {
                targetSet.close();
            }
		}
	}
}

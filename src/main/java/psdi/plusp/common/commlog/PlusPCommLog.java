/*
 * Fills the sendto, cc and bcc addresses of a communication log when its owner is a bulletin board
 * with at least one PLUSPCUSTASSOC record; any other owner gets the base behaviour. Role addresses
 * are resolved by PlusPCommUtil and merged without duplicates into working copies of the three
 * fields through addEmailsToLists. Those copies are written back before persons and person groups
 * are handed to PlusPCommUtil.setUpMessageSend together with this record.
 */
package psdi.plusp.common.commlog;

import java.rmi.RemoteException;

import psdi.common.commlog.CommLog;
import psdi.common.commlog.CommLogRemote;
import psdi.common.role.MaxRole;
import psdi.mbo.MboConstants;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetEnumeration;
import psdi.mbo.MboSetRemote;
import psdi.util.MXException;

public class PlusPCommLog extends CommLog implements CommLogRemote {

	private static final long serialVersionUID = -3487685798029295063L;

	/**
	 * @param ms
	 * @throws MXException
	 * @throws RemoteException
	 */
	public PlusPCommLog(MboSet ms) throws MXException, RemoteException {
		super(ms);
	}
	
	/**
	 * Working copies of sendto, cc and bcc, seeded from the record's current values in
	 * associateEmailsToCommLog, so existing addresses are kept and new ones appended.
	 */
	private String tempSendTo;

	private String tempCC;

	private String tempBCC;
	
	public void associateEmailsToCommLog (MboSetRemote rolesSet, 
	    MboSetRemote personsSet, MboSetRemote groupSet, 
	    boolean sendToNotifyTypeOn, boolean ccNotifyTypeOn, boolean bccNotifyTypeOn) throws MXException,RemoteException {
		if (getOwner() != null && getOwner().isBasedOn("BULLETINBOARD") && getOwner().getMboSet("PLUSPCUSTASSOC")!=null 
			&& getOwner().getMboSet("PLUSPCUSTASSOC").getMbo(0) != null) {
			
			// With any of the three sets missing, nothing is changed, not even by the base
			// behaviour.
			if (rolesSet == null || personsSet == null || groupSet == null) 
				return;
			// enumerate the roles
			MboSetEnumeration rolesEnum = new MboSetEnumeration(rolesSet);
			
			boolean sendToNotifyType;
			boolean ccNotifyType;
			boolean bccNotifyType;
			
			//get existing values 
			tempSendTo = this.getString("sendto");
			tempCC = this.getString("cc");
			tempBCC = this.getString("bcc");
			
			// traverse through list roles and form string for sendto cc and bcc
			while (rolesEnum != null && rolesEnum.hasMoreElements()) {
				// get role Object
				MaxRole role = (MaxRole) rolesEnum.nextMbo();
				// get notifyType flags for each of the recipient types.
				sendToNotifyType = sendToNotifyTypeOn ? true : role.getBoolean("SENDTO");
				ccNotifyType = ccNotifyTypeOn ? true : role.getBoolean("CC");
				bccNotifyType = bccNotifyTypeOn ? true : role.getBoolean("bcc");
				// A true ...On argument forces that recipient type on for every role; otherwise
				// the role's own SENDTO, CC or bcc flag decides, and a role with none of them set
				// is skipped.
				if (!(sendToNotifyType || ccNotifyType || bccNotifyType)) 
					continue;
				String email[] = PlusPCommUtil.resolveToEmail(role, getOwner());
				addEmailsToLists(sendToNotifyType, ccNotifyType, bccNotifyType, email);
			}
			
			// The merged role addresses are stored without access checks, validation or field
			// actions, before persons and groups are processed.
			setValue("sendto", tempSendTo, MboConstants.NOACCESSCHECK | MboConstants.NOVALIDATION | MboConstants.NOACTION);	
			setValue("cc", tempCC, MboConstants.NOACCESSCHECK | MboConstants.NOVALIDATION | MboConstants.NOACTION);
			setValue("bcc", tempBCC, MboConstants.NOACCESSCHECK | MboConstants.NOVALIDATION | MboConstants.NOACTION);
			
			MboSetEnumeration personsEnum = new MboSetEnumeration(personsSet);
			MboRemote person;		
			while(personsEnum != null && personsEnum.hasMoreElements()) {
				person = personsEnum.nextMbo();
				// get notifyType flags for each of the recipient types.
				sendToNotifyType = sendToNotifyTypeOn ? true : person.getBoolean("SENDTO");
				ccNotifyType = ccNotifyTypeOn ? true : person.getBoolean("CC");
				bccNotifyType = bccNotifyTypeOn ? true : person.getBoolean("bcc");
				if (!(sendToNotifyType || ccNotifyType || bccNotifyType)) 
					continue;
				
				// Each person entry passes its related person set, and each group entry below
				// passes everyone in the group, under the same flag rules as roles.
				PlusPCommUtil.setUpMessageSend(sendToNotifyType, ccNotifyType, bccNotifyType, person.getMboSet("person"), this, getOwner());
			}
			
			personsEnum = new MboSetEnumeration(groupSet);
			while(personsEnum != null && personsEnum.hasMoreElements()) {
				person = personsEnum.nextMbo();
				sendToNotifyType = sendToNotifyTypeOn ? true : person.getBoolean("SENDTO");
				ccNotifyType = ccNotifyTypeOn ? true : person.getBoolean("CC");
				bccNotifyType = bccNotifyTypeOn ? true : person.getBoolean("bcc");
				if (!(sendToNotifyType || ccNotifyType || bccNotifyType)) 
					continue;
				
				PlusPCommUtil.setUpMessageSend(sendToNotifyType, ccNotifyType, bccNotifyType, person.getMboSet("allpeopleinpersongroup"), this, getOwner());
			}
					
		} else {
			super.associateEmailsToCommLog(rolesSet, personsSet, groupSet, sendToNotifyTypeOn, ccNotifyTypeOn, bccNotifyTypeOn);
		}
	}
	
	/**
	 * adds emails to the toSendTo, toCc , toBcc strings
	 * without duplicates.
	 *
	 */
	private void addEmailsToLists (boolean sendToNotifyType, boolean ccNotifyType,
			boolean bccNotifyType, String[] email) {
		// A null address array adds nothing.
		for (int i = 0; email != null && i < email.length; i++) {
			addEmailToLists(sendToNotifyType, ccNotifyType, bccNotifyType, email[i]);				
		}			
	}
	
	private void addEmailToLists(boolean sendToNotifyType, boolean ccNotifyType,
			boolean bccNotifyType, String email) {
		
		if (!(sendToNotifyType || ccNotifyType || bccNotifyType)) {
			return;
		}
		// Example: with tempSendTo empty, adding a@x gives "a@x"; adding b@x then gives "a@x,
		// b@x"; adding a@x again changes nothing because containsAddress finds it. A null address
		// is always skipped.
		if (sendToNotifyType && email != null && !PlusPCommUtil.containsAddress(tempSendTo, email)) {
			tempSendTo = tempSendTo 
			+ (( tempSendTo.length() == 0 )? "" : ", ")
			+ email;
		}
		if (ccNotifyType && email != null && !PlusPCommUtil.containsAddress(tempCC, email)) {
			tempCC = tempCC+
			((tempCC.length() == 0 ) ? "" : ", ")				
			+ email;
		}
		if (bccNotifyType && email != null && !PlusPCommUtil.containsAddress(tempBCC, email)) {
			tempBCC = tempBCC
			+ ((tempBCC.length() == 0 ) ? "" : ", ")				
			+ email;
		}
	} 
}

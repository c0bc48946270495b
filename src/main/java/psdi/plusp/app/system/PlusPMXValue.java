/*
 * Synonym domain value with three jobs: it asks for confirmation before a default tied to an org
 * or customer is deleted, and during validation it rebuilds valueid for every modified record in
 * its set. It also keeps an undo list of sibling records whose default flag
 * PlusPFldMxValueDefaults switched off. undoDefault clears this record's default and turns those
 * siblings back on. setDefaultAgain runs undoDefault and then marks this record default again; the
 * org, site and customer field classes call it after a level change.
 */
package psdi.plusp.app.system;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

import psdi.app.system.MXValue;
import psdi.app.system.MXValueRemote;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetEnumeration;
import psdi.server.MXServer;
import psdi.util.MXApplicationException;
import psdi.util.MXApplicationYesNoCancelException;
import psdi.util.MXException;

public class PlusPMXValue extends MXValue implements MXValueRemote
{
	private static final long serialVersionUID = -8386026427597396852L;
	/**
	 * Created on the first addToUndoList call, so it stays null until a sibling's default is
	 * cleared; undoDefault empties it after restoring.
	 */
	private List<MboRemote> undoDefaultList;
	
	public PlusPMXValue(MboSet ms) throws RemoteException
	{
		super(ms);
	}

	@Override
	public void canDelete() throws MXException, RemoteException
	{
		// Only defaults scoped to a customer or an org need confirmation; a default with both null
		// goes straight to the inherited check.
		if(getBoolean("defaults") && (!isNull("pluspcustomer") || !isNull("orgid")))
		{
			final int userInput = MXApplicationYesNoCancelException.getUserInput("allowdeletedefultorgsitedomain", MXServer.getMXServer(), getUserInfo());
			switch(userInput)
			{
			case -1:
				// No answer yet: raise the question
				throw new MXApplicationYesNoCancelException("allowdeletedefultorgsitedomain", "pluspdmadm", "deleteDomainOrgSiteCustSynonymWarning");
			case MXApplicationYesNoCancelException.YES:
				break;
			// Any answer other than yes, such as no or cancel, stops the delete with the warning
			// message raised as an error.
			default:
				throw new MXApplicationException("pluspdmadm", "deleteDomainOrgSiteCustSynonymWarning");
			}
		}
		super.canDelete();
	}
	
	@Override
	public void appValidate() throws MXException, RemoteException 
	{
		// Every modified record in the set gets its valueid rebuilt, not only this one, so an org,
		// site or customer edit on a sibling is reflected too.
		MboSetEnumeration en = new MboSetEnumeration(getThisMboSet());
		while(en.hasMoreElements())
		{
			MXValueRemote mbo = (MXValueRemote)en.nextMbo();
			if(mbo.isModified())
			{
				mbo.setValue("VALUEID", PlusPMXValueSet.getAppropriateValueId(mbo), NOACCESSCHECK);
			}
		}
		super.appValidate();
	}

	
	public String genValueId() throws MXException, RemoteException
	{
		return PlusPMXValueSet.getAppropriateValueId(this, getString("ORGID"), getString("SITEID"), getString("PLUSPCUSTOMER"));
	}
	
	protected void addToUndoList(MboRemote mbo) {
		if(undoDefaultList == null) {
			undoDefaultList = new ArrayList<MboRemote>();
		}
		undoDefaultList.add(mbo);
	}
	
	protected void undoDefault() throws MXException, RemoteException
	{
		// This record's default is cleared and its checkbox unlocked before the siblings that lost
		// their default are turned back on and locked.
		setValue("defaults", false, 11L);
		setFieldFlag("defaults", READONLY, false);
		if(undoDefaultList != null && !undoDefaultList.isEmpty()) {
			for(MboRemote mbo : undoDefaultList) {
				mbo.setValue("defaults", true, 11L);
				mbo.setFieldFlag("defaults", READONLY, true);
			}
			// Emptied so a later undo does not turn the same siblings back on a second time.
			undoDefaultList.clear();
		}
	}
	
	protected void setDefaultAgain() throws MXException, RemoteException {
			undoDefault();
			setValue("defaults", true, NOACCESSCHECK);
	}
}

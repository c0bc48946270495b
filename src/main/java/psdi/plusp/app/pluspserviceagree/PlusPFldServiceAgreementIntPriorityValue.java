package psdi.plusp.app.pluspserviceagree;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;

import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValue;
import psdi.mbo.NumericDomain;
import psdi.plusp.app.pluspcustagree.PlusPPriceSchedRemote;
import psdi.plusp.app.sla.PlusPSLARemote;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

// This class overrides the method "hasList" in order to check the parent and then decide whether this field has
// a TICKETPRIORITY list lookup or not.

public class PlusPFldServiceAgreementIntPriorityValue extends NumericDomain {
	
	private MboValue mboValue = null;
	private boolean _hasList;
	private String  domainId;
	private Collection objectCollection = null;
	
	public PlusPFldServiceAgreementIntPriorityValue(MboValue mbvInstance) {
		super(mbvInstance);
		mboValue = mbvInstance;
		_hasList = false;
		domainId = "TICKETPRIORITY";
		
		objectCollection = new ArrayList();
		objectCollection.add("SR");
		objectCollection.add("INCIDENT");
		objectCollection.add("PROBLEM");
		
	}
	
	/**
	 * With a list the TICKETPRIORITY domain validates. Without one any integer of 1 or more is
	 * accepted. _hasList reflects the last hasList call.
	 */
	public void validate() throws MXException, RemoteException {
		if (_hasList) {
			super.validate();
		} else {
			if (!getMboValue().isNull()) {
				if (getMboValue().getInt() < 1) {//intPriorityValue cannot be < 1 because it is a positive integer.
					throw new MXApplicationException("sla", "invalidPriorityValue");
				}
			}
		}

	}
	
    public void action() throws MXException, RemoteException {
        if (getMboValue("intPriorityEval").isNull()) {
        	// only clear the value if the operator is also null
        	getMboValue().getMbo().setValue("intPriorityValue", (String) null, 11L);
		} 
	}
    
	// This method checks the Parent and
	// return true if it is SR / Inc / Problem
	public boolean hasList() {
		// This is recomputed on every call, so moving the parent away from SR, INCIDENT or PROBLEM
		// drops the list.
		_hasList = false;
		String objName ="";
		Mbo mbo = mboValue.getMbo();

		if (mbo != null && (mbo instanceof PlusPSLARemote || mbo instanceof PlusPPriceSchedRemote)) {
			try {
				// If objectName cannot be read the error is only printed. objName stays empty, and
				// no list is set.
				objName = (mbo.getString("objectName")).trim().toUpperCase();
			} catch (Exception e) {
				e.printStackTrace();
			}finally{
				//If the object of the SLA or Price Schedule is SR/Incident/Problem
				if (objectCollection.contains(objName)) {
					setDomainId(domainId);
					String[] fromAttribute = { getMboValue().getName() };
					String[] toAttribute = { "value" };
					// Maps this attribute to the domain's value column for lookups.
					setLookupKeyMapInOrder(fromAttribute, toAttribute);
					_hasList = true;
				}
			}
		}
		return _hasList;
	} 
	
    public MboSetRemote smartFill(String value, boolean noAccessCheck) throws MXException, RemoteException {
        MboSetRemote dom = smartFind(value, noAccessCheck);
        if (dom == null) {
            return dom;
        }
        // The value is filled only when exactly one row matches. Zero or several matches leave it
        // unchanged and return the set.
        if (dom.getMbo(0) != null && dom.getMbo(1) == null) {
            setValueFromLookup(dom.getMbo(0));
        }
        return dom;
    }	
	
	public void setValueFromLookup(MboRemote mbo) throws MXException, RemoteException {
		// Stores the chosen row's value as an integer.
		getMboValue().getMbo().setValue(getMboValue().getAttributeName(), mbo.getInt("value"));
	}
	 
	public String getLookupName() throws MXException, RemoteException {
		// VALUELIST is offered only when the last hasList call found a list. Otherwise there is no
		// lookup.
		if (_hasList) {
			return "VALUELIST";
		}
		return null;
	}
}

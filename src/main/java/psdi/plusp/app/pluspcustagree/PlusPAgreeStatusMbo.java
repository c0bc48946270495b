/*
 * Shared base for stateful agreement records and their child records, tying their status to the
 * PLUSPAGREESTATUS value list. Child records copy the owner's status on add, apply the owner's
 * status field access on init, and refuse deletion when the owner's internal status is a locked
 * one. validateStatus and isReadOnlyStatus walk the owner chain to the top record and test its
 * status the same way, and only validateStatus also rejects REVISED. The isRevision flag is set
 * from outside and read into each new status handler.
 */
package psdi.plusp.app.pluspcustagree;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetRemote;
import psdi.mbo.StatefulMbo;
import psdi.mbo.StatusHandler;
import psdi.mbo.Translator;
import psdi.plusp.app.pluspcustagree.virtual.PlusPAgreeStatusHandler;
import psdi.util.MXAccessException;
import psdi.util.MXException;

/**
 * Common parent of the stateful agreement mbos.
 */
public abstract class PlusPAgreeStatusMbo extends StatefulMbo implements PluspAgreeStateful{
	public static final String AGREEMENT_STATUS_LIST = "PLUSPAGREESTATUS";
        /**
         * Defaults to false; only setRevision changes it, and getStatusHandler reads it on each
         * call.
         */
        private boolean isRevision;

        public PlusPAgreeStatusMbo(MboSet agreements) throws RemoteException, MXException {
            super(agreements);
        }

        /**
         * 	Applies the field access of the owner's status to this mbo.
         */
    public void init() throws MXException {
		super.init();

		// Only an owner that is itself a PlusPAgreeStatusMbo drives field access; records without
		// such an owner keep what super.init set.
		try {
			MboRemote parent = getOwner();
			if (parent != null && parent instanceof PlusPAgreeStatusMbo) {
				String status = toInternalAgreeStatus(parent.getString("status"));
				if (status != null) {
					fieldAccessForStatus(status);
				}
			}
		} catch (RemoteException re) {
			// A remote failure is only printed and init goes on, while an MXException is printed
			// and rethrown.
			re.printStackTrace();
		} catch (MXException me) {
			me.printStackTrace();
			throw me;
		}
	}

	/**
	 * Sets the key value on this mbo, unless it is the agreement itself.
	 * @param attribute
	 * @param value
	 * @throws MXException
	 * @throws RemoteException
	 */
	public void propagateKeyValue(String attribute, String value) throws MXException, RemoteException {
		// The agreement itself never takes a propagated key; every other subclass writes the value
		// with no access check, validation or action.
		if ( ! (this instanceof PlusPAgreement)){
                        setValue(attribute, value, NOACCESSCHECK | NOVALIDATION_AND_NOACTION);
                }
	}


	/**
	 * Prevent deletion when deleting children of APPR agreements.
	 */
	public void delete(long accessModifier) throws MXException, RemoteException
	{
		MboRemote parent = this.getOwner();
         if(parent != null)
         {
         	// Only the direct owner's status is tested here, unlike validateStatus, which climbs
         	// to the top record.
         	String status = toInternalAgreeStatus(parent.getString("status"));
         	if (status.equalsIgnoreCase("APPR")
         			|| status.equalsIgnoreCase("EXPIRE")
         			|| status.equalsIgnoreCase("SUSPND")
         			|| status.equalsIgnoreCase("CANCEL")
         			|| status.equalsIgnoreCase("CLOSE")
         			|| status.equalsIgnoreCase("WSTART"))
         	{
         		String params[] = {status};
         		throw new psdi.util.MXAccessException("pluspservprov", "invalidStatusToDel",params);
         	}
         }
         super.delete(accessModifier);
	}

		/**
		 * Returns the agreement status handler.
		 */
		protected StatusHandler getStatusHandler() {
			// A new handler is built on each call, so a later setRevision is seen by the next
			// handler.
			return new PlusPAgreeStatusHandler(this, isRevision);
		}

		public java.lang.String getStatusListName() {
		    return AGREEMENT_STATUS_LIST;
		}

		protected MboSetRemote getStatusHistory() throws MXException, RemoteException {
			// Status history is read through the PLUSPAGREEDUMMY relationship.
			return getMboSet("PLUSPAGREEDUMMY");
		}

	    public void add() throws MXException, RemoteException {
	        super.add();
	        MboRemote parent = getOwner();
	        if (parent != null) {
	        	// A new child takes the owner's external status value without validation, so it
	        	// starts in the same status as its parent.
	        	this.setValue("status", parent.getString("status"), NOVALIDATION_AND_NOACTION);
	        }
	    }

	    public String toInternalAgreeStatus(String externalValue) throws MXException {
	    	// A null value returns null without reaching the translator, and init relies on that
	    	// to skip field access.
	    	if (externalValue == null) {
                    return null;
                }
	    	Translator translator = this.getTranslator();
	    	return translator.toInternalString(AGREEMENT_STATUS_LIST, externalValue, this);
	    }

			public String toExternalAgreeStatus(String internalValue) throws MXException {
								Translator translator = this.getTranslator();
								// Returns the list's default external value for the internal code,
								// with no site or organization given.
								return translator.toExternalDefaultValue(AGREEMENT_STATUS_LIST, internalValue, null, null);
				}

	    public void validateStatus() throws MXException, RemoteException
	    {
	    	MboRemote owner = getOwner();
	    	MboRemote topMbo = owner;
	    	if (owner==null){
	    		topMbo = this;
	    	}else{
		    	// Climbs until an owner has no owner; for a chain child, parent, grandparent the
		    	// grandparent's status is tested, and a record with no owner tests itself.
		    	do{
		    		topMbo = owner;
		    		owner = owner.getOwner();
		    	} while (owner!=null);
	    	}

	    	String status = topMbo.getString("status");

	    	status = toInternalAgreeStatus(status);

	    	   // REVISED blocks here but is absent from isReadOnlyStatus, so a revised agreement
	    	   // reports not read-only yet still fails this check.
	    	   if (status.equalsIgnoreCase("APPR")
	    	    || status.equalsIgnoreCase("EXPIRE")
	    	    || status.equalsIgnoreCase("SUSPND")
	    	    || status.equalsIgnoreCase("CANCEL")
	    	    || status.equalsIgnoreCase("CLOSE")
	    	    || status.equalsIgnoreCase("WSTART")
	    	    || status.equalsIgnoreCase("REVISED")){
	    	    	String[] statusParam = {status};
	    	    	throw new MXAccessException("pluspservprov", "invalidStatusTo", statusParam);
	    	   }
	    }

	    public boolean isReadOnlyStatus() throws MXException, RemoteException
	    {
	    	boolean readOnly = false;
	    	MboRemote owner = getOwner();
	    	MboRemote topMbo = owner;
	    	if (owner==null){
	    		topMbo = this;
	    	}else{
		    	do{
		    		topMbo = owner;
		    		owner = owner.getOwner();
		    	} while (owner!=null);
	    	}

	    	String status = topMbo.getString("status");

	    	status = toInternalAgreeStatus(status);

	    	   // Same walk to the top record as validateStatus; true for these six statuses and
	    	   // false for any other, REVISED included.
	    	   if (status.equalsIgnoreCase("APPR")
	    	    || status.equalsIgnoreCase("EXPIRE")
	    	    || status.equalsIgnoreCase("SUSPND")
	    	    || status.equalsIgnoreCase("CANCEL")
	    	    || status.equalsIgnoreCase("CLOSE")
	    	    || status.equalsIgnoreCase("WSTART")
	    	    )
	    	    readOnly = true;
	    	return readOnly;
	    }
            
            public boolean isRevision() throws RemoteException {
                return isRevision;
            }
            
            public void setRevision(boolean value)throws RemoteException{
              isRevision = value;
            }
}

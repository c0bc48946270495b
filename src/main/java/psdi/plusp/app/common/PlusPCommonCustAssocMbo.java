/*
 * Keeps customer association rows in step with the record that owns them. Each row stores its
 * owner's unique ID and table name; add, delete and undelete adjust which row is primary. The
 * primary row's customer is pushed to the owner's customer field, either on the in-memory owner or
 * on a separately loaded owner set that is saved and closed. The set decides at init whether it is
 * a primary association; if it is not, validation, delete checks and save-time copying are
 * skipped.
 */
package psdi.plusp.app.common;

import java.rmi.RemoteException;
import java.util.HashSet;

import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetEnumeration;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValueInfo;
import psdi.plusp.app.pluspcustagree.PlusPAgreementFinder;
import psdi.server.MXServer;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class PlusPCommonCustAssocMbo extends Mbo implements PlusPCommonCustAssocMboRemote {

    /**
     * Attribute names left out when a row is copied, so a copy does not carry over the source
     * row's ownerid and ownertable; filled once on first use and shared by all instances.
     */
    protected static final HashSet<String> skipFieldCopy = new HashSet<String>();
    /**
     * Volatile so a thread that reads true also sees the filled set; the synchronized loader
     * checks it again so the set is filled only once.
     */
    static volatile boolean isHashSetLoaded = false;

    /*
     * Constructor for PlusPCommonCustAssocMbo
     * 
     * @param ms
     * @throws MXException, RemoteException
     */
    public PlusPCommonCustAssocMbo(MboSet ms) throws MXException, RemoteException {
        super(ms);
    }
    
    @Override
    protected boolean skipCopyField(MboValueInfo mvi) throws RemoteException,MXException {
        
        if(super.skipCopyField(mvi))
            return true;
        
        if(!isHashSetLoaded)
            loadSkipFieldCopyHashSet();
        
        if(skipFieldCopy.contains(mvi.getName()))
            return true;
        
        return false;
    }
    
    protected static synchronized void loadSkipFieldCopyHashSet() throws MXException,
            RemoteException {
        if (isHashSetLoaded)
            return;
        skipFieldCopy.add("OWNERID");
        skipFieldCopy.add("OWNERTABLE");
        isHashSetLoaded = true;
    }

    /*
     * Add a customer association
     * 
     * @throws MXException, RemoteException
     */
    @Override
    public void add() throws MXException, RemoteException {
        super.add();
        MboRemote owner = getOwner();
        if (owner != null) {
            // The owner field name is the owner's agreement prefix plus customer; count is 1 only
            // when this new row is the sole row, and only then does that owner field get its flag
            // set.
            String agrmtFldName = PlusPAgreementFinder.getFieldPrefix(owner) + "customer";
            if (getThisMboSet().count() == 1)
            	owner.setFieldFlag(agrmtFldName, 7L, true);
            setValue("ownerid", owner.getUniqueIDValue());
            setValue("ownertable", owner.getName()); // Set the table name.
        }
        // Primary is decided after the row joins the set: the first row becomes primary, and later
        // rows become primary only if no other row not marked for deletion already is.
        setValue("isprimary", shouldBePrimary(), 11L);
    }

    /*
     * app validate method
     * 
     * @throws MXException, RemoteException
     */
    @Override
    public void appValidate() throws MXException, RemoteException {
        super.appValidate();
        if (isNotPrimaryAssociation())
            return;
        // The loop leaves mbo non-null only by breaking on a live primary row; running off the end
        // leaves the null from nextMbo. Example: rows A (primary, marked for delete) and B (not
        // primary) fail with someCustomerHasToBeResp.
        MboSetEnumeration mboEnum = new MboSetEnumeration(getThisMboSet());
        MboRemote mbo = null;
        while ((mbo = mboEnum.nextMbo()) != null) {
            if (mbo.toBeDeleted() == true) {
                continue;
            }
            if (mbo.getBoolean("isprimary") == true) {
                break;
            }
        }
        if (mbo == null) {
            throw new MXApplicationException("pluspservprov", "someCustomerHasToBeResp");
        }
    }

    /*
     * can delete method
     * 
     * @throws MXException, RemoteException
     */
    @Override
    public void canDelete() throws MXException, RemoteException {
        super.canDelete();
        if (isNotPrimaryAssociation())
            return;
        PlusPCommonCustAssocMboSetRemote mboSet = (PlusPCommonCustAssocMboSetRemote) getThisMboSet();
        // Refuses to delete the primary row while other rows exist, unless deleteAll is running,
        // which holds the set's deletingAll flag true for its duration.
        if (mboSet.isDeletingAll() == false && mboSet.count() != 1
                && getBoolean("isprimary") == true) {
            throw new MXApplicationException("pluspservprov", "responsibleCustomerDel");
        }
    }

    /*
     * delete method
     * 
     * @throws MXException, RemoteException
     */
    @Override
    public void delete(long flags) throws MXException, RemoteException {
        super.delete(flags);
        // Non-primary rows need no follow-up; for the primary row, the owner's customer field
        // named by PlusPCustomerUtil is cleared first.
        if (getBoolean("isprimary") == false) {
            return;
        }
        MboRemote custAssocOwner = getCustAssocOwner();
        PlusPCustomerUtil custUtil = new PlusPCustomerUtil(custAssocOwner);
        String custFldName = custUtil.getCustomerField();
        if (custFldName != null && custAssocOwner != null) {
            custAssocOwner.setValue(custFldName, "", 11L);
        }
        // The rest runs only when the set is not a primary association: the first other live row
        // is made primary and all other live rows are counted.
        if (!isNotPrimaryAssociation())
            return;
        int count = 0;
        String aCustomerValue = null;
        MboSetEnumeration mboEnum = new MboSetEnumeration(getThisMboSet());
        MboRemote mbo = null;
        while (mboEnum.hasMoreElements()) {
            mbo = mboEnum.nextMbo();
            if (mbo.toBeDeleted() == true || mbo == this) {
                continue;
            }
            count++;
            if (aCustomerValue == null) {
                mbo.setValue("isprimary", true, 3L);
                aCustomerValue = mbo.getString("customer");
            }
        }
        // if customer field is not persistent
        if (custAssocOwner != null && custFldName != null
                && !custAssocOwner.getMboValueInfoStatic(custFldName).isPersistent()) {
            // Example: deleting primary A from rows A, B and C promotes B; count is 2, so the
            // owner shows the translated MULTIPLE value; with none left, the field stays cleared.
            if (count > 1) {
                custAssocOwner.setValue(custFldName, getTranslator().toExternalDefaultValue(
                        "PLUSPMULTCUST", "MULTIPLE", custAssocOwner), 11L);
            } else if (count == 1) {
                custAssocOwner.setValue(custFldName, aCustomerValue, 11L);
            }
        }
    }

    /*
     * undelete method
     * 
     * @throws MXException, RemoteException
     */
    @Override
    public void undelete() throws MXException, RemoteException {
        super.undelete();
        if (getBoolean("isprimary") == false) {
            return;
        }
        MboRemote custAssocOwner = getCustAssocOwner(); 
        if (custAssocOwner != null && custAssocOwner.isBasedOn("BULLETINBOARD") == true) {
            return;
        }
        String custFldName = PlusPAgreementFinder.getFieldPrefix(custAssocOwner) + "customer";
        if (custFldName != null && custAssocOwner != null) {
            custAssocOwner.setValue(custFldName, getString("customer"), 11L);
        }
        // Reset the previously selected primary customer (if there is one) to NOT be the primary customer.
        MboSetEnumeration mboEnum = new MboSetEnumeration(getThisMboSet());
        MboRemote mbo = null;
        // Demotes only the first other live primary row found, since the undeleted row takes the
        // primary role again.
        while (mboEnum.hasMoreElements() == true) {
            mbo = mboEnum.nextMbo();
            if (mbo.toBeDeleted() == true || mbo == this) {
                continue;
            }
            if (mbo.getBoolean("isprimary") == true) {
                mbo.setValue("isprimary", false, 11L);
                break;
            }
        }
    }

    /*
     * Overriding save to fire the owner's customer association events
     * and copy the customer to the owner.
     * 
     * @throws MXException, RemoteException
     */
    @Override
    protected void save()
        throws MXException, RemoteException {
        
        // Owner events fire after the parent save, and only when the owner implements
        // PlusPCustAssocOwnerRemote and events were not turned off. A new live row triggers
        // postAddCustomer; a row being deleted triggers postRemoveCustomer.
        super.save();
        MboRemote owner = getOwner();
        
        if(executeCustAssocEvents == true && owner instanceof PlusPCustAssocOwnerRemote) {
            if(isNew() == true && toBeDeleted() == false)
                ((PlusPCustAssocOwnerRemote)owner).postAddCustomer(this);
            else if(toBeDeleted() == true)
                ((PlusPCustAssocOwnerRemote)owner).postRemoveCustomer(this);
        }
        
        if (isNotPrimaryAssociation()) {
            return;
        }
        // For the primary row, save copies the customer to the owner; on deletion it clears the
        // owner's field, unless the owner's pluspcustomer was already modified.
        if (owner != null && getBoolean("isprimary")) {
            if (toBeDeleted()) {
                // If the owner's customer field was already modified, leave it alone.
                if (getOwner().isModified("pluspcustomer") == false)
                    copyCustomerToOwner(false);
            } else {
                copyCustomerToOwner(true);
            }
        }
    }
    public boolean isNotPrimaryAssociation() throws RemoteException {
        return ((PlusPCommonCustAssocMboSet) getThisMboSet()).isNotPrimaryAssociation();
    }

    /*
     * copy customer to owner
     * 
     * @throws MXException, RemoteException
     */
    private void copyCustomerToOwner(boolean isInsert) throws RemoteException, MXException {
        MboRemote owner = getOwner();
        MboSetRemote ownerSet = null;
        // Uses the in-memory owner only if it is based on the stored table and has the stored ID;
        // otherwise the owner is looked up by unique ID in its own set.
        if (owner == null || owner.isBasedOn(getString("OWNERTABLE")) == false
                || owner.getUniqueIDValue() != getLong("ownerid")) {
            ownerSet = MXServer.getMXServer().getMboSet(getString("OWNERTABLE"), getUserInfo());
            owner = ownerSet.getMboForUniqueId(getLong("ownerid"));
        }

        String customerAttrName = null;
        if (owner != null) {
            // Prefers a pluspcustomer attribute and falls back to customer; an owner with neither
            // is left alone, and any loaded set is closed without saving.
            customerAttrName = "pluspcustomer";
            if (owner.getThisMboSet().getMboSetInfo().getAttribute(customerAttrName) == null) {
                customerAttrName = "customer";
                if (owner.getThisMboSet().getMboSetInfo().getAttribute(customerAttrName) == null) {
                    if (ownerSet != null)
                        ownerSet.close();
                    return;
                }
            }
            if (isInsert) {
                owner.setValue(customerAttrName, getString("customer"), 11L);
            } else {
                owner.setValueNull(customerAttrName, 11L);
            }
            if (owner.getMboValueData(customerAttrName).isReadOnly()) {
                PlusPCustomerUtil custUtil = new PlusPCustomerUtil(owner);
                custUtil.showCustomerChangeWarning(customerAttrName);
            }
        }
        // A separately loaded owner set is saved and closed here, so that change is stored by its
        // own save rather than the caller's.
        if (ownerSet != null) {
            ownerSet.save();
            ownerSet.close();
        }
    }

    public void copyCustomerToOwner() throws RemoteException, MXException {
        copyCustomerToOwner(true);
    }
    /**
     * Returns true when the set is empty or no other row not marked for deletion is primary; this
     * row's own flag is not examined.
     */
    public boolean shouldBePrimary() throws RemoteException, MXException {
        if (getThisMboSet().count() == 0) {
            return true;
        }
        MboSetEnumeration mboEnum = new MboSetEnumeration(getThisMboSet());
        while (mboEnum.hasMoreElements()) {
            MboRemote mbo = mboEnum.nextMbo();
            if (mbo == this || mbo.toBeDeleted()) {
                continue;
            }
            if (mbo.getBoolean("isprimary")) {
                return false;
            }
        }
        return true;
    }

    /**
     * Defaults to true; when cleared, save skips the owner's post add and post remove events.
     */
    private boolean executeCustAssocEvents = true;

    public void setExecuteCustAssocEvents(boolean executeCustAssocEvents) {
        this.executeCustAssocEvents = executeCustAssocEvents;
    }

    /*
     * Gets the owner record of this customer association
     */
    public MboRemote getCustAssocOwner() throws RemoteException, MXException {
        // Returns the in-memory owner when it matches the stored table and ID. Otherwise it reads
        // the first row of a shared set on that table, filtered by the table's unique ID column
        // equal to ownerid.
        MboRemote owner = getOwner();
        if (owner != null && owner.isBasedOn(getString("ownertable"))==true && owner.getUniqueIDValue() == getLong("ownerid")) {
            return owner;
        } else {
            String uniqueFldName = MXServer.getMXServer().getMaximoDD().getMboSetInfo(getString("ownertable")).getUniqueIDName();
            return ((MboSet) getThisMboSet()).getSharedMboSet(getString("ownertable"), uniqueFldName +"="+ getLong("ownerid")).getMbo(0);
        }
    }
}

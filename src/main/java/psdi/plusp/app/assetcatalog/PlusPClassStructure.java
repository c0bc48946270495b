/*
 * Keeps a classification's customer associations (PLUSPCUSTASSOC) in step across its hierarchy.
 * When a customer is added, it can be rolled up to a non-global parent after a yes/no/cancel
 * question, rolled down to children, and pushed to class specs. Removals run the same way in
 * reverse. Parent changes and switching PLUSPISGLOBAL off are handled at save. The
 * rollUpCustomerAction, rollUpCaller and dialogAnswers fields are handed between parent and child
 * so that chained calls neither bounce back nor ask the same question twice. getUseWith hides
 * non-global classifications whose customers do not match the requesting record's customer.
 */
package psdi.plusp.app.assetcatalog;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import psdi.app.assetcatalog.ClassStructure;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetEnumeration;
import psdi.plusp.app.common.PlusPCommonCustAssocMboSetRemote;
import psdi.plusp.app.common.PlusPCustAssocOwnerRemote;
import psdi.plusp.app.common.PlusPCustomerUtil;
import psdi.plusp.app.pluspcustagree.PlusPAgreementFinder;
import psdi.server.MXServer;
import psdi.util.MXApplicationException;
import psdi.util.MXApplicationYesNoCancelException;
import psdi.util.MXException;

public class PlusPClassStructure extends ClassStructure implements PlusPClassStructureRemote, PlusPCustAssocOwnerRemote
{

    public PlusPClassStructure(MboSet ms)
        throws MXException, RemoteException
    {
        super(ms);
    }
    
    public void add() throws MXException, RemoteException
    {
        // The base add runs first so the new record exists before the global flag is set; if
        // setting it to true fails, the flag is set to false with different access flags instead.
        super.add();
        try
        {
        	this.setValue("PLUSPISGLOBAL", true, 2L);
        }
        catch(MXException e)
        {
        	this.setValue("PLUSPISGLOBAL", false, 3L);
        }
    }

    public void init() throws MXException
    {
        super.init();
        try
        {
            // Only existing records whose PLUSPCUSTOMER field does not already carry flag 7 get
            // that flag aligned with PLUSPISGLOBAL.
            if(!isNew() && !getMboValue("PLUSPCUSTOMER").isFlagSet(7L))
            {
                adjustCustomerReadOnly();
            }
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            // The remote failure is reported as the application error system/remoteexception so
            // that init keeps its MXException-only signature.
            throw new MXApplicationException("system", "remoteexception");
        }
    }

    public void adjustCustomerReadOnly() throws RemoteException, MXException {
        // Flag 7 on PLUSPCUSTOMER follows PLUSPISGLOBAL: it is set when the classification is
        // global and cleared when it is not.
        setFieldFlag("PLUSPCUSTOMER", 7L, getBoolean("PLUSPISGLOBAL"));
    }

    @SuppressWarnings("resource")
	private void inheritAndRollDown(MboRemote source, MboRemote dest) throws RemoteException,
        MXException
    {
        // Nothing is copied unless the source has PLUSPROLLDOWN; each of the source's associations
        // not marked for deletion is offered to dest through tryToAddCustomer.
        if (source.getBoolean("PLUSPROLLDOWN"))
        {
            MboSetEnumeration msre = new MboSetEnumeration(source.getMboSet("PLUSPCUSTASSOC"));
            PlusPCommonCustAssocMboSetRemote commCustAssocs = (PlusPCommonCustAssocMboSetRemote)dest.getMboSet("PLUSPCUSTASSOC");
            while (msre.hasMoreElements())
            {
                MboRemote bmr = msre.nextMbo();
                if (!bmr.toBeDeleted())
                    commCustAssocs.tryToAddCustomer(bmr);
            }
        }
    }

    public void canAddCustomer() throws RemoteException, MXException
    {
        // Global classifications refuse customer associations outright.
        if (getBoolean("PLUSPISGLOBAL"))
            throw new MXApplicationException("pluspclas", "clasCannotAddCustomer");
    }

	/**
	 * The per-customer check accepts every customer.
	 */
	public void canAddCustomer(String customer) throws RemoteException, MXException 
    {
    }
    
    /**
     * When false, the roll-up to the parent in postAddCustomer and postRemoveCustomer is skipped;
     * a parent clears it on each child before pushing a customer down so the child does not push
     * it back up.
     */
    private boolean rollUpCustomerAction = true;
    public void setRollUpCustomerAction(boolean b) throws RemoteException
    {
        this.rollUpCustomerAction = b;
    }
    
    /**
     * -1 means no child has rolled up into this record; otherwise it holds that child's unique id,
     * which stops roll-down on add and skips that child on remove.
     */
    private long rollUpCaller = -1;
    public void setRollUpCaller(long ID, HashMap<String, Integer> dialogAnswers) throws RemoteException
    {
        // The caller's answer map replaces this record's own, so questions already answered lower
        // in the hierarchy are not asked again here.
        this.rollUpCaller = ID;
        this.dialogAnswers = dialogAnswers;
    }
    
    HashMap<String, Integer> dialogAnswers = new HashMap<String, Integer>();
    public int getDialogAnswer(String questionType) throws RemoteException
    {
        // A cached answer is returned when present; otherwise the user is asked, and an answer of
        // -1 (no reply yet) is not cached, so the callers throw their question and the next call
        // asks again.
        Integer answerT = dialogAnswers.get(questionType);
        if(answerT == null)
        {
            int answer = MXApplicationYesNoCancelException.getUserInput(questionType,
                        MXServer.getMXServer(), getUserInfo());
            if(answer != -1)
                dialogAnswers.put(questionType, answer);
            return answer;
        }
        return answerT;
    }
    
    public void putDialogAnswer(String question, Integer answer) throws RemoteException
    {
        dialogAnswers.put(question, answer);
    }
    
    public void postAddCustomer(MboRemote custAssoc) throws RemoteException, MXException
    {
        String customer = custAssoc.getString("CUSTOMER");
        
        MboRemote parent = getDirectParent();
        // Roll-up happens only while enabled, with a parent present that is not global.
        if(rollUpCustomerAction && parent != null && !parent.getBoolean("PLUSPISGLOBAL"))
        {
            int answer = getDialogAnswer("rollUpCustomers");
            // Non-interactive sessions always take the roll-up branch without asking.
            if(!getUserInfo().isInteractive())
                answer = 2;
            switch(answer)
            {
            // Answer 4 resets this record's association set, dropping the pending change, and
            // returns before any roll-down or class spec work.
            case 4:
                getMboSet("PLUSPCUSTASSOC").reset();
                return;
            // No question is needed when the parent already has the customer; otherwise the thrown
            // exception asks rollUpCustomers and the answer is cached for the retry.
            case -1: // request confirmation
                MboSetEnumeration setEnum = new MboSetEnumeration(parent.getMboSet("PLUSPCUSTASSOC"));
                boolean parentHas = false;
                while(setEnum.hasMoreElements())
                {
                    if(setEnum.nextMbo().getString("CUSTOMER").equals(customer))
                    {
                        parentHas = true;
                        break;
                    }
                }
                if(!parentHas)
                    throw new MXApplicationYesNoCancelException("rollUpCustomers", "pluspclas", "shouldRollup");
                break;
            // Any other answer skips the roll-up but still lets roll-down and class spec
            // propagation run below.
            default:
                break;
            case 2:
                PlusPCommonCustAssocMboSetRemote parentAssocs = (PlusPCommonCustAssocMboSetRemote) parent
                    .getMboSet("PLUSPCUSTASSOC");
                parentAssocs.tryToAddCustomer(custAssoc);
                
                // Pass on answers, so subsequent invocations don't duplicate questions etc.
                PlusPClassStructureRemote dpr = (PlusPClassStructureRemote)parent;
                // Giving the parent this record's id stops the parent from rolling this customer
                // down again, and the parent reuses the same answers.
                dpr.setRollUpCaller(getUniqueIDValue(), dialogAnswers);
                break;
            }
        }
        
        // Roll-down runs only when this call did not come from a child's roll-up and PLUSPROLLDOWN
        // is set; children marked for deletion are skipped.
        if(rollUpCaller == -1 && getBoolean("PLUSPROLLDOWN"))
        {
            MboSetEnumeration children = new MboSetEnumeration(getMboSet("CHILDREN"));
            while(children.hasMoreElements())
            {
                PlusPClassStructureRemote currChild = (PlusPClassStructureRemote) children.nextMbo();

                if (currChild.toBeDeleted())
                    continue;

                // So next addCustomer call doesn't fire this trigger again
                currChild.setRollUpCustomerAction(false);

                PlusPCommonCustAssocMboSetRemote childAssocs = (PlusPCommonCustAssocMboSetRemote) currChild
                    .getMboSet("PLUSPCUSTASSOC");
                childAssocs.tryToAddCustomer(custAssoc);
            }
        }
        
        // With PLUSPROLLDOWNATTR, the customer is also added to each class spec that is neither
        // marked for deletion nor global.
        if(getBoolean("PLUSPROLLDOWNATTR"))
        {
            MboSetEnumeration mse = new MboSetEnumeration(getMboSet("CLASSSPEC"));
            while(mse.hasMoreElements())
            {
                MboRemote classSpec = mse.nextMbo();
                if(classSpec.toBeDeleted() || classSpec.getBoolean("PLUSPISGLOBAL"))
                    continue;
                PlusPCommonCustAssocMboSetRemote assocs = (PlusPCommonCustAssocMboSetRemote) classSpec
                    .getMboSet("PLUSPCUSTASSOC");
                assocs.tryToAddCustomer(custAssoc);
            }
        }
    }

    public void postRemoveCustomer(MboRemote custAssoc) throws RemoteException,
        MXException
    {
        MboRemote parent = getDirectParent();
        String customer = custAssoc.getString("CUSTOMER");
        
        if(rollUpCustomerAction && parent != null && 
          !parent.getBoolean("PLUSPISGLOBAL"))
        {
            // Non-interactive sessions always take answer 8, the branch that removes the customer
            // from the parent.
            int answer = getDialogAnswer("rollUpCustDelete");
            if(!getUserInfo().isInteractive())
                answer = 8;
            switch(answer)
            {
            case -1:
                throw new MXApplicationYesNoCancelException("rollUpCustDelete", "pluspclas", "shouldRollupCustDelete");
            // The parent keeps the customer if any other child still has it. Example: the parent's
            // children are this record and B, and B has C1; removing C1 here leaves C1 on the
            // parent. The caller id is set before deleteCustomer so the parent's cascade skips
            // this record.
            case 8:
                MboSetEnumeration children = new MboSetEnumeration(parent.getMboSet("CHILDREN"));
                boolean hasCust = false;

                childLoop:
                while(children.hasMoreElements())
                {
                    MboRemote currChild = children.nextMbo();
                    if(currChild.getUniqueIDValue() == getUniqueIDValue())
                        continue;
                    MboSetEnumeration assocs = new MboSetEnumeration(currChild.getMboSet("PLUSPCUSTASSOC"));
                    while(assocs.hasMoreElements())
                    {
                        if(assocs.nextMbo().getString("CUSTOMER").equals(customer))
                        {
                            hasCust = true;
                            break childLoop;
                        }
                    }
                }
                if(!hasCust)
                {
                    PlusPClassStructureRemote ppcsr = (PlusPClassStructureRemote) parent;
                    ppcsr.setRollUpCaller(getUniqueIDValue(), dialogAnswers);
    
                    PlusPCommonCustAssocMboSetRemote assoc = (PlusPCommonCustAssocMboSetRemote) parent
                        .getMboSet("PLUSPCUSTASSOC");
                    assoc.deleteCustomer(customer);
                }
            default:
                break;
            }
        }

        // Global classifications do not cascade removals to children or class specs.
        if(getBoolean("PLUSPISGLOBAL"))
            return;

        // Unlike additions, removal reaches every child other than the roll-up caller whether or
        // not PLUSPROLLDOWN is set; each child's roll-up is turned off first.
        MboSetEnumeration children = new MboSetEnumeration(getMboSet("CHILDREN"));
        while(children.hasMoreElements())
        {
            PlusPClassStructureRemote remote = (PlusPClassStructureRemote) children.nextMbo();

            if (remote.getUniqueIDValue() == rollUpCaller)
                continue;
                
            // So next removeCustomer call doesn't fire this trigger again
            remote.setRollUpCustomerAction(false);

            PlusPCommonCustAssocMboSetRemote assocs = (PlusPCommonCustAssocMboSetRemote) remote
                .getMboSet("PLUSPCUSTASSOC");
            assocs.deleteCustomer(customer);
        }

        // Class spec removal is likewise not gated by PLUSPROLLDOWNATTR; only global specs are
        // skipped.
        MboSetEnumeration classSpecs = new MboSetEnumeration(getMboSet("CLASSSPEC"));
        while(classSpecs.hasMoreElements())
        {
            MboRemote classSpec = classSpecs.nextMbo();
            if(classSpec.getBoolean("PLUSPISGLOBAL"))
                continue;
            PlusPCommonCustAssocMboSetRemote assocs = (PlusPCommonCustAssocMboSetRemote) classSpec
                .getMboSet("PLUSPCUSTASSOC");
            assocs.deleteCustomer(customer);
        }
    }

    protected void save() throws MXException, RemoteException
    {
        // Parent-change handling runs only when PARENT holds a value that changed in this
        // transaction.
        if(!isNull("PARENT") && isModified("PARENT"))
        {
            parentChangeCustomerActions();
        }
        
        // When the classification stops being global, it takes in the distinct customers of all
        // its children and class specs. Example: child X has C1 and C2 and spec S has C2, so C1
        // and C2 are each added once, with tryToAddCustomer's second argument set to false.
        if(isModified("PLUSPISGLOBAL") && !getBoolean("PLUSPISGLOBAL"))
        {
            // Track customers already added so each one is posted only once
            Set currentCusts = new HashSet(); 
            String[] relationships = new String[] {"CHILDREN", "CLASSSPEC"};
            for(String rship : relationships)
            {
                MboSetEnumeration mse = new MboSetEnumeration(getMboSet(rship));
                while(mse.hasMoreElements())
                {
                    MboRemote currMbo = mse.nextMbo();
                    MboSetEnumeration assocs = new MboSetEnumeration(currMbo.getMboSet("PLUSPCUSTASSOC"));
                    PlusPCommonCustAssocMboSetRemote local = (PlusPCommonCustAssocMboSetRemote) getMboSet("PLUSPCUSTASSOC");
                    while(assocs.hasMoreElements())
                    {
                        MboRemote currAss = assocs.nextMbo();
                        if(!currentCusts.contains(currAss.getString("CUSTOMER")))
                        {
                            currentCusts.add(currAss.getString("CUSTOMER"));
                            local.tryToAddCustomer(currAss, false);
                        }
                    }
                }
            }
        }
        
        super.save();
    }


    public MboRemote getDirectParent()
        throws RemoteException, MXException
    {
        
        // The owner is used only when it is a classification whose id equals PARENT; otherwise the
        // parent is fetched through the $parent relationship, and null is returned if it is not
        // found.
        MboRemote parent = getOwner();
        if(parent != null && parent.isBasedOn("CLASSSTRUCTURE") && 
            parent.getLong("CLASSSTRUCTUREID") == getLong("PARENT"))
        {
            // Parent is correctly set as direct owner
        }
        else
        {
            parent = getMboSet(
                "$parent",
                "CLASSSTRUCTURE",
                "classstructureid=:parent").getMbo(0);
        }
        return parent;
    }

    private void parentChangeCustomerActions() throws RemoteException,
        MXException
    {
        // Without a new parent, neither the old parent nor the new one is touched.
        MboRemote ownParent = getDirectParent();
        if(ownParent == null)
            return;
        MboRemote oldParent = null;
        try
        {
            // New records have no previous parent, so oldParent stays null and only the new-parent
            // step can run.
            if(!isNew())
                oldParent = getMboSet("$oldParent", "CLASSSTRUCTURE",
                     "classstructureid=:$old_parent").getMbo(0);
        }
        catch(NullPointerException e)
        {
            
        }

        // Re-saving with the same parent does nothing.
        if(ownParent != null && oldParent != null && 
           oldParent.getUniqueIDValue() == ownParent.getUniqueIDValue())
        {
            return;
        }
        
        // The candidates for removal from a non-global old parent are its customers that this
        // record has and no sibling has. Siblings are the old parent's other children and its
        // class specs. Example: old parent {C1,C2}, own {C1,C2}, siblings {C2}, giving {C1}.
        if(oldParent != null && !oldParent.getBoolean("PLUSPISGLOBAL"))
        {
            // Check customer associations of old parents and sibling hierarchies
            // to determine if we can delete any falling out of the product hierarchy
            Set siblingCustomers = new HashSet();
            Set ownCustomers = new HashSet();
            Set oldCustomers = new HashSet();
            
            
            MboSetEnumeration mse = new MboSetEnumeration(getMboSet("PLUSPCUSTASSOC"));
            while(mse.hasMoreElements())
            {
                ownCustomers.add(mse.nextMbo().getString("CUSTOMER"));
            }
            
            String[] relationships = new String[] {"CHILDREN", "CLASSSPEC"};
            for(String rship : relationships)
            {
                MboSetEnumeration mse2 = new MboSetEnumeration(oldParent.getMboSet(rship));
                while(mse2.hasMoreElements())
                {
                    MboRemote currChild = mse2.nextMbo();
                    if(currChild.isBasedOn("CLASSSTRUCTURE") &&
                       currChild.getUniqueIDValue() == getUniqueIDValue())
                           continue;
                    
                    MboSetEnumeration assocs = new MboSetEnumeration(currChild.getMboSet("PLUSPCUSTASSOC"));
                    while(assocs.hasMoreElements())
                    {
                        MboRemote currAss = assocs.nextMbo();
                        siblingCustomers.add(currAss.getString("CUSTOMER"));
                    }
                }
            }
            mse = new MboSetEnumeration(oldParent.getMboSet("PLUSPCUSTASSOC"));
            while(mse.hasMoreElements())
            {
                String cust = mse.nextMbo().getString("CUSTOMER");
                if(!siblingCustomers.contains(cust) && ownCustomers.contains(cust))
                {
                    oldCustomers.add(cust);
                }
            }
            
            if(oldCustomers.size() > 0)
            {
                // There were some customers worth deleting
                int answer = getDialogAnswer("deleteRedundant");
                if(!getUserInfo().isInteractive())
                    answer = 8;
                switch(answer)
                {
                    case -1:
                        throw new MXApplicationYesNoCancelException("deleteRedundant", "pluspclas",
                        "deleteRedundantCustOnParentChange");
                    // After the deletions, rollUpCustDelete is preset to 8 and the answers are
                    // handed to the old parent, so its cascades and later moves of other children
                    // do not ask again.
                    case 8:
                        PlusPCommonCustAssocMboSetRemote assocs = (PlusPCommonCustAssocMboSetRemote) oldParent.
                        getMboSet("PLUSPCUSTASSOC");
                        for(String s : (Set<String>) oldCustomers)
                            assocs.deleteCustomer(s);
                        
                        // So it's not asked for this and all the children that subsequently change parents
                        putDialogAnswer("rollUpCustDelete", 8);
                        ((PlusPClassStructureRemote) oldParent).setRollUpCaller(getUniqueIDValue(), dialogAnswers);
                    default:
                        break;
                }
            }
            
        }
        
        // For a non-global new parent, this record's customers are rolled up first, and then the
        // parent's customers are inherited when the parent rolls down. rollUpCustomers is preset
        // to 2 so that children do not ask.
        if(ownParent != null && !ownParent.getBoolean("PLUSPISGLOBAL"))
        {
            // Roll up own customer associations to the new parent, then inherit the parent's
            PlusPCommonCustAssocMboSetRemote assocs = (PlusPCommonCustAssocMboSetRemote) ownParent
                .getMboSet("PLUSPCUSTASSOC");
            
            MboSetEnumeration mse = new MboSetEnumeration(getMboSet("PLUSPCUSTASSOC"));
            while(mse.hasMoreElements())
                assocs.tryToAddCustomer(mse.nextMbo());
            
            inheritAndRollDown(ownParent, this);
            // So all children don't ask for rolldown
            putDialogAnswer("rollUpCustomers", 2);
            ((PlusPClassStructureRemote) ownParent).setRollUpCaller(getUniqueIDValue(), dialogAnswers);
        }
    }

    public void delete(long accessModifier) throws MXException, RemoteException
    {
        super.delete(accessModifier);

        // Associations are marked for deletion after the base delete, and undelete reverses both
        // in the same order.
        getMboSet("PLUSPCUSTASSOC").deleteAll();
    }
    
    public void undelete() throws MXException, RemoteException
    {
        super.undelete();

        getMboSet("PLUSPCUSTASSOC").undeleteAll();
    }
    
    public MboRemote duplicate() throws MXException, RemoteException
    {
        PlusPClassStructureRemote duplicateMbo = (PlusPClassStructureRemote) super.duplicate();
        // The associations are copied into the copy's set before its flag 7 is aligned with its
        // own PLUSPISGLOBAL.
        getMboSet("PLUSPCUSTASSOC").copy(duplicateMbo.getMboSet("PLUSPCUSTASSOC"));
        ((PlusPCustAssocOwnerRemote)duplicateMbo).adjustCustomerReadOnly();
        return duplicateMbo;
    }

    public void cancelAddModifyCustDialog(boolean canceled) throws RemoteException, MXException {
        // Global was just switched on while customer associations exist; reset it to false.
        if(isModified("PLUSPISGLOBAL") && getBoolean("PLUSPISGLOBAL") && !getMboSet("PLUSPCUSTASSOC").isEmpty()) {
            setValue("PLUSPISGLOBAL", false, 11L);
        }
    }

    public String getCustomerListToRestrictCommonLookups() throws RemoteException, MXException {
        return null;
    }
   
    public MboRemote getUseWith(String relName) throws MXException, RemoteException
    {
        MboRemote useWith = super.getUseWith(relName);
        MboRemote requestor = getOwner();
        
        // Without a PlusPClassStructureSet, or when the requesting owner is a filter exception (a
        // null owner counts as one), the base result is returned unfiltered.
        if(!(getThisMboSet() instanceof PlusPClassStructureSet) ||
            ((PlusPClassStructureSet)getThisMboSet()).isExceptionToCustomerFilter(requestor))
            return useWith;
        
        String custField = PlusPAgreementFinder.getFieldPrefix(requestor) + "customer";
        // For a requestor whose customer is not the primary association, only global
        // classifications are offered.
        boolean customerFlagNotSet = new PlusPCustomerUtil(requestor).isNotPrimaryAssociation();

        if(customerFlagNotSet)
        {
            if(!getBoolean("PLUSPISGLOBAL"))
                return null;
            return useWith;
        }
        // A non-global classification needs the requestor to have a filled customer field, and
        // then an association with that customer or with its parent. Example: the requestor's
        // customer C1 has parent P1, and an association for P1 makes the classification usable.
        if(!getBoolean("PLUSPISGLOBAL") && useWith != null)
        {
            if(requestor.getThisMboSet().getMboSetInfo().getAttribute(custField) == null ||
                    requestor.isNull(custField))
                return null;    
            
            MboSetEnumeration mse = new MboSetEnumeration(getMboSet("PLUSPCUSTASSOC"));
            
            
            String assocParentCust = null;
            String assocCust = null;
            
            MboRemote assocPrimary = null; 
            
            try
            {
                // The PLUSPPRIMARYCUST relationship is tried first; if it throws, the customer is
                // read through an ad hoc relationship on PLUSPCUSTOMER keyed by the customer
                // field.
                assocPrimary = requestor.getMboSet("PLUSPPRIMARYCUST").getMbo(0);
            }
            catch(MXException e)
            {
                assocPrimary = requestor.getMboSet(
                    "$primaryCust", 
                    "PLUSPCUSTOMER",
                    "customer=:" + custField).getMbo(0);
            }
            
            if(assocPrimary == null)
                return null;
            
            assocCust = assocPrimary.getString("CUSTOMER");
            assocParentCust = assocPrimary.getString("PARENT");
            
            MboRemote mbo;
            while(mse.hasMoreElements())
            {
                mbo = mse.nextMbo();
                String currCust = mbo.getString("CUSTOMER");
                if(assocCust.equals(currCust))
                    return useWith;
                if(assocParentCust.equals(currCust))
                    return useWith;
            }
            return null;
            
        }
        // Global classifications, and the case where the base lookup returned null, pass the base
        // result through.
        return useWith;
    }
}

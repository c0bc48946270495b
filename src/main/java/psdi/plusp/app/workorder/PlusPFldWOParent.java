/*
 * Handles the parent field of a work order; lookups fill it from the chosen record's wonum.
 * Validation reads the stored copy of the same order. When a parent is set, it copies group,
 * location, customer and cost fields from the PARENT record, and, if the parent differs from the
 * order itself, the service address too. It refuses with a customer-agreement error when the
 * parent is cleared or changed while the stored order has both a parent and an agreement. It also
 * refuses when the new parent has no agreement but the stored order does. The copies are made
 * before the checks that can throw.
 */
package psdi.plusp.app.workorder;

import java.rmi.RemoteException;

import psdi.app.workorder.FldWOParent;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValue;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class PlusPFldWOParent extends FldWOParent
{
    public PlusPFldWOParent(MboValue mbv) throws MXException
    {
        super(mbv);
        String[] sourceKeys = { "wonum" };
        // Maps the lookup's wonum column onto this order's parent field.
        setLookupKeyMapInOrder(new String[]
        { "parent" }, sourceKeys);
    }

    @Override
    public void action() throws MXException, RemoteException
    {
        super.action();
    }

    @Override
    public void validate() throws MXException, RemoteException
    {
        super.validate();

        MboValue mbv = getMboValue();

        // Get existing WO, if it exist
        MboSetRemote woSet = getMboValue().getMbo().getMboSet("$_Workorder", "WORKORDER", "wonum=:wonum and siteid=:siteid");
        // With no stored row, as for an unsaved order, getMbo(0) is null and both strings stay
        // empty, so none of the agreement checks can throw.
        MboRemote woMb = woSet.getMbo(0);
        String existingParent = "";
        String existingAgreement = "";
        if (woMb != null)
        {
            existingParent = woMb.getString("parent");
            existingAgreement = woMb.getString("pluspagreement");
        }

        if (!mbv.isNull())
        {
            MboRemote mb = mbv.getMbo();
            if (mb == null)
                return;

            // First record of the PARENT relationship; if there is none, validation ends after the
            // inherited check.
            MboRemote pmb = mb.getMboSet("PARENT").getMbo(0);

            if (pmb == null)
                return;
            setInitValues(mb, pmb);
            // Example: parent "1001" on order "1001" skips the address copy and both agreement
            // checks, but setInitValues has already run.
            if (!mbv.getString().equals(mb.getString("wonum")))
            {
                // A stored order with parent "1000" and agreement "AG1" cannot be moved to another
                // parent.
                if (existingParent.length() > 0 && existingAgreement.length() > 0)
                {
                    throwException();
                }
                copyLocationServiceAddress(mb, pmb);
                // Example: stored agreement "AG1" and a new parent whose pluspagreement is empty
                // throws; a parent with any agreement passes.
                if (pmb.getString("pluspagreement").length() <= 0 && existingAgreement.length() > 0)
                {
                    throwException();
                }
            }
        }
        else {
        	// Clearing the parent follows the same rule as changing it: both stored values present
        	// means refusal.
        	if (existingParent.length() > 0 && existingAgreement.length() > 0)
            {
        		throwException();
            }
        }
    }
    
    private void throwException() throws MXException, RemoteException
    {
    	// Both agreement checks raise this one message from the pluspservprov group.
    	throw new MXApplicationException("pluspservprov", "WOAssociateWithCustomerAgreementParent");
    }

    private void setInitValues(MboRemote mb, MboRemote pmb) throws MXException, RemoteException
    {
        // Each value is copied as the parent's string, so the child's own value is overwritten
        // even when the parent's is empty.
        mb.setValue("wogroup", pmb.getString("wogroup"), 11L);
        mb.setValue("location", pmb.getString("location"), 11L);
        mb.setValue("pluspgeocode", pmb.getString("pluspgeocode"), 11L);
        mb.setValue("pluspcustponum", pmb.getString("pluspcustponum"), 11L);
        mb.setValue("pluspcustomer", pmb.getString("pluspcustomer"), 11L);
        mb.setValue("pluspcostcenter", pmb.getString("pluspcostcenter"), 11L);
        mb.setValue("pluspcustchacct", pmb.getString("pluspcustchacct"), 11L);
    }

    private void copyLocationServiceAddress(MboRemote target, MboRemote source) throws MXException, RemoteException
    {
        target.setValue("pluspstreetaddress", source.getString("pluspstreetaddress"), 11L);
        target.setValue("pluspaddressline2", source.getString("pluspaddressline2"), 11L);
        target.setValue("pluspaddressline3", source.getString("pluspaddressline3"), 11L);
        target.setValue("pluspcity", source.getString("pluspcity"), 11L);
        target.setValue("pluspregiondistr", source.getString("pluspregiondistr"), 11L);
        target.setValue("pluspcounty", source.getString("pluspcounty"), 11L);
        target.setValue("pluspregiondistr", source.getString("pluspregiondistr"), 11L);
        target.setValue("pluspstateprovince", source.getString("pluspstateprovince"), 11L);
        target.setValue("plusppostalcode", source.getString("plusppostalcode"), 11L);
        target.setValue("pluspcountry", source.getString("pluspcountry"), 11L);
        target.setValue("pluspgeocode", source.getString("pluspgeocode"), 11L);
        target.setValue("plusptimezone", source.getString("plusptimezone"), 11L);
        // Coordinates are read with getDouble only when present; a null on the source becomes a
        // null on the target.
        if (source.isNull("plusplatitude"))
        {
            target.setValueNull("plusplatitude");
        } else
        {
            target.setValue("plusplatitude", source.getDouble("plusplatitude"), 11L);
        }
        if (source.isNull("plusplongitude"))
        {
            target.setValueNull("plusplongitude");
        } else
        {
            target.setValue("plusplongitude", source.getDouble("plusplongitude"), 11L);
        }
        target.setValue("plusprefpoint", source.getString("plusprefpoint"), 11L);
        // The directions go from the source's pluspdirections fields into the target's
        // pluspdirecnp fields, with flag 2L instead of 11L.
        target.setValue("pluspdirecnp", source.getString("pluspdirections"), 2L);
        target.setValue("pluspdirecnp_longdescription", source.getString("pluspdirections_longdescription"), 2L);
        // The structured street parts are copied as well as the assembled address lines.
        target.setValue("pluspstaddrnumber",source.getString("pluspstaddrnumber"),11L);
        target.setValue("pluspstaddrdirprfx",source.getString("pluspstaddrdirprfx"),11L);
        target.setValue("pluspstaddrstreet",source.getString("pluspstaddrstreet"),11L);
        target.setValue("pluspstaddrsttype",source.getString("pluspstaddrsttype"),11L);
        target.setValue("pluspstaddrdirsfx",source.getString("pluspstaddrdirsfx"),11L);
        target.setValue("pluspstaddrunitnum",source.getString("pluspstaddrunitnum"),11L);
        // The copied address counts as unchanged
        target.setValue("pluspaddrischanged", false, 11L);
    }

}

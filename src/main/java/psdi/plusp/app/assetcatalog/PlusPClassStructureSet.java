/*
 * Creates PlusPClassStructure records and narrows classification lookups to those usable by the
 * originating record's customer. setOriginatingObject stores the requesting record and hands the
 * base set an object found along its owner chain, loosening org and site rules for some types.
 * getUseWithSql adds a clause allowing global classifications or ones associated with the
 * requestor's customer or its parent. isExceptionToCustomerFilter, also used by
 * PlusPClassStructure.getUseWith, skips this filtering for listed object types.
 */
package psdi.plusp.app.assetcatalog;

import java.rmi.RemoteException;
import java.util.ArrayList;

import psdi.app.assetcatalog.ClassStructureSet;
import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.mbo.SqlFormat;
import psdi.plusp.app.pluspcustagree.PlusPAgreementFinder;
import psdi.server.MXServer;
import psdi.util.MXException;

public class PlusPClassStructureSet extends ClassStructureSet implements PlusPClassStructureSetRemote
{

    public PlusPClassStructureSet(MboServerInterface ms)
        throws MXException, RemoteException
    {
        super(ms);
    }

    protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException
    {
        return new PlusPClassStructure(ms);
    }
    
    private void resetExceptionToCustomerFilterList()
    {
        // Clearing the cache makes the next isExceptionToCustomerFilter call rebuild it from
        // getExceptionsToCustomerFilter.
        origObjectCustomerFilterExceptions = null;
    }
    
    private MboRemote origObject = null;
    private ArrayList<String> origObjectCustomerFilterExceptions = null;
    
    public boolean isExceptionToCustomerFilter(MboRemote mbo) throws RemoteException
    {
        // A null record counts as an exception. The list is built once from
        // getExceptionsToCustomerFilter, and a record matches when it is based on any object named
        // there.
        if(mbo == null)
            return true;
        if(origObjectCustomerFilterExceptions == null)
        {
            this.origObjectCustomerFilterExceptions = new ArrayList<String>();
            ArrayList<String> eAC = getExceptionsToCustomerFilter();
            if(eAC != null)
                origObjectCustomerFilterExceptions.addAll(eAC);
        }
        String[] objs = origObjectCustomerFilterExceptions.toArray(new String[]{});
        for(String s : objs)
            if(mbo.isBasedOn(s))
                return true;
        return false;
    }
    
    public ArrayList<String> getExceptionsToCustomerFilter()
    {
        // Builds a new list of five object names on each call.
        ArrayList<String> exceptions = new ArrayList<String>();
        exceptions.add("SLA");
        exceptions.add("PLUSPRESPPLAN");
        exceptions.add("RELATION");
        exceptions.add("RELATIONRULES");
        exceptions.add("CITEMPLATE");
        return exceptions;
    }

    @Override
    public void setOriginatingObject(MboRemote mbo) throws MXException, RemoteException
    {
        this.origObject = mbo;
        
        // The base set filters against the found object when there is one, and against the
        // originating record otherwise; origObject always keeps the originating record itself.
        MboRemote assetOrLoc = findObjectUseWith(mbo);
        
        if(assetOrLoc != null)
            super.setOriginatingObject(assetOrLoc);
        else
            super.setOriginatingObject(mbo);
                
        // Org and site are not restricted for SLAs and response plans
        if(mbo.isBasedOn("SLA") || mbo.isBasedOn("PLUSPRESPPLAN"))
        {
            this.originatingOrgId = null;
            this.originatingSiteId = null;
        }
        
        // Price schedules clear only the site restriction and keep the organization.
        if(mbo.isBasedOn("PLUSPPRICESCHED"))
           this.originatingSiteId = null;
    }
    
    private MboRemote findObjectUseWith(MboRemote mbo) throws MXException, RemoteException
    {
        // Price schedules, SLAs and response plans with OBJECTNAME yield an empty record of the
        // named object. PLUSPPSASSETMGT and PLUSPGBTRANS yield an empty ASSET record. Anything
        // else is resolved through its owner, giving null at the top of the chain.
        if((mbo.isBasedOn("PLUSPPRICESCHED") || 
                mbo.isBasedOn("SLA") || 
                mbo.isBasedOn("PLUSPRESPPLAN"))
                && !mbo.isNull("OBJECTNAME"))
        {
            String objName = mbo.getString("OBJECTNAME");
            return MXServer.getMXServer().getMboSet(objName, getUserInfo()).getZombie();
        }
        else if((mbo.isBasedOn("PLUSPPSASSETMGT") || 
                 mbo.isBasedOn("PLUSPGBTRANS")))
        {
            return MXServer.getMXServer().getMboSet("ASSET", getUserInfo()).getZombie();
        }
        else
        {
            MboRemote owner = mbo.getOwner();
            if(owner == null)
                return null;
            return findObjectUseWith(owner);
        }
    }

    @Override
    public String getUseWithSql() throws MXException, RemoteException 
    {
        // Exception types and a null originating record keep the base clause unchanged.
        if(isExceptionToCustomerFilter(this.origObject))
            return super.getUseWithSql();
        
        StringBuilder sql = new StringBuilder(super.getUseWithSql());
        // Without a filled customer field this gives "<base> and (pluspisglobal = :yes)";
        // otherwise an exists clause is added with "or" inside the same parentheses.
        sql.append(" and (pluspisglobal = :yes");
        String custField = PlusPAgreementFinder.getFieldPrefix(origObject) + "customer";
        if (origObject.getThisMboSet().getMboSetInfo().getAttribute(custField) == null || 
                origObject.isNull(custField)) 
        {

        }
        else
        {
            sql.append(" or ");
            // SqlFormat fills the customer-field bind from the originating record, and the joins
            // match associations owned by this classification row for the customer or its parent.
            sql.append(new SqlFormat(origObject, "exists (select 1 from pluspcustomer,pluspcustassoc where pluspcustomer.customer = :" + custField).format());
            sql.append(" and (pluspcustomer.customer = pluspcustassoc.customer or pluspcustomer.parent = pluspcustassoc.customer) ");
            sql.append("and pluspcustassoc.ownertable = 'CLASSSTRUCTURE' and pluspcustassoc.ownerid = classstructure.classstructureuid )");
        }

        sql.append(")");
        
        return sql.toString();
    }
    
    public MboRemote getOriginatingObject() throws MXException, RemoteException
    {
        return this.origObject;
    }
    
}

/*
 * Stores a domain's detail entries under keys made of site, organization and customer, and picks
 * the entry that applies to a field value. getSignature adds the record's customer to the
 * inherited site and organization. getDetail falls back from the most specific key to the most
 * general, and getSiteOrgWhere turns the chosen entry's customer into an extra SQL condition.
 * Entries must be stored through setDetail before any lookup can find them.
 */
package psdi.plusp.mbo;

import java.rmi.RemoteException;

import psdi.app.common.virtual.ChangeStatus;
import psdi.mbo.ALNDomain;
import psdi.mbo.ALNDomainInfo;
import psdi.mbo.DomainInfo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboValue;
import psdi.mbo.SqlFormat;
import psdi.plusp.app.common.PlusPCustomerUtil;
import psdi.util.MXException;

public class PlusPALNDomainInfo extends ALNDomainInfo
{
    public PlusPALNDomainInfo(String name)
    {
        super(name);
    }

    /**
     * Detail entry that also records its row's customer; entries with a null customer are the
     * fallback when no entry matches the record's customer.
     */
    public class Detail extends ALNDomainInfo.Detail
    {
        static final long serialVersionUID = 6464683087707435491L;
        public String customer = null;

        public Detail()
        {
            super();
        }
    }

    /**
     * Appends a bar and the customer to the inherited site and organization key; a null customer
     * and an empty customer give the same key.
     */
    public static String getKey(String siteId, String organization, String customer)
    {
        boolean isOmitCustomer = customer == null || customer.equals("");
        return DomainInfo.getKey(siteId, organization) + '|' + ((isOmitCustomer) ? "" : customer);
    }

    public PlusPALNDomainInfo.Detail initPlusPDetailObject()
    {
        return new PlusPALNDomainInfo.Detail();
    }

    public void setDetail(String siteId, String organization, String customer, Object detail)
    {
        allInfo.put(PlusPALNDomainInfo.getKey(siteId, organization, customer), detail);
    }

    /**
     * extensively based on the super getSiteOrgWhere() 
     */
    public String getSiteOrgWhere(ALNDomain domain) throws MXException, RemoteException
    {
        // When site and organization need not be considered, no condition is added at all, not
        // even the customer one.
        if(!needToConsiderSiteOrg())
        {
            return "";
        }
        MboValue mv = domain.mboValue;
        StringBuilder swhere = new StringBuilder(super.getSiteOrgWhere(domain));
        // The entry matched by the domain's last signature decides the filter through its own
        // customer, not the record's.
        PlusPALNDomainInfo.Detail detail = (PlusPALNDomainInfo.Detail)getDetail(domain.lastSignature);
        String customer = null;
        if(detail != null)
        {
            customer = detail.customer;
        }
        MboRemote parent_owner = mv.getMbo();
        String customerAttr = (new PlusPCustomerUtil(parent_owner)).getCustomerFieldForDomainFilter();
        // A status list on a record with no customer field takes the customer from the owner
        // record, as getSignature does.
        if(customerAttr == null && PlusPALNDomainInfoFactory.isStatusList(domain.getDomainId()))
        {
            parent_owner = parent_owner.getOwner();
            customerAttr = (new PlusPCustomerUtil(parent_owner)).getCustomerFieldForDomainFilter();
            if(customerAttr != null)
            {
                // Writes the owner's customer into the domain's signature array itself, then
                // repeats the lookup with that customer.
                domain.lastSignature[2] = parent_owner.getString(customerAttr);
                PlusPALNDomainInfo.Detail etail = (PlusPALNDomainInfo.Detail)getDetail(domain.lastSignature);
                if(etail != null)
                {
                    customer = etail.customer;
                }
            }
        }
        // Example: signature (S1, O1, C1), with only an S1, O1 entry stored without a customer,
        // matches that entry; its customer is null, so the clause gets pluspcustomer is null.
        if(customerAttr == null || customer == null || customer.equals(""))
        {
            swhere.append(" and (pluspcustomer is null)");
        } else
        {
            // Binds the customer from the named attribute of parent_owner, which may now be the
            // owner record.
            swhere.append((new SqlFormat(parent_owner, " and (pluspcustomer=:" + customerAttr)).format());
            swhere.append(")");
        }
        return swhere.toString();
    }

    public Object[] getSignature(MboValue mv) throws MXException, RemoteException
    {
        Object oo[] = super.getSignature(mv);
        MboRemote mbo = mv.getMbo();
        String dom_id = mv.getMboValueInfo().getDomainId();
        PlusPCustomerUtil cusU = new PlusPCustomerUtil(mbo);
        String customerAttr = cusU.getCustomerFieldForDomainFilter();
        if (customerAttr == null && (mbo instanceof ChangeStatus || PlusPALNDomainInfoFactory.isStatusList(dom_id)))
        {
            // Statuschange
            mbo = mbo.getOwner();
            cusU = new PlusPCustomerUtil(mbo);
        }
        String customer = cusU.getCustomerForDomainFilter();
        Object ret[];
        if(oo != null) 
        {
            ret = new Object[] {oo[0], oo[1], customer};
        }
        else {
            ret = new Object[] {null, null, customer};
        }
        return ret;
    }

    /**
     * Returns the first hit among site+org+customer, site+org, org+customer, org, customer and the
     * fully empty key. Site keys are skipped for a null or empty site, and org keys likewise; a
     * signature shorter than three elements has no customer.
     */
    public Object getDetail(Object o[])
    {
        String customer;
        String siteId;
        String organization;
        if (o == null)
        {
            siteId = null;
            organization = null;
            customer = null;
        } else
        {
            siteId = (String)o[0];
            organization = (String)o[1];
            customer = o.length <= 2 ? null : (String)o[2];
        }
        Object ret;
        if (siteId != null && !siteId.equals(""))
        {
            ret = allInfo.get(PlusPALNDomainInfo.getKey(siteId, organization, customer));
            if (ret != null)
            {
                return ret;
            }
            ret = allInfo.get(PlusPALNDomainInfo.getKey(siteId, organization, null));
            if (ret != null)
            {
                return ret;
            }
        }
        if (organization != null && !organization.equals(""))
        {
            ret = allInfo.get(PlusPALNDomainInfo.getKey(null, organization, customer));
            if (ret != null)
            {
                return ret;
            }
            ret = allInfo.get(PlusPALNDomainInfo.getKey(null, organization, null));
            if (ret != null)
            {
                return ret;
            }
        }
        ret = allInfo.get(PlusPALNDomainInfo.getKey(null, null, customer));
        if (ret != null)
        {
            return ret;
        } else
        {
            return allInfo.get(PlusPALNDomainInfo.getKey(null, null, null));
        }
    }
}

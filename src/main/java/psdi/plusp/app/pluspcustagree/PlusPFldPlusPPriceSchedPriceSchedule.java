/*
 * Price-schedule field domain whose behaviour depends on the parent record. Under a PLUSPCUSTOMER
 * owner, the constructor sets no relationship, list criteria or key map. Otherwise it looks up
 * PLUSPPRICESCHED by organization, schedule, agreement and revision, with a list narrowed by
 * organization and, when known, by agreement. Under a PLUSPAGREEMENT owner, validation only checks
 * that no sibling repeats the schedule; elsewhere it uses the inherited validation.
 */
package psdi.plusp.app.pluspcustagree;

import java.rmi.RemoteException;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetEnumeration;
import psdi.mbo.MboValue;
import psdi.mbo.SqlFormat;
import psdi.util.BidiUtils;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class PlusPFldPlusPPriceSchedPriceSchedule extends MAXTableDomain
{

    public PlusPFldPlusPPriceSchedPriceSchedule(MboValue mbovalue)
        throws RemoteException, MXException
    {
        super(mbovalue);
        MboRemote owner = getMboValue().getMbo().getOwner();
        if(owner == null || !owner.isBasedOn("PLUSPCUSTOMER"))
        {
            setRelationship("PLUSPPRICESCHED", "orgid=:orgid and priceschedule=:priceschedule and agreement=:agreement and revisionnum=:revisionnum");
            // A live record builds the list criteria from its own orgid and, if set, its
            // agreement. A zombie record formats the criteria against its owner's orgid instead,
            // and with no owner no list criteria are set here.
            if(!getMboValue().getMbo().isZombie())
            {
                StringBuffer stringbuffer = new StringBuffer("orgid=:orgid");
                if(!getMboValue("agreement").isNull())
                    stringbuffer.append(" and agreement=:agreement");
                setListCriteria(stringbuffer.toString());
            } else
            if(getMboValue().getMbo().getOwner() != null)
            {
                SqlFormat sqlformat = new SqlFormat(getMboValue().getMbo().getOwner(), "orgid=:orgid");
                setListCriteria(sqlformat.format());
            }
            String sourceKeys[] = {
                "orgid", "agreement", "priceschedule", "revisionnum"
            };
            String targetKeys[] = {
                "orgid", "agreement", "priceschedule", "revisionnum"
            };
            // The four keys are copied back in this order when a schedule is picked from the list.
            setLookupKeyMapInOrder(targetKeys, sourceKeys);
        }
    }

    public void validate()
        throws MXException, RemoteException
    {
        // An empty value is accepted without any check.
        if(getMboValue().isNull())
            return;
        MboRemote mboremote = getMboValue().getMbo();
        MboRemote owner = mboremote.getOwner();
        if(owner != null && owner.isBasedOn("PLUSPAGREEMENT"))
        {
            String priceSchedule = getMboValue().getString();
            // Scans every record in the set holding this one; for example, lines entered as 'Gold'
            // and 'GOLD' collide because the comparison ignores case.
            MboSetEnumeration mbosetenumeration = new MboSetEnumeration(mboremote.getThisMboSet());
            MboRemote other = null;
            while((other = mbosetenumeration.nextMbo()) != null) 
                if(other != mboremote && other.getString("priceschedule").equalsIgnoreCase(priceSchedule))
                {
                    String params[] = {
                        priceSchedule
                    };
                    // With bidirectional text support enabled, the schedule name is rebuilt for
                    // display before it goes into the message.
                    if(BidiUtils.isBidiEnabled())
                        params[0] = BidiUtils.buildAndPush(mboremote.getName(), "priceschedule", params[0], mboremote.getUserInfo().getLangCode());
                    throw new MXApplicationException("pluspagree", "dupPriceSched", params);
                }
        } else
        {
            // When the owner is not an agreement, validation falls back to the inherited
            // table-domain check.
            super.validate();
        }
    }
}

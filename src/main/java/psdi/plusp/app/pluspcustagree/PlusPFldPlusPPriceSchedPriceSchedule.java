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
        MboRemote mboremote = getMboValue().getMbo().getOwner();
        if(mboremote == null || !mboremote.isBasedOn("PLUSPCUSTOMER"))
        {
            setRelationship("PLUSPPRICESCHED", "orgid=:orgid and priceschedule=:priceschedule and agreement=:agreement and revisionnum=:revisionnum");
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
            String as[] = {
                "orgid", "agreement", "priceschedule", "revisionnum"
            };
            String as1[] = {
                "orgid", "agreement", "priceschedule", "revisionnum"
            };
            setLookupKeyMapInOrder(as1, as);
        }
    }

    public void validate()
        throws MXException, RemoteException
    {
        if(getMboValue().isNull())
            return;
        MboRemote mboremote = getMboValue().getMbo();
        MboRemote mboremote1 = mboremote.getOwner();
        if(mboremote1 != null && mboremote1.isBasedOn("PLUSPAGREEMENT"))
        {
            String priceSchedule = getMboValue().getString();
            MboSetEnumeration mbosetenumeration = new MboSetEnumeration(mboremote.getThisMboSet());
            MboRemote mboremote2 = null;
            while((mboremote2 = mbosetenumeration.nextMbo()) != null) 
                if(mboremote2 != mboremote && mboremote2.getString("priceschedule").equalsIgnoreCase(priceSchedule))
                {
                    String as[] = {
                        priceSchedule
                    };
                    if(BidiUtils.isBidiEnabled())
                        as[0] = BidiUtils.buildAndPush(mboremote.getName(), "priceschedule", as[0], mboremote.getUserInfo().getLangCode());
                    throw new MXApplicationException("pluspagree", "dupPriceSched", as);
                }
        } else
        {
            super.validate();
        }
    }
}

package psdi.plusp.app.pluspcustagree;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class PlusPFldPricesCalcMu extends MboValueAdapter
{

    public PlusPFldPricesCalcMu(MboValue mbovalue)
        throws MXException, RemoteException
    {
        super(mbovalue);
        MboRemote mboremote = getMboValue().getMbo().getOwner();
        MboRemote mboremote1 = null;
        if(mboremote != null && !(mboremote instanceof PlusPAgreement))
        {
            mboremote1 = getAgreementOwner(mboremote);
            if(mboremote1 != null)
            {
                String s = mboremote1.getString("status");
                String s1 = getTranslator().toInternalString("PLUSPAGREESTATUS", s);
                if(!"DRAFT".equalsIgnoreCase(s1) && !"WAPPR".equalsIgnoreCase(s1) && !"PNDREV".equalsIgnoreCase(s1))
                    getMboValue().setFlag(7L, true);
            }
        }
    }

    public void initValue()
        throws MXException, RemoteException
    {
        super.initValue();
        if(getMboValue() != null && getMboValue().isNull())
            getMboValue().setValue(0.0D, 11L);
    }

    private MboRemote getAgreementOwner(MboRemote mboremote)
        throws RemoteException
    {
        if(mboremote == null)
            return null;
        if(mboremote.getOwner() instanceof PlusPAgreementRemote)
            return mboremote.getOwner();
        else
            return getAgreementOwner(mboremote.getOwner());
    }

    public void validate()
        throws MXException, RemoteException
    {
        super.validate();
        double d = getMboValue().getDouble();
        if(d < -100D)
            throw new MXApplicationException("pluspagree", "calcValidValue");
        else
            return;
    }

    public void action()
        throws MXException, RemoteException
    {
        super.action();
        if(getMboValue().isNull())
            getMboValue().setValue(0.0D, 11L);
        String s = "";
        String s1 = "";
        String s2 = getMboValue().getName();
        if(s2.endsWith("NS"))
        {
            s2 = s2.substring(0, s2.length() - 2);
            s1 = "NS";
        }
        if(getMboValue().getMbo() instanceof PlusPPriceSched)
        {
            if("CALCMATERIALS".equals(s2))
                s = "MAT";
            else
            if("CALCSERVICES".equals(s2))
                s = "SERV";
        }
        if(getMboValue().getDouble() > 0.0D)
            getMboValue().getMbo().setValue("calc" + s + s1 + "mu", true, 2L);
        else
        if(getMboValue().getDouble() < 0.0D)
            getMboValue().getMbo().setValue("calc" + s + s1 + "munp", true, 2L);
    }
}

package psdi.plusp.app.pluspcustagree;

import java.rmi.RemoteException;

import psdi.mbo.MboValue;
import psdi.mbo.SynonymDomain;
import psdi.util.MXException;

public class PlusPFldObjectName extends SynonymDomain
{

    public PlusPFldObjectName(MboValue mbovalue)
    {
        super(mbovalue);
    }

    public void action()
        throws MXException, RemoteException
    {
        super.action();
        String s = getTranslator().toExternalDefaultValue("RELRECORDCLASS", "SALESORDER", null, null);
        ((PlusPPriceSched)getMboValue().getMbo()).setSOFieldFlags(getMboValue().getString().equalsIgnoreCase(s));
    }
}

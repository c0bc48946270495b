package psdi.plusp.app.pluspcustagree;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class PlusPFldRange extends MboValueAdapter
{

    public PlusPFldRange(MboValue mbovalue)
        throws MXException
    {
        super(mbovalue);
    }

    public void validate()
        throws MXException, RemoteException
    {
        MboRemote mboremote = getMboValue().getMbo();
        double d = mboremote.getDouble("rangefrom");
        double d1 = mboremote.getDouble("rangeto");
        String s = mboremote.getString("rangefrom");
        String s1 = mboremote.getString("rangeto");
        if(s.length() > 0 && s1.length() > 0 && d > d1)
            throw new MXApplicationException("pluspservprov", "itAssetsRange");
        else
            return;
    }
}

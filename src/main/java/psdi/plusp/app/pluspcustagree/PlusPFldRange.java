/*
 * Cross-field check on rangefrom and rangeto of the same record, run whenever the attached field
 * is validated. It applies only when both values have text, so either side may stay empty. For
 * example, 10 to 5 fails, while 5 to 5 passes.
 */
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
        double rangeFrom = mboremote.getDouble("rangefrom");
        double rangeTo = mboremote.getDouble("rangeto");
        // The string forms are used to detect empty values; the numeric comparison only decides
        // once both sides are present.
        String rangeFromText = mboremote.getString("rangefrom");
        String rangeToText = mboremote.getString("rangeto");
        if(rangeFromText.length() > 0 && rangeToText.length() > 0 && rangeFrom > rangeTo)
            throw new MXApplicationException("pluspservprov", "itAssetsRange");
        else
            return;
    }
}

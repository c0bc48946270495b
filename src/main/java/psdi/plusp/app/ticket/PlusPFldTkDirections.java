/*
 * Mirrors a directions field to a prefixed source attribute on the same record. initValue copies
 * the source in, and action copies edits back. When the bound attribute name contains
 * LONGDESCRIPTION, the source becomes the long-description attribute, and after the copy that
 * value is flagged and validated explicitly.
 */
package psdi.plusp.app.ticket;

import java.rmi.RemoteException;

import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;
import psdi.plusp.app.pluspcustagree.PlusPAgreementFinder;
import psdi.util.MXException;

public class PlusPFldTkDirections extends MboValueAdapter
{

    public PlusPFldTkDirections(MboValue mbv)
        throws RemoteException, MXException
    {
        super(mbv);
        // With prefix P, the source is P + DIRECTIONS, or P + DIRECTIONS_LONGDESCRIPTION when this
        // test matches. Both are fixed here, before initValue or action reads them.
        if(getMboValue().getAttributeName().indexOf("LONGDESCRIPTION") != -1)
        {
            originalField += "_LONGDESCRIPTION";
            longDesc = true;
        }
        prefix = PlusPAgreementFinder.getFieldPrefix(getMboValue().getMbo());
    }

    public void initValue()
        throws MXException, RemoteException
    {
        MboValue mbv = getMboValue();
        String directions = mbv.getMbo().getString(prefix + originalField);
        // The value is written with access flags 11L so that loading it leaves the record
        // unchanged in every other way.
        mbv.setValue(directions, 11L);
    }

    public void action()
        throws MXException, RemoteException
    {
        super.action();
        MboValue nonLongDescValue = getMboValue(prefix + originalField);
        MboValue mv = getMboValue();
        // This copy goes to the source attribute and uses access flags 11L. For long descriptions,
        // flag 512 is then set and validate is called on the source directly.
        nonLongDescValue.setValue(mv.getString(), 11L);
        if(longDesc)
        {
            nonLongDescValue.setFlag(512L, true);
            nonLongDescValue.validate();
        }
    }

    boolean longDesc = false;
    private String originalField = "DIRECTIONS";
    private String prefix = "";
}

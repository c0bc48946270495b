/*
 * Keeps the internal and extlabor yes/no fields mutually exclusive and controls vendor. When the
 * field this instance is bound to becomes true, the other field is set false. Choosing internal
 * also nulls vendor and sets flag 7 on it, while choosing the other field clears that flag.
 */
package psdi.plusp.app.pluspcustagree;

import java.rmi.RemoteException;

import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;
import psdi.util.MXException;

public class PlusPFldFlags extends MboValueAdapter
{
    /**
     * True when this instance is bound to the internal attribute; any other attribute is handled
     * as the extlabor side.
     */
    private boolean isInternal;

    public PlusPFldFlags(MboValue mbovalue)
    {
        super(mbovalue);
        isInternal = getMboValue().getAttributeName().equalsIgnoreCase("internal");
    }

    public void action()
        throws MXException, RemoteException
    {
        super.action();
        // A null value counts as false, so clearing or unchecking either field leaves the other
        // fields untouched.
        boolean flag = !getMboValue().isNull() && getMboValue().getBoolean();
        if(flag)
            if(isInternal)
            {
                getMboValue("extlabor").setValue(false, 2L);
                getMboValue("vendor").setValueNull(2L);
                getMboValue("vendor").setFlag(7L, true);
            } else
            {
                getMboValue("internal").setValue(false, 2L);
                getMboValue("vendor").setFlag(7L, false);
            }
    }
}
